/*
 * Asks the user to confirm a delete action in a full-width dialog anchored to the bottom. The
 * delete button notifies iDeleteArielDialog and then closes, while cancel only closes. initView
 * has to run after setContentView, because the view lookups find nothing until the layout is
 * inflated.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavel.capsule.R;

public class DeleteArielDialog extends Dialog {

    iDeleteArielDialog listener;

    TextView msgText1,msgText2,btnCancel,btnDelete;

    public DeleteArielDialog(@NonNull Context context, iDeleteArielDialog listener)
    {
        super(context);
        this.listener = listener;

        // Errors from window setup are caught and dropped so the dialog still builds. The no-title
        // request has to come before setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored){}

        setContentView(R.layout.dialog_delete_ariel);

        initView();
        // OR-ing in the underline flag keeps any paint flags already set on the button.
        btnDelete.setPaintFlags(btnDelete.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnDelete.setOnClickListener(view -> {
            // The callback runs before dismiss, so the listener acts while the dialog is still
            // showing.
            listener.applayBtnClick();
            dismiss();
        });
        btnCancel.setOnClickListener(view -> dismiss());
    }

    void initView()
    {
        msgText1 = findViewById(R.id.msg_text_1);
        msgText2 = findViewById(R.id.msg_text_2);
        btnCancel = findViewById(R.id.btn_cancel);
        btnDelete = findViewById(R.id.btn_delete);
    }

    public interface iDeleteArielDialog{
        void applayBtnClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the full-screen size on each show, in case the constructor's window setup was
        // cut short.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
    }

}
