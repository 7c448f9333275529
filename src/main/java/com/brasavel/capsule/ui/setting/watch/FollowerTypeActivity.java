/*
 * Lets the user choose whether the new member is a family member (type 0) or a contact (type 1).
 * It then opens AddAndSetMember4AndroidDeviceActivity with a blank member and passes a successful
 * result straight back to its own caller. If no holder was supplied, it opens AddCapsuleActivity
 * and closes.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;

public class FollowerTypeActivity extends BaseActivity implements View.OnClickListener {
	private HolderBean currentHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_follow_member_type, R.string.member_choose_type, true);
		ViewUtils.inject(this);
		currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
		if (currentHolder == null) {
			startActivity(new Intent(this, AddCapsuleActivity.class));
			finish();
		}
	}

	@Override
	@OnClick({ R.id.btAddFamily, R.id.btAddContact })
	public void onClick(View v) {
		// The type is set after putExtra but before startActivityForResult, and the intent is
		// serialized only at that call, so the change still reaches the editor.
		HolderMembersForBaby2 member = new HolderMembersForBaby2();
		member.setPhotoFlag(0);
		Intent intent = new Intent(this, AddAndSetMember4AndroidDeviceActivity.class);
		intent.putExtra("holder_family_member", member);
		intent.putExtra("current_holder", currentHolder);
		switch (v.getId()) {
		case R.id.btAddFamily:
			member.setType(0);
			startActivityForResult(intent, 100);
			break;
		case R.id.btAddContact:
			member.setType(1);
			startActivityForResult(intent, 101);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The editor's data is passed up unchanged, so the caller reads the same extras.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
