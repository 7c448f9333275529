/*
 * Shows a message in a full-width dialog anchored to the bottom of the screen, with two buttons:
 * one reports to the caller through iCantOpenKgHistory, and the other only closes. The constructor
 * sets up the window first, then inflates the layout and wires the buttons. onStart reapplies the
 * full-screen size each time the dialog is shown.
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

public class CantOpenKgHistoryDialog extends Dialog {

    public CantOpenKgHistoryDialog(@NonNull Context context, iCantOpenKgHistory listener) {
        super(context);
        this.listener = listener;

        // Any Error thrown during window setup is swallowed so construction still continues.
        // requestWindowFeature only works before setContentView below.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            // A transparent window background leaves only the layout's own drawn views visible
            // over the screen behind.
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored){}
        setContentView(R.layout.dialog_cant_open_history);

        msglbl = findViewById(R.id.msg_text);

        TextView btnOpen = findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the dialog stays open unless the listener closes
                // it.
                listener.btnNrextClick();
            }
        });

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    iCantOpenKgHistory listener;

    TextView msglbl;
    public interface iCantOpenKgHistory{
        void btnNrextClick();
    }
    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so the full-screen size holds even if the constructor's try
        // block stopped early.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
    }

}
