/*
 * Reformats an attached EditText as "+7 (XXX) XXX-XX-XX" after each edit. It reduces the text to
 * digits, forces a leading 7, rebuilds the mask from the digit count and restores the cursor. It
 * detaches itself while writing, so that its own setText calls do not re-enter it.
 */
package com.brasavel.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberWatcher implements TextWatcher{
	
	private EditText mPhoneTxt;

	public PhoneNumberWatcher attach(EditText mPhoneTxt) {
		this.mPhoneTxt = mPhoneTxt;
		
		return this;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		mPhoneTxt.removeTextChangedListener(this);
		
		if(mPhoneTxt.getText().toString().contentEquals("")) {
			mPhoneTxt.setText("+7 (");
			// Position 4 is just after "+7 (".
			mPhoneTxt.setSelection(4);
		}
		
		int selectionPosition = mPhoneTxt.getSelectionStart();
		String beforeText = mPhoneTxt.getText().toString();
		String replaced = mPhoneTxt.getText().toString().replaceAll("\\D","");
		
		// For example, pasting "9161234567" becomes "79161234567", which has 11 digits.
		if(replaced.length() >= 2 && !replaced.substring(0, 1).contentEquals("7")) {
			replaced = "7" + replaced;
		}
		
		switch (replaced.length()) {
		case 0:
		case 1:
			mPhoneTxt.setText("+7 (");
			break;

		case 2:
		case 3:
		case 4:
			// substring(1) drops the leading 7 because the prefix already shows it. More than 11
			// digits match no case, so the text is left as it is.
			mPhoneTxt.setText("+7 (" + replaced.substring(1));
			break;
			
		case 5:
		case 6:
		case 7:
			mPhoneTxt.setText("+7 (" + replaced.substring(1, 4) + ") " + replaced.substring(4));
			break;
		
		case 8:
		case 9:
			mPhoneTxt.setText("+7 (" + replaced.substring(1, 4) 
					+ ") " + replaced.substring(4,7) + "-" + replaced.substring(7));
			break;
		
		case 10:
		case 11:
			mPhoneTxt.setText("+7 (" + replaced.substring(1, 4) 
			+ ") " + replaced.substring(4,7) +
			"-" + replaced.substring(7,9) + "-" + replaced.substring(9)
			);
			break;
			
		}
		
		// The cursor moves by the change in length. With the cursor at 8 in "+7 (9161", the new
		// text "+7 (916) 1" is 10 characters long, so the cursor goes to 10.
		int selectionShift = selectionPosition + mPhoneTxt.getText().toString().length() - beforeText.length();
		mPhoneTxt.setSelection(selectionShift);
		
		// This is re-added last, so the next user edit is formatted again.
		mPhoneTxt.addTextChangedListener(this);
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
