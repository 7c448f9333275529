/*
 * Shows the safety zones of one holder, lets an admin add, open or swipe-delete them, and keeps
 * the list in step with the server. Each onResume asks SWHttpApi for the zones. onApiResult feeds
 * the returned list to the adapter, whose notifyDataSetChanged switches between the list and an
 * empty-state panel. A delete goes from the swipe menu through currentSelectedItem to a
 * confirmation dialog and then to the server, and a successful delete triggers a fresh load.
 * Adding or opening a zone starts SecurityZoneSetActivity with the holder, plus the zone when
 * opening one.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.SecurityZoneBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;
import java.util.Locale;

public class SecurityZoneListActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.tvNoDataTip)
	private TextView tvNoDataTip;
	@ViewInject(R.id.tvNoDataReadMore)
	private TextView tvNoDataReadMore;
	/**
	 * Alias of this, for use inside the anonymous and inner classes.
	 */
	private SecurityZoneListActivity act;
	@ViewInject(R.id.noDataLayout)
	private View noDataLayout;
	@ViewInject(R.id.listView)
	private SwipeMenuListView mListView;
	private SecurityZoneListAdapter mAdapter;

	private HolderBean currentHolder;
	private User currentUser;
	private SecurityZoneBean currentSelectedItem;// 当前选中的item
	private int currentSeletedItemPosition;// 删除位置
	private DeleteSaveRegionDialog deleteSaveDialog;
	@ViewInject(R.id.tvNoData)
	private TextView tvNoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		currentUser = (User) getIntent().getSerializableExtra(
				"current_user");
		// Without a user the app returns to login, and without a holder the screen closes; both
		// return before any layout is set.
		if (currentUser == null) {
			App.exitToLogin(this);
			return;
		}
		currentHolder = (HolderBean) getIntent().getSerializableExtra(
				"current_holder");
		if (currentHolder == null) {
			this.finish();
			return;
		}
		// Only admins get the add button in the header and, further down, the swipe delete menu;
		// others see a read-only list.
		if (currentHolder.isAdmin()) {
			setContentViewWithRightImg(R.layout.act_setting_list_ex,
					R.string.security_setting,
					R.drawable.bg_add_security_zone, this, true);
		} else {
			setContentView(R.layout.act_setting_list_ex,
					R.string.security_setting, true);
		}
		ViewUtils.inject(this);
		tvNoDataTip.setText(R.string.tip_geozones);
		// The read-more text becomes a link built from two string resources, and
		// LinkMovementMethod makes the TextView open it when tapped.
		tvNoDataReadMore.setText(Html.fromHtml("<a href=\""+getString(R.string.tip_read_more_url)+"\">"
				+ getString(R.string.tip_geozones_read_more) + "</a> "));
		tvNoDataReadMore.setMovementMethod(LinkMovementMethod.getInstance());
		mAdapter = new SecurityZoneListAdapter(this);
		// Step 1.Create menu
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
						37)));
				deleteItem.setWidth(CommonUtils.dip2px(act, 90));
				deleteItem.setTitle(R.string.sos_number_delete);
				deleteItem.setTitleSize(20);
				deleteItem.setTitleColor(Color.WHITE);

				menu.addRightMenuItem(deleteItem);
			}
		};
		mListView.setAdapter(mAdapter);
		if (currentHolder.isAdmin()) {
			mListView.setMenuCreator(creator);
			// Step 2.3 Listener for the callback method of clicking the menu
			mListView
					.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(int position,
								boolean swipeMenuRightSide, SwipeMenu menu,
								SwipeMenuItem item) {
							// getItem returns null for a position past the end, in which case
							// nothing is selected and no dialog opens.
							currentSelectedItem = mAdapter.getItem(position);
							if (currentSelectedItem != null) {
								currentSeletedItemPosition = position;
								showDeleteDialog();
							}
							return false;
						}
					});
		}
		mListView.setOnItemClickListener(mAdapter);

		tvNoData.setText(getString(R.string.secourity_add_null));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_abs_btn_right:
			Intent intent = new Intent();
			intent.setClass(this, SecurityZoneSetActivity.class);
			intent.putExtra("holder", currentHolder);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the list also refreshes after returning from
		// SecurityZoneSetActivity.
		getListData();
	}

	public void getListData() {
		ProgressHUD.showProgress(this, R.string.loading);
		SWHttpApi.getSecurityZone(this, currentHolder.getHolderId(),
				currentUser.getId());
	}

	private void showDeleteDialog() {
		if (currentSelectedItem == null)
			return;
		// The dialog is built once and reused. It reads currentSelectedItem when its confirm
		// button is pressed, so it deletes the most recently selected zone.
		if (deleteSaveDialog == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View popView = inflater.inflate(R.layout.softupdate_progress, null);
			ProgressBar progressBar = (ProgressBar) popView
					.findViewById(R.id.update_progress);
			progressBar.setVisibility(View.GONE);
			deleteSaveDialog = new DeleteSaveRegionDialog(act);
			deleteSaveDialog.setCanceledOnTouchOutside(true);
		}
		deleteSaveDialog.show();
	}

	@Override
	public void onApiResult(boolean success, String resDesc, ApiEnum apiInt,
			ReturnBean<?> data, Object tag) {
		// A failure shows the server's message when a ReturnBean came back, or a generic network
		// error otherwise, and leaves the list as it was.
		if (!success) {
			if (data != null) {
				ProgressHUD.dismissProgress(this, false, data.getMessage());
			} else {
				ProgressHUD.dismissProgress(this, false,
						R.string.unknown_network_error);
			}
			return;
		}
		ProgressHUD.dismissProgress(this);
		switch (apiInt) {
		case GET_SECURITY_ZONE:
			@SuppressWarnings("unchecked")
			List<SecurityZoneBean> list = (List<SecurityZoneBean>) data
					.getObject();
			// 最多添加5个
			if (list.size() != 5 && currentHolder.isAdmin()) {
				mRightView.setVisibility(View.VISIBLE);
			} else {
				mRightView.setVisibility(View.GONE);
			}
			mAdapter.updateList(list);
			break;
		case DELETE_SECURITY_ZONE:
			// A successful delete reloads the whole list from the server rather than removing the
			// row locally.
			getListData();
			break;
		}
	}

	/**
	 * Holds the list from the last GET_SECURITY_ZONE reply and also handles row taps. The list
	 * stays null until the first reply, and a null list counts as empty.
	 */
	private class SecurityZoneListAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		private Context context;
		private List<SecurityZoneBean> list;

		public SecurityZoneListAdapter(Context context) {
			this.context = context;

		}

		public void updateList(List<SecurityZoneBean> list) {
			this.list = list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (list != null) ? list.size() : 0;
		}

		@Override
		public SecurityZoneBean getItem(int position) {
			if (list != null && position < list.size()) {
				return list.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row caches its four subviews in a ViewHolder stored as its tag, so recycled
			// rows skip the findViewById lookups.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.listitem_security_zone, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.security_item_address_name);
				holder.address = (TextView) convertView
						.findViewById(R.id.security_item_address_detail);
				holder.radius = (TextView) convertView
						.findViewById(R.id.security_item_radius);
				holder.head = (ImageView) convertView
						.findViewById(R.id.security_user_head_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SecurityZoneBean item = getItem(position);
			holder.name.setText(item.getRailName());
			holder.address.setText(item.getAddress());
			// The radius is cast to int before formatting, so 250.7 shows as "250" followed by the
			// mile string.
			holder.radius.setText(String.format(Locale.getDefault(),
					"%d%s", (int) item.getRadius(), context.getString(R.string.mile)));
			// Zones whose isHome(context) is true get the first icon, and all others get the
			// second.
			holder.head.setImageResource(item.isHome(context) ? R.drawable.icon_sec_zone_1
					: R.drawable.icon_sec_zone_2);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			currentSelectedItem = getItem(position);
			if (currentSelectedItem != null) {
				currentSeletedItemPosition = position;
				// Coordinates are scaled by a million and truncated to int. If either becomes 0,
				// the zone counts as having no valid position and only a toast shows; for example,
				// a longitude of 0.0000005 gives 0.5, which truncates to 0.
				int longitude = (int) (currentSelectedItem.getLongitude() * 1E6);
				int latitude = (int) (currentSelectedItem.getLatitude() * 1E6);
				// 确保坐标是有效的
				if (longitude != 0 && latitude != 0) {
					Intent intent = new Intent(SecurityZoneListActivity.this,
							SecurityZoneSetActivity.class);
					intent.putExtra("holder", currentHolder);
					intent.putExtra("zone", currentSelectedItem);
					startActivity(intent);
				} else {
					ToastUtil.show(act, getResources().getString(R.string.coordinate_info));
				}
			}
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() == 0) {
				noDataLayout.setVisibility(View.VISIBLE);
				tvNoDataTip.setVisibility(View.VISIBLE);
				tvNoDataReadMore.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.GONE);
				tvNoDataTip.setVisibility(View.GONE);
				tvNoDataReadMore.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Per-row cache of subviews, kept as each list row's tag.
	 */
	class ViewHolder {
		TextView name;
		TextView address;
		ImageView head;
		TextView radius;
	}

	/**
	 * Confirmation dialog for deleting a zone. The left button just closes it. The right one shows
	 * progress, sends the delete for currentSelectedItem's barrier id and closes; the result
	 * arrives in onApiResult.
	 */
	private class DeleteSaveRegionDialog extends Dialog implements
			android.view.View.OnClickListener {

		public DeleteSaveRegionDialog(Context context) {
			super(context, R.style.SW_Dialog);
			setContentView(R.layout.dialog_delete_security_region);
			findViewById(R.id.btn_alert_left).setOnClickListener(this);
			findViewById(R.id.btn_alert_right).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_alert_left:
				dismiss();
				break;
			case R.id.btn_alert_right:
				ProgressHUD.showProgress(act, R.string.loading);
				SWHttpApi.delSecurityZone(act,
						currentHolder.getHolderId(), currentUser.getId(),
						currentSelectedItem.getBarrierId());
				dismiss();
				break;
			}
		}

	}

}
