/*
 * Shows a notice in a full-width dialog anchored to the bottom, with two buttons. "Next" reports
 * to iNoCalls and keeps the dialog open; "close" dismisses without any callback. All setup happens
 * in the constructor, and onStart reapplies the full-screen size whenever the dialog appears.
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

public class NoCallsDialog extends Dialog {

    public NoCallsDialog(@NonNull Context context, iNoCalls listener) {
        super(context);
        this.listener = listener;

        // Errors here are swallowed so the layout is still set. requestWindowFeature must come
        // before setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored){}
        setContentView(R.layout.dialog_no_calls);

        msglbl = findViewById(R.id.msg_text);

        TextView btnOpen = findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener decides whether it closes.
                listener.btnNextClick();

            }
        });

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only closes; the listener is never told.
                dismiss();
            }
        });
    }


    iNoCalls listener;

    TextView msglbl;

    public interface iNoCalls {
        void btnNextClick();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the window full-screen on every show.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }
}
