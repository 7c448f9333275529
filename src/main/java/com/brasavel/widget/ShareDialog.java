/*
 * Collects a title and a body in two text fields. When the button is pressed, it hands both
 * strings to the registered listener and closes the dialog. The window spans the screen width, and
 * its height wraps the content.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.brasavel.capsule.R;

/**
 * 分享汇报对话框
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View view;
    private EditText titleEt;
    private EditText contentEt;
    private Button button;
    private OnShareListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        titleEt = view.findViewById(R.id.dialog_share_title_et);
        contentEt = view.findViewById(R.id.dialog_share_content_et);
        button = view.findViewById(R.id.dialog_share_btn);

        // Both fields are made visible here, whatever visibility the layout gives them.
        titleEt.setVisibility(View.VISIBLE);
        contentEt.setVisibility(View.VISIBLE);

        button.setOnClickListener(this);
        setContentView(view);

        Window window = getWindow();
        // If there is no window, the transparent background, centering and sizing are all skipped.
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(0));

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and passing null turns off
     * reporting.
     */
    public void setShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_btn:
                String title = titleEt.getText().toString();
                String contnet = contentEt.getText().toString();
                // The dialog closes even when no listener is set, and the typed text is then
                // dropped. The strings are passed as typed and may be empty.
                if (listener != null) {
                    listener.onConfirmButtonClick(title, contnet);
                }
                dismiss();
                break;
        }
    }

    /**
     * 分享监听接口
     */
    public interface OnShareListener {
        /**
         * Called once per button press with the current text of both fields, before the dialog is
         * dismissed.
         */
        void onConfirmButtonClick(String title, String content);
    }
}
