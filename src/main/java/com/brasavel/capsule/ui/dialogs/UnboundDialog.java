/*
 * Lets the user choose between unbinding and unbinding with deletion. The DialogType passed in
 * picks the message string and which of the two options stays visible. Either option reports to
 * iUnboundDialog and then dismisses, while close only dismisses.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavel.capsule.R;

public class UnboundDialog extends Dialog {

    public UnboundDialog(@NonNull Context context, DialogType dType, iUnboundDialog listener) {
        super(context);
        this.listener = listener;
        this.dialogType = dType;

        // Errors from window setup are dropped. requestWindowFeature must precede setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        }catch (Error ignored){}

        setContentView(R.layout.dialog_unbound);

        msglbl = findViewById(R.id.msg_text);

        ConstraintLayout unboundAndDelete = findViewById(R.id.unbound_and_delete);
        ConstraintLayout unbound = findViewById(R.id.unbound);

        unboundAndDelete.setOnClickListener(view -> {
            // The listener is called before dismiss, while the dialog is still showing.
            listener.clickUnboundAndDelete();
            dismiss();
        });

        unbound.setOnClickListener(view -> {
            listener.clickUnbound();
            dismiss();
        });

        // For example, UNBOUND_AND_DELETE sets its own text and hides unbound, leaving only
        // unbound_and_delete and close; MAIN hides neither option. A null dType throws
        // NullPointerException here, because switching on a null enum does.
        switch (dType){
            case MAIN:
                msglbl.setText(context.getResources().getString(R.string.unbound_text_main));
                break;
            case UNBOUND_AND_DELETE:
                msglbl.setText(context.getResources().getString(R.string.unbound_text_unbind_and_delete));
                // Once GONE, the view cannot be tapped, so its listener above never fires.
                unbound.setVisibility(View.GONE);
                break;
            case UNBOUND:
                msglbl.setText(context.getResources().getString(R.string.unbound_text_unbind));
                unboundAndDelete.setVisibility(View.GONE);
                break;
        }

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    iUnboundDialog listener;
    DialogType dialogType;

    TextView msglbl;

    public interface iUnboundDialog{
        void clickUnbound();
        void clickUnboundAndDelete();
    }
    /**
     * Each value selects one message string. MAIN keeps both options; the other two keep only
     * their matching option.
     */
    public enum DialogType{
        MAIN,
        UNBOUND_AND_DELETE,
        UNBOUND
    }
    @Override
    public void onStart() {
        super.onStart();

        // Reapplied on every show to hold the full-screen size.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
    }
}
