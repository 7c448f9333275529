/*
 * Lists the users who follow an Apex device and lets the user hand admin rights to one of them.
 * onCreate restores the Apex login from shared preferences as JSON, and initData takes the user
 * and holder from the intent, exiting to login or finishing if either is missing. initData then
 * requests the device's full info and binds mFollowersNumberBeanList to a ChangeAdminAdapter.
 * RxJava requests run on the io scheduler, are collected in compositeDisposable and are disposed
 * in onDestroy, while UI work is posted with runOnUiThread. Tapping any row except the first opens
 * a confirmation dialog that sends a change-master-user request; on success the app restarts at
 * WelcomeActivity and kills its own process.
 */
package com.brasavel.capsule.ui.setting.apex.changeadmin;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.changemasteruser.ChangeMasterUserRequest;
import com.evvirio.model.changemasteruser.ChangeMasterUserResponse;
import com.evvirio.model.devicefullinfo.DeviceFullInfoRequest;
import com.evvirio.model.devicefullinfo.DeviceFullInfoResponse;
import com.evvirio.model.devicefullinfo.Item;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.adapter.ChangeAdminAdapter;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.FollowersNumberBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.launch.WelcomeActivity;
import com.brasavel.capsule.ui.setting.watch.ChangeAdminActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.MessageDialog;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class ApexChangeAdminActivity extends BaseActivity implements
		ChangeAdminAdapter.OnItemClickListener, View.OnClickListener {
	private final static String TAG = ChangeAdminActivity.class.getName();

	/**
	 * The same list instance is passed to the adapter; getUsers clears and refills it in place,
	 * while onApiResult's GET_FOLLOWERS branch assigns a new list to this field.
	 */
	private List<FollowersNumberBean> mFollowersNumberBeanList = new ArrayList<FollowersNumberBean>();
	private RecyclerView mRecyclerView;
	private User mUser;
	private List<HolderBean> mHolderList;
	private HolderBean mHolderBean;
	private ChangeAdminAdapter changeAdapter;
	// When set, leaving this screen broadcasts a device list refresh
	private boolean changAdminSuccefull = false;

	/**
	 * Parsed login details that supply the access token and the current user id for the Apex
	 * requests.
	 */
	LoginDetail apexAcc;

	/**
	 * Collects the request subscriptions so onDestroy can dispose them together.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_admin_activity, R.string.change_admin_title);
		mRecyclerView = (RecyclerView) findViewById(R.id.follows_number_recyclerview);
		apexAcc = new Gson().fromJson(
				new SharedPreferencesHelper(
						this)
						.getApexAcc(),
				LoginDetail.class);
		initData();
	}

	private void initData() {
		// 设置父activity传递过来的数据信息
		Serializable serials = getIntent().getSerializableExtra("current_user");
		if (serials != null) {
			mUser = (User) serials;
		} else {
			App.exitToLogin(this);
			return;
		}

		Serializable serialHolder = getIntent().getSerializableExtra(
				"current_holder");
		if (serialHolder != null) {
			mHolderBean = (HolderBean) serialHolder;
		} else {
			finish();
			return;
		}

		// The progress indicator is dismissed through hideProgress in both the success and error
		// callbacks of getUsers.
		ProgressHUD.showProgress(this, R.string.loading);
		getUsers();

		// Replaces the intent's user with App.getUser; the intent value only gates whether the
		// screen continues.
		mUser = App.getUser(this);
		// The adapter is set up after getUsers subscribes. This still works because the response
		// is posted to the UI thread and runs only after initData returns.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		changeAdapter = new ChangeAdminAdapter(this, this,
				mFollowersNumberBeanList);
		changeAdapter.setItemClickListener(this);
		mRecyclerView.setAdapter(changeAdapter);
	}

	private void getUsers() {
		DeviceFullInfoRequest request = new DeviceFullInfoRequest();
		request.setDeviceId(mHolderBean.holderBeanApex.getId());
		// Converts the zone offset from milliseconds to hours; for example, UTC+5:30 is 19800000
		// ms, which gives 5.5.
		request.setTimeOffset(TimeZone.getTimeZone(
				Time.getCurrentTimezone()).getOffset(
				System.currentTimeMillis()) / 3600000D);

		// Builds a tag from the configuration's language and the default country, for example
		// "en-US".
		request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

		compositeDisposable.add(ApexApi.getInstance().getApexInterface()
				.getHolderBeansDeviceFullInfoList(apexAcc.getAccessToken(),request)
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<DeviceFullInfoResponse>() {
					@Override
					public void accept(final DeviceFullInfoResponse deviceFullInfoResponse) throws Exception {
						hideProgress();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

						// The list is refilled in place so the adapter keeps working on the same
						// instance.
						if (mFollowersNumberBeanList != null) {
							mFollowersNumberBeanList.clear();
						}

						if (deviceFullInfoResponse!=null){
							if (deviceFullInfoResponse.getItems()!=null){
								for (Item item:deviceFullInfoResponse.getItems()){
									FollowersNumberBean bean=new FollowersNumberBean();
									// The admin flag is stored as the string "1" or "0", which the
									// ordering below compares against.
									bean.setIsAdmin(item.getIsAdmin()?"1":"0");
									bean.setAvatar(item.getAvatar());
									bean.setHolderName(item.getNickname());
									bean.setMobile(item.getPhone());
									bean.setNickName(item.getUsername());
									bean.setRelation(item.getRelationName());
									bean.setIsApexDevice(true);

									bean.setUserID(item.getUserId());
									mFollowersNumberBeanList.add(bean);
								}
							}
						}


						// A single entry is shown as is. Otherwise an admin is moved to the front,
						// which is why row 0 cannot be selected.
						if (mFollowersNumberBeanList.size() == 1) {
							changeAdapter.addList(mFollowersNumberBeanList);
						} else {
							// An empty list or one without an admin is shown as it is.
							List<FollowersNumberBean> newUserHolderList = new ArrayList<FollowersNumberBean>();
							for (FollowersNumberBean vf : mFollowersNumberBeanList) {
								if ("1".equals(vf.getIsAdmin())) {
									// Each admin is inserted at index 0, so the last admin in
									// response order ends up first.
									newUserHolderList.add(0, vf);
								}
							}
							if (!newUserHolderList.isEmpty()) {
								// Puts that admin at the head, so the same instance now appears
								// twice in the list.
								mFollowersNumberBeanList.add(0, newUserHolderList.get(0));
							}
							// LinkedHashSet keeps the first occurrence of each entry, which
							// removes the admin's later copy; for example, [A, B(admin), C]
							// becomes [B, A, B, C] and then [B, A, C].
							Set<FollowersNumberBean> temp = new LinkedHashSet<>();
							temp.addAll(mFollowersNumberBeanList);
							mFollowersNumberBeanList.clear();
							mFollowersNumberBeanList.addAll(temp);

							changeAdapter.addList(mFollowersNumberBeanList);

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ProgressHUD.dismissProgress(ApexChangeAdminActivity.this);
								}
							});
						}
							}
						});
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On failure the progress indicator is dismissed and a failure toast is
						// shown; the list stays as it was.
						hideProgress();
						Log.d("apex_api", "error_location");
						ToastUtil.show(ApexChangeAdminActivity.this, R.string.failed);
					}
				}));
	}

	void hideProgress(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressHUD.dismissProgress(ApexChangeAdminActivity.this);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		compositeDisposable.dispose();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onApiResult(boolean success, String msg, ApiEnum api,
							ReturnBean<?> result, Object obj) {
		// Handles callbacks from SWHttpApi requests, dismissing the progress indicator first in
		// every case.
		super.onApiResult(success, msg, api, result, obj);
		ProgressHUD.dismissProgress(this);
		if (success) {
			switch (api) {

				case GET_FOLLOWERS:
					if (mFollowersNumberBeanList != null) {
						mFollowersNumberBeanList.clear();
					}
					// The field now points to the returned list, which is then given to the
					// adapter with the same admin-first ordering as getUsers.
					mFollowersNumberBeanList = (List<FollowersNumberBean>) result
							.getObject();

					if(mFollowersNumberBeanList.size()==1){
						changeAdapter.addList(mFollowersNumberBeanList);
					}else {
						List<FollowersNumberBean> newUserHolderList = new ArrayList<FollowersNumberBean>();
						for (FollowersNumberBean vf : mFollowersNumberBeanList) {
							if("1".equals(vf.getIsAdmin())) {
								newUserHolderList.add(0,vf);
							}
						}
						mFollowersNumberBeanList.add(0,newUserHolderList.get(0));
						Set<FollowersNumberBean> temp = new LinkedHashSet<>();
						temp.addAll(mFollowersNumberBeanList);
						mFollowersNumberBeanList.clear();
						mFollowersNumberBeanList.addAll(temp);

						changeAdapter.addList(mFollowersNumberBeanList);
					}
					break;
				// After a successful admin change the app restarts at WelcomeActivity and kills
				// its own process.
				case CHANG_ADMIN:
					ToastUtil.show(this, R.string.sucess);
					Intent intent = new Intent(this, WelcomeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(intent);
					android.os.Process.killProcess(android.os.Process.myPid());

					break;

				case GET_HOLDER_LIST:
					mHolderList = (List<HolderBean>) result.getObject();
					// The cached holders are replaced only when a non-empty list arrives.
					if (mHolderList.size() > 0) {
						DBAdapter.deleteAllHolder(this);
						DBAdapter.saveHolders(this, mHolderList);
					}
					break;
				default:
					break;
			}
		} else {
			switch (api) {
				case CHANG_ADMIN:
					changAdminSuccefull = false;
					break;
				default:
					break;
			}
			ToastUtil.show(this,  R.string.failed);
		}
	}

	@Override
	public void onItemClick(View v) {
		// Position 0 is the admin after ordering, so only other rows open the dialog.
		int position = mRecyclerView.getChildAdapterPosition(v);

		if (position != 0) {
			changManagerDialog(position);
		}
	}

	private void changManagerDialog(final int position) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.cancel_attention_dialog, null);
		Button leftBtn = (Button) view.findViewById(R.id.btn_sbgg);
		Button rightBtn = (Button) view.findViewById(R.id.btn_add);
		TextView titleTxt = (TextView) view.findViewById(R.id.tv_title);
		TextView messageTxt = (TextView) view.findViewById(R.id.tv_message);
		TextView titleTxsecondLine = (TextView) view.findViewById(R.id.tv_title_second_line);
		titleTxsecondLine.setVisibility(View.VISIBLE);
		// The dialog shows the chosen user's nickname, and the mobile field with "$" shown as "@".
		titleTxsecondLine.setText(mFollowersNumberBeanList.get(position).getNickName());
		titleTxt.setText(R.string.changmamager_title);

		messageTxt.setText(mFollowersNumberBeanList.get(position).getMobile()
				.replace("$", "@"));
		final MessageDialog messageDialog = new MessageDialog(this, R.style.dw_dialog,
				view);
		messageDialog.show();

		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressHUD.showProgress(ApexChangeAdminActivity.this, R.string.loading);

				ChangeMasterUserRequest body = new ChangeMasterUserRequest();
				body.setDeviceId(Integer.valueOf(mHolderBean.holderBeanApex.getId()).longValue());
				body.setTimeOffset(TimeZone.getTimeZone(
						Time.getCurrentTimezone()).getOffset(
						System.currentTimeMillis()) / 3.6E6);
				// The request asks to move admin rights from the logged-in user to the user in the
				// selected row.
				body.setUserId(Long.valueOf(apexAcc.getItem().getUserId()));
				body.setNewUserId(mFollowersNumberBeanList.get(position).getUserID());
				body.setChangeType((long) 1);
				body.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());


				compositeDisposable.add(ApexApi.getInstance().getApexInterface()
						.changeMasterUser(apexAcc.getAccessToken(),body)
						.subscribeOn(Schedulers.io())
						.subscribe(new Consumer<ChangeMasterUserResponse>() {
							@Override
							public void accept(ChangeMasterUserResponse changeMasterUserResponse) throws Exception {

								hideProgress();

								Log.e("!!!",""+changeMasterUserResponse.getMessage());

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.show(ApexChangeAdminActivity.this, R.string.sucess);
									}
								});

								// This runs on the io thread after the success toast has been
								// posted; killing the process ends the current screens so the app
								// restarts from WelcomeActivity.
								Intent intent = new Intent(ApexChangeAdminActivity.this, WelcomeActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								ApexChangeAdminActivity.this.startActivity(intent);
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								hideProgress();
								Log.d("apex_api", "error_location");
								ToastUtil.show(ApexChangeAdminActivity.this, R.string.failed);

							}
						}));

				// The dialog closes as soon as the request is subscribed, without waiting for the
				// result.
				messageDialog.dismiss();
			}
		});
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageDialog.dismiss();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same path as the left title button: broadcast when the flag is
		// set, then finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (changAdminSuccefull) {
				Intent intent = new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST");
				sendBroadcast(intent);
			}
			finish();
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The xUtils annotation binds the left title button to this handler as well.
	 */
	@OnClick(R.id.act_abs_btn_left)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_abs_btn_left:
				if (changAdminSuccefull) {
					Intent intent = new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST");
					sendBroadcast(intent);
				}
				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * Requests the followers through SWHttpApi; the result arrives in onApiResult under
	 * GET_FOLLOWERS.
	 */
	private void refreshData() {
		// 获取跟随者列表
		SWHttpApi.getFollowers(this,
				mHolderBean.getHolderId());
		CommonUtils.time2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}

}
