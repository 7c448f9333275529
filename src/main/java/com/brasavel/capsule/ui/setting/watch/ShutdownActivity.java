/*
 * Shows one on/off switch for a holder's prohibit-shutdown setting and keeps it in step with the
 * server. onCreate reads the user and holder from the intent and then asks for the holder's
 * parameters. onApiResult copies the prohibit-shutdown flag from the returned HolderSetting into
 * the checkbox, and each later change of the checkbox is sent back through setHolderParam. A
 * failed call closes the progress indicator with the server message, or with a generic network
 * text when no result came back.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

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

public class ShutdownActivity extends BaseActivity implements OnCheckedChangeListener {

	private User currentUser;
	private HolderBean currentHolder;
	
	@ViewInject(R.id.shutdown_chk_onoff)
	private CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are checked before setContentView. A missing user sends the app to login,
		// and a missing holder closes the screen before any layout is inflated.
		this.currentUser = (User) getIntent().getSerializableExtra("current_user");
		if (this.currentUser == null) {
			App.exitToLogin(this);
			return;
		}
		this.currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
		if(this.currentHolder == null) {
			finish();
			return;
		}
		setContentView(R.layout.act_shutdown, R.string.shutdown_menue,true);
		ViewUtils.inject(this);
		
		// The listener is attached before the fetch. When the fetched value differs from the box's
		// state, the setChecked in onApiResult also fires onCheckedChanged and sends that same
		// value back to the server.
		checkBox.setOnCheckedChangeListener(this);
		SWHttpApi.getHolderParams(this, this.currentUser.getId(), this.currentHolder.getHolderId());
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SWHttpApi.setHolderParam(this, this.currentUser.getId(), this.currentHolder.getHolderId(), 7, isChecked, null);
	}

	@Override
	public void onApiResult(boolean isSuccess, String errMsg,ApiEnum apiInt, ReturnBean<?> resultDoc, Object tag) {
		if (isSuccess) {
			ProgressHUD.dismissProgress(this);
			switch (apiInt) {
			case GET_DEVICE_PARAMS:
				// The returned object is cast straight to HolderSetting, so this case expects the
				// parameters call to carry one.
				HolderSetting settings = (HolderSetting) resultDoc.getObject();
				checkBox.setChecked(settings.isProhibitShutdown());
				break;

			default:
				break;
			}
		}else {
			if (resultDoc != null) {
				ProgressHUD.dismissProgress(this, false, resultDoc.getMessage());
			} else {
				ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
			}
		}
	}

}
