/*
 * Lets the user pick member type 0 or 1 and returns the choice to the caller on save. The initial
 * type comes from the "type" extra. Any value other than 0 or 1, including the default -1, leaves
 * both marks as laid out until a row is tapped. Tapping a row shows its mark, hides the other and
 * records the type. The label text depends on whether the current holder's device type has chat,
 * as App.hasChat decides.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.database.DBAdapter;

public class EditTypeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_type)
	private TextView tvType;
	@ViewInject(R.id.iv_type0)
	private ImageView iv_type0;
	@ViewInject(R.id.iv_type1)
	private ImageView iv_type1;
	/**
	 * Selected type. It starts from the extra, defaulting to -1, changes on row taps and is
	 * returned as "back_type".
	 */
	private int type;
	private HolderBean holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_type_choose, R.string.member_choose_type,
				R.string.save, this, true);
		ViewUtils.inject(this);
		type = getIntent().getIntExtra("type", -1);
		// The current holder is used only to choose the label text.
		holder = DBAdapter.getCurrentHolder(this);
		if (type == 0) {
			iv_type0.setVisibility(View.VISIBLE);
			iv_type1.setVisibility(View.GONE);
		} else if (type == 1) {
			iv_type0.setVisibility(View.GONE);
			iv_type1.setVisibility(View.VISIBLE);
		}
		setTypeText();
	}

	private void setTypeText() {
		// Devices without chat show member_type2, and all others show member_type0.
		if (!App.hasChat(holder.getDevicetype())) {
			tvType.setText(getString(R.string.member_type2));
		} else {
			tvType.setText(getString(R.string.member_type0));
		}
	}

	@Override
	@OnClick({ R.id.act_abs_btn_right, R.id.layout_type0, R.id.layout_type1 })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_abs_btn_right:
				Intent back = new Intent();
				// If no row was tapped and no valid extra was given, the value returned is the one
				// from the extra, such as -1.
				back.putExtra("back_type", type);
				setResult(AddAndSetMemberActivity.TYPE_RESULT_CODE, back);
				finish();
				break;
			case R.id.layout_type0:
				iv_type0.setVisibility(View.VISIBLE);
				iv_type1.setVisibility(View.GONE);
				type = 0;
				break;
			case R.id.layout_type1:
				iv_type0.setVisibility(View.GONE);
				iv_type1.setVisibility(View.VISIBLE);
				type = 1;
				break;
		}
	}
}
