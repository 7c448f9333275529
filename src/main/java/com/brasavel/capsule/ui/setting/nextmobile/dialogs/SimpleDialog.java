/*
 * Shows a bottom-anchored, full-screen dialog with a message and yes/no buttons, reports the
 * pressed button through iYesNoInterface, and then closes itself. The constructor builds all
 * views, so the text and visibility helpers can be called right after construction. The visibility
 * helpers return the dialog for chaining, for example new SimpleDialog(ctx, msg,
 * l).hideBtnNo().show().
 */
package com.brasavel.capsule.ui.setting.nextmobile.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavel.capsule.R;

public class SimpleDialog extends Dialog {

    TextView msglbl;

    String msgText;

    TextView yes;
    TextView no;

    iYesNoInterface lisener;

    /**
     * lisener may be null, in which case both buttons only dismiss the dialog.
     */
    public SimpleDialog(@NonNull final Context context, String msg, final iYesNoInterface lisener) {
        super(context);
        this.lisener = lisener;
        msgText = msg;

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignore) {
        }

        setContentView(R.layout.simple_dialog);

        yes = findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so it fires while the dialog is still open.
                if (lisener != null)
                    lisener.yes();

                dismiss();
            }
        });

        no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisener != null)
                    lisener.no();

                dismiss();
            }
        });

        msglbl = findViewById(R.id.msg);
        // A layout without R.id.msg is tolerated; the message is then simply not shown.
        if (msglbl != null)
            msglbl.setText(msgText);

    }

    /**
     * Unlike the visibility helpers, the text setters return nothing and cannot be chained.
     */
    public void changeBtnNoText(String txt) {
        no.setText(txt);
    }

    public void changeBtnYesText(String txt) {
        yes.setText(txt);
    }

    public SimpleDialog hideBtnNo() {
        no.setVisibility(View.GONE);
        return this;
    }

    public SimpleDialog showBtnNo() {
        no.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog hideBtnYes() {
        yes.setVisibility(View.GONE);
        return this;
    }

    public SimpleDialog showBtnYes() {
        yes.setVisibility(View.VISIBLE);
        return this;
    }


    @Override
    public void onStart() {
        super.onStart();
        getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * yes() fires from the yes button and no() from the no button, each just before the dialog
     * closes.
     */
    public interface iYesNoInterface {
        void yes();

        void no();
    }
}
