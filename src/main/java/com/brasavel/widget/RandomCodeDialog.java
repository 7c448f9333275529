/*
 * Shows a full-screen dialog with a random four-digit code and asks the user to type it into four
 * single-character fields. show() makes a new code and clears the fields. Text watchers move focus
 * forward as each field fills and back when a field is emptied. The continue button joins the four
 * inputs and compares them with the code: a match calls the subclass's VideoCall(), and a mismatch
 * clears the fields for another try. dismiss() hides the soft keyboard before closing.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

import java.util.Random;

public abstract class RandomCodeDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	protected CommonEditText codeView1;
	protected CommonEditText codeView2;
	protected CommonEditText codeView3;
	protected CommonEditText codeView4;
	protected Button cannel;
	protected Button confirm;
	private TextView randomCodeView;
	/**
	 * Set by each show(). Before the first show it is null, so handleRandomCode returns false,
	 * because equals(null) is false.
	 */
	private String code;
	private boolean codeView1IsFirstInput;
	private boolean codeView2IsFirstInput;
	private boolean codeView3IsFirstInput;
	private boolean codeView4IsFirstInput;
	private boolean flag = false;

	public RandomCodeDialog(Context context) {
		super(context);
		createDialog();
		// createDialog never reads mContext; only dismiss and showKeyboard use it, so assigning it
		// after createDialog leaves no point where it is needed but still null.
		mContext = context;
	}

	private void createDialog() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View content = getLayoutInflater().inflate(R.layout.randomcode_dialog, null);
		setContentView(content);
		codeView1 = (CommonEditText) content.findViewById(R.id.random_code1);
		codeView2 = (CommonEditText) content.findViewById(R.id.random_code2);
		codeView3 = (CommonEditText) content.findViewById(R.id.random_code3);
		codeView4 = (CommonEditText) content.findViewById(R.id.random_code4);
		randomCodeView = (TextView) content.findViewById(R.id.randomCode);
		cannel = (Button) content.findViewById(R.id.random_code_cannel);
		confirm = (Button) content.findViewById(R.id.random_code_continue);
		cannel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		// The root view is also a click target, but onClick acts only on the two button ids, so
		// taps elsewhere do nothing.
		content.setOnClickListener(this);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Setting MATCH_PARENT in both directions with a transparent background makes the window
		// cover the screen, and the layout draws the visible panel.
		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(p);
		// Typing into this fourth field is the only thing that sets confirm's clickability. Typing
		// the last digit moves focus to confirm, and deleting it sends focus back to the third
		// field.
		codeView4.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// start 0, before 0 and count 1 mean one character was inserted into an empty
				// field with nothing replaced, e.g. typing "7" into a blank box.
				if (start == 0 && before == 0 && count == 1) {
					confirm.requestFocus();
				} else {
					if (!TextUtils.isEmpty(codeView1.getText().toString()) && !TextUtils.isEmpty(codeView2.getText().toString()) && !TextUtils.isEmpty(codeView3.getText().toString()) && TextUtils.isEmpty(codeView4.getText().toString())) {
						codeView3.requestFocus();
						confirm.setClickable(false);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Confirm becomes clickable only when all four fields hold text; edits to fields
				// one to three never reach this check.
				if (!TextUtils.isEmpty(codeView1.getText().toString()) && !TextUtils.isEmpty(codeView2.getText().toString()) && !TextUtils.isEmpty(codeView3.getText().toString()) && !TextUtils.isEmpty(codeView4.getText().toString())) {
					confirm.setClickable(true);
				} else {
					confirm.setClickable(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

		});
		codeView1.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (start == 0 && before == 0 && count == 1) {
					codeView2.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		codeView2.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (start == 0 && before == 0 && count == 1) {
					codeView3.requestFocus();
				} else {
					// Any other change that leaves the second field empty, such as deleting its
					// digit, returns focus to the first field.
					if (TextUtils.isEmpty(codeView2.getText().toString())) {
						codeView1.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Repeats the backward step once the edit settles, but only when the first field
				// is filled and the third and fourth are empty.
				if (!TextUtils.isEmpty(codeView1.getText()) && TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(codeView3.getText()) && TextUtils.isEmpty(codeView4.getText())) {
					codeView1.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		codeView3.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.e("////////////", "s3 == " + s);
				Log.i("dadsa3", s.toString() + "...." + start + "...." + before + "..." + count);
				if (start == 0 && before == 0 && count == 1) {
					codeView4.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the third field is cleared while fields one and two are filled and four is
				// empty, focus goes back to field two.
				if (!TextUtils.isEmpty(codeView1.getText()) && !TextUtils.isEmpty(codeView2.getText())  && TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(codeView4.getText())) {
					codeView2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.random_code_cannel:
			dismiss();
			break;
		case R.id.random_code_continue:
			// This branch does not dismiss the dialog; on a match only VideoCall runs.
			if (handleRandomCode()) {
				VideoCall();
			} else {
				// A wrong entry clears every field and restarts at the first, so all four digits
				// must be typed again.
				codeView1.setText("");
				codeView2.setText("");
				codeView3.setText("");
				codeView4.setText("");
				codeView1.requestFocus();
			}
			break;
		}

	}

	private boolean handleRandomCode() {
		// Joins the fields in order, so "0", "4", "7", "2" gives "0472", which is compared with
		// the code from the last show(). An empty field shortens the string, so it cannot match a
		// four-character code.
		StringBuilder builder = new StringBuilder(codeView1.getText().toString());
		builder.append(codeView2.getText().toString()).append(codeView3.getText().toString()).append(codeView4.getText().toString());
		return builder.toString().equals(code);
	}

	/**
	 * Called when the entered digits match; subclasses supply the action.
	 */
	public abstract void VideoCall();

	@Override
	public void show() {
		// Fields are cleared before the new code is set, so leftover input from an earlier showing
		// cannot match it.
		codeView1.setText("");
		codeView2.setText("");
		codeView3.setText("");
		codeView4.setText("");
		Random r = new Random();
		// nextInt(10000) gives 0 to 9999 and %04d zero-pads the number, so 42 becomes "0042" and
		// the code always has one digit per field.
		code = String.format("%04d", r.nextInt(10000));
		randomCodeView.setText(code);
		super.show();
	}

	@Override
	public void dismiss() {
		// peekDecorView returns null if the window's views were never created, and then there is
		// no window token to hide the keyboard from.
		View view = this.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		codeView1.clearFocus();
		codeView2.clearFocus();
		codeView3.clearFocus();
		codeView4.clearFocus();
		super.dismiss();
	}

	public void showKeyboard() {
		// Removing these flags lets the dialog window take input-method focus, so the keyboard can
		// attach to the fields.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		codeView1.requestFocus();
		// The keyboard is requested for the view that getEditText() returns, after focus has moved
		// to the first field.
		imm.showSoftInput(codeView1.getEditText(), 0);
	}
}
