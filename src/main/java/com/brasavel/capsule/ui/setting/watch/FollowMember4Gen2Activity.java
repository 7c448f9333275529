/*
 * Shows the family members linked to one watch holder, fetched from the server, and lets an admin
 * add, edit and swipe-delete them. onCreate checks the intent extras, picks an avatar set for the
 * device type, requests the list and wires the list view. Server replies come back through
 * onApiResult, which replaces or trims the shared members list and refreshes the adapter. Add and
 * edit run through a child activity whose returned member is sent to the server in
 * onActivityResult, and a successful add or update fetches the list again. currentSelectedItem and
 * currentSelectedPosition carry the row picked for edit or delete from the click handlers to the
 * reply.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class FollowMember4Gen2Activity extends BaseActivity implements View.OnClickListener {

	private FollowMember4Gen2Activity act;
	private User currentUser;
	@ViewInject(R.id.listView)
	private SwipeMenuListView mListView;
	@ViewInject(R.id.noDataLayout)
	private View noDataLayout;
	@ViewInject(R.id.tvNoData)
	private TextView tvNoData;
	/**
	 * holdeId is sent with every list, add and update request. memberId is the current user's id,
	 * and it gates the delete request.
	 */
	private long holdeId = 0;
	private long memberId = 0;
	private HolderBean currentHolder = null;
	private FollowMemberAdapter mAdapter = null;
	/**
	 * Set by the row-click and swipe-menu handlers and read again when the delete reply arrives,
	 * so the position must still match members at that point.
	 */
	private HolderMembersForBaby2 currentSelectedItem;
	private int currentSelectedPosition;
	private List<HolderMembersForBaby2> members = new ArrayList<HolderMembersForBaby2>();
	/**
	 * The two request codes (1024 and 2048) tell onActivityResult whether the child screen added a
	 * new member or edited an existing one.
	 */
	private final int REQUEST_CODE_ADD_FAMILY_MEMBER = 1024;
	private final int REQUEST_CODE_EDIT_FAMILY_MEMBER = 1024 * 2;
	private CustomAlertDialog deleteDialog;
	/**
	 * Default placeholder avatars, indexed by a member's photo flag, so valid flags are 0 to 6.
	 * onCreate may swap in a device-specific set of the same length.
	 */
	public int[] HEAD_ICONS = { R.drawable.avatar_1_def, R.drawable.avatar_1_1,
			R.drawable.avatar_1_2, R.drawable.avatar_1_3, R.drawable.avatar_1_4,
			R.drawable.avatar_1_holder_boy, R.drawable.avatar_1_holder_girl };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		currentUser = (User) getIntent().getSerializableExtra("current_user");
		// A missing user sends the app to login, and a missing holder just closes the screen. Both
		// return before any layout is set or views are injected.
		if (currentUser == null) {
			App.exitToLogin(act);
			return;
		}
		currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
		if (currentHolder == null) {
			finish();
			return;
		}
		// Only the admin layout has the right-hand title image, and its clicks reach onClick
		// because this activity is passed as the listener.
		if (currentHolder.isAdmin()) {
			setContentViewWithRightImg(R.layout.act_setting_list, R.string.family_members,
					R.drawable.bg_add_security_zone, this, true);
		} else {
			setContentView(R.layout.act_setting_list, R.string.family_members, true);
		}
		ViewUtils.inject(this);
		holdeId = currentHolder.getHolderId();
		memberId = currentUser.getId();
		// The device-type checks run in order and the first match wins. Types matching none of
		// them keep the default avatars.
		if ("44".equals(currentHolder.getDevicetype())) {
			HEAD_ICONS = new int[] { R.drawable.k7__default, R.drawable.k7_father,
					R.drawable.k7_mother, R.drawable.k7_grandfather, R.drawable.k7_grandmother,
					R.drawable.k7_boy, R.drawable.k7_girl };
		} else if (App.isBabyK7(currentHolder.getDevicetype())) {
			if (DeviceType.isS17Group(currentHolder.getDevicetype())) {
				HEAD_ICONS = new int[] { R.drawable.s17_avatar_default, R.drawable.s17_avatar_01,
						R.drawable.s17_avatar_02, R.drawable.s17_avatar_03,
						R.drawable.s17_avatar_04, R.drawable.s17_avatar_05,
						R.drawable.s17_avatar_06 };
			} else {
				HEAD_ICONS = new int[] { R.drawable.avatar_2_def, R.drawable.avatar_2_1,
						R.drawable.avatar_2_2, R.drawable.avatar_2_3, R.drawable.avatar_2_4,
						R.drawable.avatar_2_holder_boy, R.drawable.avatar_2_holder_girl };
			}
		} else if ("26".equals(currentHolder.getDevicetype())
				|| "17".equals(currentHolder.getDevicetype())) {
			HEAD_ICONS = new int[] { R.drawable.avatar_k6s_def, R.drawable.avatar_k6s_1,
					R.drawable.avatar_k6s_2, R.drawable.avatar_k6s_3, R.drawable.avatar_k6s_4,
					R.drawable.avatar_k6s_holder_boy, R.drawable.avatar_k6s_holder_girl };
		} else if ("43".equals(currentHolder.getDevicetype())) {
			HEAD_ICONS = new int[] { R.drawable.k6np_phb_default, R.drawable.k6np_father,
					R.drawable.k6np_mother, R.drawable.k6np_grandfather, R.drawable.k6np_grandmother,
					R.drawable.k6np_boy, R.drawable.k6np_girl };
		} else if ("34".equals(currentHolder.getDevicetype())
				|| "42".equals(currentHolder.getDevicetype())) {
			HEAD_ICONS = new int[] { R.drawable.elari_k10pro_family_default,
					R.drawable.elari_k10pro_father, R.drawable.elari_k10pro_family_mother,
					R.drawable.elari_k10pro_family_grandfather,
					R.drawable.elari_k10pro_family_grandmother,
					R.drawable.elari_k10pro_family_boy, R.drawable.elari_k10pro_family_girl };
		}

		// The list request goes out before the adapter is built. The reply handler calls
		// mAdapter.notifyDataSetChanged, so initListView must already have run by the time the
		// reply is handled.
		getMemberList();
		initListView();
		tvNoData.setText(getString(R.string.no_cntacts));
	}

	private void initListView() {
		mAdapter = new FollowMemberAdapter();
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// only non-origin members (view type 1) can be deleted
				if (menu.getViewType() == 1) {
					SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
					openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
					// The delete button is 90dp wide, converted to pixels for this screen.
					openItem.setWidth(CommonUtils.dip2px(act, 90));
					openItem.setTitle(R.string.sos_number_delete);
					openItem.setTitleSize(20);
					openItem.setTitleColor(Color.WHITE);
					menu.addRightMenuItem(openItem);
				}
			}
		};
		mListView.setAdapter(mAdapter);
		// Swipe-to-delete and row-click editing are wired only for admins, so for other users the
		// list is read-only.
		if (currentHolder.isAdmin()) {
			mListView.setMenuCreator(creator);
			mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(int position, boolean isRight, SwipeMenu menu,
						SwipeMenuItem item) {
					// getItem returns null for a position past the end of members, so a stale
					// swipe position opens no dialog.
					currentSelectedItem = mAdapter.getItem(position);
					if (currentSelectedItem != null) {
						currentSelectedPosition = position;
						showDeleteDialog();
					}
					return false;
				}
			});
			mListView.setOnItemClickListener(mAdapter);
		}
	}

	/**
	 * The spinner shown here is dismissed in onApiResult, on either success or failure.
	 */
	private void getMemberList() {
		SWHttpApi.getFollowMemberForBaby2(this, holdeId);
		ProgressHUD.showProgress(this, R.string.member_list_getting);
	}

	private void showDeleteDialog() {
		// The dialog is built once and reused. Its button reads currentSelectedItem when clicked,
		// so it always deletes the row picked most recently.
		if (deleteDialog == null) {
			deleteDialog = new CustomAlertDialog(this) {

				@Override
				public void onRightBtnClick() {
					// The request identifies the member by its family number id, not by list
					// position.
					if (memberId != 0) {
						SWHttpApi.deleteFollowMemberForBaby2(act,
								currentSelectedItem.getFamilyNumberId());
					}
					deleteDialog.dismiss();
					ProgressHUD.showProgress(act, R.string.zzsc);
				}
			};
			deleteDialog.setCusTitle(R.string.member_delete_nofity)
					.setMsg(R.string.member_delete_content).setLeftBtnText(R.string.cancel)
					.setRightBtnText(R.string.ok);
		}
		deleteDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The add button opens a follower-type picker first for Android-type devices and goes
		// straight to the member form otherwise. Both paths return under the add request code.
		if (v.getId() == R.id.act_abs_btn_right) {
			if (currentHolder != null && App.isAndroidDevice(currentHolder.getDevicetype())) {
				Intent intent = new Intent(this, FollowerTypeActivity.class);
				intent.putExtra("current_holder", currentHolder);
				startActivityForResult(intent, REQUEST_CODE_ADD_FAMILY_MEMBER);
			} else {
				startActivityForResult(new Intent(this, AddAndSetMemberActivity.class),
						REQUEST_CODE_ADD_FAMILY_MEMBER);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled child screen changes nothing. Both cases
		// expect the member under "holder_family_member", and an update also sends the current
		// user's id.
		if (resultCode == RESULT_OK) {
			HolderMembersForBaby2 followMember;
			switch (requestCode) {
			case REQUEST_CODE_ADD_FAMILY_MEMBER:
				followMember = (HolderMembersForBaby2) data
						.getSerializableExtra("holder_family_member");
				SWHttpApi.addFollowMemberForBaby2(this, holdeId, followMember);
				ProgressHUD.showProgress(this, R.string.loading);
				break;
			case REQUEST_CODE_EDIT_FAMILY_MEMBER:
				followMember = (HolderMembersForBaby2) data
						.getSerializableExtra("holder_family_member");
				SWHttpApi.updateFollowMemberForBaby2(this, holdeId, memberId, followMember);
				ProgressHUD.showProgress(this, R.string.loading);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Supplies rows from the activity's members list and also handles row clicks for editing.
	 */
	class FollowMemberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		@Override
		public int getCount() {
			// A null list counts as empty, which makes notifyDataSetChanged show the no-data
			// layout.
			return members != null ? members.size() : 0;
		}

		@Override
		public HolderMembersForBaby2 getItem(int pos) {
			if (members != null && pos < members.size()) {
				return members.get(pos);
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * Two view types keep origin rows and other rows in separate recycle pools. The swipe-menu
		 * creator uses the type to decide which rows get a delete item.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			HolderMembersForBaby2 jMemberInfo = getItem(position);
			// An origin value of 1 gives type 0, which gets no delete item. Every other member,
			// and a null item, gives type 1.
			if (jMemberInfo != null && jMemberInfo.getOrigin() == 1) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are inflated only when there is no recycled view, and the ViewHolder stored in
			// the tag avoids repeated findViewById calls.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(act).inflate(R.layout.listitem_follow_member,
						parent, false);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.item_name);
				holder.sign = (TextView) convertView.findViewById(R.id.item_phone);
				holder.admin = (TextView) convertView.findViewById(R.id.tv_admin);
				holder.head = (ImageView) convertView.findViewById(R.id.user_head_image);
				holder.location = (ImageView) convertView.findViewById(R.id.iv_location_icon);
				holder.chat = (ImageView) convertView.findViewById(R.id.iv_chat_icon);
				holder.call = (ImageView) convertView.findViewById(R.id.iv_call_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HolderMembersForBaby2 member = members.get(position);
			holder.name.setText(member.getName());
			// A type 1 member shows a mobile number, and any other type shows the email passed
			// through respaceJtoA.
			holder.sign.setText(member.getType() == 1 ? member.getMobile() : CommonUtils
					.respaceJtoA(member.getEmail()));
			if (member.getOrigin() == 1) {
				holder.admin.setVisibility(View.VISIBLE);
			} else {
				holder.admin.setVisibility(View.GONE);
			}
			// The photo flag picks the placeholder from HEAD_ICONS, for example flag 2 uses the
			// third icon. A flag outside 0 to 6 would throw ArrayIndexOutOfBoundsException.
			GlideUtil.showImage(act, member.getPhotoUrl(), holder.head,
					HEAD_ICONS[member.getPhotoFlag()]);
			holder.call.setVisibility(View.VISIBLE);
			// Only type 0 members show the location icon. Chat shows only for type 0 members on
			// devices where App.hasChat is true, or when no holder is set.
			holder.location.setVisibility(member.getType() == 0 ? View.VISIBLE : View.GONE);
			if (currentHolder != null
					&& (member.getType() != 0 || !App.hasChat(currentHolder.getDevicetype()))) {
				holder.chat.setVisibility(View.GONE);
			} else {
				holder.chat.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() == 0) {
				noDataLayout.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			currentSelectedItem = mAdapter.getItem(position);
			if (currentSelectedItem != null) {
				currentSelectedPosition = position;
				if (currentHolder != null && App.isAndroidDevice(currentHolder.getDevicetype())) {
					Intent intent = new Intent(act, AddAndSetMember4AndroidDeviceActivity.class);
					intent.putExtra("holder_family_member", currentSelectedItem);
					intent.putExtra("current_holder", currentHolder);
					startActivityForResult(intent, REQUEST_CODE_EDIT_FAMILY_MEMBER);
				} else {
					Intent intent = new Intent(act, AddAndSetMemberActivity.class);
					intent.putExtra("holder_family_member", currentSelectedItem);
					startActivityForResult(intent, REQUEST_CODE_EDIT_FAMILY_MEMBER);
				}
			}
		}

		class ViewHolder {
			public TextView name = null;
			public ImageView head = null;
			public TextView sign = null;
			public TextView admin;
			public ImageView location, chat, call;
		}
	}

	@Override
	public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result,
			Object tag) {
		// Replies that arrive after the screen starts finishing, or without a holder, are dropped
		// and leave the spinner as it is.
		if (!isFinishing() && currentHolder != null) {
			if (success) {
				ProgressHUD.dismissProgress(this);
				switch (apiInt) {
				case GET_FOLLOW_MEMBER_FOR_BABY2:
					// The whole list reference is replaced with the server result, and the adapter
					// reads the new list through the activity field.
					members = (List<HolderMembersForBaby2>) result.getObject();
					mAdapter.notifyDataSetChanged();
					break;
				case ADD_FOLLOW_MEMBER_FOR_BABY2:
					// Add and update re-fetch the full list instead of patching it locally. The
					// spinner has already been dismissed above, so this second fetch runs with no
					// progress shown.
					SWHttpApi.getFollowMemberForBaby2(this, holdeId);
					break;
				case UPDATE_FOLLOW_MEMBER_FOR_BABY2:
					if (currentSelectedItem == null) {
						return;
					}
					SWHttpApi.getFollowMemberForBaby2(FollowMember4Gen2Activity.this, holdeId);
					break;
				case DELETE_FOLLOW_MEMBER_FOR_BABY2:
					if (currentSelectedItem == null) {
						return;
					}
					// Delete removes the row locally by the stored position instead of
					// re-fetching. For example, deleting row 2 of 5 leaves 4 rows, and the later
					// rows shift up.
					members.remove(currentSelectedPosition);
					mAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} else {
				// A failed delete shows a fixed message, a failed add shows the server's msg text,
				// and every other failure shows a generic network error.
				if (apiInt == ApiEnum.DELETE_FOLLOW_MEMBER_FOR_BABY2) {
					ProgressHUD.dismissProgress(this, false, R.string.scsb);
				} else if (apiInt == ApiEnum.ADD_FOLLOW_MEMBER_FOR_BABY2) {
					ProgressHUD.dismissProgress(this, false, msg);
				} else {
					ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
				}
			}
		}
	}
}
