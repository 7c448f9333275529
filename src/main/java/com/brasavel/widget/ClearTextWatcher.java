/*
 * Pairs an EditText with a clear button: tapping the button empties the field, and the text
 * watcher shows the button only while the field has text. The constructor wires only the button,
 * so the caller must still add this watcher to the EditText, and the button keeps its initial
 * visibility until the first text change.
 */
package com.brasavel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class ClearTextWatcher implements TextWatcher {

    private EditText editText;
    private View button;

    public ClearTextWatcher(EditText editText, View button) {
        this.editText = editText;
        this.button = button;
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing through the button also triggers this callback, so the button hides itself
        // right after a tap.
        String editContent = editText.getText().toString();
        if ("".equals(editContent) || editContent == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
