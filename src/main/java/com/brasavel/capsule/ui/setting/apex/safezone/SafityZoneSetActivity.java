/*
 * Lets the user create, view or edit one circular safe zone for a tracked holder and sends it to
 * the Apex geozone API. onCreate picks one of three modes: add mode, a read-only view of an
 * existing zone, or a shared holder with no save text. It then builds both a GoogleMapView and a
 * VK MapView and shows only one of them. A map tap or the Google address callback geocodes the
 * point on a worker thread; back on the UI thread it stores the point in mLocation and redraws the
 * avatar marker, a GeoJSON circle of mRadius metres and the camera. The seek bar sets mRadius, a
 * dialog sets the name, and saveSecurityZone posts the zone with the stored access token and
 * closes the screen on success.
 */
package com.brasavel.capsule.ui.setting.apex.safezone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.safityzone.CreateGeozoneRequest;
import com.evvirio.model.safityzone.GeozoneItem;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.SecurityZoneBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.ui.map.GoogleMapView;
import com.brasavel.capsule.ui.map.MapInterface;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.imageview.CircleImageView;
import com.vk.maps.MapView;
import com.vk.maps.data.AnimationOptions;
import com.vk.maps.data.CameraOptions;
import com.vk.maps.data.LatLon;
import com.vk.maps.data.MapEvent;
import com.vk.maps.data.MapInsets;
import com.vk.maps.data.Marker;
import com.vk.maps.data.MarkerImageAlignment;
import com.vk.maps.style.DataSource;
import com.vk.maps.style.Layer;
import com.vk.maps.style.Style;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafityZoneSetActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        MapInterface.AddressCallback, MapInterface.OnMapReadyListener {

    /**
     * Intent extra keys. The holder extra is required by onCreate; the zone extra is present only
     * when an existing zone is opened.
     */
    public static final String EXTRA_HOLDER = "holder";
    public static final String EXTRA_ZONE = "zone";

    @ViewInject(R.id.sec_zone_layout_content)
    private RelativeLayout mContentLayout;

    @ViewInject(R.id.sec_zone_tv_name)
    private TextView mHomeName;

    @ViewInject(R.id.sec_zone_tv_address)
    private TextView mHomeAddressTv;

    @ViewInject(R.id.sec_zone_tv_repeat_time)
    private TextView mRepeatTime;

    @ViewInject(R.id.sec_zone_icon_home)
    private ImageView mHomeImg;

    @ViewInject(R.id.sec_zone_seekbar_radius)
    private SeekBar mSeekbar;

    @ViewInject(R.id.sec_zone_tv_right)
    private TextView mRightTv;
    @ViewInject(R.id.sec_zone_tv_click_to_edit)
    private TextView mClickToEditTv;
    @ViewInject(R.id.sec_zone_tv_click_to_edittime)
    private TextView mClickToEditTime;

    /**
     * Google-based map view, shown when App.getMapType() is true, with vkMapView shown otherwise.
     */
    private MapInterface mMapView;
    private EditZoneDialog mDialog;
    @ViewInject(R.id.vkMapView)
    MapView vkMapView;

    /**
     * Null in add mode. Set from the zone extra or by onApiResult after a save, and it decides
     * between create and edit in saveSecurityZone.
     */
    private SecurityZoneBean mZone;
    /**
     * Zone radius in metres, as the circle math treats it. Starts at 500, is clamped to 50..2000
     * for a loaded zone, and follows the seek bar afterwards.
     */
    private int mRadius = 500;
    /**
     * Schedule state: start and end times as text such as 08:00, start_endHours their joined
     * label, and weekTime a seven-character string of '0'/'1' day flags.
     */
    private String startHours;
    private String endHours;
    private String start_endHours;
    private String weekTime;
    /**
     * Chosen zone centre as (latitude, longitude). Null until a zone is loaded or a geocode
     * succeeds, and saving refuses while it is null.
     */
    private Pair<Double, Double> mLocation;
    /**
     * True in edit mode. Gates the name dialog, the time screen, the save path and VK map taps;
     * set only through setEditEnable.
     */
    private boolean isEdit;
    private HolderBean mHolder;
    /**
     * Carries the holder's Apex coordinates for the first map centre; its address is set to an
     * empty string only when the Apex part exists.
     */
    private HolderPositionDto mPositionDto;
    /**
     * Lazily inflated marker layout, reused for every marker snapshot; read it through
     * getMakerView.
     */
    private View mMakerView;
    /**
     * Request code for the schedule screen; onActivityResult checks only the result code, not this
     * value.
     */
    private int ZONE_SET_REQUEST_CODE = 105;
    /**
     * Apex login parsed from shared preferences in onCreate; its access token authorises the
     * create and edit calls.
     */
    private LoginDetail apexAcc;
    /**
     * Holds in-flight API subscriptions so onDestroy can dispose them.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code below reads mHolder.holderBeanApex directly, so callers must pass a holder
        // whose Apex part is set.
        mHolder = (HolderBean) getIntent().getSerializableExtra(EXTRA_HOLDER);
        mPositionDto = new HolderPositionDto();
        if (mHolder != null && mHolder.getHolderBeanApex() != null) {
            mPositionDto.setAddress("");
            mPositionDto.setLatitude(mHolder.getHolderBeanApex().getGoogleLat());
            mPositionDto.setLongitude(mHolder.getHolderBeanApex().getGoogleLng());
        }

        // Only a holder that is not shared gets the save text on the right of the title bar, with
        // this activity as its click listener.
        if (!mHolder.holderBeanApex.isIsShared()) {
            setContentViewWithRightText(R.layout.act_set_security_zone, R.string.add_security_setting, R.string.save, this, true);
        } else {
            setContentView(R.layout.act_set_security_zone, R.string.add_security_setting, true);
        }
        // Injection must run before initMapView, which uses mContentLayout and vkMapView, and
        // before any handler touches the injected views.
        ViewUtils.inject(this);
        // The map views must exist before setEditEnable below, which calls into both mMapView and
        // vkMapView.
        initMapView(savedInstanceState);              //init map
        ImageUtils.init(this, App.getAppSDDir(), R.drawable.follow_member_default, R.drawable.follow_member_default);
        // Created here so add mode can show it at once.
        mDialog = new EditZoneDialog(this);
        mSeekbar.setOnSeekBarChangeListener(this);
        mZone = (SecurityZoneBean) getIntent().getSerializableExtra(EXTRA_ZONE);
        // Add mode: editable, the name dialog opens at once, and the schedule defaults to
        // 08:00-18:00 on all seven days. A shared holder without a zone takes neither branch, so
        // edit mode stays off and the schedule fields stay null.
        if (!mHolder.holderBeanApex.isIsShared() && mZone == null) {   // add new zone mode
            setTitle(R.string.add_security_setting);
            setEditEnable(true);
            mDialog.show(mHomeName.getText().toString());
            start_endHours = "08:00-18:00";
            startHours = "08:00";
            endHours = "18:00";
            weekTime = "1111111";
            mRepeatTime.setText(start_endHours
                    + weektime2text(weekTime));
        } else if (mZone != null) { // exist already
            setEditEnable(false);
            setTitle(R.string.security_setting);
            mHomeName.setText(mZone.getRailName());
            startHours = mZone.getStartHours();
            endHours = mZone.getEndHours();
            weekTime = mZone.getWeekTime();
            start_endHours = startHours + "-" + endHours;
            mRepeatTime.setText(start_endHours
                    + weektime2text(weekTime));
            mHomeName.setText(mZone.getRailName());
            mHomeAddressTv.setText(mZone.getAddress());
            mHomeImg.setImageResource(mZone.isHome(this) ? R.drawable.icon_sec_zone_2 : R.drawable.icon_sec_zone_1);
            mRadius = (int) mZone.getRadius();
            mLocation = new Pair<>(mZone.getLatitude(), mZone.getLongitude());
            // Clamps the stored radius so the seek bar starts in range: 30 becomes 50, 2500
            // becomes 2000, and 800 stays 800.
            if (mRadius < 50) {
                mRadius = 50;
            } else if (mRadius > 2000) {
                mRadius = 2000;
            }
            mSeekbar.setProgress(mRadius);
        }
        // Runs after the mode branches: for shared holders setTitleRightMode is called with zeros
        // and a null listener.
        if (mHolder.holderBeanApex.isIsShared()) {
            setTitleRightMode(0, 0, null);
        }
        // Radius label with the R.string.mile suffix, for example 500 followed by that string.
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));
        // When an Apex position was copied, both maps are centred on it, the VK camera at zoom 15.
        // Otherwise the Google view is asked for the current location.
        if (mPositionDto != null && mPositionDto.getAddress() != null) {
            mMapView.setDefaultCenter(mPositionDto.getLatitude(),mPositionDto.getLongitude());
            vkMapView = findViewById(R.id.vkMapView);
            moveMapCamera(new LatLon(mPositionDto.getLatitude(), mPositionDto.getLongitude()), 15);
        } else {
            mMapView.requestLocation();
        }
        // The built-in VK controls are hidden. The schedule row is hidden too, so the schedule
        // comes only from the defaults or the loaded zone.
        vkMapView.setCurrentLocationButtonVisible(false);
        vkMapView.setZoomButtonsVisible(false);
        vkMapView.setCompassVisible(false);
        findViewById(R.id.sec_zone_layout_time).setVisibility(View.GONE);
        // Parsed once here; saveSecurityZone reads its access token.
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
    }

    private void initMapView(Bundle savedInstanceState) {

            // The Google view is added at index 0 of the content layout and fills it (-1 is
            // MATCH_PARENT), so it sits beneath the other children. The map-type check at the end
            // of this method settles its final visibility.
            mMapView = new GoogleMapView(this);
            mMapView.setMapClickAble(true);
            mMapView.onMapCreate(savedInstanceState);
            mMapView.setAddressCallback(this);
            mContentLayout.addView((View) mMapView, 0,
                    new ViewGroup.LayoutParams(-1, -1));
            mContentLayout.getChildAt(0).setVisibility(View.GONE);
            mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);

        // VK taps go to onMapTap. setEditEnable later replaces this listener according to edit
        // mode.
        mMapView.setOnMapReadyListener(this);
        vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
            @Override
            public Unit invoke(MapEvent mapEvent) {

                if (mapEvent instanceof MapEvent.Tap) {
                    onMapTap(((MapEvent.Tap) mapEvent).getCoordinates()); //get EventCoordinates object

                }
                return null; //Unit result is not used, return null explicitly
            }
        });

        // Only one map is visible: true shows the Google view, false shows the VK view.
        if (App.getMapType()){
            mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
            vkMapView.setVisibility(View.GONE);
        }else {
            mContentLayout.getChildAt(0).setVisibility(View.GONE);
            vkMapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapReady() {
        // Once the Google map is ready, the loaded zone is drawn on both maps. Without a location,
        // the Google view gets a zero centre and a zero radius.
        if (mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first,mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first,
                    mLocation.second, mRadius, false);
        } else {
            mMapView.showSecurityZone(mHolder, 0, 0, 0, false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the Google map view. If a centre exists, it then redraws the
        // zone, resets the marker avatar to a default and starts loading the holder's head image;
        // the load callbacks do nothing.
        mMapView.onMapResume();
        if (mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first,mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first,
                    mLocation.second, mRadius, false);
            CircleImageView mIvhead = (CircleImageView) getMakerView()
                    .findViewById(R.id.iv_yandex_head_bg);
            // Default avatar: one picture when App.isBabyK7 matches the device type, another when
            // sex is unknown, otherwise a boy or girl picture.
            final int defRes = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def
                    : mHolder.getSex() == null ? R.drawable.avatar_1_def
                    : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy
                    : R.drawable.avatar_1_holder_girl);
            mIvhead.setImageResource(defRes);
            mHolder.showHeadOnImageView(SafityZoneSetActivity.this, mIvhead, new ImageUtils.ImageLoadCallback<ImageView>() {
                @Override
                public void onLoadingStarted(String uri, View view) {
                }

                @Override
                public void onLoadFailed(ImageView view, String uri, Drawable failD) {
                }

                @Override
                public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                }
            });

        }


    }

    @Override
    protected void onPause() {
        // The Google map is paused before the activity's own pause.
        mMapView.onMapPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing pending API calls first keeps their success and error handlers from running
        // after the activity is gone.
        disposable.clear();
        mMapView.onMapDestroy();
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Updates only the label while dragging; the zone is redrawn once, on release, in
        // onStopTrackingTouch.
        mRadius = seekBar.getProgress();
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, redraws both maps with the new radius and resets the marker avatar to the
        // default picture.
        mRadius = seekBar.getProgress();
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));
        if (mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first,mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first,
                    mLocation.second, mRadius, true);
            CircleImageView mIvhead = (CircleImageView) getMakerView()
                    .findViewById(R.id.iv_yandex_head_bg);
            final int defRes = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def
                    : mHolder.getSex() == null ? R.drawable.avatar_1_def
                    : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy
                    : R.drawable.avatar_1_holder_girl);
            mIvhead.setImageResource(defRes);
        }
    }


    @Override
    @OnClick({R.id.sec_zone_layout_home, R.id.sec_zone_layout_time})
    public void onClick(View v) {
        // Home and time layouts are bound by the annotation, and act_abs_btn_right reaches this
        // method through the listener passed in onCreate. The home and time branches act only in
        // edit mode. The right button switches from view to edit on the first press and saves on
        // the next.
        switch (v.getId()) {
            case R.id.sec_zone_layout_home:
                if (isEdit) {
                    mDialog.show(mHomeName.getText().toString());
                }
                break;
            case R.id.act_abs_btn_right:
                if (isEdit) {
                    saveSecurityZone();
                } else {
                    setEditEnable(true);
                }
                break;
            case R.id.sec_zone_layout_time:
                if (isEdit) {
                    // Opens SafityZoneActivity with the current schedule; the new values come back
                    // through onActivityResult.
                    Intent intent = new Intent(this,
                            SafityZoneActivity.class);
                    intent.putExtra("startHours", startHours);
                    intent.putExtra("endHours", endHours);
                    intent.putExtra("weekTime", weekTime);
                    startActivityForResult(intent, ZONE_SET_REQUEST_CODE);
                }
                break;
        }
    }

    private void saveSecurityZone() {
        // A centre must exist. Name and address are taken from what the screen shows.
        if (mLocation == null) {
            ToastUtil.show(this, R.string.secourity_please_set_location);
            return;
        }
        String name = mHomeName.getText().toString();
        String address = mHomeAddressTv.getText().toString();

        CreateGeozoneRequest createGeozoneRequest = new CreateGeozoneRequest();
        // Language tag made from the configuration language and the default country, for example
        // en plus US gives en-US.
        createGeozoneRequest.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        GeozoneItem item = new GeozoneItem();
        item.setAddress(address);
        // Sent with the fixed alarm type 3. Coordinates go as decimal strings, so 55.75 becomes
        // "55.75".
        item.setAlarmType(3L);
        item.setDeviceId(mHolder.holderBeanApex.getId());
        item.setFenceName(name);
        item.setLatitude("" + mLocation.first);
        item.setLongitude("" + mLocation.second);
        item.setRadius(mRadius);
        // Fence id 0 marks a new zone and uses createGeozone. Otherwise the zone's barrier id is
        // parsed to a long and editGeozone is called.
        if (mZone == null) {
            item.setFenceId(0L);
            createGeozoneRequest.setItem(item);
            // retry(2) resubscribes up to twice after an error, so the request is made at most
            // three times. Each resubscription runs doOnSubscribe again. A final failure is logged
            // and reported to the user.
            disposable.add(ApexApi.getInstance().getApexInterface().createGeozone(apexAcc.getAccessToken(), createGeozoneRequest)
                    .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> ProgressHUD.showProgress(this,R.string.loading))
                            .retry(2L)
                    .subscribe(response -> {
                        // On success the spinner shows the success message, and the screen closes
                        // once the spinner is dismissed.
                        ProgressHUD.dismissProgress(this, true, R.string.secourity_add_succeed, new ProgressHUD.OnProgressDismissListener() {
                            @Override
                            public void onProgressDismiss(ProgressHUD dialog) {
                                finish();
                            }
                        });
                    }, throwable -> {
                        Log.d("apex_api", throwable.toString());
                        ProgressHUD.dismissProgress(this, false, R.string.secourity_add_failure);
                            })
            );
        } else {
            // Long.valueOf throws NumberFormatException if the barrier id is not a plain integer,
            // and this happens before any request is sent.
            item.setFenceId(Long.valueOf(mZone.getBarrierId()));
            createGeozoneRequest.setItem(item);
            // Same pipeline as create: up to three attempts, the spinner on each subscribe, finish
            // on success, and a log entry plus a failure message otherwise.
            disposable.add(ApexApi.getInstance().getApexInterface().editGeozone(apexAcc.getAccessToken(), createGeozoneRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> ProgressHUD.showProgress(this,R.string.loading))
                            .retry(2L)
                            .subscribe(response -> {
                                ProgressHUD.dismissProgress(this, true, R.string.secourity_edit_succeed, new ProgressHUD.OnProgressDismissListener() {
                                    @Override
                                    public void onProgressDismiss(ProgressHUD dialog) {
                                        finish();
                                    }
                                });
                            }, throwable -> {
                        Log.d("apex_api", throwable.toString());
                        ProgressHUD.dismissProgress(this, false, R.string.secourity_edit_failure);
                            })
            );
        }

    }

    @Override
    public void onGetAddressStart(final double lat, final double lon) {
        // Called by the Google map view with a chosen point. Geocoder.getFromLocation blocks, so
        // it runs on a new thread and its results are applied with runOnUiThread.
        ProgressHUD.showProgress(this, R.string.message_jiexi_adress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Geocoder gc = new Geocoder(SafityZoneSetActivity.this);
                try {
                    // Asks only for the first match. With no match or with an exception, nothing
                    // is stored and the old location stays.
                    List<Address> details = gc.getFromLocation(lat, lon, 1);
                    if (details != null && !details.isEmpty()) {
                        Address address = details.get(0);
                        String address_tx = "";
                        // Joins all address lines with line breaks, so lines "12 Main St" and
                        // "Springfield" become two lines of one text. With no lines
                        // getMaxAddressLineIndex returns -1 and the text is empty.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            address_tx += (i == 0 ? address.getAddressLine(i)
                                    : ("\n" + address.getAddressLine(i)));
                        }
                        final String finalAddressText = address_tx;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The location is stored only here, on the UI thread, together
                                // with the address and both map redraws, so all of them describe
                                // the same point.
                                mLocation = new Pair<Double, Double>(lat, lon);
                                LatLon ll = new LatLon(mLocation.first, mLocation.second);
                                showSecurityZone(ll);
                                mHomeAddressTv.setText(finalAddressText);
                                mMapView.showSecurityZone(mHolder, mLocation.first, mLocation.second, mRadius, true);

                                ProgressHUD.dismissProgress(SafityZoneSetActivity.this);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("Zone_Setting", "Exception ==  " + e.toString());
                }
            }
        }).start();

    }

    @Override
    public void onGetAddress(double requestLat, double requestLon, boolean good, String data) {
        // Closes the spinner; while the activity is finishing it is closed with the
        // address-loading message instead.
        if (!isFinishing()) {
            ProgressHUD.dismissProgress(this);
        } else {
            ProgressHUD.dismissProgress(this, false, R.string.adress_loading);
        }
    }

    @Override
    public void onApiResult(boolean isGood, String errDes, ApiEnum apiInt,
                            ReturnBean<?> result, Object tag) {
        // The message is chosen from mZone before it is replaced below, so a first save shows the
        // add text. On success, mZone gets the returned barrier id and the screen turns read-only;
        // the screen closes when the spinner is dismissed.
        if (isGood) {
            ProgressHUD.dismissProgress(this, true,
                    mZone != null ? R.string.secourity_edit_succeed
                            : R.string.secourity_add_succeed,
                    new ProgressHUD.OnProgressDismissListener() {
                        @Override
                        public void onProgressDismiss(ProgressHUD dialog) {
                            finish();
                        }
                    });
            mZone = new SecurityZoneBean();
            mZone.setBarrierId((String) result.getObject());
            setTitle(R.string.security_setting);
            setEditEnable(false);
        } else {
            ProgressHUD.dismissProgress(
                    this,
                    true,
                    mZone != null ? R.string.secourity_edit_failure
                            : R.string.secourity_add_failure);
        }
    }

    private void setEditEnable(boolean isEnable) {
        // Keeps every edit control in step with isEdit: the right button text, both hints, the
        // seek bar, Google map clicks and the VK tap listener.
        isEdit = isEnable;
        setRightBtnText(isEnable ? R.string.save : R.string.edit);
        mClickToEditTv.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mClickToEditTime.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mSeekbar.setEnabled(isEnable);
        mMapView.setMapClickAble(isEnable);
        if (isEnable) {
            vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
                @Override
                public Unit invoke(MapEvent mapEvent) {

                    if (mapEvent instanceof MapEvent.Tap) {
                        onMapTap(((MapEvent.Tap) mapEvent).getCoordinates()); //get EventCoordinates object

                    }
                    return null; //Unit result is not used, return null explicitly
                }
            });
        } else {
            // In read mode, VK events go to a listener that ignores them.
            vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
                @Override
                public Unit invoke(MapEvent mapEvent) {
                    return null; //Unit result is not used, return null explicitly
                }
            });
        }
    }

    /**
     * Shows the default avatar at once, then geocodes the tapped point off the UI thread, because
     * Geocoder.getFromLocation blocks. The point is kept only if at least one address comes back.
     * The circle and camera are redrawn when the address is shown, and again after the head
     * image loads.
     */
    public void onMapTap(final MapEvent.EventCoordinates p) {
        // The marker view is shared, so its image is set to the default before the background work
        // starts.
        final CircleImageView mIvhead = (CircleImageView) getMakerView()
                .findViewById(R.id.iv_yandex_head_bg);
        final int defRes = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def
                : mHolder.getSex() == null ? R.drawable.avatar_1_def
                : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy
                : R.drawable.avatar_1_holder_girl);
        mIvhead.setImageResource(defRes);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder gc = new Geocoder(SafityZoneSetActivity.this);
                    String address_tx = "";
                    // Blocking reverse geocode of the tapped GPS point, first match only. Without
                    // a match, the tap changes nothing.
                    List<Address> details = gc.getFromLocation(p.getGpsCoordinates().getLatitude(), p.getGpsCoordinates().getLongitude(), 1);
                    if (details != null && !details.isEmpty()) {
                        Address address = details.get(0);
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            address_tx += (i == 0 ? address.getAddressLine(i) : ("\n" + address.getAddressLine(i)));
                        }
                        // mLocation is set on the UI thread, together with the address and the
                        // zone of the same tap.
                        Pair<Double, Double> location = new Pair<Double, Double>(p.getGpsCoordinates().getLatitude(), p.getGpsCoordinates().getLongitude());
                        final String finalAddressText = address_tx;
                        runOnUiThread(() -> {
                            mLocation = location;
                            mHomeAddressTv.setText(finalAddressText);
                            showSecurityZone(new LatLon(location.first, location.second));
                            // When showHeadOnImageView reports completion, the zone is redrawn at
                            // whatever mLocation holds at that moment, which refreshes the marker
                            // snapshot.
                            mHolder.showHeadOnImageView(SafityZoneSetActivity.this, mIvhead, new ImageUtils.ImageLoadCallback<ImageView>() {
                                @Override
                                public void onLoadingStarted(String uri, View view) {
                                }

                                @Override
                                public void onLoadFailed(ImageView view, String uri, Drawable failD) {
                                }

                                @Override
                                public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                                    runOnUiThread(() -> {
                                        LatLon ll = new LatLon(mLocation.first,mLocation.second);
                                        showSecurityZone(ll);

                                    });
                                }
                            });
                            ProgressHUD.dismissProgress(SafityZoneSetActivity.this);
                        });
                    }
                } catch (Exception e) {
                    Log.e("Zone_Setting", "Exception ==  " + e.toString());
                }
            }
        }).start();


    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Result code 0 (RESULT_CANCELED) leaves the schedule unchanged.
        if (result == 0x00) {
            return;
        }
        // Only this result code carries the three schedule extras. They replace the fields, and
        // the label is rebuilt the same way as in onCreate.
        if (result == 0x6A) {
            startHours = data.getStringExtra("startHours");
            endHours = data.getStringExtra("endHours");
            weekTime = data.getStringExtra("weekTime");
            start_endHours = startHours + "-" + endHours;
            mRepeatTime.setText(start_endHours
                    + weektime2text(weekTime));
        }
    }

    private String weektime2text(String weektime) {
        // Builds the day part of the schedule label. "0000000" gives an empty string; otherwise
        // the result is " , " followed by the short name of each set day and a space. The flags
        // are rotated by fromMondayToSunday and then matched index by index to
        // R.array.week_days_short, so "1000000" marks only the last entry. The check uses the
        // argument and the flags use the field weekTime; every call here passes that field.
        if (weektime.equals("0000000")) {
            return "";
        } else {
            String[] sevenWeekDays = getResources().getStringArray(
                    R.array.week_days_short);
            StringBuffer buffer = new StringBuffer(" , ");
            char[] bitChar = fromMondayToSunday(weekTime).toCharArray();
            for (int i = 0; i < bitChar.length; i++) {
                if (bitChar[i] == '1') {
                    buffer.append(sevenWeekDays[i] + " ");
                }
            }
            return buffer.toString();
        }
    }


    /**
     * Name picker. Preset buttons fill the field and the clear icon empties it. Confirm writes a
     * non-empty name to mHomeName and picks the home or generic icon through
     * SecurityZoneBean.isHome.
     */
    private class EditZoneDialog extends Dialog implements View.OnClickListener,
            TextWatcher {

        private ImageView mClearIv;
        private EditText mInput;

        public EditZoneDialog(Context context) {
            // Views are looked up in the constructor right after setContentView, so the dialog is
            // ready before its first show.
            super(context, R.style.SW_Dialog);
            setContentView(R.layout.dialog_edit_sec_zone);
            mInput = (EditText) findViewById(R.id.dialog_edit_zone_edt_name);
            mClearIv = (ImageView) findViewById(R.id.dialog_edit_zone_iv_clear);

            findViewById(R.id.dialog_edit_zone_btn_home1).setOnClickListener(
                    this);
            findViewById(R.id.dialog_edit_zone_btn_home2).setOnClickListener(
                    this);
            findViewById(R.id.dialog_edit_zone_btn_home3).setOnClickListener(
                    this);
            findViewById(R.id.btn_alert_left).setOnClickListener(this);
            findViewById(R.id.btn_alert_right).setOnClickListener(this);
            mInput.addTextChangedListener(this);
            mClearIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_edit_zone_btn_home1:
                    // Each preset replaces the whole text and puts the cursor at its end.
                    mInput.setText(getString(R.string.sec_home));
                    mInput.setSelection(mInput.getText().length());
                    break;
                case R.id.dialog_edit_zone_btn_home2:
                    mInput.setText(getString(R.string.sec_school));
                    mInput.setSelection(mInput.getText().length());
                    break;
                case R.id.dialog_edit_zone_btn_home3:
                    mInput.setText(getString(R.string.sec_exclass));
                    mInput.setSelection(mInput.getText().length());
                    break;
                case R.id.dialog_edit_zone_iv_clear:
                    mInput.setText("");
                    mInput.setSelection(0);
                    break;
                case R.id.btn_alert_left:
                    dismiss();
                    break;
                case R.id.btn_alert_right:
                    String name = mInput.getText().toString();
                    // An empty name is refused with a hint toast, and the dialog stays open.
                    if (StringUtil.isEmpty(name)) {
                        ToastUtil.show(getContext(),
                                R.string.securityzone_hint_name);
                    } else {
                        mHomeName.setText(name);
                        mHomeImg.setImageResource(SecurityZoneBean.isHome(
                                getContext(), name) ? R.drawable.icon_sec_zone_2
                                : R.drawable.icon_sec_zone_1);
                        dismiss();
                    }
                    break;
            }
        }

        public void show(String defName) {
            // The text is set before super.show, so the field opens filled; the selection then
            // moves the cursor to the end.
            mInput.setText(defName);
            super.show();
            try {
                mInput.setSelection(mInput.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the field holds text.
            if (s != null && s.length() > 0) {
                mClearIv.setVisibility(View.VISIBLE);
            } else {
                mClearIv.setVisibility(View.GONE);
            }
        }
    }


    private View getMakerView() {
        // Inflated once without a parent and reused; every marker bitmap is a snapshot of this one
        // view.
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(this).inflate(
                    R.layout.yandex_map_k7_head_icon, null);
        }
        return mMakerView;
    }


    public String fromMondayToSunday(String weektime) {
        String fromSunDayToMonday = "";
        // Moves the first character to the end: "1000000" becomes "0000001" and "0111110" becomes
        // "1111100". Expects at least one character.
        fromSunDayToMonday = weektime.substring(1) + weektime.substring(0, 1);
        return fromSunDayToMonday;
    }

    private void moveMapCamera(LatLon latLon, double zoom) {
        try {
            // Sets the zoom, then flies to the point with a flight capped at 100 ms. The
            // completion callback is ignored, and any exception is printed and swallowed.
            vkMapView.getCameraController().setZoom(zoom,
                    null,
                    10,
                    null);
            CameraOptions position = new CameraOptions(new CameraOptions.Coordinates.Center(
                    latLon), Double.valueOf(zoom), Double.valueOf(0.0), new MapInsets()
                    , Double.valueOf(0.0));
            AnimationOptions animation = new AnimationOptions(new AnimationOptions.Easing.FlyTo(),
                    new AnimationOptions.Duration.MaxMillis(100)
                    , new AnimationOptions.AnimationSpeed.Speed(100.0));
            MapEvent.CameraMovingReason.Custom reason = new MapEvent.CameraMovingReason.Custom
                    (new Object());
            vkMapView.getCameraController().flyTo(position, animation, reason, false,
                    new Function1<MapEvent.MapCameraAnimationResult, Unit>() {
                        @Override
                        public Unit invoke(MapEvent.MapCameraAnimationResult mapCameraAnimationResult) {
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMarker(Bitmap bitmap, LatLon latLon, boolean isNeedClearOldMarker) {
        // showSecurityZone passes true, so each redraw leaves only the newest marker.
        if (isNeedClearOldMarker) {
            vkMapView.getOverlayController().removeAllMarkers();

        }
        // The counter gives each snapshot a new style image and marker id. For imei A and holder
        // id 10, the first call uses image A_1 and id 11, the next A_2 and 12.
        markerShift++;
        String markerImageId = mHolder.getImei() + "_" + markerShift;
        int markerId = (int) mHolder.getId() + markerShift;
        // The image is registered at the system display density, and the style is reapplied before
        // the marker that refers to it is added.
        float density = Resources.getSystem().getDisplayMetrics().density;
        Style style = vkMapView.getStyle();
        style.addImage(markerImageId, density, bitmap);
        vkMapView.setStyle(style, false);

        MarkerImageAlignment alignment = new MarkerImageAlignment();
        Marker marker = new Marker(markerId, latLon, markerImageId, alignment, 0);
        vkMapView.getOverlayController().addMarker(marker);


    }


    void addZoneRadius(LatLon latLon) {
        try {
            // The source and the fill layer share the id "radius". The first call creates both;
            // later calls only replace the source's GeoJSON, so only one circle is shown at a
            // time.
            final String id = "radius";
            final double radius = mRadius;
            // 32 points give an 11.25-degree step around the centre.
            final int numberOfPoints = 32;
            final String geojsonString = generateGeoJSONCircle(latLon.getLatitude(),latLon.getLongitude(), radius, numberOfPoints).toString();
            Style style = vkMapView.getStyle();
            DataSource dataSource = style.getDataSourceById(id);

            if (dataSource != null) {
                dataSource.setGeoJSON(geojsonString);
            } else {
                final String layerId = id;
                final String dataSourceId = id;

                final String geojsonForDataSource = geojsonString;
                final Boolean shouldBePrepared = false;
                dataSource = new DataSource(
                        dataSourceId,
                        DataSource.Type.GeoJSON,
                        geojsonForDataSource,
                        shouldBePrepared
                );

                // Fill layer in map-style JSON: light blue at 0.7 opacity, drawn from the source
                // above.
                final String stringObjectForLayer = "" + "" +
                        "{ \"id\": \"" + layerId + "\"," +
                        " \"type\": \"fill\", " +
                        "\"source\": \"" + dataSourceId + "\", " +
                        "\"layout\": {}, " +
                        "\"paint\": {" +
                        " \"fill-color\": \"#89BEFF\", " +
                        "\"fill-opacity\": 0.7 }" +
                        " }";
                Layer layer = new Layer(stringObjectForLayer);
                style.addDataSource(dataSource);
                style.addLayer(layer);
            }
            // The style is reapplied in both branches so the new or updated circle is drawn.
            vkMapView.setStyle(style, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker counter used only by setMarker. It grows by one per marker and is never reset.
     */
    int markerShift = 0;

    private static final double EARTH_RADIUS = 6371000.0; // 地球半径，单位：米
    /**
     * Approximates a circle on a sphere of EARTH_RADIUS metres. Each point is offset radius/R
     * radians north scaled by cos(angle) and east scaled by sin(angle), with the east offset
     * divided by cos(latitude) because meridians converge. Example: radius 500 gives 500/6371000 ≈
     * 7.85e-5 rad ≈ 0.0045 degrees; at latitude 60 the east offset at 90 degrees doubles to about
     * 0.009. Points are written as [longitude, latitude], the GeoJSON order.
     */
    public JSONObject generateGeoJSONCircle(double centerLatitude, double centerLongitude, double radius, int numberOfPoints) {
        JSONArray coordinates = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        // 计算每个点的角度
        double angleIncrement = 360.0 / numberOfPoints;

        // 生成圆的坐标点
        for (int i = 0; i < numberOfPoints; i++) {
            // Angle 0 gives a point due north of the centre and 90 degrees a point due east.
            double angle = degreesToRadians(i * angleIncrement);
            double latitudeOffset = radius / EARTH_RADIUS * Math.cos(angle);
            // As the latitude nears a pole, cos(latitude) nears zero and the east offset grows
            // without bound.
            double longitudeOffset = radius / (EARTH_RADIUS * Math.cos(degreesToRadians(centerLatitude))) * Math.sin(angle);
            double pointLatitude = centerLatitude + latitudeOffset * (180.0 / Math.PI);
            double pointLongitude = centerLongitude + longitudeOffset * (180.0 / Math.PI);

            // 将坐标点添加到坐标点列表
            JSONArray point = new JSONArray();
            try {
                point.put(pointLongitude);
                point.put(pointLatitude);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            coordinates.put(point);
        }

        // 将首个点添加到尾部，闭合圆
        try {
            // Repeating the first point gives numberOfPoints + 1 positions (33 for 32). The ring
            // is wrapped in an outer array because a Polygon holds a list of rings.
            coordinates.put(coordinates.get(0));

            // 生成GeoJSON
            JSONObject geometry = new JSONObject();
            geometry.put("type", "Polygon");
            geometry.put("coordinates", new JSONArray().put(coordinates));

            jsonObject.put("type", "Feature");
            jsonObject.put("geometry", geometry);
            jsonObject.put("properties", new JSONObject());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;

    }
    /**
     * Converts degrees to radians, for example 180 gives π.
     */
    public double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }
    private void showSecurityZone(LatLon latLon) {
        // Posts to the UI thread, so it may be called from any thread. Glide fills the marker
        // image asynchronously, so the bitmap taken next shows whatever the shared view holds at
        // that moment. It then replaces the marker, redraws the circle with the current mRadius
        // and moves the camera to zoom 15.
        runOnUiThread(() -> {
            CircleImageView markerImage = (CircleImageView) getMakerView().findViewById(R.id.iv_yandex_head_bg);
            Glide.with(this)
                    .load(mHolder.getFullAvatar())
                    .error(GlideUtil.getDefaultImageRes(mHolder))
                    .into(markerImage);
            setMarker(ScreenUtils.getBitmapFromView(mMakerView), latLon, true);
            addZoneRadius(latLon);
            moveMapCamera(latLon, 15.0);


        });
    }


}
