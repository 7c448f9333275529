/*
 * Bottom-anchored, full-screen confirmation dialog for cancelling a subscription. The
 * btnCancelSubscribe view calls the listener's btnCancel and then closes the dialog, while the
 * view named btnCancel only closes it. The listener method is therefore tied to the confirming
 * view, not to the view that shares its name.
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

public class CancelSubscribeDialog extends Dialog {

    TextView text;
    iCancelSubscribeDialog listener;

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public CancelSubscribeDialog(Context context, iCancelSubscribeDialog listener) {
        super(context);
        this.listener = listener;
        try {
            // FEATURE_NO_TITLE is requested before setContentView. The catch covers Errors only.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_cancel_subscribe);

        text = (TextView) findViewById(R.id.msg_text);
        // Makes links inside the message clickable.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.btnCancelSubscribe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the dialog closes.
                listener.btnCancel();
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener.
                dismiss();
            }
        });
    }

    public interface iCancelSubscribeDialog {
        void btnCancel();

    }
}
