/*
 * Focus listener for an attached EditText. On losing focus it reads the text and computes a
 * digits-only copy. attach must run before any focus event, or mPhoneTxt is null.
 */
package com.brasavel.utils;

import android.view.View;
import android.widget.EditText;

public class PhoneFocusChangeListener implements View.OnFocusChangeListener{
	
	private EditText mPhoneTxt;
	
	public PhoneFocusChangeListener attach(EditText mPhoneTxt) {
		this.mPhoneTxt = mPhoneTxt;
		
		return this;
	}
	
	@Override
	public void onFocusChange(View v,boolean focuseIn) {
		if(!focuseIn) {
			String text = mPhoneTxt.getText().toString();
			String replaced = text.replaceAll("\\D","");
		}
	}
	
}
