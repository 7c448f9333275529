/*
 * Offers to open Telegram from a full-width dialog anchored to the bottom. The open button calls
 * iOpenTelegram and then dismisses, while close only dismisses. The constructor does all setup in
 * order: window, layout, buttons. onStart reapplies the full-screen size each time the dialog
 * appears.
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

public class OpenTelegramDialog extends Dialog {

    public OpenTelegramDialog(@NonNull Context context, iOpenTelegram listener) {
        super(context);
        this.listener = listener;

        // Errors from window setup are swallowed. requestWindowFeature has to come before
        // setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored){}

        setContentView(R.layout.dialog_open_telegram);

        msglbl = findViewById(R.id.msg_text);

        TextView btnOpen = findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the dialog closes.
                listener.openTelegram();
                dismiss();

            }
        });

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes with no callback.
                dismiss();
            }
        });
    }


    iOpenTelegram listener;

    TextView msglbl;

    public interface iOpenTelegram {
        void openTelegram();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the full-screen size on every show.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }
}
