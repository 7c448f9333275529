/*
 * Shows a refusal screen for the user agreement, whose message text can contain tappable links.
 * Both the not-accept button and the back key call notAccept on a listener typed by
 * AcceptUserAgreementDialog's interface. Neither path closes the dialog itself. onStart keeps the
 * window full-screen on each show.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavel.capsule.R;

public class NotAcceptUserAgreementDialog extends Dialog {

    public NotAcceptUserAgreementDialog(@NonNull Context context, AcceptUserAgreementDialog.iAcceptUserAgreementDialog listener) {
        super(context);
        this.listener = listener;

        // Errors here are caught and ignored. The title feature must be requested before
        // setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error e) {
        }
        setContentView(R.layout.not_dialog_accept_user_agreement);
        TextView textView = findViewById(R.id.msg_text);
        // LinkMovementMethod makes link spans in the message respond to taps; without it they
        // render but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.btnNotAccept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss follows, so the dialog stays until the listener closes it.
                listener.notAccept();
            }
        });
    }

    AcceptUserAgreementDialog.iAcceptUserAgreementDialog listener;

    public interface iAcceptUserAgreementDialog {
        void notAccept();
    }

    @Override
    public void onStart() {
        super.onStart();

        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }

    /**
     * Overrides back without calling super, so the default cancel never runs and back only reports
     * the refusal.
     */
    @Override
    public void onBackPressed() {
        listener.notAccept();
    }
}
