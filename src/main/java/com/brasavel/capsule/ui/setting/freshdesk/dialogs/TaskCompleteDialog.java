/*
 * Shows a full-screen, transparent-backed dialog from a fixed layout whose OK button runs an
 * optional callback and then dismisses the dialog. The caller passes an iOKClickInterface that may
 * be null. The callback always runs before dismiss is called.
 */
package com.brasavel.capsule.ui.setting.freshdesk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class TaskCompleteDialog extends Dialog {

    iOKClickInterface lisener;
    TextView ok;

    public TaskCompleteDialog(Context context, final iOKClickInterface onOKClickLisener) {
        super(context);
        this.lisener = onOKClickLisener;
        try {
            // Requesting no title must come before setContentView below, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(
                    context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error e) {
        }

        setContentView(R.layout.freshdesk_task_completed_dialog);

        // The view can be found only after setContentView has inflated the layout.
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener only skips the callback; the dialog still closes.
                if (onOKClickLisener != null) {
                    onOKClickLisener.ok();
                }
                TaskCompleteDialog.this.dismiss();
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, so the window fills the screen each time the dialog is shown.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Callback for the OK button; ok() runs once per tap, before the dialog is dismissed.
     */
    public interface iOKClickInterface {
        public void ok();
    }
}
