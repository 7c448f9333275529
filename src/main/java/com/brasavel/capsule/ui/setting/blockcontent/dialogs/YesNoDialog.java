/*
 * Shows a full-width, bottom-anchored yes/no prompt with no title bar and a transparent window
 * background, displaying the message passed to the constructor. Each of the two buttons first
 * calls the matching listener method, when a listener was given, and then dismisses the dialog, so
 * the callback runs while the dialog is still showing.
 */
package com.brasavel.capsule.ui.setting.blockcontent.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasavel.capsule.R;

public class YesNoDialog extends Dialog {

    /**
     * Callback pair: yes() or no() is called once per button tap, before the dialog is dismissed.
     */
    public interface iYesNoInterface {
        void yes();

        void no();
    }

    iYesNoInterface lisener;
    TextView yes;
    TextView no;
    TextView msglbl;
    String msgText;

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the match-parent size each time the dialog starts, on top of the same call in
        // the constructor.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public YesNoDialog(final Context context, String msg, final iYesNoInterface lisener) {
        super(context);
        this.lisener = lisener;
        msgText = msg;

        try {
            // Must run before setContentView below, because window features cannot be requested
            // once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error e) {
        }

        setContentView(R.layout.yes_no_dialog_2);
        yes = findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       if (lisener != null)
                                           lisener.yes();
                                       YesNoDialog.this.dismiss();
                                   }
                               }

        );
        no = findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      if (lisener != null)
                                          lisener.no();
                                      YesNoDialog.this.dismiss();
                                  }
                              }

        );

        msglbl = findViewById(R.id.msg_text);
        // The message is set only when the inflated layout contains the message view; otherwise
        // msgText is kept but never shown.
        if (msglbl != null)
            msglbl.setText(msgText);

    }
}
