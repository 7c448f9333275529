/*
 * Screen for creating, viewing and editing one holder's security zone: a named circle with a
 * centre, a radius, a daily time window and repeat days. onCreate reads the holder and the
 * optional zone from the intent extras. An admin without a zone starts in edit mode with default
 * times, an existing zone starts in view mode, and setEditEnable switches between the two modes. A
 * map tap or a map address callback reverse-geocodes the point on a worker thread, then on the UI
 * thread stores it in mLocation, shows the address and redraws the avatar marker and radius
 * circle. The seek bar sets mRadius, the time screen returns its values through onActivityResult,
 * and saveSecurityZone sends everything to the server, with onApiResult finishing the screen on
 * success.
 */
package com.brasavel.capsule.ui.setting.watch;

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

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.SecurityZoneBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.map.GoogleMapView;
import com.brasavel.capsule.ui.map.MapInterface;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;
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

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the listener for the radius bar, the title's right button, the two
 * tap-to-edit rows and the MapInterface address and ready callbacks.
 */
public class SecurityZoneSetActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, MapInterface.AddressCallback, MapInterface.OnMapReadyListener {

    @ViewInject(R.id.sec_zone_icon_home)
    private ImageView mHomeImg;
    @ViewInject(R.id.sec_zone_tv_name)
    private TextView mHomeName;
    @ViewInject(R.id.sec_zone_tv_address)
    private TextView mHomeAddressTv;
    @ViewInject(R.id.sec_zone_seekbar_radius)
    private SeekBar mSeekbar;
    @ViewInject(R.id.sec_zone_tv_right)
    private TextView mRightTv;
    @ViewInject(R.id.sec_zone_layout_content)
    private RelativeLayout mContentLayout;
    @ViewInject(R.id.sec_zone_tv_click_to_edit)
    private TextView mClickToEditTv;//点击设置安全区
    @ViewInject(R.id.sec_zone_tv_click_to_edittime)
    private TextView mClickToEditTime;//点击设置安全区时间


    /**
     * The holder extra must hold a serialized HolderBean, because onCreate dereferences it at
     * once; the zone extra is optional, and when it is absent a save creates a new zone.
     */
    public static final String EXTRA_HOLDER = "holder";
    public static final String EXTRA_ZONE = "zone";

    /**
     * Zone radius as sent to the server and drawn on the map; the circle builder treats it as
     * metres. It starts at 500 and is set to seek bar progress plus 50 whenever the bar moves.
     */
    private int mRadius = 500;

    private EditZoneDialog mDialog;

    private MapInterface mMapView;

    /**
     * True while the screen is in edit mode: the right button then saves, and the name and time
     * rows react to taps. Only setEditEnable writes it.
     */
    private boolean isEdit;


    /**
     * Zone being edited; when it is null, save creates a new zone. After a successful save it is
     * replaced by a bean holding only the new barrier id.
     */
    private SecurityZoneBean mZone;

    /**
     * Zone centre as (latitude, longitude). It stays null until an existing zone is loaded or a
     * geocoded point is accepted; while it is null, save refuses to run and nothing is drawn.
     */
    private Pair<Double, Double> mLocation;

    private HolderBean mHolder;


    @ViewInject(R.id.sec_zone_tv_repeat_time)
    private TextView mRepeatTime;
    /**
     * Last stored position of the holder, used only to centre the map at start; may be null.
     */
    private HolderPositionDto mPositionDto;

    /**
     * Marker layout, inflated once by getMakerView and reused; its avatar view is snapshotted into
     * a bitmap each time the marker is drawn.
     */
    private View mMakerView;

    /**
     * Start and end time strings plus a week mask of '0' and '1' characters; all three are sent on
     * save and handed to the time setting screen.
     */
    private String startHours;
    private String endHours;
    private String weekTime;

    /**
     * Display text "start-end", placed in front of the repeat days in mRepeatTime.
     */
    private String start_endHours;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHolder = (HolderBean) getIntent().getSerializableExtra(EXTRA_HOLDER);
        // The stored last position is read here to centre the map further down.
        mPositionDto = DBAdapter.getLastPosition(this, mHolder.getHolderId());
        // Only admins get a save/edit text button in the title bar, and its clicks go to this
        // activity's onClick.
        if (mHolder.isAdmin()) {
            setContentViewWithRightText(R.layout.act_set_security_zone, R.string.add_security_setting, R.string.save, this, true);
        } else setContentView(R.layout.act_set_security_zone, R.string.add_security_setting, true);
        // Injection must run before initMapView, which uses mContentLayout and vkMapView.
        ViewUtils.inject(this);

        initMapView(savedInstanceState);
        ImageUtils.init(this, App.getAppSDDir(), R.drawable.follow_member_default, R.drawable.follow_member_default);
        mDialog = new EditZoneDialog(this);
        mSeekbar.setOnSeekBarChangeListener(this);
        mZone = (SecurityZoneBean) getIntent().getSerializableExtra(EXTRA_ZONE);
        // A new zone opens in edit mode with the naming dialog already showing, from 08:00 to
        // 18:00 on every day, so mask 1111111 shows the range followed by every short day label.
        if (mHolder.isAdmin() && mZone == null) {
            //主账号，新建安全区，进入默认在设置状态
            setTitle(R.string.add_security_setting);
            setEditEnable(true);
            mDialog.show(mHomeName.getText().toString());
            start_endHours = "08:00-18:00";
            startHours = "08:00";
            endHours = "18:00";
            weekTime = "1111111";
            mRepeatTime.setText(start_endHours + weektime2text(weekTime));
        } else if (mZone != null) {
            //已经设置过安全区，进入默认查看状态
            setEditEnable(false);
            setTitle(R.string.security_setting);
            mHomeName.setText(mZone.getRailName());

            // The stored times and mask are kept, so the time screen opens with them and an edit
            // save resends them unchanged.
            startHours = mZone.getStartHours();
            endHours = mZone.getEndHours();
            weekTime = mZone.getWeekTime();
            start_endHours = startHours + "-" + endHours;
            mRepeatTime.setText(start_endHours + weektime2text(weekTime));

            mHomeName.setText(mZone.getRailName());
            mHomeAddressTv.setText(mZone.getAddress());
            mHomeImg.setImageResource(mZone.isHome(this) ? R.drawable.icon_sec_zone_2 : R.drawable.icon_sec_zone_1);
            // The stored radius is clamped to 50..2000 before it feeds the seek bar; for example
            // 3000 becomes 2000 with progress 1950, and 20 becomes 50 with progress 0.
            mRadius = (int) mZone.getRadius();
            mLocation = new Pair<>(mZone.getLatitude(), mZone.getLongitude());
            if (mRadius < 50) {
                mRadius = 50;
            } else if (mRadius > 2000) {
                mRadius = 2000;
            }
            // the seek bar maps progress to radius as progress + 50
            mSeekbar.setProgress(this.mRadius - 50);
        }

        if (mHolder.getIsAdmin() != 1) {
            setTitleRightMode(0, 0, null);
        }
        // Shows the radius followed by the R.string.mile text; the same format is used wherever
        // mRadius changes.
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));


        // A stored position with an address centres both maps on it at zoom 15; otherwise the
        // MapInterface view is asked for the current location.
        if (mPositionDto != null && mPositionDto.getAddress() != null) {
            mMapView.setDefaultCenter(mPositionDto.getLatitude(), mPositionDto.getLongitude());
            vkMapView = findViewById(R.id.vkMapView);
            moveMapCamera(new LatLon(mPositionDto.getLatitude(), mPositionDto.getLongitude()), 15);
        } else {
            mMapView.requestLocation();
        }
        // Hides the VK map's built-in location, zoom and compass controls.
        vkMapView.setCurrentLocationButtonVisible(false);
        vkMapView.setZoomButtonsVisible(false);
        vkMapView.setCompassVisible(false);
    }

    /**
     * Builds the MapInterface view and registers this activity for its address and ready
     * callbacks; onResume, onPause and onDestroy later forward lifecycle calls to this view.
     */
    private void initMapView(Bundle savedInstanceState) {
        mMapView = new GoogleMapView(this);
        mMapView.setMapClickAble(true);
        mMapView.onMapCreate(savedInstanceState);
        mMapView.setAddressCallback(this);
        // The view is added at index 0 with MATCH_PARENT (-1) in both directions, so it fills the
        // layout beneath the other children, and getChildAt(0) refers to it afterwards.
        mContentLayout.addView((View) mMapView, 0, new ViewGroup.LayoutParams(-1, -1));
        mContentLayout.getChildAt(0).setVisibility(View.GONE);
        mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
        mMapView.setOnMapReadyListener(this);
        // setEditEnable later swaps this listener for a forwarding one or a no-op one; until then
        // every tap goes to onMapTap.
        vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
            @Override
            public Unit invoke(MapEvent mapEvent) {
                if (mapEvent instanceof MapEvent.Tap) {
                    onMapTap(((MapEvent.Tap) mapEvent).getCoordinates());
                }
                return null;
            }
        });
        // Only one map is shown: the MapInterface view when App.getMapType() is true, the VK map
        // otherwise. Both still receive zone updates.
        if (App.getMapType()) {
            mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
            vkMapView.setVisibility(View.GONE);
        } else {
            mContentLayout.getChildAt(0).setVisibility(View.GONE);
            vkMapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapReady() {
        if (this.mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first, mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first, mLocation.second, mRadius, false);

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
        // Forwards resume to the map. When a centre exists, it also redraws the zone, puts the
        // default avatar into the marker view and starts loading the holder's own head into it.
        // The load callbacks do nothing.
        super.onResume();
        mMapView.onMapResume();
        if (this.mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first, mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first, mLocation.second, mRadius, false);

            CircleImageView mIvhead = getMakerView().findViewById(R.id.iv_yandex_head_bg);

            // Default avatar: one image for devices that App.isBabyK7 accepts, else a neutral one
            // when the sex is unknown, else a boy or a girl image. onStopTrackingTouch and
            // onMapTap use the same chain.
            int icon = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def : (mHolder.getSex() == null ? R.drawable.avatar_1_def : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl));
            mIvhead.setImageResource(icon);

            mHolder.showHeadOnImageView(SecurityZoneSetActivity.this, mIvhead, new ImageUtils.ImageLoadCallback<ImageView>() {
                @Override
                public void onLoadingStarted(String uri, View view) {

                }

                @Override
                public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

                }

                @Override
                public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Pause and destroy are forwarded to the map before the superclass call.
        mMapView.onMapPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mMapView.onMapDestroy();
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mRadius = seekBar.getProgress() + 50;
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        mRadius = seekBar.getProgress() + 50;
        mRightTv.setText(String.format(Locale.getDefault(), "%d%s", mRadius, getString(R.string.mile)));
        if (mLocation != null) {
            showSecurityZone(new LatLon(mLocation.first, mLocation.second));
            mMapView.showSecurityZone(mHolder, mLocation.first, mLocation.second, mRadius, true);

            CircleImageView mIvhead = getMakerView().findViewById(R.id.iv_yandex_head_bg);
            int icon = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def : (mHolder.getSex() == null ? R.drawable.avatar_1_def : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl));
            mIvhead.setImageResource(icon);
        }
    }

    @Override
    @OnClick({R.id.sec_zone_layout_home, R.id.sec_zone_layout_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                if (isEdit) {
                    saveSecurityZone();
                } else {
                    setEditEnable(true);
                }
                break;
            case R.id.sec_zone_layout_home:
                if (isEdit) {
                    mDialog.show(mHomeName.getText().toString());
                }
                break;
            case R.id.sec_zone_layout_time:
                if (isEdit) {
                    // The time screen starts from the current values; its answer comes back in
                    // onActivityResult with result code 106.
                    Intent intent = new Intent(this, SecurityZoneTimeSettingActivity.class);
                    intent.putExtra("startHours", startHours);
                    intent.putExtra("endHours", endHours);
                    intent.putExtra("weekTime", weekTime);
                    startActivityForResult(intent, ZONE_SET_REQUEST_CODE);
                }
                break;
        }
    }


    /**
     * Needs a centre; without one it shows a hint and returns. Name and address are taken from
     * what the screen shows. With a null mZone a zone is created; otherwise the edit call also
     * passes the barrier id. The progress dialog stays up until onApiResult dismisses it.
     */
    private void saveSecurityZone() {
        if (mLocation == null) {
            ToastUtil.show(this, R.string.secourity_please_set_location);
            return;
        }
        String name = mHomeName.getText().toString();
        String address = mHomeAddressTv.getText().toString();
        ProgressHUD.showProgress(this, mZone != null ? R.string.secourity_edit : R.string.secourity_add);
        if (mZone == null) {
            SWHttpApi.setSecurityZone(this, mHolder.getHolderId(), App.getUser(this).getId(), mLocation.first, mLocation.second, address, mRadius, name, weekTime, startHours, endHours);
        } else {
            SWHttpApi.editorSecurityZone(this, mHolder.getHolderId(), App.getUser(this).getId(), mLocation.first, mLocation.second, address, mRadius, name, weekTime, startHours, endHours, mZone.getBarrierId());
        }
    }

    @Override
    public void onGetAddressStart(final double latitude, final double longitude) {
        ProgressHUD.showProgress(this, R.string.message_jiexi_adress);

        new Thread(new Runnable() {

            @Override
            public void run() {
                Geocoder gcoder = new Geocoder(SecurityZoneSetActivity.this);
                try {
                    List<Address> addressList = gcoder.getFromLocation(latitude, longitude, 1);
                    if (addressList == null || addressList.isEmpty())
                        return;

                    String addressText = "";
                    Address addressInfo = addressList.get(0);
                    // Joins every address line of the first match with newlines; for example,
                    // lines A and B become A, a newline, then B.
                    for (int i = 0; i <= addressInfo.getMaxAddressLineIndex(); i++) {
                        addressText += (i == 0 ? addressInfo.getAddressLine(i) : ("\n" + addressInfo.getAddressLine(i)));
                    }
                    // mLocation is set on the UI thread in the runnable below, together with the
                    // address and the zone of the same lookup.
                    String finalAddressText = addressText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLocation = new Pair<>(latitude, longitude);
                            LatLon ll = new LatLon(mLocation.first, mLocation.second);
                            showSecurityZone(ll);

                            mHomeAddressTv.setText(finalAddressText);

                            mMapView.showSecurityZone(mHolder, mLocation.first, mLocation.second, mRadius, true);
                            ProgressHUD.dismissProgress(SecurityZoneSetActivity.this);
                        }
                    });
                } catch (Exception e) {
                    Log.e("Elari_Familiy", "Exception ==  " + e.toString());
                }
            }
        }).start();
    }

    @Override
    public void onGetAddress(double latitude, double longitude, boolean complete, String address) {
        if (!isFinishing())
            ProgressHUD.dismissProgress(this);
        else
            ProgressHUD.dismissProgress(this, false, R.string.adress_loading);
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {


        if (success) {
            ProgressHUD.dismissProgress(this, true, mZone != null ? R.string.secourity_edit_succeed : R.string.secourity_add_succeed, new ProgressHUD.OnProgressDismissListener() {
                @Override
                public void onProgressDismiss(ProgressHUD dialog) {
                    SecurityZoneSetActivity.this.finish();
                }
            });
            mZone = new SecurityZoneBean();
            mZone.setBarrierId((String) result.getObject());
            setTitle(R.string.security_setting);
            setEditEnable(false);
        } else {
            ProgressHUD.dismissProgress(this, true, mZone != null ? R.string.secourity_edit_failure : R.string.secourity_add_failure);

        }

    }

    /**
     * Naming dialog: three preset buttons fill the input, a clear icon empties it, and confirming
     * copies a non-empty name and a matching icon to the screen.
     */
    private class EditZoneDialog extends Dialog implements View.OnClickListener, TextWatcher {

        private EditText mInput;
        private ImageView mClearIv;

        public EditZoneDialog(Context context) {
            super(context, R.style.SW_Dialog);
            setContentView(R.layout.dialog_edit_sec_zone);
            mInput = (EditText) findViewById(R.id.dialog_edit_zone_edt_name);
            mClearIv = (ImageView) findViewById(R.id.dialog_edit_zone_iv_clear);
            findViewById(R.id.dialog_edit_zone_btn_home1).setOnClickListener(this);
            findViewById(R.id.dialog_edit_zone_btn_home2).setOnClickListener(this);
            findViewById(R.id.dialog_edit_zone_btn_home3).setOnClickListener(this);
            findViewById(R.id.btn_alert_left).setOnClickListener(this);
            findViewById(R.id.btn_alert_right).setOnClickListener(this);
            // The watcher keeps the clear icon visible only while the input holds text.
            mInput.addTextChangedListener(this);
            mClearIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_edit_zone_btn_home1:
                    mInput.setText(getString(R.string.sec_home));
                    // Puts the cursor after the preset text.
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
                // An empty name shows a hint, and the break keeps the dialog open. A valid name is
                // set on the screen, with the home icon when SecurityZoneBean.isHome accepts it.
                case R.id.btn_alert_right:
                    String name = mInput.getText().toString();
                    if (StringUtil.isEmpty(name)) {
                        ToastUtil.show(getContext(), R.string.securityzone_hint_name);
                        break;
                    }
                    mHomeName.setText(name);
                    int homeImg = SecurityZoneBean.isHome(getContext(), name) ? R.drawable.icon_sec_zone_2 : R.drawable.icon_sec_zone_1;
                    mHomeImg.setImageResource(homeImg);
                    // falls through: a valid name also closes the dialog
                case R.id.btn_alert_left:
                    dismiss();
                    break;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                mClearIv.setVisibility(View.VISIBLE);
            } else {
                mClearIv.setVisibility(View.GONE);
            }
        }

        /**
         * The text is set before showing, so the input opens with the current name and the cursor
         * after it; an exception from setSelection is only printed.
         */
        public void show(String name) {
            mInput.setText(name);
            super.show();
            try {
                mInput.setSelection(mInput.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Switches the screen between edit and view mode: button label, tap hints, seek bar,
     * MapInterface clicks and the VK tap listener. That listener forwards taps to onMapTap in edit
     * mode and ignores them otherwise.
     */
    private void setEditEnable(boolean enable) {
        isEdit = enable;
        setRightBtnText(enable ? R.string.save : R.string.edit);
        mClickToEditTv.setVisibility(enable ? View.VISIBLE : View.GONE);
        mClickToEditTime.setVisibility(enable ? View.VISIBLE : View.GONE);
        mSeekbar.setEnabled(enable);
        mMapView.setMapClickAble(enable);
        if (enable) {
            vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
                @Override
                public Unit invoke(MapEvent mapEvent) {
                    if (mapEvent instanceof MapEvent.Tap) {
                        onMapTap(((MapEvent.Tap) mapEvent).getCoordinates());
                    }
                    return null;
                }
            });
        } else {
            vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
                @Override
                public Unit invoke(MapEvent mapEvent) {

                    return null;
                }
            });
        }
    }


    /**
     * The tapped point becomes the zone centre only when geocoding returns an address. The zone is
     * redrawn when the address is shown, and again from onLoadCompleted after the avatar loads.
     */
    public void onMapTap(final MapEvent.EventCoordinates point) {

        // Resets the marker avatar to the default before geocoding, so the snapshot in
        // showSecurityZone has an image before the holder's head loads.
        CircleImageView mIvhead = getMakerView().findViewById(R.id.iv_yandex_head_bg);

        int icon = App.isBabyK7(mHolder.getDevicetype()) ? R.drawable.avatar_2_def : (mHolder.getSex() == null ? R.drawable.avatar_1_def : (mHolder.isBoy() ? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl));
        mIvhead.setImageResource(icon);

        // Geocoding runs on a new thread; no address, or an exception, leaves the centre
        // unchanged, and the tap then has no effect.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Geocoder gcoder = new Geocoder(SecurityZoneSetActivity.this);
                    String addressText = "";
                    List<Address> addressList = gcoder.getFromLocation(point.getGpsCoordinates().getLatitude(), point.getGpsCoordinates().getLongitude(), 1);
                    if (addressList == null || addressList.isEmpty()) return;

                    Address addressInfo = addressList.get(0);
                    for (int i = 0; i <= addressInfo.getMaxAddressLineIndex(); i++) {
                        addressText += (i == 0 ? addressInfo.getAddressLine(i) : ("\n" + addressInfo.getAddressLine(i)));
                    }
                    Pair<Double, Double> location = new Pair<>(point.getGpsCoordinates().getLatitude(), point.getGpsCoordinates().getLongitude());


                    String finalAddressText = addressText;
                    // Back on the UI thread, the centre, the address and the marker are updated
                    // together, and then loading of the holder's head into the marker view starts.
                    runOnUiThread(() -> {
                        mLocation = location;
                        mHomeAddressTv.setText(finalAddressText);
                        showSecurityZone(new LatLon(location.first, location.second));
                        mHolder.showHeadOnImageView(SecurityZoneSetActivity.this, mIvhead, new ImageUtils.ImageLoadCallback<ImageView>() {
                            @Override
                            public void onLoadingStarted(String uri, View view) {

                            }

                            @Override
                            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                                // Redraws from mLocation, which then holds the latest centre, so
                                // the marker snapshot now includes the loaded head.
                                runOnUiThread(() -> {
                                    showSecurityZone(new LatLon(mLocation.first, mLocation.second));
                                });
                            }

                            @Override
                            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

                            }
                        });
                        ProgressHUD.dismissProgress(SecurityZoneSetActivity.this);
                    });
                } catch (Exception e) {
                    Log.e("Elari_Familiy", "Exception ==  " + e.toString());
                }
            }
        }).start();
    }

    /**
     * Request code for the time setting screen; onActivityResult checks only the result code.
     */
    private int ZONE_SET_REQUEST_CODE = 105;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == 106) {
            startHours = data.getStringExtra("startHours");
            endHours = data.getStringExtra("endHours");
            weekTime = data.getStringExtra("weekTime");
            start_endHours = startHours + "-" + endHours;
            mRepeatTime.setText(start_endHours + weektime2text(weekTime));
        }
    }

    /**
     * All zeros give an empty string. Otherwise the text starts with " , " and each set day's
     * short label follows with a trailing space. The mask is rotated first so that position i
     * matches labels[i]; the label array needs at least as many entries as the mask has
     * characters.
     */
    private String weektime2text(String weekTime) {
        String ret = "";
        if (weekTime.equals("0000000"))
            return ret;
        else {
            StringBuffer buffer = new StringBuffer(" , ");
            String[] labels = this.getResources().getStringArray(R.array.week_days_short);
            char[] week_array = fromMondayToSunday(weekTime).toCharArray();
            for (int i = 0; i < week_array.length; i++) {
                if (week_array[i] == '1') {
                    buffer.append(labels[i] + " ");
                }
            }
            return buffer.toString();
        }
    }

    /**
     * Inflates the marker layout on first use only; showSecurityZone reads mMakerView directly and
     * relies on this call having run just before.
     */
    private View getMakerView() {
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(SecurityZoneSetActivity.this).inflate(R.layout.yandex_map_k7_head_icon, null);
        }
        return mMakerView;
    }

    /**
     * Moves the first character to the end; for example 1000000 becomes 0000001, and 0111110
     * becomes 1111100. The input needs at least one character.
     */
    public String fromMondayToSunday(String numDay) {
        String afterNumDay = numDay.substring(1) + numDay.substring(0, 1);
        return afterNumDay;
    }


    @ViewInject(R.id.vkMapView)
    MapView vkMapView;

    /**
     * Sets the zoom, then flies the VK camera to the point at that zoom, capped at 100 ms; any
     * exception from the map is printed and ignored.
     */
    private void moveMapCamera(LatLon ll, double zoomLevel) {
        try {
            vkMapView.getCameraController().setZoom(zoomLevel, null, 10, null);

            CameraOptions newCameraOptions = new CameraOptions(
                    new CameraOptions.Coordinates.Center(ll),
                    zoomLevel,
                    0d,
                    new MapInsets(),
                    0d
            );
            AnimationOptions animationOptions = new AnimationOptions(
                    new AnimationOptions.Easing.FlyTo(),
                    new AnimationOptions.Duration.MaxMillis(100),
                    new AnimationOptions.AnimationSpeed.Speed(100)
            );
            MapEvent.CameraMovingReason cameraMovingReason = new MapEvent.CameraMovingReason.Custom(new Object());
            vkMapView.getCameraController().flyTo(newCameraOptions, animationOptions, cameraMovingReason, false, new Function1<MapEvent.MapCameraAnimationResult, Unit>() {
                @Override
                public Unit invoke(MapEvent.MapCameraAnimationResult mapCameraAnimationResult) {
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Incremented by each setMarker call, so every marker image and every marker gets a new id.
     */
    int markerShift = 0;

    /**
     * Registers the bitmap in the map style under a fresh id, reapplies the style and adds a
     * marker that uses the image. With move true, earlier markers are removed first. For example,
     * the third call for IMEI X and holder id 10 uses image id X_3 and marker id 13.
     */
    private void setMarker(Bitmap bitmap, LatLon point, boolean move) {
        if (move) {
            vkMapView.getOverlayController().removeAllMarkers();
        }
        markerShift++;
        String uniqueId = mHolder.getImei() + "" + "_" + markerShift;
        int markerId = (int) mHolder.getId() + markerShift;
        // The image is scaled with the system display density.
        float density = Resources.getSystem().getDisplayMetrics().density;
        Style style = vkMapView.getStyle();
        style.addImage(uniqueId, density, bitmap);
        vkMapView.setStyle(style, false);
        MarkerImageAlignment markerImageAlignment = new MarkerImageAlignment();
        Marker marker = new Marker(markerId, point, uniqueId, markerImageAlignment, 0);
        vkMapView.getOverlayController().addMarker(marker);
    }


    /**
     * Draws the radius as a 32-point polygon in a GeoJSON source with id radius. The first call
     * creates the source and a light blue fill layer at 0.7 opacity; later calls only replace the
     * source's GeoJSON, so the layer is not added twice.
     */
    void addZoneRadius(LatLon ll) {
        try {
            JSONObject jsonObject = generateGeoJSONCircle(ll.getLatitude(), ll.getLongitude(), mRadius, 32);
            String geoJson = jsonObject.toString();
            Style style = vkMapView.getStyle();
            String sourceId = "radius";
            DataSource dataSource = style.getDataSourceById(sourceId);
            if (dataSource != null) {// 更新半径
                dataSource.setGeoJSON(geoJson);
            } else {// 第一次创建
                dataSource = new DataSource(sourceId, DataSource.Type.GeoJSON, geoJson, false);// 数据源
                String layerId = "radius";
                String layerString = "{ \"id\": \"" + layerId + "\", " +
                        "\"type\": \"fill\", " +
                        "\"source\": \"radius\", " +
                        "\"layout\": {}, " +
                        "\"paint\": { " +
                        "\"fill-color\": \"#89BEFF\", " +
                        "\"fill-opacity\": 0.7 " +
                        "} }";

                Layer layer = new Layer(layerString);//图层
                style.addDataSource(dataSource);
                style.addLayer(layer);
            }
            vkMapView.setStyle(style, false);//注意画完后一定要调用 setStyle	重制样式表才生效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example 180 gives π, and 90 gives π/2.
     */
    public double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180d;
    }


    /**
     * Approximates a circle on a sphere of radius 6371000 m. Point i lies at angle i*360/numPoints
     * from north; its latitude offset is r/R radians times the cosine of that angle, and its
     * longitude offset uses the sine, scaled by 1/cos(latitude).
     */
    public JSONObject generateGeoJSONCircle(double centerLatitude, double centerLongitude, double radiusInMeters, int numPoints) {
        JSONArray coordinates = new JSONArray();
        JSONObject geoJSONCircle = new JSONObject();
        for (int i = 0; i < numPoints; i++) {
            double angle = degreesToRadians(i * (360.0 / numPoints));
            // Example: 500 m gives a north offset of 57.2958 * 500 / 6371000, about 0.0045
            // degrees; at latitude 60 the east offset doubles to about 0.009, because cos 60 is
            // 0.5.
            double latitude = centerLatitude + (180 / Math.PI) * (radiusInMeters / 6371000.0) * Math.cos(angle);
            double longitude = centerLongitude + (180 / Math.PI) * (radiusInMeters / (6371000.0 * Math.cos(degreesToRadians(centerLatitude)))) * Math.sin(angle);
            JSONArray coordinatePair = new JSONArray();
            try {
                // GeoJSON positions put longitude first, then latitude.
                coordinatePair.put(longitude);
                coordinatePair.put(latitude);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            coordinates.put(coordinatePair);
        }
        try {
            // Repeats the first position to close the ring, so 32 points become 33 positions; the
            // ring is wrapped in one more array as the polygon's only ring.
            coordinates.put(coordinates.get(0));
            JSONObject geometry = new JSONObject();
            geometry.put("type", "Polygon");
            geometry.put("coordinates", new JSONArray().put(coordinates));
            geoJSONCircle.put("type", "Feature");
            geoJSONCircle.put("geometry", geometry);
            geoJSONCircle.put("properties", new JSONObject());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return geoJSONCircle;
    }


    /**
     * Redraws the VK map for a centre. It loads the holder avatar into the marker view with Glide,
     * falling back to GlideUtil's default image, snapshots the view into a single marker, updates
     * the circle and centres the camera at zoom 15. runOnUiThread lets worker-thread callers reach
     * the views on the UI thread.
     */
    private void showSecurityZone(LatLon ll) {
        runOnUiThread(() -> {
            CircleImageView mIvhead = getMakerView().findViewById(R.id.iv_yandex_head_bg);

            Glide.with(this)
                    .load(mHolder.getFullAvatar())
                    .error(GlideUtil.getDefaultImageRes(mHolder))
                    .into(mIvhead);
            // The snapshot captures what the marker view shows at this moment; an image that
            // arrives later appears only after another redraw, as onMapTap triggers from
            // onLoadCompleted.
            setMarker(ScreenUtils.getBitmapFromView(mMakerView), ll, true);
            addZoneRadius(ll);
            moveMapCamera(ll, 15);

        });

    }
}
