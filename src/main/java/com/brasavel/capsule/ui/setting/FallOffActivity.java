/*
 * Shows the off-alarm setting of the current holder's device and writes each change back to the
 * server. The user and holder arrive as serializable intent extras. With no user the app goes to
 * login, with no holder the screen closes, and only then is the layout set. onCreate requests the
 * holder's parameters, onApiResult copies the off-alarm flag from the answer into the CheckBox,
 * and the CheckBox listener sends each state change as parameter 5.
 */
package com.brasavel.capsule.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class FallOffActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.shutdown_chk_onoff)
	private CheckBox checkBox;

	private User currentUser;
	private HolderBean currentHolder;

	@ViewInject(R.id.fall_off)
	private TextView fall_off;

	@ViewInject(R.id.tv_explained)
	private TextView tv_explained;

	@ViewInject(R.id.explained_liner)
	private LinearLayout explained_liner;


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
		setContentView(R.layout.forbidvideoactivity_setvideo, R.string.off_alarm, true);
		ViewUtils.inject(this);
		// The explanation block is hidden here; the layout is the same one ForbidVideoActivity
		// uses.
		explained_liner.setVisibility(View.GONE);
		checkBox.setOnCheckedChangeListener(this);
		SWHttpApi.getHolderParams(this, currentUser.getId(), currentHolder.getHolderId());
		fall_off.setText(getString(R.string.off_alarm));

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Parameter number 5 carries this switch.
		SWHttpApi.setHolderParam(this, currentUser.getId(), currentHolder.getHolderId(), 5, isChecked, null);
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object obj) {
		// On failure the progress view closes with the server's message, or with a generic network
		// error when no result came back.
		if (success) {
			ProgressHUD.dismissProgress(this);
			switch (apiInt) {
				case GET_DEVICE_PARAMS:
					HolderSetting holderSetting = (HolderSetting) result.getObject();
					checkBox.setChecked(holderSetting.isDeviceOffAlarm());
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
