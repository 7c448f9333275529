/*
 * Shows a holder's position on a MapFragment placed in a full-screen container built in code. The
 * holder and user come from intent extras. refreshPosition picks its source by which holder bean
 * is set, and the map is redrawn when local broadcasts post messages to mHander or when the shared
 * preference keyed by the Velvidor device id changes. Receivers are registered in onCreate and
 * removed in onDestroy, and the preference listener follows onResume and onPause.
 */
package com.brasavel.capsule.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvirio.api.ApexApi;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.HolderBeanResponse;
import com.google.gson.Gson;
import com.velvidor.api.VelvidorApi;
import com.velvidor.model.LocationRequest;
import com.lidroid.xutils.ViewUtils;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.map.MapFragment;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.TimeZone;

public class LocationActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final static String TAG = LocationActivity.class.getSimpleName();
    public final static int MSG_REFRESH_LOC = 0;
    public final static int MSG_REFRESH_PAGER = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so receiver messages run UI refreshes there. what 0 refreshes the position and what
     * 1 refreshes the holder info.
     */
    public Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_LOC) {
                // ------UI刷新操作
                refreshPosition();
            } else if (msg.what == MSG_REFRESH_PAGER) {
                refreshHolderInfo();
            }

        }

    };
    private User currentUser;
    private HolderBean currentHolder;
    private MapFragment mapFrag;

    /**
     * Holds the Apex location subscription so onDestroy can dispose it and stop callbacks into a
     * destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // initView adds the fragment into the container by this id, so the id must be set before
        // initView runs.
        layout.setId(R.id.map_content);
        layout.setLayoutParams(lp);
        layout.setBackgroundColor(getResources().getColor(R.color.black));
        setContentView(layout, R.string.location, true);
        ViewUtils.inject(this);

        // initView must run before refreshPosition, which does nothing while mapFrag or
        // currentHolder is null.
        initView();
        registerDataChangeReceiver();

        refreshPosition();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets initView read the new extras instead of the launch
        // intent.
        setIntent(intent);
        // A repeated launch only passes the new holder to the existing fragment; it does not fetch
        // a new position.
        initView();
    }

    private void initView() {
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        currentUser = (User) getIntent().getSerializableExtra("current_user");

        // The fragment is added only once; later calls pass it the holder instead of stacking a
        // second fragment.
        if (mapFrag == null) {
            mapFrag = MapFragment.newInstance(currentHolder, currentUser, false);
            getSupportFragmentManager().beginTransaction().add(R.id.map_content, mapFrag).commit();
        } else {
            mapFrag.refreshHolderInfo(currentHolder);
        }
    }

    private void registerDataChangeReceiver() {
        // Unregistering first keeps a repeated call from registering the same receivers twice.
        unregisterReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocReceiver,
                new IntentFilter("com.brasavel.capsule.intent.action.ACTION_LOCATION_CHANGE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mHolderReciver,
                new IntentFilter("com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE"));
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHolderReciver);
    }

    private void refreshPosition() {
        // Source order is Apex first, then Velvidor, and otherwise the last position stored in the
        // local database.
        if (currentHolder != null && mapFrag != null) {
            if (currentHolder.holderBeanApex != null) {
                getApexLocation(currentHolder);
            } else if (currentHolder.holderBeanVelvidor != null) {
                getVelvidorLocation(currentHolder);
                // The Velvidor request only logs its response. The map is drawn from the position
                // cached in shared preferences, and later changes arrive through
                // onSharedPreferenceChanged.
                refreshVelvidorPosition();
            } else {
                // Holders with neither bean fall back to the last stored position; with no stored
                // row the map keeps what it shows.
                HolderPositionDto dto = DBAdapter.getLastPosition(this, currentHolder.getHolderId());
                if (dto != null) {
                    mapFrag.refreshPosition(dto);
                }
            }
        }
    }

    private void refreshHolderInfo() {
        if (currentHolder != null && mapFrag != null) {
            // Non-Apex holders are reloaded from the database as the current holder. Apex holders
            // keep the bean taken from the intent.
            if (currentHolder.holderBeanApex == null) {
                currentHolder = DBAdapter.getCurrentHolder(this);
            }
            mapFrag.refreshHolderInfo(currentHolder);
        }
    }

    private BroadcastReceiver mLocReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The receiver only posts a message, so the refresh runs through mHander's queue and
            // onDestroy can drop pending refreshes.
            mHander.sendEmptyMessage(MSG_REFRESH_LOC);
        }
    };
    private BroadcastReceiver mHolderReciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Posts MSG_REFRESH_PAGER, which leads to refreshHolderInfo.
            mHander.sendEmptyMessage(MSG_REFRESH_PAGER);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesHelper.getSharedPreferences(App.appContext).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // mapFrag is always set by initView in onCreate, before the first resume.
        mapFrag.setViewVisibleHint(true);
    }

    @Override
    protected void onPause() {
        // The listener is removed before super.onPause, so preference changes stop redrawing the
        // map while the activity is paused.
        SharedPreferencesHelper.getSharedPreferences(App.appContext).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
        mapFrag.setViewVisibleHint(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // Passing null removes every pending message, so no refresh runs after destroy.
        mHander.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
    }

    private void getApexLocation(HolderBean holderBean) {
        Log.d("apex_api", "start_query_location");
        // The stored Apex account is a JSON LoginDetail; the user id and access token are read
        // from it.
        String token = new SharedPreferencesHelper(this).getApexAcc();
        Gson gson = new Gson();
        LoginDetail data = gson.fromJson(token, LoginDetail.class);
        HolderBeanRequest request = new HolderBeanRequest();
        request.setUserId(data.getItem().getUserId());
        TimeZone tz = TimeZone.getTimeZone(Time.getCurrentTimezone());
        // getOffset returns milliseconds including daylight time. For example, 19800000 divided by
        // 3600000.0 gives 5.5 hours.
        double offset = tz.getOffset(System.currentTimeMillis()) / 3600000.0;
        request.setTimeOffset(offset);
        // The language comes from the app configuration and the country from the default locale,
        // giving a value such as "en-US".
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        compositeDisposable.add(ApexApi
                .getInstance()
                .getApexInterface()
                .getHolderBeansList(data.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HolderBeanResponse, SingleSource<HolderPositionDto>>() {
                    @Override
                    public SingleSource<HolderPositionDto> apply(HolderBeanResponse holderBeanResponse) throws Exception {
                        if (holderBean.holderBeanApex != null) {
                            for (HolderBeanApex beanApex : holderBeanResponse.getHolderBeans()) {
                                if (holderBean.holderBeanApex.getId() == beanApex.getId()) {
                                    HolderPositionDto dto = new HolderPositionDto();
                                    dto.setDate(beanApex.getDeviceUtcTime());
                                    dto.setHolderID(beanApex.getId());
                                    dto.setLatitude(beanApex.getLatitude());
                                    dto.setLongitude(beanApex.getLongitude());
                                    dto.setOutrange(1);
                                    dto.setRadius(1);
                                    dto.setElectric(beanApex.getBattery());
                                    Log.d("apex_api", "location" + beanApex.getLatitude() + " " + beanApex.getLongitude());
                                    return Single.just(dto);
                                }
                            }
                        }
                        Log.d("apex_api", "none_beans");
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(LocationActivity.this, R.string.getting_infomation))
                .doFinally(() -> ProgressHUD.dismissProgress(LocationActivity.this))
                .subscribe(new Consumer<HolderPositionDto>() {
                               @Override
                               public void accept(HolderPositionDto holderPositionDto) throws Exception {
                                   if (holderPositionDto != null) {
                                       mapFrag.refreshPosition(holderPositionDto);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   Log.d("apex_api", "error_location");
                               }
                           }
                )
        );
    }

    private void getVelvidorLocation(HolderBean holderBean) {
        LocationRequest request = new LocationRequest();
        request.setManId(holderBean.holderBeanVelvidor.getManId());
        // Any '+' in the token is percent-encoded as %2B, since a raw plus in a query or form
        // value decodes as a space.
        request.setToken(new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B"));
        // The tag is the device id as a string.
        request.setTag("" + holderBean.holderBeanVelvidor.getDevId());
        VelvidorApi.getInstance().getApexInterface().getLocation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("velvidor_location", response.toString());
                }, e -> {
                    Log.d("velvidor_location", e.toString());
                });
    }

    private void refreshVelvidorPosition() {
        // The device id string is the preference key, the same key that onSharedPreferenceChanged
        // matches.
        String devId = "" + currentHolder.holderBeanVelvidor.getDevId();
        String posString = new SharedPreferencesHelper(this).getLastPositionById(devId);
        // An empty string means no position is cached, and the map is left as it is.
        if (!posString.isEmpty()) {
            HolderPositionDto dto = new Gson().fromJson(posString, HolderPositionDto.class);
            if (dto != null) {
                mapFrag.refreshPosition(dto);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The preference key is the Velvidor device id, the same key refreshVelvidorPosition reads.
        // Only this holder's updates redraw the map.
        if (currentHolder != null && currentHolder.holderBeanVelvidor != null && key.equalsIgnoreCase("" + currentHolder.holderBeanVelvidor.getDevId())) {
            refreshVelvidorPosition();
        }
    }
}
