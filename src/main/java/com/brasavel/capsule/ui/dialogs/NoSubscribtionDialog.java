/*
 * Shows a message in a full-width dialog anchored to the bottom, with a "next" action reported to
 * iNoSubscription and a close button. The caller can pass its own message text. When the message
 * is null, the layout's default text stays. onStart reapplies the full-screen window size each
 * time the dialog is shown.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavel.capsule.R;

public class NoSubscribtionDialog extends Dialog {

    public NoSubscribtionDialog(@NonNull Context context, String message, iNoSubscription listener) {
        super(context);
        this.listener = listener;

        // Errors from window setup are dropped. The no-title request must precede setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        }catch (Error ignored){}

        setContentView(R.layout.dialog_no_subscription);

        msglbl = findViewById(R.id.msg_text);
        // A null message leaves whatever text the layout defines for msg_text.
        if(message!=null)
            msglbl.setText(message);

        TextView btnOpen = findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this callback unless the listener closes it.
                listener.btnNextClick();

            }
        });

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes without notifying the listener.
                dismiss();
            }
        });
    }


    iNoSubscription listener;

    TextView msglbl;
    public interface iNoSubscription{
        void btnNextClick();
    }
    @Override
    public void onStart() {
        super.onStart();

        // Reapplied so the size holds even if the constructor's setup stopped early.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
    }
}
