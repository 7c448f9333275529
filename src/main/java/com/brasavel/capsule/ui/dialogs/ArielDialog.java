/*
 * Reusable bottom-anchored, full-screen dialog with up to two messages and two buttons. The
 * constructor fills each text view from its matching argument. The apply button reports through
 * iArielDialog and then closes the dialog, while the cancel button only closes it.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class ArielDialog extends Dialog {

    TextView msgText1, msgText2, btnCancel, btnApplay;
    iArielDialog listener;

    /**
     * Must be called after setContentView, because the views come from the dialog's layout.
     */
    void initView(){
        msgText1 = findViewById(R.id.msg_text_1);
        msgText2 = findViewById(R.id.msg_text_2);
        btnCancel = findViewById(R.id.btn_cancel);
        btnApplay = findViewById(R.id.btn_ok);
    }


    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //if any = null then not visible
    public ArielDialog(Context context,String msg1,String msg2,String btnCancelText,String btnApplayText, iArielDialog listener) {
        super(context);
        this.listener = listener;
        try {
            // FEATURE_NO_TITLE has to be requested before setContentView; only Errors are caught,
            // so exceptions still propagate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_ariel);
        initView();

        // ORs in the underline flag, so the cancel label is underlined while its other paint flags
        // are kept.
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // For example, msg2 = null with both button texts given shows one message and two buttons.
        if(msg1!=null) msgText1.setText(msg1);
        else msgText1.setVisibility(View.GONE);

        if(msg2!=null) msgText2.setText(msg2);
        else msgText2.setVisibility(View.GONE);

        if(btnCancelText!=null) btnCancel.setText(btnCancelText);
        else btnCancel.setVisibility(View.GONE);

        if(btnApplayText!=null) btnApplay.setText(btnApplayText);
        else btnApplay.setVisibility(View.GONE);


        btnApplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss; cancelling never calls it.
                listener.applayBtnClick();
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface iArielDialog {
        void applayBtnClick();
    }
}
