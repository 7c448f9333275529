/*
 * Shows the forbid-video-call setting of the current holder's device and sends each change to the
 * server. It needs a user and a holder as intent extras. It goes to login without the first and
 * closes without the second, before any layout is set. onCreate requests the holder's parameters,
 * onApiResult sets the CheckBox from the forbid-video flag, and the CheckBox listener saves each
 * new state as parameter 8.
 */
package com.brasavel.capsule.ui.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderSetting;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.widget.ProgressHUD;

public class ForbidVideoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.shutdown_chk_onoff)
	private CheckBox checkBox;

	private User currentUser;
	private HolderBean currentHolder;

	@ViewInject(R.id.tv_explained)
	private TextView tv_explained;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentUser = (User) getIntent().getSerializableExtra("current_user");
		if (currentUser == null) {
			App.exitToLogin(this);
			return;
		}
		currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
		if(currentHolder == null){
			this.finish();
			return;
		}
		setContentView(R.layout.forbidvideoactivity_setvideo, R.string.forbid_video_title, true);
		ViewUtils.inject(this);

		checkBox.setOnCheckedChangeListener(this);
		SWHttpApi.getHolderParams(this, currentUser.getId(), currentHolder.getHolderId());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Parameter number 8 carries this switch.
		SWHttpApi.setHolderParam(this, currentUser.getId(), currentHolder.getHolderId(), 8, isChecked, null);
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object obj) {
		// Only the GET_DEVICE_PARAMS answer changes the view; for any other successful call the
		// progress view just closes.
		if (success) {
			ProgressHUD.dismissProgress(this);
			switch (apiInt) {
				case GET_DEVICE_PARAMS:
					HolderSetting holderSetting = (HolderSetting) result.getObject();
					checkBox.setChecked(holderSetting.isForbidVideoCall());
					break;
				default:
					break;
			}
		} else {
			if (result != null) {
				ProgressHUD.dismissProgress(this, false, result.getMessage());
			} else {
				ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
			}

		}

	}
}
