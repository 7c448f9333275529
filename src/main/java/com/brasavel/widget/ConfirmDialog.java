/*
 * Bottom-anchored confirmation dialog with a message, cancel and confirm buttons and an optional
 * text field. Subclasses must implement onConfirm and may override the hooks init, onTitleClick,
 * checkEditText and editTextHasError. Every constructor builds the view before calling init, so
 * the hooks see initialised widgets. With the field shown, confirm runs only after checkEditText
 * accepts its text; otherwise the dialog stays open.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavel.capsule.R;

public abstract class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    protected TextView titleTV;
    protected Button cancelBtn;
    protected Button confirmBtn;
    protected EditText edittext;
    /**
     * Set only by the third constructor, before the view is built; it decides both the field's
     * visibility and whether confirm validates.
     */
    private boolean isEditTextShow = false;

    public ConfirmDialog(Context context, int messageResId, int confirmTextResId) {
        super(context);
        createDialog(context.getString(messageResId), context.getString(confirmTextResId), isEditTextShow);
        init();
    }

    public ConfirmDialog(Context context, String message, String confirmText) {
        super(context);
        createDialog(message, confirmText, isEditTextShow);
        init();

    }

    public ConfirmDialog(Context context, int messageResId, int confirmTextResId, boolean showEditText) {
        super(context);
        // Assigned before createDialog so the field's visibility and the confirm check agree.
        isEditTextShow = showEditText;
        createDialog(context.getString(messageResId), context.getString(confirmTextResId), isEditTextShow);
        init();
    }

    /**
     * Called from the superclass constructor, so a subclass's own field initialisers have not run
     * yet when an override executes.
     */
    protected void init() {

    }

    /**
     * Turning clickable off keeps the listener; onClick checks isClickable instead.
     */
    public void setTitleClickable(boolean clickable) {
        titleTV.setClickable(clickable);
        if (clickable) {
            titleTV.setOnClickListener(this);
        }
    }

    private void createDialog(String message, String confirmText, boolean showEditText) {
        // Must come before setContentView, as Android requires window features to be requested
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        cancelBtn = (Button) view.findViewById(R.id.btn_dialog_cancel);
        confirmBtn = (Button) view.findViewById(R.id.btn_dialog_confirm);
        edittext = (EditText) view.findViewById(R.id.edittext);
        edittext.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        titleTV = (TextView) view.findViewById(R.id.tv_dialog_msg);
        titleTV.setText(message);
        confirmBtn.setText(confirmText);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setContentView(view);

        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }

    protected void onTitleClick() {

    }

    public abstract void onConfirm();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_confirm:
                // A rejected text keeps the dialog open and calls editTextHasError so subclasses
                // can show the error.
                if (isEditTextShow) {
                    boolean isOk = checkEditText(edittext.getText().toString());
                    if (isOk) {
                        onConfirm();
                        dismiss();
                    } else {
                        editTextHasError();
                    }
                } else {
                    onConfirm();
                    dismiss();
                }
                break;
            // Title taps arrive only after setTitleClickable(true); they run onTitleClick while
            // the title is clickable and close the dialog either way.
            case R.id.tv_dialog_msg:
                if (titleTV.isClickable()) {
                    onTitleClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * The default accepts any text, so confirm always proceeds unless a subclass overrides this.
     */
    public boolean checkEditText(String str) {
        return true;
    }

    public void editTextHasError() {

    }
}
