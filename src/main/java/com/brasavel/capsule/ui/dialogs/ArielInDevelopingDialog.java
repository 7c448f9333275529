package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class ArielInDevelopingDialog extends Dialog {

    TextView btnOk;

    void initView() {
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(-1, -1);
    }

    public ArielInDevelopingDialog(Context context) {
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

        setContentView(R.layout.dialog_ariel_in_developing);
        initView();

        // Closing is the dialog's only action.
        btnOk.setOnClickListener(view -> {
            dismiss();
        });

    }

}
