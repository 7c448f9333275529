/*
 * Shows a caller-supplied message in a full-width dialog anchored to the bottom, with no buttons
 * wired. It therefore closes only through the standard Dialog cancel paths, such as back.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavel.capsule.R;

public class ProblemDialog extends Dialog {

    public ProblemDialog(@NonNull Context context, String msg) {
        super(context);

        msgText = msg;

        // Errors here are swallowed. The title request must precede setContentView.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignored){}

        setContentView(R.layout.dialog_problem);

        msglbl = findViewById(R.id.msg_text);
        // The text is only set when the layout contains a msg_text view.
        if(msglbl!=null)
            msglbl.setText(msgText);

    }

    TextView msglbl;
    String msgText;
    @Override
    public void onStart() {
        super.onStart();

        // Reapplied on every start to keep the window full-screen.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }
}
