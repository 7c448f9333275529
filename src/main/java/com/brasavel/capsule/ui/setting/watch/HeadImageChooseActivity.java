/*
 * Shows a grid of seven avatars and returns the one the user taps. The image set depends on the
 * current holder's device type, read from DBAdapter. Avatars use a numbering in which grid
 * position 6, the default image, is 0 and position p is p+1. The incoming "HeadImage" extra, which
 * marks the current avatar, and the returned "back_image" extra both use that numbering.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.widget.imageview.CircleImageView;

public class HeadImageChooseActivity extends BaseActivity {

	@ViewInject(R.id.lv_relationlist)
	private GridView relationLV;
	private RelationAdapater relationAdapater;
	/**
	 * 0 selects grid position 6 and 1 to 6 select positions 0 to 5. A missing extra also gives 0,
	 * which highlights the default avatar.
	 */
	private int current = -1; // 上一页传来的当前头像
	private Intent intent;
	private boolean isBabyweiK7 = false;
	private HolderBean holderBean;
	private HolderDetailBean holderDetailBean;

	public int[] HEAD_ICONS = { R.drawable.avatar_1_1, R.drawable.avatar_1_2,
			R.drawable.avatar_1_3, R.drawable.avatar_1_4,
			R.drawable.avatar_1_holder_boy, R.drawable.avatar_1_holder_girl,
			R.drawable.avatar_1_def };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_relation, R.string.member_choose_head_iamge,
				true);
		ViewUtils.inject(this);
		intent = getIntent();
		holderBean = DBAdapter.getCurrentHolder(HeadImageChooseActivity.this);

		current = intent.getIntExtra("HeadImage", 0);

		// True for the listed device type codes. Together with "44", this decides whether the
		// second image family is used.
		isBabyweiK7 = "18".equals(holderBean.getDevicetype())
				|| "25".equals(holderBean.getDevicetype())
				|| "54".equals(holderBean.getDevicetype())
				|| "24".equals(holderBean.getDevicetype())
				|| "61".equals(holderBean.getDevicetype())
				|| "45".equals(holderBean.getDevicetype())
				|| "60".equals(holderBean.getDevicetype());
		if (isBabyweiK7 || "44".equals(holderBean.getDevicetype())) {
			// DeviceType.isS17Group picks the s17 images within that group. Device types not
			// matched by any branch keep the avatar_1 set declared above.
			if (DeviceType.isS17Group(holderBean.getDevicetype())) {
				// Every replacement array keeps seven entries with the default image last, so the
				// position 6 to 0 mapping holds for every device type.
				HEAD_ICONS = new int[] { R.drawable.s17_avatar_01, R.drawable.s17_avatar_02,
						R.drawable.s17_avatar_03, R.drawable.s17_avatar_04, R.drawable.s17_avatar_05,
						R.drawable.s17_avatar_06, R.drawable.s17_avatar_default};
			} else {
				HEAD_ICONS = new int[]{R.drawable.avatar_2_1, R.drawable.avatar_2_2,
						R.drawable.avatar_2_3, R.drawable.avatar_2_4, R.drawable.avatar_2_holder_boy,
						R.drawable.avatar_2_holder_girl, R.drawable.avatar_2_def};
			}
		} else if ("26".equals(holderBean.getDevicetype())) {
			HEAD_ICONS = new int[]{
					R.drawable.avatar_k6s_1,
					R.drawable.avatar_k6s_2,
					R.drawable.avatar_k6s_3,
					R.drawable.avatar_k6s_4,
					R.drawable.avatar_k6s_holder_boy,
					R.drawable.avatar_k6s_holder_girl,
					R.drawable.avatar_k6s_def};
		} else if ("43".equals(holderBean.getDevicetype())) {
			HEAD_ICONS = new int[]{
					R.drawable.k6np_father,
					R.drawable.k6np_mother,
					R.drawable.k6np_grandfather,
					R.drawable.k6np_mother,
					R.drawable.k6np_boy,
					R.drawable.k6np_girl,
					R.drawable.k6np_phb_default
			};
		} else if ("34".equals(holderBean.getDevicetype()) || "42".equals(holderBean.getDevicetype())) {
			HEAD_ICONS = new int[]{
					R.drawable.elari_k10pro_father,
					R.drawable.elari_k10pro_family_mother,
					R.drawable.elari_k10pro_family_grandfather,
					R.drawable.elari_k10pro_family_grandmother,
					R.drawable.elari_k10pro_family_boy,
					R.drawable.elari_k10pro_family_girl,
					R.drawable.elari_k10pro_family_default};
		}
		// Single-choice mode is set, but the visible selection comes from the red border drawn in
		// getView.
		relationLV.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		relationAdapater = new RelationAdapater();
		relationLV.setAdapter(relationAdapater);
		relationLV.setOnItemClickListener(relationAdapater);
	}

	private class RelationAdapater extends BaseAdapter implements
			AdapterView.OnItemClickListener {

		@Override
		public int getCount() {
			return HEAD_ICONS.length;
		}

		@Override
		public Object getItem(int position) {
			return HEAD_ICONS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(HeadImageChooseActivity.this)
						.inflate(R.layout.griditem_relation, null);
				holder = new ViewHolder();
				holder.iconIV = (CircleImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.relationTV = (CheckedTextView) convertView
						.findViewById(R.id.tv_relation);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.iconIV.setImageResource(HEAD_ICONS[position]);
			// The red border marks the incoming avatar. For example, current 0 outlines position
			// 6, and current 3 outlines position 2.
			if (current == 0 && position == 6) {
				holder.iconIV.setBorderColor(Color.RED);
			} else {
				holder.iconIV
						.setBorderColor(current == (position + 1) ? Color.RED
								: 0);
			}
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Converts the tapped position back to avatar numbering. Tapping position 6 returns 0,
			// and tapping position 2 returns 3.
			if (position == 6) {
				current = 0;
			} else {
				current = position + 1;
			}
			Intent intent = new Intent();
			intent.putExtra("back_image", current);
			// A custom result code is used instead of RESULT_OK, so the caller must match
			// AddAndSetMemberActivity.HEAD_IAMGE_RESULT_CODE to read "back_image".
			setResult(AddAndSetMemberActivity.HEAD_IAMGE_RESULT_CODE, intent);
			finish();
		}

	}

	/**
	 * Holds the row's views, found once when the row is inflated and then reused through the view
	 * tag.
	 */
	private class ViewHolder {
		CircleImageView iconIV;
		CheckedTextView relationTV;
	}

}
