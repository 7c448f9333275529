package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.utils.SharedPreferencesHelper;

public class AcceptUserAgreementDialog extends Dialog {

    TextView text;
    iAcceptUserAgreementDialog listener;

    @Override
    public void onStart() {
        super.onStart();
        // Applied again on start; -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
    }

    public AcceptUserAgreementDialog(Context context, iAcceptUserAgreementDialog listener) {
        super(context);
        this.listener = listener;
        try {
            // 1 is FEATURE_NO_TITLE, which must be requested before setContentView. 80 is
            // Gravity.BOTTOM. The catch covers Errors only.
            requestWindowFeature(1);
            getWindow().setLayout(-1, -1);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(80);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_accept_user_agreement);

        text = (TextView) findViewById(R.id.msg_text);
        text.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.btnAccept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button stores the acceptance flag and dismisses. Decline and back only
                // call the listener and leave the dialog open.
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
        listener.notAccept();
    }

    public interface iAcceptUserAgreementDialog {
        void notAccept();

    }
}
