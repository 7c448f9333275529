package com.brasavel.utils;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * The cap for names and phone numbers when the caller gives none.
     */
    public static final int DEFAULT_MAX_LENGTH = 20;

    private EditTextUtils() {
    }

    public static void limitInput(EditText editText) {
        limitInput(editText, DEFAULT_MAX_LENGTH);
    }

    /**
     * Caps the text at maxLength characters, replacing any filters set before.
     */
    public static void limitInput(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
