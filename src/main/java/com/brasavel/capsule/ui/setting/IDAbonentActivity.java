/*
 * Combines a holder setting switch with helpers for one external app. The switch works as in
 * ForbidVideoActivity: intent extras, parameters loaded on creation, the CheckBox set from the
 * forbid-video flag, and each change sent as parameter 8. The other part shows whether a fixed
 * package is installed, checked on every resume. It can also open that app's store page or launch
 * the app.
 */
package com.brasavel.capsule.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class IDAbonentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.shutdown_chk_onoff)
	private CheckBox checkBox;
	private User currentUser;
	private HolderBean currentHolder;

	/**
	 * Injected with the explanation view, then pointed at the idabonent_inst label in onCreate;
	 * every later text update goes to that label.
	 */
	@ViewInject(R.id.tv_explained)
	private TextView idabonent;
	@ViewInject(R.id.tv_explained)
	private TextView tv_explained;
	private Button instBtn;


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
		setContentView(R.layout.idabonent, R.string.id_abonent, true);
		ViewUtils.inject(this);

		checkBox.setOnCheckedChangeListener(this);
		SWHttpApi.getHolderParams(this, currentUser.getId(), currentHolder.getHolderId());
		// This reassignment must come after ViewUtils.inject, which sets this field to the
		// tv_explained view.
		idabonent = (TextView) findViewById(R.id.idabonent_inst);
		instBtn = (Button) findViewById(R.id.inst_btn);

	}

	/**
	 * Public with a single View parameter, the signature Android requires for a click handler
	 * named in a layout.
	 */
	public void instIDAbonent(View v) { // открыть страницу id.abonent в Google Play
		Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.world.idabonent"));
		// NO_HISTORY drops the store page from the back stack once the user leaves it, and
		// NEW_DOCUMENT opens it as a separate entry in recents.
		browseIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		startActivity(browseIntent);
	}

	public void runIDAbonent(View v) { // запустить приложение id.abonent
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity, and the tap then does nothing.
		Intent intent = getPackageManager().getLaunchIntentForPackage("ru.world.idabonent");
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SWHttpApi.setHolderParam(this, currentUser.getId(), currentHolder.getHolderId(), 8, isChecked, null);
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object obj) {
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


	/**
	 * Writes longer wording than onResume; whichever ran last decides the label text.
	 */
	public void checkIDAbonent(View v) {
		if (isPackageInstalled("ru.world.idabonent", getPackageManager())) {
			idabonent.setText("ID.Abonent Installed");
		} else {
			idabonent.setText("ID.Abonent Not installed");
		}
	}

	/**
	 * Runs again after returning from the store or the launched app, so the label reflects an
	 * install made meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (isPackageInstalled("ru.world.idabonent", getPackageManager())) {
			idabonent.setText("Installed");
		} else {
			idabonent.setText("Not installed");
		}

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; flags 0
	 * requests no extra details.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
