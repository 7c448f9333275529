/*
 * Shows a notice in a full-width dialog anchored to the bottom, with two actions wired to
 * iNeedUpdateSW. "More" reports to the listener and leaves the dialog open; "close" reports a
 * cancel and then dismisses. The window is configured first, then the layout is inflated and the
 * buttons wired, and onStart re-sizes the window on each show.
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

public class NeedUpdateSWInWatchDialog extends Dialog {

    public NeedUpdateSWInWatchDialog(@NonNull Context context, iNeedUpdateSW listener) {
        super(context);
        this.listener = listener;

        // Any Error during window setup is swallowed. The feature request is only valid before
        // content is set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored) {
        }
        setContentView(R.layout.dialog_need_update_sw);

        msglbl = findViewById(R.id.msg_text);

        TextView btnOpen = findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss follows, so closing the dialog is left to the listener.
                listener.btnMoreClick();

            }
        });

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the cancel before the dialog closes.
                listener.btnCancelClick();
                dismiss();
            }
        });
    }


    iNeedUpdateSW listener;

    TextView msglbl;

    public interface iNeedUpdateSW {
        void btnMoreClick();

        void btnCancelClick();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reapplied here in case the constructor's window calls were skipped by an Error.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }
}
