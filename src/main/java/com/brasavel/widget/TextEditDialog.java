package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, one text field and two buttons, made with builder(context). The buttons
 * call their listeners with this dialog and do not close it themselves, so a listener can keep it
 * open on bad input.
 */
public class TextEditDialog extends Dialog {
    private final TextView titleView;
    private final EditText editText;
    private final LinearLayout buttons;
    private String limit;

    private TextEditDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Characters matching the limit pattern are taken out as they are typed.
                if (limit != null) {
                    String cleaned = s.toString().replaceAll(limit, "");
                    if (!cleaned.contentEquals(s)) {
                        s.replace(0, s.length(), cleaned);
                    }
                }
            }
        });
        root.addView(editText);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        setContentView(root);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public String getCurrentText() {
        return editText.getText().toString();
    }

    public void setCurrentText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    private void addButton(int textRes, final DialogInterface.OnClickListener listener, final int which) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(TextEditDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private String defaultText = "";
        private int hintRes;
        private String limit;
        private int maxLength;
        private int inputType = -1;
        private int gravity = Gravity.START;
        private int positiveRes, negativeRes;
        private DialogInterface.OnClickListener positive, negative;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDefaultText(String text) {
            defaultText = text;
            return this;
        }

        public Builder setHintText(int hintRes) {
            this.hintRes = hintRes;
            return this;
        }

        /**
         * A regular expression of characters the field refuses, e.g. "[,#]".
         */
        public Builder setLimit(String regex) {
            limit = regex;
            return this;
        }

        public Builder setMaxlength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            positiveRes = textRes;
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            negativeRes = textRes;
            negative = listener;
            return this;
        }

        public TextEditDialog create() {
            TextEditDialog dialog = new TextEditDialog(context);
            dialog.titleView.setText(title);
            dialog.limit = limit;
            if (hintRes != 0) {
                dialog.editText.setHint(hintRes);
            }
            if (inputType != -1) {
                dialog.editText.setInputType(inputType);
            }
            if (maxLength > 0) {
                dialog.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            dialog.editText.setGravity(gravity);
            dialog.setCurrentText(defaultText);
            if (negativeRes != 0) {
                dialog.addButton(negativeRes, negative, DialogInterface.BUTTON_NEGATIVE);
            }
            if (positiveRes != 0) {
                dialog.addButton(positiveRes, positive, DialogInterface.BUTTON_POSITIVE);
            }
            return dialog;
        }
    }
}
