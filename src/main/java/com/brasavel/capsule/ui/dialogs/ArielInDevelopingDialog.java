/*
 * Bottom-anchored, full-screen dialog with a transparent background whose single OK button closes
 * it; it takes no listener and reports nothing back to the caller.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class ArielInDevelopingDialog extends Dialog {

    TextView btnOk;

    /**
     * Called after setContentView, so the button can be found in the layout.
     */
    void initView() {
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full-screen size again each time the dialog starts, in addition to the size
        // set in the constructor.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ArielInDevelopingDialog(Context context) {
        super(context);
        try {
            // FEATURE_NO_TITLE is requested before setContentView. The catch covers Errors only.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error error) {
        }

        setContentView(R.layout.dialog_ariel_in_developing);
        initView();

        btnOk.setOnClickListener(view -> {
            dismiss();
        });

    }

}
