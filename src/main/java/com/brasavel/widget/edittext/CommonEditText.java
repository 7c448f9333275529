package com.brasavel.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;

/**
 * A text field with an optional button at its right end (e.g. "send code"). The field takes
 * android:text, hint, inputType and maxLength from the layout; the button shows when cet_rightText
 * is set or a right-view click listener is given.
 */
public class CommonEditText extends LinearLayout {

    /**
     * A TextWatcher whose methods do nothing unless overridden.
     */
    public abstract static class CommonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnCommonEditTextKeyListener extends View.OnKeyListener {
    }

    public interface OnCommonRightViewClickListener {
        void onClick(View clickView);
    }

    private final EditText editText;
    private final TextView rightButton;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        rightButton = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        rightButton.setPadding(pad, pad, pad, pad);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        editText.setText(a.getText(R.styleable.CommonEditText_android_text));
        editText.setHint(a.getText(R.styleable.CommonEditText_android_hint));
        if (a.hasValue(R.styleable.CommonEditText_android_inputType)) {
            editText.setInputType(a.getInt(R.styleable.CommonEditText_android_inputType, 0));
        }
        if (a.hasValue(R.styleable.CommonEditText_android_maxLength)) {
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(a.getInt(R.styleable.CommonEditText_android_maxLength, 0))});
        }
        CharSequence right = a.getText(R.styleable.CommonEditText_cet_rightText);
        a.recycle();
        if (right != null) {
            rightButton.setText(right);
            rightButton.setVisibility(VISIBLE);
        }
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    // The overrides below check editText because View's constructor may call them before it is set.

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editText != null) {
            editText.setEnabled(enabled);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (editText != null) {
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusable);
        }
    }

    /**
     * Keys typed in the field go to the listener.
     */
    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        if (editText != null) {
            editText.setOnKeyListener(listener);
        }
    }

    public void setOnRightViewClickListener(final OnCommonRightViewClickListener listener) {
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
