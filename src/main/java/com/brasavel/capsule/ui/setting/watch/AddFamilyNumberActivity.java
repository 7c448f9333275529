/*
 * Lets the user add a family (SOS) number to the current holder, or edit one when the launching
 * intent carries an existing "name" and "phonenumber". A contact can be picked from the phone's
 * address book to fill both fields. The OK button then sends either an edit or an add request
 * through SWHttpApi. The server's reply comes back through onApiResult, which closes the screen
 * with RESULT_OK on code "1" and otherwise shows an error over the progress indicator.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

public class AddFamilyNumberActivity extends BaseActivity implements BaseApi.Callback, View.OnClickListener {
	@ViewInject(R.id.et_name)
	private EditText et_name;

	@ViewInject(R.id.et_phone)
	private EditText et_phone;

	/**
	 * 跳转到通讯录的 REQUEST CODE
	 */
	public static final int PhoneRequestCode = 0x01;

	/**
	 * Original number from the launching extras; null or empty means add mode, anything else means
	 * edit mode and is sent as the number being replaced.
	 */
	private String oldMobile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_add_emergency_contact, R.string.set_add_number, R.string.set_sos_by_phone, this, true);
		ViewUtils.inject(this);
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			// Setting oldMobile here is what switches onClick into the edit branch.
			oldMobile = mBundle.getString("phonenumber");
			et_name.setText(mBundle.getString("name"));
			et_phone.setText(mBundle.getString("phonenumber"));
		}
	}

	@Override
	@OnClick(R.id.btn_ok)
	public void onClick(View v) {
		switch (v.getId()) {
		// Right title button: asks any app that can return a phone contact item, and the answer
		// arrives in onActivityResult under PhoneRequestCode.
		case R.id.act_abs_btn_right:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			try {
				startActivityForResult(intent, PhoneRequestCode);
			} catch (Exception e) {
				// If no app can handle the pick intent, the exception is only logged and the
				// fields stay as they are.
				e.printStackTrace();
			}
			break;
		case R.id.btn_ok:
			if (oldMobile != null && !oldMobile.equals("")) {
				if (et_name.getText().toString().equals("")) {
					ToastUtil.show(this, R.string.add_sos_input_name);
				} else if (et_phone.getText().toString().equals("")) {
					ToastUtil.show(this, R.string.add_sos_input_number);
				} else {
					HolderBean currentHolder = DBAdapter.getCurrentHolder(this);
					// Without a current holder nothing happens: no progress is shown and no
					// request is sent.
					if (null != currentHolder) {
						ProgressHUD.showProgress(this, getString(R.string.security_update_editor) + "...");
						// Edit sends the trimmed name, the old number and the new number exactly
						// as typed, unlike the add branch, which rewrites the number.
						SWHttpApi.editorSOSAdmin(this, currentHolder.getHolderId() + "", et_name.getText().toString().trim(), oldMobile,
								et_phone.getText().toString());
					}
				}
			} else {
				if (et_name.getText().toString().equals("")) {
					ToastUtil.show(this, R.string.add_sos_input_name);
				} else if (et_phone.getText().toString().equals("")) {
					ToastUtil.show(this, R.string.add_sos_input_number);
				} else {
					HolderBean currentHolder = DBAdapter.getCurrentHolder(this);
					if (null != currentHolder) {
						ProgressHUD.showProgress(this, R.string.loading);
						// The name is sent untrimmed and the number goes through
						// replaceStringByIndex first.
						SWHttpApi.addSOSNumber(this, currentHolder.getHolderId() + "", et_name.getText().toString(), replaceStringByIndex(et_phone
								.getText().toString()));
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == PhoneRequestCode) {
				if (data == null) {
					return;
				}
				Uri contactData = data.getData();
				Cursor cursor = null;
				String contactId = null;
				String phone = null;

				String name = null;
				try {
					// The first query reads the display name and id from the picked URI; only the
					// first row is used.
					cursor = getContentResolver().query(contactData, null, null, null, null);
					if (cursor.moveToFirst()) { // 保证返回游标移到第一行.
						name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				if (contactId == null) {
					return;
				}

				try {
					// The second query matches Phone._ID against the id from the first query and
					// takes the first number found; if there is none, only the name is filled.
					cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone._ID + " = ?", new String[] { contactId }, null);
					if (cursor.moveToNext()) {
						phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));// 获取联系人的电话号码
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				if (phone != null) {
					// Dashes and spaces are stripped, so "12-34 56" becomes "123456".
					et_phone.setText(phone.replace("-", "").replace(" ", ""));
				}
				if (name != null) {
					et_name.setText(name);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Keeps the first character unchanged, so a leading "+" survives, and replaces every later
	 * character that CommonUtils.isNumeric rejects with "p". If isNumeric rejects a space, "+86
	 * 123" becomes "+86p123". Null input gives "".
	 */
	private String replaceStringByIndex(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder mBuilder = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			if (i == 0) {
				String thistr = str.substring(i, i + 1);
				mBuilder.append(thistr);
			} else {
				String thistr = str.substring(i, i + 1);
				if (!CommonUtils.isNumeric(thistr)) {
					mBuilder.append("p");
				} else {
					mBuilder.append(thistr);
				}
			}
		}
		return mBuilder.toString();
	}

	@Override
	public void onApiResult(boolean ok, String message, ApiEnum apiInt, ReturnBean<?> returnBean, Object tag) {
		// A null bean means the request produced no parsed reply, so only a generic failure is
		// shown.
		if (returnBean != null) {
			if (apiInt == ApiEnum.EDITOR_SOS_ADMIN) {
				// Edit replies accept only code "1"; any other code gets the same generic failure
				// message, with no server text.
				if ("1".equals(returnBean.getCode())) {
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					ProgressHUD.dismissProgress(this, false, R.string.message_operation_failed);
				}
				return;
			}
			if ("1".equals(returnBean.getCode())) {
				setResult(RESULT_OK, getIntent());
				finish();
			} else if ("40004".equals(returnBean.getCode())) {
				ProgressHUD.dismissProgress(this, false, "您的设备属于定制版，只能添加移动号码作为亲情号");
			} else {
				ProgressHUD.dismissProgress(this, false, returnBean.getMessage());
			}

		} else {
			ProgressHUD.dismissProgress(this, false, R.string.request_failure);
		}
	}

}
