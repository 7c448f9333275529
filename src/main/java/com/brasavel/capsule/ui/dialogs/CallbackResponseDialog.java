/*
 * Bottom-anchored, full-screen dialog that shows the message passed to its constructor and closes
 * when the close button is tapped; nothing is reported back to the caller.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class CallbackResponseDialog extends Dialog {

    TextView msglbl;

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full-screen size again each time the dialog starts.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public CallbackResponseDialog(Context context, String msgText) {
        super(context);
        try {
            // FEATURE_NO_TITLE is requested before setContentView. The catch covers Errors only.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_callback_response);

        msglbl = (TextView) findViewById(R.id.msg_text);
        // The text is set once here; the dialog offers no method to change it later.
        msglbl.setText(msgText);

        ((TextView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
