package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class CallbackResponseDialog extends Dialog {

    TextView msglbl;

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(-1, -1);
    }

    public CallbackResponseDialog(Context context, String msgText) {
        super(context);
        try {
            // 1 is FEATURE_NO_TITLE, requested before setContentView. 80 is Gravity.BOTTOM. The
            // catch covers Errors only.
            requestWindowFeature(1);
            getWindow().setLayout(-1, -1);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(80);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_callback_response);

        msglbl = (TextView) findViewById(R.id.msg_text);
        // A null msgText shows as empty text.
        msglbl.setText(msgText);

        ((TextView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
