/*
 * Binds a list of push messages to list rows, picking an icon, text and button layout from each
 * message's numeric type, and handles taps on rows and on row controls. getView recycles rows
 * through ViewHolder, which also takes clicks on the voice icon and the accept/refuse buttons;
 * those clicks either drive one shared MediaPlayer or start server requests whose results return
 * to ApiCallback. Playback state lives in currentPlayFlag and adPlaying, shared by the holders,
 * getView and the callbacks, so a row scrolled back into view picks up its animation again. The
 * adapter never calls notifyDataSetChanged itself; after read, apply, delete or playback changes
 * it posts message 0 to the Handler given to the constructor.
 */
package com.brasavel.capsule.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.FileApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.capsule.ui.map.GoogleMapView;
import com.brasavel.capsule.ui.map.MapInterface;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.LocationFrequenyDialog;
import com.brasavel.widget.ProgressHUD;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	private Context mContext;
	/**
	 * Path of the most recently requested voice file; download callbacks compare their own path
	 * against it to tell whether they are still current.
	 */
	private String localPath;
	/**
	 * Held by reference from updateList, so deletions in ApiCallback remove items from the
	 * caller's list as well.
	 */
	private List<PushMessageData> lists;
	/**
	 * Position of the row whose recording is loaded or playing, or -1 when none; getView uses it
	 * to restore the playing icon on a recycled row.
	 */
	private int currentPlayFlag = -1;
	private HolderBean mHolder;
	/**
	 * Animation of the voice icon currently in use; it is reassigned whenever a row's icon
	 * drawable is replaced, and ToastFileEorrer dereferences it.
	 */
	private AnimationDrawable adPlaying;
	/**
	 * One player shared by every row, so starting a recording in one row resets whatever another
	 * row was playing.
	 */
	private MediaPlayer mediaPlayer = null;
	private BaseApi.Callback mApiCallback;
	private Handler mHandler;
	private AdapterDataSetChangedListener dataSetChangedListener;
	private User user;

	/**
	 * The user is read once here, so type 4 rows compare member ids against the user current at
	 * construction time.
	 */
	public MessageAdapter(Context context, Handler handler) {
		mContext = context;
		mediaPlayer = new MediaPlayer();
		user = App.getUser(context);
		mApiCallback = new ApiCallback();
		mHandler = handler;
	}

	/**
	 * Only swaps references; the caller must trigger a refresh, and onItemClick needs a non-null
	 * holderBean for type 52 rows.
	 */
	public void updateList(List<PushMessageData> lists, HolderBean holderBean) {
		this.lists = lists;
		this.mHolder = holderBean;
	}

	public void setAdapterDataSetChangedListener(AdapterDataSetChangedListener listener)
	{
		dataSetChangedListener = listener;
	}

	@Override
	public int getCount() {
		if (lists == null) {
			return 0;
		}
		return lists.size();
	}

	@Override
	public PushMessageData getItem(int position) {
		// A null list or a position past the end yields null, which getView treats as an empty row
		// and onItemClick does not guard against.
		if (lists != null && position < lists.size()) {
			return lists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id; the id is just the position.
		return position;
	}

	/**
	 * Caches the row's child views and doubles as the click listener for the row's buttons, so
	 * clicks resolve their message through postion.
	 */
	public class ViewHolder implements View.OnClickListener {
		/**
		 * Rewritten on every getView call, so a recycled holder always points at the row it
		 * currently shows.
		 */
		int postion;
		View topLine;
		View bottomLine;
		ImageView typeImg;
		TextView timeTv;
		TextView contentTv;
		View btnLayout;
		Button btnAgree;
		Button btnRefuse;

		View recordView;
		ImageView recordImg;
		ImageView rightImg;

		/**
		 * Called once per inflated row; the listeners registered here stay with the view through
		 * every later recycle.
		 */
		public void bindToView(View convertView) {
			topLine = convertView.findViewById(R.id.topLine);
			bottomLine = convertView.findViewById(R.id.bottomLine);
			recordView = convertView.findViewById(R.id.list_msg_layout_sound);
			btnLayout = convertView.findViewById(R.id.list_msg_layout_btn);

			typeImg = (ImageView) convertView.findViewById(R.id.iv_message_type);
			recordImg = (ImageView) convertView.findViewById(R.id.list_msg_iv_record);
			rightImg = (ImageView) convertView.findViewById(R.id.iv_right);
			timeTv = (TextView) convertView.findViewById(R.id.tv_time_one);
			contentTv = (TextView) convertView.findViewById(R.id.tv_content);
			btnAgree = (Button) convertView.findViewById(R.id.list_msg_btn_accept);
			btnRefuse = (Button) convertView.findViewById(R.id.list_msg_btn_refuse);
			btnAgree.setOnClickListener(this);
			btnRefuse.setOnClickListener(this);
			recordImg.setOnClickListener(this);
		}

		/**
		 * Resets visibility of the optional parts each bind, since a recycled row may still carry
		 * the layout of a different type; for example type 13 hides the text and shows the voice
		 * control, while unknown types fall to the default with plain text.
		 */
		public void setType(int type) {

			switch (type){
				// 以下 类型 都有 右侧小图
				case 12:
				case 14:
				case 15:
				case 17:
				case 20:
				case 24:
				case 25:
				case 26:
					rightImg.setVisibility(View.VISIBLE);
					btnLayout.setVisibility(View.GONE);
					recordView.setVisibility(View.GONE);
					contentTv.setVisibility(View.VISIBLE);
					break;
				// 目前只有 record支持 声音
				case 13:
					rightImg.setVisibility(View.GONE);
					btnLayout.setVisibility(View.GONE);
					recordView.setVisibility(View.VISIBLE);
					contentTv.setVisibility(View.GONE);
					break;
				// 其余类型 或不用 右侧小图 或不支持声音
				default:
					rightImg.setVisibility(View.GONE);
					btnLayout.setVisibility(View.GONE);
					recordView.setVisibility(View.GONE);
					contentTv.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onClick(View v) {
			// Reads the list directly with the bound position, so the list must still contain that
			// index when the click arrives.
			final PushMessageData data = lists.get(postion);
			Log.e("消息界面","data ===== "+ data);
			switch (v.getId()) {
				case R.id.list_msg_iv_record:
					LogUtils.e("isPlay:" + String.valueOf(adPlaying));
					// Any running icon animation stops first, so pausing needs no further
					// animation step.
					if (adPlaying != null) {
						adPlaying.stop();
					}
					// Same row tapped again toggles pause and resume of the already loaded source
					// instead of reloading it.
					if (currentPlayFlag == postion) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
						} else {
							// On resume the icon drawable is set again and a fresh animation
							// started, and the completion listener is registered anew.
							mediaPlayer.start();
							recordImg.setImageResource(R.drawable.record_play);
							adPlaying = (AnimationDrawable) recordImg
									.getDrawable();
							adPlaying.start();
							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {

									// Completion clears the playing row and asks the handler to
									// refresh, which lets getView put the normal icon back.
									currentPlayFlag = -1;
									adPlaying.stop();
									mHandler.sendEmptyMessage(0);
								}
							});
						}
					} else {
						// A different row: the flag and animation are set before loading, so a
						// failed load must undo them, as playRecord and ToastFileEorrer do.
						currentPlayFlag = postion;
						recordImg.setImageResource(R.drawable.record_play);
						adPlaying = (AnimationDrawable) recordImg
								.getDrawable();
						adPlaying.start();
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								currentPlayFlag = -1;
								adPlaying.stop();
								mHandler.sendEmptyMessage(0);
							}
						});
						// False comes back only when loading throws; an empty URL is reported
						// inside playRecord and returns true, so only one toast appears.
						if (!playRecord(data, recordImg)) {

							ToastFileEorrer();
						}
					}
					break;
				case R.id.list_msg_btn_accept:
					LogUtils.e("memberid:"
							+ String.valueOf(data.getMemberId()) + "****imei:"
							+ data.getImei()
							+ "*****messageId"
							+ String.valueOf(data.getMessageId()));
					// The progress indicator shown here is dismissed by ApiCallback once the
					// server answers.
					ProgressHUD.showProgress(mContext, R.string.loading);
					SWHttpApi.passApply(mApiCallback, data);
					break;
				case R.id.list_msg_btn_refuse:
					ProgressHUD.showProgress(mContext, R.string.loading);
					SWHttpApi.refuseApply(mApiCallback, data);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_message, null);
			holder = new ViewHolder();
			holder.bindToView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.postion = position;
		// The holder's position is stored before this null check, so even an empty row keeps a
		// consistent position.
		PushMessageData bean = getItem(position);
		if (bean == null)
			return convertView;
		// The date field wins; the second time field is the fallback when it is empty.
		String currentTime = bean.getDate();
		if (TextUtils.isEmpty(currentTime)) {
			currentTime = bean.getDatatime();
		}
		setTextView(holder.timeTv, currentTime);
		// Visibility is set by type before the content, and the final else branch hides the right
		// image and voice view again on top of setType.
		holder.setType(bean.getType());
		if (bean.getType() == 14) {// sos报警
			holder.typeImg.setImageResource(R.drawable.message_sos_icon);
			holder.contentTv.setText(checkMsg(bean));
		}
		else if (bean.getType() == 52) {
			holder.typeImg.setImageResource(R.drawable.icon_fun_block_rmon_pic);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 53) {
			holder.typeImg.setImageResource(R.drawable.message_falloff_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 13) {
			holder.typeImg.setImageResource(R.drawable.message_record_icon);
		} else if (bean.getType() == 12) {
			holder.typeImg.setImageResource(R.drawable.message_location_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 25) {
			holder.typeImg.setImageResource(R.drawable.message_call_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 26) {
			holder.typeImg.setImageResource(R.drawable.message_poweroff_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 27) {

			holder.typeImg.setImageResource(R.drawable.message_friend_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 17) {
			holder.typeImg.setImageResource(R.drawable.message_electic_icon);
			// Formats the low-battery string with the holder's name; for example a message "Low"
			// yields "Low", a line break, then the formatted text, while a null message shows only
			// the formatted text.
			String electricity_shortage = String.format(Locale.getDefault(), mContext.getString(R.string.message_electricity_shortage), getName());
			String msg = bean.getMsg();
			String electricity_shortage_result = msg != null ? msg + "\n" + electricity_shortage : electricity_shortage;

			holder.contentTv.setText(electricity_shortage_result);
		} else if (bean.getType() == 15) {
			holder.typeImg.setImageResource(R.drawable.message_secrity_icon);
			String Beyond_the_fence = String.format(mContext.getResources().getString(R.string.message_Beyond_the_fence), getName());
			String msg = bean.getMsg();
			// Unlike type 17, a non-null message replaces the fence text entirely instead of being
			// prefixed to it.
			String Beyond_the_fence_result = msg != null ? msg : Beyond_the_fence;

			holder.contentTv.setText(Beyond_the_fence_result);
		} else if (bean.getType() == 20 || bean.getType() == 24) {
			if (bean.getType() == 20) {
				holder.typeImg.setImageResource(R.drawable.message_nomove_icon);
			} else {
				holder.typeImg.setImageResource(R.drawable.message_move_icon);
			}

			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 21) {
			holder.typeImg.setImageResource(R.drawable.message_money_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else if (bean.getType() == 28) {
			holder.typeImg.setImageResource(R.drawable.message_important_notice);
			holder.contentTv.setText(checkMsg(bean));
		} else if(bean.getType() == 19 || bean.getType() == 1) {
			holder.typeImg.setImageResource(R.drawable.message_system_icon);
			holder.contentTv.setText(checkMsg(bean));
		} else {
			holder.rightImg.setVisibility(View.GONE);
			holder.typeImg.setImageResource(R.drawable.message_system_icon);
			holder.recordView.setVisibility(View.GONE);
			if (bean.getType() == 4) { // 申请关注
				// A match with the signed-in user's id picks the first wording, filled with the
				// name or, when the name is empty, the IMEI.
				if (bean.getMemberId() == user.getId()) {
					if (!StringUtil.isEmpty(bean.getName())) {
						holder.contentTv
								.setText(String
										.format(mContext
												.getString(R.string.message_apply_attention),
												bean.getName()));
					} else {
						holder.contentTv
								.setText(String
										.format(mContext
												.getString(R.string.message_apply_attention),
												bean.getImei()));
					}
					// States -1, 0 and 1 are handled; any other state leaves the button layout as
					// the recycled row had it.
					switch (bean.getState()) {
						case -1:// 拒绝
							holder.btnLayout.setVisibility(View.VISIBLE);
							holder.btnAgree.setVisibility(View.GONE);
							holder.btnRefuse.setVisibility(View.VISIBLE);
							holder.btnRefuse.setText(R.string.has_refuse);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);
							break;
						case 0:// 未操作
							holder.btnLayout.setVisibility(View.GONE);
							break;
						case 1:// 同意
							holder.btnLayout.setVisibility(View.VISIBLE);
							holder.btnAgree.setVisibility(View.VISIBLE);
							holder.btnRefuse.setVisibility(View.GONE);
							holder.btnAgree.setText(R.string.has_agreed);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);
							break;
					}
				} else {
					// 另一个人申请关注
					if (!StringUtil.isEmpty(bean.getName())) {
						holder.contentTv
								.setText(String
										.format(mContext
														.getString(R.string.message_apply_attention_byphone),
												bean.getMemberMobile(), bean
														.getName()));
					} else {
						holder.contentTv
								.setText(String
										.format(mContext
														.getString(R.string.message_apply_attention_byphone),
												bean.getMemberMobile(), bean.getImei()));
					}
					// Here the buttons are visible by default, and state 0 enables both so the
					// user can answer the request.
					holder.btnLayout.setVisibility(View.VISIBLE);
					switch (bean.getState()) {
						case -1:// 拒绝
							holder.btnAgree.setVisibility(View.GONE);
							holder.btnRefuse.setVisibility(View.VISIBLE);
							holder.btnRefuse.setText(R.string.has_refuse);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);
							break;
						case 0:// 未操作
							if (bean.getMemberId() == user.getId()) {
								holder.btnAgree.setVisibility(View.VISIBLE);
								holder.btnRefuse.setVisibility(View.VISIBLE);
								holder.btnAgree.setText(R.string.agree);
								holder.btnRefuse.setText(R.string.refuse);
							} else {
								holder.btnAgree.setVisibility(View.VISIBLE);
								holder.btnRefuse.setVisibility(View.VISIBLE);
								holder.btnAgree.setText(R.string.agree);
								holder.btnRefuse.setText(R.string.refuse);
							}
							holder.btnAgree.setEnabled(true);
							holder.btnRefuse.setEnabled(true);
							break;
						case 1:// 同意
							holder.btnAgree.setVisibility(View.VISIBLE);
							holder.btnRefuse.setVisibility(View.GONE);
							holder.btnAgree.setText(R.string.has_agreed);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);

							// Once agreed, the content text is replaced by the agreed wording,
							// overriding the request text set above.
							if (!StringUtil.isEmpty(bean.getName())) {
								holder.contentTv
										.setText(String
												.format(mContext
																.getString(R.string.message_apply_attention_byphone_agree),
														bean.getMemberMobile(), bean
																.getName()));
							} else {
								holder.contentTv
										.setText(String
												.format(mContext
																.getString(R.string.message_apply_attention_byphone_agree),
														bean.getMemberMobile(), bean.getImei()));
							}
							break;
					}
				}

			} else if(bean.getType() == 5){
				String messStr = "";
				// Reads the user afresh from App rather than from the cached user field.
				if (bean.getAdminId() == App.getUser(mContext).getId()) {
					if (!StringUtil.isEmpty(bean.getName())) {
						messStr = String
								.format(mContext
										.getString(R.string.message_phone_apply_other_attention),
										CommonUtils.respaceJtoA(bean.getAdminMobile()), CommonUtils.respaceJtoA(bean.getMemberMobile()),bean.getName());
					} else {
						messStr = String
								.format(mContext
										.getString(R.string.message_phone_apply_other_attention),
										CommonUtils.respaceJtoA(bean.getAdminMobile()), CommonUtils.respaceJtoA(bean.getMemberMobile()), bean.getImei());
					}
					holder.btnLayout.setVisibility(View.GONE);
				} else{
					String childName = !TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getImei();
					// Without an admin mobile the child's name or IMEI stands in for the phone
					// number in the formatted text.
					String parentPhone =  TextUtils.isEmpty(bean.getAdminMobile()) ? childName : CommonUtils.respaceJtoA(bean.getAdminMobile()) ;
					// 授权小孩，通知被授权小孩
					messStr = String
							.format(mContext
									.getString(R.string.message_phone_apply_attention),
									parentPhone,
									childName);
					holder.btnLayout.setVisibility(View.VISIBLE);
					switch (bean.getState()) {
						case -1:// 拒绝
							holder.btnAgree.setVisibility(View.GONE);
							holder.btnRefuse.setVisibility(View.VISIBLE);
							holder.btnRefuse.setText(R.string.has_refuse);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);
							break;
						case 0:// 未操作
							// In this branch state 0 hides the buttons even though the layout was
							// just made visible.
							holder.btnLayout.setVisibility(View.GONE);
							break;
						case 1:// 同意
							holder.btnAgree.setVisibility(View.VISIBLE);
							holder.btnRefuse.setVisibility(View.GONE);
							holder.btnAgree.setText(R.string.has_agreed);
							holder.btnAgree.setEnabled(false);
							holder.btnRefuse.setEnabled(false);
							break;
					}
				}
				holder.contentTv.setText(messStr);
			} else {
				holder.contentTv.setText(checkMsg(bean));
			}
		}
		// Only the first row draws the top separator.
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
		} else {
			holder.topLine.setVisibility(View.GONE);
		}
		// Rebinding replaces the icon drawable, so adPlaying is re-read from the new drawable and
		// started only if the player is actually playing.
		if (currentPlayFlag == position) {
			holder.recordImg.setImageResource(R.drawable.record_play);
			// 播放录音
			adPlaying = (AnimationDrawable) holder.recordImg.getDrawable();
			if (mediaPlayer.isPlaying()) {
				adPlaying.start();
			} else {
				adPlaying.stop();
			}
		} else {
			holder.recordImg.setImageResource(R.drawable.record_play_normal);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PushMessageData bean = getItem(position);
		// Type 52 opens the photo view when it has a URL and then falls through to the read-state
		// update; without a URL nothing happens.
		if (bean.getType() == 52){
			if (bean.getFullTapUrl() == null) {
				return;
			} else {
				// 跳转  PhotoViewActivity

				Intent intent = new Intent(mContext, PhotoViewActivity.class);
				intent.putExtra("url", bean.getFullTapUrl());
				intent.putExtra("date", bean.getDate());
				intent.putExtra("imei", bean.getImei());
				// Requires updateList to have supplied a non-null holder.
				intent.putExtra("nickname", mHolder.getHolderName());
				mContext.startActivity(intent);
			}
		} else {
			// Type 1 with a URL opens a web page and returns before the read-state update below.
			if (bean.getType() == 1 && !StringUtil.isEmpty(bean.getFullTapUrl())){
				Intent intent = new Intent();
				intent.setClass(mContext, WebViewActivity.class);
				intent.putExtra("url", bean.getFullTapUrl());
				intent.putExtra("title", bean.getRemark());
				mContext.startActivity(intent);
				return;
			}
			if (!bean.hasDetail()) {
				return;
			}
			// Coordinates are scaled to integer micro-degrees; for example "22.5" becomes
			// 22500000, while an unparsable or empty value becomes 0.
			int longitude = (int) (StringUtil.toDouble(bean.getLongitude(), 0) * 1E6);
			int latitude = (int) (StringUtil.toDouble(bean.getLatitude(), 0) * 1E6);
			// If either coordinate is 0 the message counts as having no location and only a toast
			// is shown.
			if (longitude != 0 && latitude != 0) {
				Intent intent = new Intent(mContext,
						PushMsgDetailMapActivity.class);
				intent.putExtra("messagedata", bean);
				mContext.startActivity(intent);
			} else {
				ToastUtil.show(mContext, mContext.getResources().getString(R.string.coordinate_info));
			}
		}
		// Reached only for rows that opened a photo or had detail; the database and the in-memory
		// bean are updated together so the row stays consistent before the handler refresh.
		if (bean.getIsRead() == 0) {
			DBAdapter.updateIsRead(mContext, bean);
			bean.setIsRead(1);
			mHandler.sendEmptyMessage(0);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Returning true consumes the long press so no ordinary click follows it.
		showDeleteDialog(position);
		return true;
	}

	/**
	 * Handles the results of apply answers, deletions and voice downloads; other APIs fall back to
	 * the base callback.
	 */
	private class ApiCallback extends BaseApi.SampleCallback {
		@Override
		public void onApiResult(boolean suc, String result, ApiEnum apiInt,
								ReturnBean<?> bean, Object obj) {
			LogUtils.e("suc:" + suc + ",result:" + bean);
			switch (apiInt) {
				case PASS_APPLY:
				case AGREE_REFUSE:
					// The cast requires the request to have carried the message as obj.
					PushMessageData data = (PushMessageData) obj;
					if (suc) {
						ProgressHUD.dismissProgress(mContext, true, R.string.message_operation_success);
						// PASS_APPLY stores state 1; AGREE_REFUSE stores -1. Database and bean get
						// the same value so the row redraws with the answered buttons.
						DBAdapter.updatePushDataState(mContext,
								data.getMessageId(), apiInt == ApiEnum.PASS_APPLY ? 1
										: -1);
						data.setState(apiInt == ApiEnum.PASS_APPLY ? 1
								: -1);
						mHandler.sendEmptyMessage(0);
					} else {

						ProgressHUD.dismissProgress(mContext, false, R.string.message_operation_failed);
					}
					break;
				case DEL_SYSMSG:
				case DEL_PUSH_MESSAGE:
					if (suc) {
						// Deletes from the database first, then removes the same object from the
						// shared list; removal relies on PushMessageData equality.
						PushMessageData pushMessage = (PushMessageData) obj;
						DBAdapter.deletePushData(mContext,
								pushMessage.getMessageId());
						lists.remove(pushMessage);
						mHandler.sendEmptyMessage(0);
						ProgressHUD.dismissProgress(mContext);
					} else {
						// A server reply supplies its own error text; without one a default
						// failure text is shown.
						if (bean != null) {
							ProgressHUD.dismissProgress(mContext, false, bean.getMessage());
						} else {
							ProgressHUD.dismissProgress(mContext, false, R.string.progress_dialog_msg_failed_default);
						}
					}
					break;
				default:
					break;
			}

		}

		@Override
		public void onFailure(Exception he, ApiEnum api, Object obj) {
			// A failed download clears the playing row and stops the animation through
			// ToastFileEorrer.
			if (api == ApiEnum.DOWNLOAD_FILE) {
				currentPlayFlag = -1;
				ToastFileEorrer();
			} else {
				super.onFailure(he, api, obj);
			}
		}

		@Override
		public void onSuccess(Object result, ApiEnum api, Object rq) {
			if (api == ApiEnum.DOWNLOAD_FILE) {
				try {
					// Reached only while localPath is still the path this download was started for;
					// a download overtaken by a later playRecord call is dropped there.
					// The shared player was already reset in playRecord before the download began.
					mediaPlayer.setDataSource(localPath);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e1) {
					e1.printStackTrace();
					Log.e("消息界面","语音加载异常 : "+e1.toString());
					ToastFileEorrer();
				}
			} else
				super.onSuccess(result, api, rq);
		}
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(dataSetChangedListener != null){
			dataSetChangedListener.dataSetChanged();
		}
	}

	/**
	 * Loads a recording into the shared player, either from a cached file or after downloading it;
	 * returns false only when an exception is thrown while loading.
	 */
	private boolean  playRecord(PushMessageData messageData,ImageView image) {
		Log.e("消息界面","PushMessageData "+messageData);
		boolean isStart = true;
		try {

			String url = messageData.getFullTapUrl();
			Log.e("消息界面","fullURL=========== "+url);
			// An empty URL undoes the state set by the click handler but returns true, so the
			// caller shows no second toast.
			if (StringUtil.isEmpty(url)) {

				ToastUtil.show(mContext, mContext.getString(R.string.message_download_failed));
				adPlaying.stop();
				image.setImageResource(R.drawable.record_play_normal);
				currentPlayFlag = -1;
				return isStart;
			}
			// The cache file name is the URL's last segment; for example a URL ending in
			// "/abc.amr" maps to the Voice folder plus "abc.amr".
			String fileName = url.substring(url.lastIndexOf("/") + 1,
					url.length());
			File file = null;
			localPath = CommonUtils.getDir(mContext) + "Voice/" + fileName;
			// Reset runs before either branch so the player is idle when the new data source is
			// set.
			mediaPlayer.reset();
			file = new File(localPath);
			// A cached file plays at once, since prepare here is synchronous.
			if (file.exists()) {
				mediaPlayer.setDataSource(localPath);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} else {
				// The captured copy keeps this request's path while the localPath field moves on
				// with later taps.
				final String downloadPath = localPath;
				FileApi.downloadFile(new ApiCallback() {
					@Override
					public void onFailure(Exception he, ApiEnum api, Object obj) {
						if (downloadPath.equals(localPath)) {
							super.onFailure(he, api, obj);
						}
					}

					@Override
					public void onSuccess(Object result, ApiEnum api, Object rq) {
						if (downloadPath.equals(localPath)) {
							super.onSuccess(result, api, rq);
						}
					}
				}, url, localPath, null);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure restores the normal icon; the click handler then shows the error toast.
			isStart = false;
			image.setImageResource(R.drawable.record_play_normal);
		}
		return isStart;
	}

	/**
	 * Expects a date and a time separated by a space; for example a time part "10:25:30" is cut at
	 * its last colon to "10:25", then shown under today, yesterday or a month-day label.
	 */
	public void setTextView(TextView tv, String currentTime) {
		if (currentTime == null) {
			// With no time at all the row shows the application name instead.
			tv.setText(mContext.getString(R.string.app_name_capital));
			return;
		}
		String[] msgTime = currentTime.split(" ");
		if (msgTime.length > 1) {
			long yestoday = CommonUtils.getDay(msgTime[0]);
			String time = "";
			// A time part with no colon, or with its last colon at index 1 or earlier, shows no
			// time.
			if (msgTime[1].lastIndexOf(":") - 1 > 0) {
				time = msgTime[1].substring(0,
						msgTime[1].lastIndexOf(":"));
			}
			// getDay's result 0 selects the today label and 1 the yesterday label; any other value
			// falls back to the date itself.
			if (yestoday == 0) {
				tv.setText(" " + mContext.getString(R.string.home_today)
						+ "\r\n" + time);
			} else if (yestoday == 1) {
				tv.setText(" " + mContext.getString(R.string.home_yestoday)
						+ "\r\n" + time);
			} else {
				// A date with three dash-separated parts shows its second and third parts;
				// otherwise the whole date part is shown.
				String[] strData = msgTime[0].split("-");
				if (strData.length > 2) {
					tv.setText(strData[1] + "-" + strData[2] + "\r\n" + time);
				} else {
					tv.setText(msgTime[0] + "\r\n" + time);
				}
			}
		} else {
			// Input without a space shows a single blank.
			tv.setText(" ");
		}
	}

	private String checkAddress(PushMessageData bean){
		// The literal text "null" counts as empty; in that case a reverse lookup starts and a
		// placeholder is returned until the database holds an address.
		if(StringUtil.isEmpty(bean.getAddress()) || bean.getAddress().equals("null")){
			queryAddress(mContext, bean.getLatitude(), bean.getLongitude(), bean);
			return mContext.getString(R.string.message_jiexi_adress);
		}else {
			return bean.getAddress();
		}
	}

	/**
	 * Returns remark, else msg, else an empty string; the literal text "null" counts as missing
	 * for both.
	 */
	private String checkMsg(PushMessageData bean){
		// 优先展示 remark，其次展示 msg
		if(!StringUtil.isEmpty(bean.getRemark()) && !bean.getRemark().equals("null")){
			return bean.getRemark();
		}else if(!StringUtil.isEmpty(bean.getMsg()) && !bean.getMsg().equals("null")){
			return bean.getMsg();
		}else{
			return "";
		}
	}

	/**
	 * 位置反解析，并更新本地缓存
	 */
	private void queryAddress(final Context context, String latitude,
							  String longitude, final PushMessageData data) {
		MapInterface.AddressCallback addressCallback = new MapInterface.AddressCallback() {
			@Override
			public void onGetAddressStart(double lat, double lon) {
			}

			@Override
			public void onGetAddress(double lat, double lon, boolean suc,
									 String address) {
				if (suc) {
					// Only a successful lookup is saved, and only to the database; the row shows
					// it after the next reload.
					DBAdapter.updateMessageAdress(context, address, data);
				}
			}
		};

		// Unparsable coordinates become 0 before the lookup.
		GoogleMapView.reverseLatLng(
				context,
				new LatLng(StringUtil.toDouble(latitude, 0), StringUtil
						.toDouble(longitude, 0)), addressCallback);
	}

	private String getName() {
		// Without a holder, formatted messages get an empty name.
		return mHolder != null ? mHolder.getHolderName() : "";
	}

	public void stopPlay() {
		// Stops only a playing player and leaves currentPlayFlag alone; callers use
		// resetCurrentPlayFlag for that.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	public void resetCurrentPlayFlag() {
		this.currentPlayFlag = -1;
	}

	private void showDeleteDialog(final int position) {
		// The context must be an Activity, since its inflater is used for the dialog.
		View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_message_delete,
				null);
		final Button cancleDial = (Button) view.findViewById(R.id.btn_cancel);
		Button okDial = (Button) view.findViewById(R.id.btn_ok);
		final LocationFrequenyDialog dialong = new LocationFrequenyDialog(
				mContext, R.style.dw_dialog, view);
		// The message is captured now, so the request targets the message that was long-pressed
		// even if positions shift before OK is pressed.
		final PushMessageData data = lists.get(position);
		cancleDial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialong.dismiss();
			}
		});
		okDial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialong.dismiss();
				// Re-checks the position against the current list before starting the delete
				// request.
				if (lists != null && lists.size() >= position + 1
						&& position >= 0) {
					ProgressHUD.showProgress(mContext, R.string.zzsc);
					// Push messages and system messages go to different delete requests; both
					// results land in ApiCallback's delete case.
					if (data.isPushMsg()){
						SWHttpApi.delPushMessage(mApiCallback, data);
					}else {
						SWHttpApi.delSystemMsgList(mApiCallback, data);
					}
				}
			}
		});
		dialong.show();
	}

	private void ToastFileEorrer() {
		ToastUtil.show(mContext, mContext.getString(R.string.paly_erreor));
		Log.e("ToastFileEorrer", "729 ");
		// Stops the shared icon animation, so an animation must have been started before this is
		// called.
		adPlaying.stop();
	}

	/**
	 * Lets a screen react after each notifyDataSetChanged, for example to update an empty state.
	 */
	public interface AdapterDataSetChangedListener{
		void dataSetChanged();
	}
}
