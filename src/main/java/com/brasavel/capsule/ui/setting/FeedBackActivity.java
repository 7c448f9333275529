/*
 * Collects a feedback message with a category and sends it through SWHttpApi.sFeedBack. The user's
 * mobile number, the current holder's IMEI, the Android version and the device model go with it. A
 * TextWatcher keeps the submit button enabled only while the field holds at least one character.
 * onApiResult closes the screen with a thank-you toast on success and shows the error otherwise.
 */
package com.brasavel.capsule.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.ToastUtil;

public class FeedBackActivity extends BaseActivity {
	@ViewInject(R.id.btn_submit)
	private Button btnSubmit;
	@ViewInject(R.id.radiogroup)
	private RadioGroup mRadioGroup;
	@ViewInject(R.id.et_content)
	private EditText et_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_feedback, R.string.set_advice, true);
		ViewUtils.inject(this);

		// Sets the button once for any text present at creation, since the watcher reacts only to
		// later edits.
		if (et_content.getText().length() > 0) {
			setSubmitAvaliable(true);
		} else {
			setSubmitAvaliable(false);
		}
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				if (cs.length() > 0) {
					setSubmitAvaliable(true);
				} else {
					setSubmitAvaliable(false);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@OnClick({R.id.btn_submit})
	public void onClick(View view) {
		if (view.getId() == R.id.btn_submit) {
			// Shows a reminder toast if the field is empty, on top of the button being disabled.
			if (et_content.getText().toString().equals("")) {
				ToastUtil.show(this, getString(R.string.set_feedback_remind));
				return;
			}
			User user = App.getUser(this);
			// Without a logged-in user nothing is sent.
			if (user != null) {
				HolderBean holderBean = DBAdapter.getCurrentHolder(this);
				// With no current holder the IMEI stays blank and the feedback is still sent.
				String imei = "";
				if (holderBean != null) {
					imei = holderBean.getImei();
				}
				String sType = getFeedbackType();
				SWHttpApi.sFeedBack(this, user.getMobile(), imei, sType, et_content.getText().toString().trim(),
						"Android", "" + Build.VERSION.RELEASE, "" + Build.MODEL);
			}
		}
	}

	/**
	 * Swaps the background and the enabled flag together so the button looks the way it behaves.
	 */
	private void setSubmitAvaliable(boolean enable) {
		if (enable) {
			btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login));
			btnSubmit.setEnabled(true);
		} else {
			btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corner_verification));
			btnSubmit.setEnabled(false);
		}
	}

	/**
	 * Maps the checked radio button to the category code the server receives. The codes are not in
	 * layout order: rb_other gives "4" and rb_wacth gives "5". With no button checked,
	 * getCheckedRadioButtonId returns -1 and the default "6" is sent.
	 */
	private String getFeedbackType() {
		switch (mRadioGroup.getCheckedRadioButtonId()) {
			case R.id.rb_bind:
				return "1";
			case R.id.rb_location:
				return "2";
			case R.id.rb_message:
				return "3";
			case R.id.rb_wacth:
				return "5";
			case R.id.rb_other:
				return "4";
			default:
				return "6";
		}
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object obj) {
		if (success) {
			ToastUtil.show(this, getString(R.string.set_advice_info_hint));
			finish();
		} else {
			if (result != null) {
				ToastUtil.show(this, result.getMessage());
			} else {
				ToastUtil.show(this, R.string.unknown_network_error);
			}

		}

	}
}
