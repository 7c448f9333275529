/*
 * Full-screen dialog that edits one timetable cell's label and reports the outcome to an
 * iYesNoInterface callback. The constructor strips the stored marker before filling the field: "0"
 * shows an empty field and "1Math" shows "Math", so oldstr must be non-null and non-empty. Yes
 * passes the typed text, no passes nothing, and both dismiss the dialog afterwards.
 */
package com.brasavel.capsule.ui.setting.apex.timetable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class ChangeTextDialog extends Dialog {

    EditText newtext;
    TextView msglbl;
    TextView yes, no;
    String msgText;

    iYesNoInterface lisener;

    public interface iYesNoInterface {
        public void yes(String typedText);

        public void no();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is applied again once the dialog starts, so the window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public ChangeTextDialog(final Context context, String oldstr, final iYesNoInterface lisener) {
        super(context);
        this.lisener = lisener;
        try {
            // The title feature has to be requested before setContentView runs below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(
                    context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error err) {

        }
        setContentView(R.layout.change_text_dialog);


        newtext = (EditText) findViewById(R.id.ettext);

        String oldLabel = oldstr.equals("0") ? "" : oldstr.substring(1);
        newtext.setText(oldLabel);


        yes = (TextView) findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lisener != null) {
                    // The text is passed unfiltered; the caller strips separators and adds the
                    // marker.
                    lisener.yes(newtext.getText().toString());
                }
                dismiss();
            }
        });
        no = (TextView) findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lisener != null) {
                    lisener.no();
                }
                dismiss();
            }
        });
    }


}
