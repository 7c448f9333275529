/*
 * Lets the signed-in user view and edit nickname, phone and avatar, sign out, or delete the
 * account. On start it shows the cached App user, then reloads that user from the server. Both
 * GET_USERINFO and UPDATE_USERINFO replies return through onApiResult, which stores the result
 * with App.setUser. Saving sends the edit through SWHttpApi and also, via RxJava, to ApexApi. The
 * ApexApi call uses an account stored as JSON in SharedPreferences, and its subscription is
 * disposed in onDestroy. Account deletion first requires typing a fixed code into a confirm
 * dialog, and only then is ElariApi called.
 */
package com.brasavel.capsule.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.edituserinfo.EditUserInfoRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ConfirmDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.imageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends PictureActivity implements View.OnClickListener {

	@ViewInject(R.id.userAvatar)
	private CircleImageView userAvatar;
	@ViewInject(R.id.userNickname)
	private CommonEditText userNickname;
	@ViewInject(R.id.userAccount)
	private TextView userAccount;
	@ViewInject(R.id.userTel)
	private CommonEditText userTel;
	@ViewInject(R.id.btSave)
	private Button btSave;
	@ViewInject(R.id.btLogOut)
	private Button btLogOut;
	@ViewInject(R.id.btDeleteAccount)
	Button btDeleteAccount;
	private Dialog mExitDialong;
	private Dialog mDeleteAccountDialog;
	/**
	 * Path of the compressed photo from handleTakePicture. It is null until a photo is chosen and
	 * is passed as-is to the save request.
	 */
	private String picPath;

	private User currentUser;
	/**
	 * Taken from the "requested_by_app" extra. When true, a successful save opens the main screen
	 * instead of just finishing.
	 */
	private boolean needTelFlag = false;

	/**
	 * The text the user must type exactly before deletion is accepted.
	 */
	private static String DELETE_ACCOUNT_CODE = "2022";
	private LoginDetail apexAcc;
	/**
	 * Holds the ApexApi edit subscription so that onDestroy can cancel a request still in flight.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_userinfo, R.string.myInfo, true);
		ViewUtils.inject(this);
		// Parsed once per creation. The save and delete paths both read its user id and access
		// token.
		apexAcc = (new Gson()).fromJson(new SharedPreferencesHelper(getApplicationContext()).getApexAcc(), LoginDetail.class);
		initUserInfo();
	}

	@Override
	protected void onDestroy() {
		if (mExitDialong != null) {
			mExitDialong.dismiss();
		}
		if (mDeleteAccountDialog != null) {
			mDeleteAccountDialog.dismiss();
		}
		compositeDisposable.dispose();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets initUserInfo read the new "requested_by_app" extra
		// rather than the one the activity was launched with.
		setIntent(intent);
		initUserInfo();
	}

	private void initUserInfo() {
		currentUser = App.getUser(this);
		needTelFlag = getIntent().getBooleanExtra(
				"requested_by_app", false);
		// Cached data is rendered at once, then fresh info is fetched. The progress spinner stays
		// up until onApiResult dismisses it.
		if (currentUser != null) {
			initData();
			initView();
			ProgressHUD.showProgress(this, R.string.loading);
			SWHttpApi.getUserInfo(this, currentUser.getId());
		} else {
			App.exitToLogin(this);
		}
	}

	private void initView() {
		// Save is enabled only while the nickname has text. handleTakePicture can also enable it.
		userNickname.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (userNickname.getText().length() > 0) {
					setSubmitEnable(true);
				} else {
					setSubmitEnable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

		});
	}

	private void initData() {
		GlideUtil.showImage(this, currentUser.getAvatar(), userAvatar,
				R.drawable.app_avatar_def);
		String account = currentUser.getMobile();
		// Each "$" in the stored value is shown as "@", so "a$b" displays as "a@b".
		account = account.replace("$", "@");

		userAccount.setText(account);
		userNickname.setText(currentUser.getNickName());
		userTel.setText(currentUser.getTel());
	}

	private void setSubmitEnable(boolean isEnable) {
		if (isEnable) {
			btSave.setEnabled(true);
			btSave.setBackgroundResource(R.drawable.bg_corner_verification_click);
		} else {
			btSave.setEnabled(false);
			btSave.setBackgroundResource(R.drawable.bg_corner_verification);
		}
	}

	@Override
	@OnClick({ R.id.userAvatar, R.id.btSave, R.id.btLogOut, R.id.btDeleteAccount })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btDeleteAccount:
			showDeleteAccountDialog();
			break;
		case R.id.userAvatar:
			showPopupMenu();
			break;
		case R.id.btSave:
			// The nickname is trimmed and every space is stripped from the phone, so "12 34" is
			// sent as "1234".
			String nickname = userNickname.getText().toString().trim();
			String tel = userTel.getText().toString().replace(" ", "");
			// If either field is empty, the save stops with a toast before anything is changed.
			if (StringUtil.isEmpty(nickname)) {
				ToastUtil.show(this, R.string.add_capsule_nickname_hint);
				return;
			}
			if (StringUtil.isEmpty(tel)) {
				ToastUtil.show(this, R.string.register_cell_phone_empty);
				return;
			}

			if (!StringUtil.isEmpty(picPath)) {
				if (new File(picPath).exists()) {

				}
			}
			// The local user is changed before the request, so UPDATE_USERINFO can cache it with
			// App.setUser once the server replies.
			currentUser.setNickName(nickname);
			currentUser.setTel(tel);

			SWHttpApi.updateUserInfo(this, currentUser.getId(), nickname, tel, picPath);

			// The same edit goes to ApexApi independently, on the io scheduler. Any error there is
			// only printed, and its outcome affects neither the progress dialog nor whether the
			// screen closes.
			EditUserInfoRequest request = new EditUserInfoRequest();
			request.setAppId(111L);
			request.setUsername(nickname);
			request.setCellPhone(tel);
			request.setUserId((long) apexAcc.getItem().getUserId());
			compositeDisposable.add(ApexApi.getInstance().getApexInterface().editUserInfo(apexAcc.getAccessToken(),
					request)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(disposable -> {})
					.doFinally(() -> {})
					.subscribe(response -> {}, throwable -> throwable.printStackTrace()));

			// Dismissed by onApiResult when the reply arrives.
			ProgressHUD.showProgress(this, R.string.saving);
			break;
		case R.id.btLogOut:
			showPopupLogOutMenu();
			break;
		default:
			break;
		}
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt,
			ReturnBean<?> result, Object tag) {
		if (success) {
			ProgressHUD.dismissProgress(this);
			switch (apiInt) {
			case GET_USERINFO:
				// Builds a fresh User from the server reply: the alias is blanked and memberId is
				// narrowed to int. The user is then cached and the fields are redrawn.
				Oauth2LoginBean oauthBean = (Oauth2LoginBean) result.getObject();
				User user = new User();
				user.setId((int) oauthBean.getMemberId());
				user.setAlias("");
				user.setNickName(oauthBean.getNickName());
				user.setMobile(oauthBean.getMobile());
				user.setAvatar(oauthBean.getAvatar());
				user.setGender(oauthBean.getGender());
				user.setTel(oauthBean.getTel());
				App.setUser(this, user);
				currentUser = user;

				initData();
				break;
			case UPDATE_USERINFO:
				try {
					JSONObject jsonObject = JsonUtil.fromObject(result
							.getObject());
					// isUploadFile equal to 1 means fileUrl becomes the new avatar. A parse
					// failure is only printed, and the user is still saved with the edited
					// nickname and phone.
					if (jsonObject.getInt("isUploadFile") == 1) {
						currentUser.setAvatar(jsonObject.getString("fileUrl"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				App.setUser(this, currentUser);
				if (needTelFlag) {
					App.startMain(this, true);
				} else {
					finish();
				}

				break;
			default:
				break;
			}
		} else {
			// A failed fetch shows a default message. A failed save shows the server's message and
			// keeps the screen open.
			switch (apiInt) {
			case GET_USERINFO:
				ProgressHUD.dismissProgress(this, false,
						R.string.progress_dialog_msg_failed_default);
				break;
			case UPDATE_USERINFO:
				ProgressHUD.dismissProgress(this, false, result.getMessage());
				break;
			default:
				break;
			}
		}
	}

	@Override
    public void handleTakePicture(String photoPath) {
		// The compressed copy, not the original photo, is displayed and later uploaded. Save is
		// enabled even when the nickname is unchanged.
		picPath = BitmapUtil.compressImage(photoPath);
		GlideUtil.showImage(this, picPath,
				userAvatar, R.drawable.head_iamge_bg);
		setSubmitEnable(true);
        LogUtils.e("handleTakePicture");
    }

	protected void showPopupLogOutMenu() {
		intDialog();
		mExitDialong.show();
	}

	/**
	 * Built once and reused on later sign-out taps.
	 */
	private void intDialog() {
		if (mExitDialong == null)
			mExitDialong = new ConfirmDialog(this, R.string.loginout_message,
					R.string.exit) {
				@Override
				public void onConfirm() {
					App.exitToLogin(UserInfoActivity.this);
				}
			};
	}

	private void showDeleteAccountDialog(){
		if (mDeleteAccountDialog == null) {
			mDeleteAccountDialog = new ConfirmDialog(this, R.string.deleteaccount_message, R.string.delete_account, true) {
				@Override
				public boolean checkEditText(String cs) {
					return cs.equals(DELETE_ACCOUNT_CODE);
				}

				@Override
				public void editTextHasError() {
					ToastUtil.show(UserInfoActivity.this, R.string.register_second_step_false_identifying_code);
				}

				@Override
				public void onConfirm() {
					// Builds the request arguments: the account with "$" turned into "@", both
					// user ids as strings, this app's token after "Bearer ", and the ApexApi
					// access token.
					String mobile = currentUser.getMobile();
					mobile = mobile.replace("$", "@");
					String id = ""+currentUser.getId();
					String authapexID = ""+apexAcc.getItem().getUserId();
					String auth = "Bearer "+ App.getAuthorization();
					String authApex = ""+apexAcc.getAccessToken();

					// The locale joins language and country with a hyphen, so "en" and "US" give
					// "en-US".
					String language = getContext().getResources().getConfiguration().locale.getLanguage();
					String region = Locale.getDefault().getCountry();

					ElariApi.elariDeleteAccount(getLoaderManager(), UserInfoActivity.this.getApplicationContext(), new ElariApi.iElariApiCallBAck() {
						@Override
						public void onError() {
							ToastUtil.show(UserInfoActivity.this, R.string.delete_account_error);
						}

						@Override
						public void onSuccess(String json) {
							JSONObject result = null;
							try {
								result = new JSONObject(json);
								int err = result.getInt("error");
								// An error of 0 signs out to login. Any other value shows a toast
								// and closes the dialog. Unparsable JSON is only printed, and the
								// dialog stays open.
								if (err == 0) {
									App.exitToLogin(UserInfoActivity.this);
								} else {
									ToastUtil.show(UserInfoActivity.this, R.string.delete_account_error);
									mDeleteAccountDialog.dismiss();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, mobile, id, authapexID, language+"-"+region, auth, authApex);
				}


			};
		}
		// Shown on every tap, while the dialog itself is built only once.
		mDeleteAccountDialog.show();
	}
}
