/*
 * Lists a holder's watch friends, fetched from the server on open, and lets an admin edit a friend
 * through AddAndSetMemberActivity or swipe-delete one after confirmation. Requests go through
 * SWHttpApi and return asynchronously to onApiResult, which changes friendsList and refreshes the
 * inner FriendAdapter. The adapter reads friendsList directly, so replacing the list needs only a
 * refresh, and its notifyDataSetChanged also switches between the list and an empty-state layout.
 * The row being edited or deleted is kept in currentSelectedItem and currentSeletedItemPosition
 * from the click until the server reply, then reset to -1.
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
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.bean.WatchFriendBean;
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

public class WatchFriendActivity extends BaseActivity {

	// 关注好友列表
	private HolderBean currentHolder = null;
	/**
	 * Default avatar table, indexed by a friend's photo flag in getView when there is no photo
	 * URL; onCreate swaps in a device-specific table.
	 */
	private User currentUser = null;
	private WatchFriendActivity act = null;
	@ViewInject(R.id.listView)
	private SwipeMenuListView mListView;
	@ViewInject(R.id.noDataLayout)
	private View noDataLayout;
	@ViewInject(R.id.tvNoData)
	private TextView tvNoData;

	// 获取關注成员列表，当前的一些操作参数
	private long holdeId = 0;
	private long memberId = 0;
	private WatchFriendBean currentSelectedItem = null;
	private int currentSeletedItemPosition;
	private FriendAdapter mAdapter = null;
	private CustomAlertDialog deleteDialog;
	private List<WatchFriendBean> friendsList = new ArrayList<WatchFriendBean>();
	/**
	 * Request code for the edit screen; onActivityResult acts only on RESULT_OK with this code.
	 */
	private final int REQUEST_CODE_EDIT_FRIEND = 0x400;
	// 头像
	public int[] HEAD_ICONS = { R.drawable.avatar_1_def, R.drawable.avatar_1_1,
			R.drawable.avatar_1_2, R.drawable.avatar_1_3,
			R.drawable.avatar_1_4, R.drawable.avatar_1_holder_boy,
			R.drawable.avatar_1_holder_girl };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated and the views injected before the extras are checked, so the
		// early exits below still run after inflation.
		setContentView(R.layout.act_setting_list, R.string.watch_friend, true);
		ViewUtils.inject(this);
		act = this;

		currentUser = (User) getIntent().getSerializableExtra(
				"current_user");
		if (currentUser == null) {
			App.exitToLogin(this);
			return;
		}
		currentHolder = (HolderBean) getIntent().getSerializableExtra(
				"current_holder");
		if (currentHolder == null) {
			finish();
			return;
		}
		holdeId = currentHolder.getHolderId();
		memberId = currentUser.getId();
		// The device type picks the avatar table; every table here has seven entries except the
		// "44" one, which has six, and unmatched types keep the default table.
		if (App.isBabyK7(currentHolder.getDevicetype())) {
			if(DeviceType.isS17Group(currentHolder.getDevicetype())){
				HEAD_ICONS = new int[] { R.drawable.s17_avatar_default, R.drawable.s17_avatar_01,
						R.drawable.s17_avatar_02, R.drawable.s17_avatar_03,
						R.drawable.s17_avatar_04, R.drawable.s17_avatar_05,
						R.drawable.s17_avatar_06 };
			}else{
				HEAD_ICONS = new int[] { R.drawable.k7__default, R.drawable.k7_father,
						R.drawable.k7_mother, R.drawable.k7_grandfather,
						R.drawable.k7_grandmother, R.drawable.k7_boy,
						R.drawable.k7_girl };
			}
		} else if ("26".equals(currentHolder.getDevicetype()) || "17".equals(currentHolder.getDevicetype())) {
				HEAD_ICONS = new int[] { R.drawable.avatar_k6s_def, R.drawable.avatar_k6s_1,
			            R.drawable.avatar_k6s_2, R.drawable.avatar_k6s_3,
			            R.drawable.avatar_k6s_4, R.drawable.avatar_k6s_holder_boy,
			            R.drawable.avatar_k6s_holder_girl };
		}else if ("43".equals(currentHolder.getDevicetype())) {
			HEAD_ICONS = new int[]{
					R.drawable.k6np_phb_default,
					R.drawable.k6np_father,
					R.drawable.k6np_mother,
					R.drawable.k6np_grandfather,
					R.drawable.k6np_mother,
					R.drawable.k6np_boy,
					R.drawable.k6np_girl
			};
		}else if ("34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())){
			HEAD_ICONS = new int[]{
					R.drawable.elari_k10pro_family_default,
					R.drawable.elari_k10pro_father,
					R.drawable.elari_k10pro_family_mother,
					R.drawable.elari_k10pro_family_grandfather,
					R.drawable.elari_k10pro_family_grandmother,
					R.drawable.elari_k10pro_family_boy,
					R.drawable.elari_k10pro_family_girl
			};
		}else if("44".equals(currentHolder.getDevicetype())){
			// Six entries with no default image; getView shifts a positive flag down by one for
			// this type, e.g. flag 3 gives index 2, k7_grandfather.
			HEAD_ICONS = new int[] { R.drawable.k7_father, R.drawable.k7_mother,
					R.drawable.k7_grandfather, R.drawable.k7_grandmother,
					R.drawable.k7_boy, R.drawable.k7_girl }; //  没有K7C默认头像
		}

		// The fetch is asynchronous, so the adapter and dialog created next exist before its reply
		// arrives.
		getWatchFriendList();
		initListView();
		initDialog();
		tvNoData.setText(getString(R.string.no_friend));

	}

	/**
	 * Everyone sees the list, but only admins get swipe-delete and tap-to-edit.
	 */
	private void initListView() {
		mAdapter = new FriendAdapter();
		// 定义侧滑删除
		SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth(CommonUtils.dip2px(act, 90));
				deleteItem.setTitle(R.string.sos_number_delete);
				deleteItem.setTitleSize(20);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addRightMenuItem(deleteItem);
			}
		};
		mListView.setAdapter(mAdapter);
		if (currentHolder.isAdmin()) {

			mListView.setMenuCreator(menuCreator);
			mListView
					.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(int position,
								boolean isRightMenu, SwipeMenu menu,
								SwipeMenuItem item) {
							// Remembers the row so the DETELE_WATCH_FRIEND reply knows which entry
							// to remove.
							currentSelectedItem = mAdapter.getItem(position);
							if (currentSelectedItem != null) {
								currentSeletedItemPosition = position;
								deleteDialog.show();
							}
							return false;
						}
					});
			mListView.setOnItemClickListener(mAdapter);
		}
	}

	private void getWatchFriendList() {
		// Answered in onApiResult as GET_WATCH_FRIEND_LIST, which replaces friendsList.
		SWHttpApi.getWatchFriendList(this, holdeId, memberId, 1);
		ProgressHUD.showProgress(this, R.string.watch_friend_list_getting);

	}

	private void initDialog() {
		deleteDialog = new CustomAlertDialog(WatchFriendActivity.this) {

			@Override
			public void onRightBtnClick() {

				// The delete request names the friend by its two IM ids; the row itself is removed
				// only when the success reply arrives.
				if (currentSelectedItem == null)
					return;
				SWHttpApi.deleteWatchFriend(WatchFriendActivity.this,
						currentSelectedItem.getImUserID(),
						currentSelectedItem.getImFriendID());
				deleteDialog.dismiss();
				ProgressHUD.showProgress(act, R.string.zzsc);
			}
		};
		deleteDialog.setCusTitle(R.string.watch_friend_delete_nofity)
				.setMsg(R.string.watch_friend_delete_content)
				.setLeftBtnText(R.string.cancel)
				.setRightBtnText(R.string.ok);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edited bean comes back under the same key it was sent with; the server reply later
		// replaces the row at the remembered position.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_FRIEND) {
			 WatchFriendBean bean = (WatchFriendBean)data.getSerializableExtra("holder_friend");
			 SWHttpApi.updateWatchFriend(this, bean);
			 ProgressHUD.showProgress(act, R.string.loading);
		}
	}

	@Override
	public void onApiResult(boolean isSucceed, String msg, ApiEnum apiInt,
			ReturnBean<?> result, Object data) {
		// Replies after finish are ignored; on success the progress dialog is dismissed before any
		// list change.
		if (!isFinishing() && currentHolder != null) {

			if (isSucceed) {
				ProgressHUD.dismissProgress(this);
				switch (apiInt) {
				case GET_WATCH_FRIEND_LIST:
					// 获取关注成员列表
					friendsList = (List<WatchFriendBean>) result.getObject();
					mAdapter.notifyDataSetChanged();
					break;
				case UPDATE_WATCH_FRIEND:
					// Position -1 means no pending row; otherwise the bean passed back as data
					// replaces the entry in place, so the order is kept.
					if (currentSeletedItemPosition > -1) {
						WatchFriendBean bean = (WatchFriendBean) data;
						friendsList.set(currentSeletedItemPosition, bean);
						mAdapter.notifyDataSetChanged();
						currentSelectedItem = null;
						currentSeletedItemPosition = -1;
					}
					break;
				case DETELE_WATCH_FRIEND:
					if (currentSeletedItemPosition > -1) {
						friendsList.remove(currentSeletedItemPosition);
						mAdapter.notifyDataSetChanged();
						currentSelectedItem = null;
						currentSeletedItemPosition = -1;
					}
					break;
				}

			} else {
				// A failed delete shows a fixed string, while other failures show the message
				// passed in.
				if(apiInt == ApiEnum.DETELE_WATCH_FRIEND){
					ProgressHUD.dismissProgress(this, false, R.string.scsb);
				}else{
					ProgressHUD.dismissProgress(this, false, msg);
				}
			}
		}
	}

	class FriendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		class ViewHolder {
			TextView name = null;
			ImageView head = null;
			TextView sign = null;
			TextView admin = null;
			ImageView location = null;
			ImageView chat = null;
			ImageView call = null;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which shows the no-data layout.
			return friendsList != null ? friendsList.size() : 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public WatchFriendBean getItem(int position) {
			// Positions past the end return null rather than throwing.
			return friendsList != null && position < friendsList.size() ? friendsList
					.get(position) : null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(act).inflate(
						R.layout.listitem_follow_member, parent, false);
			}
			// The holder is cached in the view tag, so a recycled row skips the findViewById
			// lookups.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.item_name);
				holder.sign = (TextView) convertView
						.findViewById(R.id.item_phone);
				holder.admin = (TextView) convertView
						.findViewById(R.id.tv_admin);
				holder.head = (ImageView) convertView
						.findViewById(R.id.user_head_image);
				holder.location = (ImageView) convertView
						.findViewById(R.id.iv_location_icon);
				holder.chat = (ImageView) convertView
						.findViewById(R.id.iv_chat_icon);
				holder.call = (ImageView) convertView
						.findViewById(R.id.iv_call_icon);
				convertView.setTag(holder);
			}
			WatchFriendBean item = getItem(position);
			holder.name.setText(item.getNick());
			holder.sign.setText(CommonUtils.respaceJtoA(item.getMobile()));
			
			// A non-empty URL that does not contain "null" is loaded with Glide; otherwise the
			// avatar comes from the photo flag.
			if(!item.getPhotoUrl().isEmpty()&&!item.getPhotoUrl().contains("null")){
				//用glide加载一个url头像
				String imageresurl = item.getPhotoUrl();
				GlideUtil.showImage(WatchFriendActivity.this, imageresurl,holder.head);
			}
			else{
				// 头像
				int photoFlag = item.getPhotoFlag();
				// Only for type "44", matching its six-entry table: flag 1 gives index 0
				// (k7_father), and flag 0 stays 0.
				if ("44".equals(currentHolder
						.getDevicetype()) && photoFlag > 0) {
					photoFlag -= 1;
				}
				holder.head.setImageResource(HEAD_ICONS[photoFlag]);
			}
			// 状态
			holder.chat.setVisibility(View.VISIBLE);
			holder.call.setVisibility(View.VISIBLE);
			holder.admin.setVisibility(View.GONE);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			 // Records the row so the UPDATE_WATCH_FRIEND reply can replace it at this position.
			 currentSelectedItem = mAdapter.getItem(position);
			 if(currentSelectedItem != null){
			 currentSeletedItemPosition = position;
			 Intent i = new Intent(act, AddAndSetMemberActivity.class);
			 i.putExtra("holder_friend", currentSelectedItem);
			 startActivityForResult(i, REQUEST_CODE_EDIT_FRIEND);
			 }

		}

		/**
		 * Also toggles the empty state: a count of 0 shows noDataLayout and hides the list, and
		 * any other count does the reverse.
		 */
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
	}

}
