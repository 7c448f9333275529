/*
 * Lets the user pick one of three scene modes for the holder passed in as "current_holder", and
 * saves the choice to the server. onCreate reads the holder's stored mode and highlights the
 * matching row. Row clicks change only audioType and the highlight. Saving copies audioType into
 * the holder and sends it through SWHttpApi; onApiResult then writes the holder to the local
 * database and closes the screen, but only on success.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.ProgressHUD;

import java.util.ArrayList;

public class SceneModeActivity extends BaseActivity implements BaseApi.Callback,
		View.OnClickListener {

	@ViewInject(R.id.tv_general)
	private TextView tvGeneral;
	@ViewInject(R.id.tv_vibration)
	private TextView tvVibration;
	@ViewInject(R.id.tv_mute)
	private TextView tvMute;
	@ViewInject(R.id.iv_general)
	private ImageView ivGeneral;
	@ViewInject(R.id.iv_vibration)
	private ImageView ivVibration;
	@ViewInject(R.id.iv_mute)
	private ImageView ivMute;

	private HolderBean holderBean;
	private ArrayList<ImageView> ivList;
	private ArrayList<TextView> tvList;

	private int audioType = 1;// 1 普通，2 震动，3 静音

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_scene_mode,
				R.string.mydetail_activity_scene_mode, R.string.save, this,
				true);
		ViewUtils.inject(this);
		initData();
		// The stored mode string becomes audioType, with 1 as the default. It is then shifted to a
		// 0-based row index, so "3" highlights row 2, the mute row.
		audioType = StringUtil.toInt(holderBean.getAduiotype(), 1);
		setViewState(audioType - 1);
	}

	private void initData() {
		holderBean = (HolderBean) getIntent().getSerializableExtra(
				"current_holder");
		tvGeneral.setText(getSceneItems()[0]);
		tvVibration.setText(getSceneItems()[1]);
		tvMute.setText(getSceneItems()[2]);
		// tvList and ivList are filled in the same order, so index i names the label and the check
		// icon of one row; setViewSelect relies on that pairing.
		tvList = new ArrayList<TextView>();
		tvList.add(tvGeneral);
		tvList.add(tvVibration);
		tvList.add(tvMute);

		ivList = new ArrayList<ImageView>();
		ivList.add(ivGeneral);
		ivList.add(ivVibration);
		ivList.add(ivMute);
	}

	/**
	 * Highlights the row whose label is v: that label gets the main colour and its icon shows,
	 * while every other row gets the normal text colour and its icon is hidden.
	 */
	private void setViewSelect(View v) {
		for (int i = 0; i < tvList.size(); i++) {
			if (v.equals(tvList.get(i))) {
				tvList.get(i).setTextColor(
						getResources().getColor(R.color.main_color));
				ivList.get(i).setVisibility(View.VISIBLE);
				continue;
			}
			tvList.get(i).setTextColor(
					getResources().getColor(R.color.main_text_color));
			ivList.get(i).setVisibility(View.GONE);
		}
	}

	/**
	 * Takes a 0-based row index; a value outside 0..2 selects no row and leaves the views as laid
	 * out.
	 */
	private void setViewState(int audioType) {
		switch (audioType) {
		case 0:
			setViewSelect(tvGeneral);
			break;
		case 1:
			setViewSelect(tvVibration);
			break;
		case 2:
			setViewSelect(tvMute);
			break;
		}
	}

	@Override
	public void onApiResult(boolean success, String resDesc, ApiEnum apiInt,
			ReturnBean<?> data, Object tag) {
		// On failure only a SET_AUDIO_TYPE request dismisses the progress with a failure message,
		// and the activity stays open.
		if (!success) {
			switch (apiInt) {
			case SET_AUDIO_TYPE:
				ProgressHUD.dismissProgress(this, false,
						R.string.progress_dialog_msg_failed_default);
				break;
			}
			return;
		}
		switch (apiInt) {
		case SET_AUDIO_TYPE:
			DBAdapter.updateHolder(this, holderBean);
			ProgressHUD.dismissProgress(this);
			finish();
			break;
		default:
			break;
		}
	}

	private String[] getSceneItems() {
		return getResources().getStringArray(R.array.scene_mode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({ R.id.ll_general, R.id.ll_vibration, R.id.ll_mute })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_abs_btn_right:
			// The mode is written into the holder before the request, so this same bean is what
			// gets stored in the database once the server succeeds.
			holderBean.setAduiotype(String.valueOf(audioType));
			SWHttpApi.setAudioType(this, holderBean.getHolderId() + "",
					holderBean.getAduiotype());
			ProgressHUD.showProgress(this, R.string.submiting);
			break;
		// Row clicks just record the 1-based mode and move the highlight; nothing is sent until
		// save.
		case R.id.ll_general:
			audioType = 1;
			setViewSelect(tvGeneral);
			break;
		case R.id.ll_vibration:
			audioType = 2;
			setViewSelect(tvVibration);
			break;
		case R.id.ll_mute:
			audioType = 3;
			setViewSelect(tvMute);
			break;
		}
	}
}
