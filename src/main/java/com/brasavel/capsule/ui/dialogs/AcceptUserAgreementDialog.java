/*
 * Bottom-anchored, full-screen dialog with a transparent background that asks the user to accept
 * the user agreement. Accepting writes the flag "UserAgreementV1" = true through
 * SharedPreferencesHelper and closes the dialog. Declining, by button or by Back, only calls the
 * listener's notAccept and leaves the dialog open for the caller to handle.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.utils.SharedPreferencesHelper;

public class AcceptUserAgreementDialog extends Dialog {

    TextView text;
    iAcceptUserAgreementDialog listener;

    @Override
    public void onStart() {
        super.onStart();
        // Applied again on start.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public AcceptUserAgreementDialog(Context context, iAcceptUserAgreementDialog listener) {
        super(context);
        this.listener = listener;
        try {
            // FEATURE_NO_TITLE must be requested before setContentView. The catch covers Errors only.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_accept_user_agreement);

        text = (TextView) findViewById(R.id.msg_text);
        // LinkMovementMethod makes links in the message text clickable.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.btnAccept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the acceptance flag first and then closes the dialog; the listener is not
                // told about acceptance.
                new SharedPreferencesHelper(context).setCustomValue("UserAgreementV1", true);
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.btnNotAccept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.notAccept();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default Back behaviour, which would cancel the dialog; Back is treated the
        // same as declining.
        listener.notAccept();
    }

    public interface iAcceptUserAgreementDialog {
        void notAccept();

    }
}
