/*
 * Shows the selected device's latest position on two stacked maps, a Google-backed MapInterface
 * and a VK MapView, with its battery, address and location-mode text, and starts location
 * refreshes for it. A position arrives through refreshHolderInfo, refreshPosition, onCreateView,
 * an Apex response or a Velvidor JSON entry in shared preferences, and is stored in lastPosition.
 * lazyLoad then renders it through viewPosition, which falls back to viewNoPosition, but only once
 * isPrepared and LazyFragment's isVisible are both true. A refresh request saves a timestamp in
 * Hawk under "last_location_time_<holderId>" and shows a spinner for up to 60 seconds;
 * needLocaAnim resumes the spinner from that timestamp, and stopLocAnimation deletes it. Lifecycle
 * callbacks are forwarded to mMapView, which is created in onCreateView and nulled in
 * onDestroyView.
 */
package com.brasavel.capsule.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.HolderBeanResponse;
import com.evvirio.model.history.LocationToHolderBeanMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.velvidor.api.VelvidorApi;
import com.velvidor.model.LocationRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.LocationActivity;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.video.CallActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.Utility;
import com.brasavel.widget.ChoiceDialog;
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
import com.vk.maps.style.Style;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Map screen for the bound device: shows its last position, battery, address and location mode on
 * the Google map view or the VK map. It also runs location refreshes through three backends: Apex,
 * Velvidor and the app's own server. With thumbnailFlag set it works as a compact map with fewer
 * controls.
 */
public class MapFragment extends LazyFragment implements MainContentFrag.IRefresh, MapInterface.OnMapReadyListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Argument key for the compact mode flag; newInstance writes it and onCreate reads it into
     * thumbnailFlag.
     */
    public static final String EXTRAS_THUMBNAIL_FLAG = "is_thumbnail";
    private static final String TAG = "MapFragment";
    private static final SimpleDateFormat YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    @ViewInject(R.id.act_map_layout_content)
    private FrameLayout mapContentFrame;
    @ViewInject(R.id.tv_address)
    private TextView tvCurrentAddress;
    @ViewInject(R.id.tv_battery)
    private TextView tvBattery;
    @ViewInject(R.id.iv_battery)
    private ImageView ivBattery;
    @ViewInject(R.id.act_map_btn_maptype)
    private ImageView ivMapLayers;
    @ViewInject(R.id.tv_location_mode)
    private TextView tvLocMode;
    @ViewInject(R.id.ivCall)
    private ImageView ivCall;
    @ViewInject(R.id.ivLocation)
    private ImageView ivLocation;
    @ViewInject(R.id.pbLocation)
    private ProgressBar pbLocation;
    @ViewInject(R.id.ivRefLocation)
    private ImageView ivRefLocation;
    @ViewInject(R.id.pbRefLocation)
    private ProgressBar pbRefLocation;
    @ViewInject(R.id.ll_battery)
    private LinearLayout batteryLinear;
    /**
     * initView gives this layer a different background in compact mode and in full mode.
     */
    @ViewInject(R.id.maskingLayer)
    View maskingLayer;
    @ViewInject(R.id.imageview_google_map)
    TextView mUseGoogleMap;
    @ViewInject(R.id.imageview_vk_map)
    TextView mUseVKMap;
    @ViewInject(R.id.vkMapView)
    MapView vkMapView;
    /**
     * Set true in onCreateView once views are injected and the map is added, and false in
     * onDestroyView. Apex and Velvidor results also force it true before calling lazyLoad, which
     * renders only while this is true and the fragment is visible.
     */
    public boolean isPrepared;
    @ViewInject(R.id.act_map_tv_lbs_explain)
    private TextView tvLBSExplain;
    private User currentUser;
    private HolderBean currentHolder;
    private Context mContext;
    private View mRootView;
    /**
     * Google-backed map, added as child 0 of mapContentFrame. It is null outside the
     * onCreateView–onDestroyView span, so the render paths check it first.
     */
    private MapInterface mMapView;
    private boolean thumbnailFlag = false;
    private BaseApi.SampleCallback mCallback;
    /**
     * The position currently shown. It is replaced by pushed positions, the local database, Apex
     * results or cached Velvidor JSON, and cleared when the holder becomes null.
     */
    private HolderPositionDto lastPosition;
    private ChoiceDialog mChoiceDialog;
    private MapInterface.MapOnClickListener listener;
    private Pair<HolderBean, BitmapDescriptor> mHeadBitmapPair;
    private BitmapDescriptor mHeadTmpBitmap;
    /**
     * Formatted time of the last fix ("yyyy-MM-dd HH:mm"), written by initData and shown before
     * the location-mode label.
     */
    private String mLoactionText;
    /**
     * Layout inflated once by getMakerView and reused as the avatar head drawn into the VK marker
     * bitmap.
     */
    private View mMakerView;
    /**
     * Length of the refresh spinner window. needLocaAnim and startLocaAnimation subtract the time
     * already elapsed from it, so a request made 20 s ago leaves 40 000 ms.
     */
    private int LOCATION_TIMEOUT_MILLIS = 60 * 1000;

    /**
     * Posted on mRootView by startLocaAnimation. When it fires, stopLocAnimation hides the spinner
     * and deletes the Hawk timestamp, so the spinner does not come back on the next lazyLoad.
     */
    private Runnable locationTimeout = new Runnable() {
        @Override
        public void run() {
            if (currentHolder != null) {
                stopLocAnimation();
            }
        }
    };
    /**
     * Holds both Apex subscriptions; onDestroyView clears it so their callbacks do not run after
     * the view is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void refreshPosition(HolderPositionDto currentHolderPosition) {
        if (currentHolder != null && currentHolderPosition != null) {
            stopLocAnimation();
            lastPosition = currentHolderPosition;
            lazyLoad();
        }
    }

    @Override
    public void refreshHolderInfo(HolderBean currentHolder) {
        this.currentHolder = currentHolder;
        stopLocAnimation();
        if (this.currentHolder == null) {
            lastPosition = null;
        } else if (this.currentHolder.holderBeanApex != null) {
            getApexLocation(this.currentHolder, false);
        } else if (this.currentHolder.holderBeanVelvidor != null) {
            refreshVelvidorPosition();
            getVelvidorLocation(this.currentHolder);
        } else {
            // Devices without Apex or Velvidor data show the last position cached in the local
            // database.
            lastPosition = DBAdapter.getLastPosition(mContext, this.currentHolder.getHolderId());
            lazyLoad();
        }
    }

    /**
     * The keys used here must match those read in onCreate; user and holder travel as Serializable
     * extras.
     */
    public static MapFragment newInstance(HolderBean holderBean, User user, boolean thumbnailFlag) {
        MapFragment frag = new MapFragment();
        Bundle args = new Bundle();
        args.putSerializable("current_user", user);
        args.putSerializable("current_holder", holderBean);
        args.putBoolean(EXTRAS_THUMBNAIL_FLAG, thumbnailFlag);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        mContext = getActivity();
        currentUser = (User) mBundle.getSerializable("current_user");
        currentHolder = (HolderBean) mBundle.getSerializable("current_holder");
        thumbnailFlag = mBundle.getBoolean(EXTRAS_THUMBNAIL_FLAG);

        mCallback = new BaseApi.SampleCallback() {
            @Override
            public void onApiResult(boolean success, String message, ApiEnum apiInt, ReturnBean<?> resultBean, Object extra) {
                MapFragment.this.onApiResult(success, message, apiInt, resultBean, extra);
            }

            @Override
            public void onFailure(Exception he, ApiEnum apiInt, Object tag) {
            }
        };
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_map, null);

        ViewUtils.inject(this, mRootView);
        mMapView = new GoogleMapView(mContext);
        initS17Dialog();
        mMapView.onMapCreate(savedInstanceState);
        mMapView.setOnMapReadyListener(this);
        if (listener != null) {
            mMapView.setMapClickAble(true);
            mMapView.setMapOnClickListener(listener);
        }
        mapContentFrame.addView((View) mMapView, 0);
        isPrepared = true;
        initView();
        // Same per-backend source selection as refreshHolderInfo, run here for the holder passed
        // in the arguments.
        if (currentHolder != null) {
            if (this.currentHolder.holderBeanApex != null) {
                getApexLocation(this.currentHolder, false);
            } else if (this.currentHolder.holderBeanVelvidor != null) {
                refreshVelvidorPosition();
                getVelvidorLocation(this.currentHolder);
            } else {
                lastPosition = DBAdapter.getLastPosition(mContext, this.currentHolder.getHolderId());
                lazyLoad();
            }

            // S17-group devices get a different call icon, and for them onClick opens
            // mChoiceDialog instead of dialing directly.
            if (DeviceType.isS17Group(currentHolder.getDevicetype())) {
                ivCall.setImageResource(R.drawable.s17_sim_call);
            }
        }

        // The VK map's built-in location, zoom and compass controls are hidden.
        vkMapView.setCurrentLocationButtonVisible(false);

        vkMapView.setZoomButtonsVisible(false);

        vkMapView.setCompassVisible(false);
        updateMyLocation();
        if (currentHolder != null) {
            LatLon location;
            if (lastPosition != null) {
                location = new LatLon(lastPosition.getLatitude(), lastPosition.getLongitude());
            } else {
                location = new LatLon(0D, 0D);
            }
            // Starting zoom is 7 when a position is known and 24 otherwise, applied over 100 ms.
            // setVKMapMarker later moves the camera to zoom 14 when it places the marker.
            double target = (lastPosition != null ? 7D : 24D);
            vkMapView.getCameraController().setZoom(target, null, 100, null);
        }

        // In compact mode, a tap opens LocationActivity with the same user and holder extras, or
        // the add-device prompt when there is no holder. In full mode, a tap re-renders the
        // position. When the map is shown, the position is rendered at once and again 500 ms
        // later. Each branch returns null as its Unit result.
        vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
            @Override
            public Unit invoke(MapEvent mapEvent) {
                if (mapEvent instanceof MapEvent.Tap) {
                    if (MapFragment.this.thumbnailFlag) {
                        if (MapFragment.this.currentHolder == null) {
                            App.showAddCapsule(getActivity());
                            return null;
                        }

                        Intent intent = new Intent(mContext, LocationActivity.class);
                        intent.putExtra("current_user", currentUser);
                        intent.putExtra("current_holder", currentHolder);
                        MapFragment.this.startActivity(intent);
                    } else {
                        viewPosition();
                    }
                } else if (mapEvent instanceof MapEvent.MapShown) {
                    viewPosition();
                    new Handler().postDelayed(() -> {
                        viewPosition();
                    }, 500);
                }

                return null;
            }
        });
        return mRootView;
    }

    private void updateMyLocation() {
        // Asks the fused provider for its cached last location and places the VK user pointer
        // there, with zero heading and a 100 ms animation. A failed task or a null result (no
        // cached fix) is only logged. A SecurityException, thrown when location permission is
        // missing, is caught, so the map simply shows no user pointer.
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(App.appContext);
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                LatLon currentLatLon = new LatLon(task.getResult().getLatitude(), task.getResult().getLongitude());
                                vkMapView.getUserPointerController().setCurrentLocation(currentLatLon, 0D, 100);
                            } else {
                                Log.e("ArtTest", " updateMyLocation task fail " + task.toString());
                            }
                        }
                    });
        } catch (SecurityException e) {
            Log.e("fbs", "e " + e.toString());
        }
    }

    private void initView() {
        // Sets control visibility once after inflation. Compact mode hides the layer, call and
        // refresh buttons, the map switch label and the VK view, and uses the small location icon
        // as the refresh trigger. In full mode, App.getMapType() true means the Google map is
        // active: the satellite-layer button is shown and the VK view hidden. Otherwise the
        // reverse applies.
        tvLocMode.setVisibility(View.GONE);
        tvLBSExplain.setVisibility(View.GONE);
        if (thumbnailFlag) {
            ivMapLayers.setVisibility(View.GONE);
            batteryLinear.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            ivRefLocation.setVisibility(View.GONE);
            ivLocation.setImageResource(R.drawable.icon_location_small);
            maskingLayer.setBackgroundResource(R.drawable.bg_main_map_block);
            mUseGoogleMap.setVisibility(View.GONE);
            vkMapView.setVisibility(View.GONE);
            pbLocation.setVisibility(View.GONE);
        } else {
            if (App.getMapType()) {
                ivMapLayers.setVisibility(View.VISIBLE);
                mUseGoogleMap.setVisibility(View.GONE);
                vkMapView.setVisibility(View.GONE);
            } else {
                ivMapLayers.setVisibility(View.GONE);
                mUseGoogleMap.setVisibility(View.VISIBLE);
                vkMapView.setVisibility(View.VISIBLE);
            }

            batteryLinear.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.VISIBLE);
            ivRefLocation.setVisibility(View.VISIBLE);
            ivLocation.setImageResource(R.drawable.icon_location);
            maskingLayer.setBackgroundResource(R.drawable.bg_location);
            pbLocation.setVisibility(View.GONE);
        }

        // Device type "1" never shows the call button, in either mode.
        if (currentHolder != null && "1".equals(currentHolder.getDevicetype())) {
            ivCall.setVisibility(View.GONE);
        }
    }

    /**
     * Only takes effect if called before onCreateView, which is where the listener is handed to
     * the map.
     */
    public void setMapOnClickListener(MapInterface.MapOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onMapStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so Velvidor positions written to shared preferences redraw
        // the map only while it is on screen.
        SharedPreferencesHelper.getSharedPreferences(App.appContext).registerOnSharedPreferenceChangeListener(this);
        mMapView.onMapResume();
    }

    @Override
    public void onPause() {
        SharedPreferencesHelper.getSharedPreferences(App.appContext).unregisterOnSharedPreferenceChangeListener(this);
        LogUtils.e(TAG + "->onPause");
        super.onPause();
        mMapView.onMapPause();
        // A pending timeout is dropped here. If the Hawk timestamp is still within the window,
        // needLocaAnim re-posts it with the remaining time on the next lazyLoad.
        mRootView.removeCallbacks(locationTimeout);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onMapStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onMapLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onMapSaveInstanceState(outState);
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG, "lazyLoad isPrepared == " + isPrepared + " isVisible == " + isVisible);
        if (!isPrepared || !isVisible) {
            return;
        }
        needLocaAnim();
        viewPosition();
    }

    @Override
    public void onMapReady() {
        Log.d(TAG, "onMapReady");
        if (isPrepared && isVisible) {
            Log.d(TAG, "viewPosition");
            viewPosition();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (mRootView != null) {
            mRootView.removeCallbacks(locationTimeout);
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        compositeDisposable.clear();
        ProgressHUD.dismissProgress(mContext);
        if (mMapView != null) {
            mMapView.onMapDestroy();
            mapContentFrame.removeView((View) mMapView);
            mMapView = null;
        }

        if (mChoiceDialog != null) {
            mChoiceDialog.dismiss();
        }
    }

    /**
     * Battery is shown as a level from 0 to 5 by rounding the percentage up to the next multiple
     * of 20. For example, 45 gives 45/20+1 = 3, 40 gives exactly 2, and 150 gives 8, capped to 5.
     * Zero or negative battery shows level 0 and empty text.
     */
    private void initData(HolderPositionDto currentHolderPosition) {
        if (currentHolderPosition.getElectric() <= 0) {
            ivBattery.setImageLevel(0);
            tvBattery.setText("");
        } else {
            int level = (currentHolderPosition.getElectric() % 20 == 0 ? currentHolderPosition.getElectric() / 20
                    : currentHolderPosition.getElectric() / 20 + 1);
            if (level > 5)
                level = 5;
            ivBattery.setImageLevel(level);
            tvBattery.setText(currentHolderPosition.getElectric() + "%");
        }

        // A missing or empty address is resolved by reverse geocoding in setShowAdress, which
        // fills the text view later.
        String address = currentHolderPosition.getAddress();
        if (address == null || "".equals(address)) {
            setShowAdress(tvCurrentAddress, currentHolderPosition);
        } else {
            tvCurrentAddress.setText(currentHolderPosition.getAddress());
        }

        // Location mode "0" and "1" map to their own labels, and only "1" shows the LBS
        // explanation. Any other code, or null, falls back to the Wi-Fi label. Compact mode shows
        // no mode line.
        if (!thumbnailFlag) {
            tvLocMode.setVisibility(View.VISIBLE);
            String locMethod;
            if (currentHolderPosition.getLocationMode() != null) {
                switch (currentHolderPosition.getLocationMode()) {
                    case "0":
                        locMethod = mContext.getString(R.string.location_jqdw);
                        tvLBSExplain.setVisibility(View.GONE);
                        break;
                    case "1":
                        locMethod = mContext.getString(R.string.location_mhdw);
                        tvLBSExplain.setVisibility(View.VISIBLE);
                        break;
                    default:
                        locMethod = mContext.getString(R.string.location_wifi);
                        tvLBSExplain.setVisibility(View.GONE);
                        break;
                }
            } else {
                locMethod = mContext.getString(R.string.location_wifi);
                tvLBSExplain.setVisibility(View.GONE);
            }

            mLoactionText = CommonUtils.time2Date(CommonUtils.getDateLong(currentHolderPosition.getDate()),
                    "yyyy-MM-dd HH:mm");
            tvLocMode.setText(mLoactionText + " " + locMethod);
        }
    }

    private void viewPosition() {
        // Renders only with a holder, a position, and coordinates accepted by
        // Utility.latLngIsLegal; anything else clears both maps through viewNoPosition. Child 0
        // (Google) is shown when App.getMapType() is true and child 1 otherwise. In full mode, the
        // switch label shown is the one for the map that is not active.
        if (currentHolder != null && lastPosition != null
                && Utility.latLngIsLegal(lastPosition.getLatitude(), lastPosition.getLongitude())) {
            Log.d(TAG, "viewPosition == null 数据正常");
            initData(lastPosition);
            // Compact mode draws the Google position without its radius, places the VK marker, and
            // returns early, so the avatar loading below is skipped.
            if (thumbnailFlag) {
                mUseGoogleMap.setVisibility(View.GONE);
                mUseVKMap.setVisibility(View.GONE);
                if (App.getMapType()) {
                    mapContentFrame.getChildAt(0).setVisibility(View.VISIBLE);
                    mapContentFrame.getChildAt(1).setVisibility(View.GONE);

                } else {
                    mapContentFrame.getChildAt(1).setVisibility(View.VISIBLE);
                    mapContentFrame.getChildAt(0).setVisibility(View.GONE);
                }
                if (mMapView != null) {
                    mMapView.showPosistionWithoutRadius(currentHolder, lastPosition);
                }
                initData(lastPosition);
                setVKMapMarker();
                return;
            } else {
                if (App.getMapType()) {
                    mUseVKMap.setVisibility(View.VISIBLE);
                    mUseGoogleMap.setVisibility(View.GONE);
                    mapContentFrame.getChildAt(0).setVisibility(View.VISIBLE);
                    mapContentFrame.getChildAt(1).setVisibility(View.GONE);

                } else {
                    mUseVKMap.setVisibility(View.GONE);
                    mUseGoogleMap.setVisibility(View.VISIBLE);
                    mapContentFrame.getChildAt(1).setVisibility(View.VISIBLE);
                    mapContentFrame.getChildAt(0).setVisibility(View.GONE);

                }
            }
            // Map and image errors are printed and swallowed, so a rendering failure leaves the
            // text fields already filled by initData.
            try {

                setVKMapMarker();

                if (mMapView != null) {
                    mMapView.showPosistion(currentHolder, lastPosition);

                }

                // The marker head is reset to the holder's default image before the avatar
                // request; a null avatar URL is replaced by an empty string.
                CircleImageView view = getMakerView().findViewById(R.id.iv_yandex_head_bg);
                view.setImageResource(GlideUtil.getDefaultImageRes(currentHolder));

                Glide.with(this)
                        .asBitmap()
                        .load(currentHolder.getFullAvatar() == null ? "" : currentHolder.getFullAvatar())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(GlideUtil.getDefaultImageRes(currentHolder))
                        .error(GlideUtil.getDefaultImageRes(currentHolder)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        double rad = lastPosition.getRadius();
                        Log.e("Glide.with", "----------onResourceReady-------- ");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.e("Glide.with", "----------onLoadFailed-------- ");
                        double rad = lastPosition.getRadius();
                        Log.e("Glide.with", "----------onResourceReady-------- ");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Log.d(TAG, "viewPosition == null 数据异常");
        viewNoPosition();
    }

    private void setVKMapMarker() {
        // Zooms to 14 when a position exists and to 5 otherwise. With no position, the camera
        // flies to 0,0. The fly-to animation is capped at 100 ms and its completion callback does
        // nothing.
        double mapZoom = 5;
        if (lastPosition != null) {
            mapZoom = 14;
        }

        LatLon location;
        if (lastPosition != null) {
            location = new LatLon(lastPosition.getLatitude(), lastPosition.getLongitude());
        } else {
            location = new LatLon(0D, 0D);
        }
        double target = mapZoom;
        try {
            vkMapView.getCameraController().setZoom(target, null, 100, null);
            CameraOptions cameraOptions = new CameraOptions(
                    new CameraOptions.Coordinates.Center(location),
                    target,
                    0D,
                    new MapInsets(),
                    0D
            );
            AnimationOptions animationOptions = new AnimationOptions(
                    new AnimationOptions.Easing.FlyTo(),
                    new AnimationOptions.Duration.MaxMillis(100),
                    new AnimationOptions.AnimationSpeed.Speed(100D)
            );

            MapEvent.CameraMovingReason.Custom cameraMovingReason = new MapEvent.CameraMovingReason.Custom(new Object());
            vkMapView.getCameraController().flyTo(cameraOptions, animationOptions, cameraMovingReason, false, new Function1<MapEvent.MapCameraAnimationResult, Unit>() {
                @Override
                public Unit invoke(MapEvent.MapCameraAnimationResult mapCameraAnimationResult) {

                    return null;
                }
            });

            // The marker image is registered in the map style under the holder's IMEI, with the
            // screen density as its scale. inScaled is false, so resources are decoded at their
            // native pixel size.
            float density = Resources.getSystem().getDisplayMetrics().density;


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            String style = currentHolder.getImei();
            // Marker id comes from the holder id, narrowed to int; an id of 0 becomes 1.
            int markerId = (int) currentHolder.getId();
            if (markerId == 0)
                markerId = 1;
            String fullAvatarUrl = currentHolder.getFullAvatar() == null ? "" : currentHolder.getFullAvatar();
            Bitmap defaultBitmap = BitmapFactory.decodeResource(
                    getContext().getResources(),
                    R.drawable.icon_loc_small,
                    options
            );
            Bitmap bitmap;
            // Image choice: compact mode uses the small location icon. A non-empty avatar URL
            // starts a Glide load into the head view, and that view is then rendered to a bitmap.
            // Otherwise the holder's default image resource is used.
            if (thumbnailFlag) {
                bitmap = BitmapFactory.decodeResource(
                        getContext().getResources(),
                        R.drawable.icon_loc_small,
                        options
                );
            } else if (fullAvatarUrl != null && !fullAvatarUrl.isEmpty()) {
                CircleImageView view = getMakerView().findViewById(R.id.iv_yandex_head_bg);
                Glide.with(getActivity()).load(fullAvatarUrl).error(GlideUtil.getDefaultImageRes(currentHolder)).into(view);
                bitmap = ScreenUtils.getBitmapFromView(mMakerView);
            } else {
                bitmap = BitmapFactory.decodeResource(
                        getContext().getResources(),
                        GlideUtil.getDefaultImageRes(currentHolder),
                        options
                );
            }


            // Existing markers are removed first, so the map carries one marker for the current
            // holder.
            vkMapView.getOverlayController().removeAllMarkers();
            Style mapStyle = vkMapView.getStyle();
            mapStyle.addImage(style, density, bitmap);
            vkMapView.setStyle(mapStyle, false);
            MarkerImageAlignment markerImageAlignment = new MarkerImageAlignment();

            Marker marker = new Marker(markerId, location, style, markerImageAlignment, 0);
            vkMapView.getOverlayController().addMarker(marker);

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shown when there is no usable position. It does nothing if the Google map is already gone.
     * It clears both maps, calls requestLocation on the Google map, and fills the address and mode
     * fields with placeholder strings. Child visibility and switch labels follow the same rules as
     * viewPosition.
     */
    private void viewNoPosition() {
        LogUtils.e("没有位置，定位APP用户当前位置");
        if (mMapView == null) {
            return;
        }
        mMapView.clear();
        vkMapView.getOverlayController().removeAllMarkers();
        mMapView.requestLocation();
        tvCurrentAddress.setText(R.string.map_no_adress);
        tvLocMode.setText(R.string.map_no_battery);
        tvLBSExplain.setVisibility(View.GONE);

        if (thumbnailFlag) {
            mUseGoogleMap.setVisibility(View.GONE);
            mUseVKMap.setVisibility(View.GONE);
            if (App.getMapType()) {
                mapContentFrame.getChildAt(0).setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(1).setVisibility(View.GONE);
            } else {
                mapContentFrame.getChildAt(1).setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(0).setVisibility(View.GONE);
            }
        } else {
            if (App.getMapType()) {
                mUseVKMap.setVisibility(View.VISIBLE);
                mUseGoogleMap.setVisibility(View.GONE);
                mapContentFrame.getChildAt(0).setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(1).setVisibility(View.GONE);
            } else {
                mUseVKMap.setVisibility(View.GONE);
                mUseGoogleMap.setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(1).setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(0).setVisibility(View.GONE);

            }
        }
    }

    @OnClick({R.id.act_map_btn_maptype, R.id.ivCall, R.id.ivRefLocation, R.id.ivLocation, R.id.imageview_google_map, R.id.imageview_vk_map})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_map_btn_maptype:
                if (App.getMapType()) {
                    ivMapLayers.setVisibility(View.VISIBLE);
                    if (mMapView.isSatelliteMap()) {
                        ivMapLayers.setImageResource(R.drawable.map_icon_layer_normal);
                        mMapView.setMapType(false);
                    } else {
                        ivMapLayers.setImageResource(R.drawable.map_icon_layer_weixin);
                        mMapView.setMapType(true);
                    }
                } else
                    ivMapLayers.setVisibility(View.GONE);
                break;
            case R.id.imageview_google_map:
                App.setMapTpe(true);
                mapContentFrame.getChildAt(0).setVisibility(View.VISIBLE);
                mapContentFrame.getChildAt(1).setVisibility(View.GONE);
                mUseVKMap.setVisibility(View.VISIBLE);
                mUseGoogleMap.setVisibility(View.GONE);
                ivMapLayers.setVisibility(View.VISIBLE);
                break;
            case R.id.imageview_vk_map:
                App.setMapTpe(false);
                mapContentFrame.getChildAt(0).setVisibility(View.GONE);
                mapContentFrame.getChildAt(1).setVisibility(View.VISIBLE);
                mUseVKMap.setVisibility(View.GONE);
                mUseGoogleMap.setVisibility(View.VISIBLE);
                ivMapLayers.setVisibility(View.GONE);
                break;
            // Call button: with no holder, it prompts to add a device. S17-group devices open the
            // choice dialog. Other devices use the holder's SIM, falling back to the Apex SIM.
            // ACTION_DIAL only opens the dialer with the number filled in.
            case R.id.ivCall:
                if (currentHolder == null) {
                    App.showAddCapsule(mContext);
                    return;
                }

                if (DeviceType.isS17Group(currentHolder.getDevicetype())) {
                    mChoiceDialog.show();
                } else {
                    String phone = this.currentHolder.getSim();
                    if (TextUtils.isEmpty(phone) && this.currentHolder.holderBeanApex != null) {
                        phone = this.currentHolder.holderBeanApex.getSim();
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show(App.appContext, getString(R.string.home_no_phone));
                    } else {
                        startActivity(new Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone)));
                    }
                }
                break;
            // In compact mode, the location icon acts as the refresh trigger and follows the same
            // backend choice as ivRefLocation. In full mode, it opens NavigationDialog for the
            // current position, if one is known.
            case R.id.ivLocation:
                if (thumbnailFlag) {
                    if (currentHolder == null) {
                        App.showAddCapsule(mContext);
                        return;
                    }
                    if (currentUser != null) {
                        if (this.currentHolder.holderBeanApex != null) {
                            getApexLocation(this.currentHolder);
                        } else if (this.currentHolder.holderBeanVelvidor != null) {
                            getVelvidorLocation(this.currentHolder);
                            refreshVelvidorPosition();
                        } else {
                            SWHttpApi.getBaby2LastLoc(mCallback, currentUser.getId(), currentHolder.getHolderId(), 1);
                        }
                    }
                    break;
                } else if (lastPosition != null) {
                    new NavigationDialog(getActivity(), lastPosition).show();
                }
                break;

            // Refresh: Apex sends a command and then reads the list. Velvidor requests a position
            // and then re-renders the cached JSON. Other devices ask the app server, whose success
            // in onApiResult starts the spinner. Nothing is requested without a current user.
            case R.id.ivRefLocation:
                if (currentHolder == null) {
                    App.showAddCapsule(mContext);
                    return;
                }
                if (currentUser != null) {
                    if (this.currentHolder.holderBeanApex != null) {
                        getApexLocation(this.currentHolder);
                    } else if (this.currentHolder.holderBeanVelvidor != null) {
                        getVelvidorLocation(this.currentHolder);
                        refreshVelvidorPosition();
                    } else {
                        SWHttpApi.getBaby2LastLoc(mCallback, currentUser.getId(), currentHolder.getHolderId(), 1);
                    }
                }
                break;
        }
    }

    public void refreshHolderLocation() {
        // Gen2 devices ask the server only when the per-holder Hawk flag for automatic location is
        // true. Other devices with a SIM fetch a code that onApiResult sends by SMS. Any other
        // case, including a null holder, shows the no-phone toast.
        if (currentHolder != null && App.isGen2(currentHolder.getDevicetype())) {
            if (currentUser != null && Hawk.get(Extras.ALLOW_AUTO_LOCATION + currentHolder.getHolderId(), false)) {
                SWHttpApi.getBaby2LastLoc(mCallback, currentUser.getId(), currentHolder.getHolderId(), 1);
            }
        } else if (currentHolder != null && !TextUtils.isEmpty(currentHolder.getSim())) {
            if (currentUser != null) {
                SWHttpApi.getLocationCode(mCallback, currentUser.getId());
            }
        } else {
            ToastUtil.show(mContext, getString(R.string.home_no_phone));
        }
    }

    public void onApiResult(boolean success, String message, ApiEnum apiInt, ReturnBean<?> resultBean, Object extra) {
        // Any success dismisses the progress HUD. GET_LOCATION_CODE builds the SMS text from the
        // returned code, ",u_sms_nowpos," and the user's mobile number passed through respaceJtoA,
        // then hands it to the system SMS app addressed to the device SIM. Both handled cases save
        // the request time and start a full 60-second spinner.
        if (success) {
            ProgressHUD.dismissProgress(mContext);
            switch (apiInt) {
                case GET_LOCATION_CODE:
                    String code = (String) resultBean.getObject();
                    if (currentUser != null && (currentHolder != null)) {
                        String loc = code + ",u_sms_nowpos," + CommonUtils.respaceJtoA(App.getUser(mContext).getMobile());
                        ToastUtil.show(mContext, R.string.location_message_secend);
                        Hawk.put("last_location_time_" + currentHolder.getHolderId(), System.currentTimeMillis());
                        startLocaAnimation(0);
                        CommonUtils.sendSmsBySystemApp(mContext, currentHolder.getSim(), loc, currentHolder.getChannelSms(), "定位");
                    } else {
                        App.showAddCapsule(mContext);
                    }
                    break;
                case BABY2_GET_LAST_LOC:
                    if (currentUser != null && (currentHolder != null)) {
                        ToastUtil.show(mContext, R.string.location_message_secend);
                        Hawk.put("last_location_time_" + currentHolder.getHolderId(), System.currentTimeMillis());
                        startLocaAnimation(0);
                    } else {
                        App.showAddCapsule(mContext);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (resultBean == null) {
                ToastUtil.show(mContext, getResources().getString(R.string.unknown_network_error));
            } else if ("40102".equals(resultBean.getCode())) {
                ToastUtil.show(mContext, getResources().getString(R.string.invalid_token));
                App.exitToLogin(getActivity());
            } else if (resultBean.getMessage() != null && currentHolder.holderBeanApex == null && currentHolder.holderBeanVelvidor == null) {
                ToastUtil.show(mContext, resultBean.getMessage());
            }
        }
    }

    /**
     * Inflates the marker head layout on first use and returns the same view afterwards.
     */
    private View getMakerView() {
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(getContext()).inflate(R.layout.yandex_map_k7_head_icon, null);
        }
        return mMakerView;
    }

    private void setShowAdress(final TextView tv_Adress, final HolderPositionDto holderPositionDto) {
        // Geocodes only coordinates strictly inside ±90 latitude and ±180 longitude. The lookup
        // runs on a new thread, takes the first result and joins its address lines with newlines,
        // so lines "A" and "B" become "A\nB". The text is set on the UI thread, and is empty when
        // nothing is found. Any exception is swallowed and leaves the text view as it was.
        final String mFinalAddressText[] = {""};
        if (holderPositionDto.getLatitude() > -90 && holderPositionDto.getLatitude() < 90 &&
                holderPositionDto.getLongitude() > -180 && holderPositionDto.getLongitude() < 180) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Geocoder gc = new Geocoder(mContext);
                        List<Address> addresses = gc.getFromLocation(holderPositionDto.getLatitude(), holderPositionDto.getLongitude(), 1);
                        StringBuilder sb = new StringBuilder();
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                sb.append(i == 0 ? address.getAddressLine(i)
                                        : ("\n" + address.getAddressLine(i)));
                            }
                            mFinalAddressText[0] = sb.toString();
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "setShowAdress == runOnUiThread " + mFinalAddressText[0]);
                                tv_Adress.setText(mFinalAddressText[0]);
                            }
                        });

                    } catch (Exception e) {

                    }
                }
            }).start();

        }
    }

    /**
     * '+' in the stored token is sent as "%2B" so it is not read as a space once it reaches the
     * query. The tag carries the Velvidor device id.
     */
    private void getVelvidorLocation(HolderBean holderBean) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setManId(holderBean.holderBeanVelvidor.getManId());
        locationRequest.setToken(new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B"));
        locationRequest.setTag("" + holderBean.holderBeanVelvidor.getDevId());
        // The response is only logged. The shown position comes from refreshVelvidorPosition, which
        // reads the JSON stored under the device id and is rerun by onSharedPreferenceChanged when
        // that key changes.
        VelvidorApi.getInstance().getApexInterface().getLocation(locationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("velvidor_location", response.toString());
                        },
                        e -> {
                            Log.d("velvidor_location", e.toString());
                        }
                );
    }

    /**
     * Overload used by the refresh buttons; it always shows the "locating" toast.
     */
    private void getApexLocation(HolderBean holderBean) {
        getApexLocation(holderBean, true);
    }

    private void getApexLocation(HolderBean holderBean, boolean isNeedShowMsg) {
        // Reads the stored Apex account JSON into LoginDetail; its user id and access token are
        // used by both requests below. The request time is saved and the spinner started before
        // anything is sent, so needLocaAnim can resume it if the screen is re-entered.
        LoginDetail lg = new Gson().fromJson(new SharedPreferencesHelper(
                requireContext()).getApexAcc(), LoginDetail.class);
        if (isNeedShowMsg) {
            ToastUtil.show(mContext, R.string.location_message_secend);
        }
        Hawk.put("last_location_time_" + currentHolder.getHolderId(), System.currentTimeMillis());
        startLocaAnimation(0);

        // Language is the app configuration's language plus the default locale's country, for
        // example "en-US". The position-update command only asks the device for a new fix; the
        // result shown comes from the list request that follows.
        CommandBody commandBody = new CommandBody();
        commandBody.setCmdCode(CommandList.UPDATE_POSITION); //我们发送的命令类型
        commandBody.setDeviceId((long) currentHolder.holderBeanApex.getId());
        commandBody.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage()
                + "-" + Locale.getDefault().getCountry());
        commandBody.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
        commandBody.setIsNewCmdFormat(1L);
        commandBody.setUserId(lg.getItem().getUserId());


        compositeDisposable.add(
                ApexApi.getInstance().getApexInterface().sendCommand(lg.getAccessToken(), commandBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                                }
                        )
                        .doFinally(() -> {
                                }
                        )
                        .subscribe(
                                response -> {
                                },
                                throwable -> {
                                    // a failed command is ignored; the position request below handles errors
                                }
                        ));

        HolderBeanRequest holderBeanRequest = new HolderBeanRequest();
        holderBeanRequest.setUserId(lg.getItem().getUserId());
        // Time offset is sent in hours and may be fractional: a zone at +5:30 gives 19 800 000 / 3
        // 600 000 = 5.5.
        holderBeanRequest.setTimeOffset((double) TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / (60 * 60 * 1000));
        holderBeanRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage()
                + "-" + Locale.getDefault().getCountry());
        compositeDisposable.add(
                ApexApi.getInstance().getApexInterface().getHolderBeansList(lg.getAccessToken(), holderBeanRequest)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<HolderBeanResponse, SingleSource<HolderPositionDto>>() {
                            @Override
                            public SingleSource<HolderPositionDto> apply(HolderBeanResponse holderBeanResponse) throws Exception {
                                // The list is searched for the entry whose id matches the holder's
                                // Apex id, and that entry is copied into a HolderPositionDto.
                                // Outrange is fixed at 1 and the numeric position type becomes the
                                // location mode string that initData interprets.
                                if (holderBean.holderBeanApex != null) {
                                    for (HolderBeanApex beanApex : holderBeanResponse.getHolderBeans()) {
                                        if (holderBean.holderBeanApex.getId() == beanApex.getId()) {
                                            HolderPositionDto holderPositionDto = new HolderPositionDto();
                                            holderPositionDto.setDate(LocationToHolderBeanMapper.getDate(beanApex.getDeviceUtcTime()));
                                            holderPositionDto.setHolderID(beanApex.getId());
                                            holderPositionDto.setLatitude(beanApex.getLatitude());
                                            holderPositionDto.setLongitude(beanApex.getLongitude());
                                            holderPositionDto.setOutrange(1);
                                            holderPositionDto.setRadius(beanApex.getRadius());
                                            holderPositionDto.setElectric(beanApex.getBattery());
                                            holderPositionDto.setLocationMode(Integer.toString(beanApex.getPositionType()));
                                            Log.d("apex_api", "location" + beanApex.getLatitude() + " " + beanApex.getLongitude());
                                            return Single.just(holderPositionDto);
                                        }
                                    }
                                }
                                stopLocAnimation();
                                Log.d("apex_api", "none_beans");
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                                    // A progress HUD covers the list request from subscribe until
                                    // it finishes, whether it succeeds or fails.
                                    ProgressHUD.showProgress(requireContext(), R.string.getting_infomation);
                                }
                        )
                        .doFinally(() -> ProgressHUD.dismissProgress(requireContext()))
                        .subscribe(new Consumer<HolderPositionDto>() {
                            @Override
                            public void accept(HolderPositionDto holderPositionDto) throws Exception {
                                // A matched position replaces lastPosition, forces isPrepared
                                // true, ends the spinner and renders through lazyLoad. The error
                                // path only ends the spinner.
                                if (holderPositionDto != null) {
                                    lastPosition = holderPositionDto;
                                    isPrepared = true;
                                    stopLocAnimation();
                                    lazyLoad();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("apex_api", "error_location");
                                stopLocAnimation();
                            }
                        })
        );
    }

    private void needLocaAnim() {
        // Missing timestamps default to the current time, which gives an offset of 0 and no
        // spinner. Only a request between 1 and 59 999 ms old resumes the spinner, with the
        // remaining time: 20 000 ms elapsed posts a 40 000 ms timeout. Older timestamps are left
        // in Hawk untouched.
        if (currentHolder == null) {
            return;
        }
        String key = "last_location_time_" + currentHolder.getHolderId();
        long currentTime = System.currentTimeMillis();
        long lastTime = Hawk.get(key, currentTime);
        long offet = currentTime - lastTime;
        if (offet > 0 && offet < LOCATION_TIMEOUT_MILLIS) {
            startLocaAnimation(offet);
        }
    }

    private void startLocaAnimation(long offset) {
        // Does nothing without a holder or a root view. Compact mode replaces the location icon
        // with a progress bar of the same size. Full mode swaps the refresh icon for its progress
        // bar. Both post locationTimeout for the time that remains.
        if (currentHolder == null || mRootView == null) {
            return;
        }

        long timeout = LOCATION_TIMEOUT_MILLIS - offset;
        LogUtils.e("定位超时时间:" + timeout / 1000 + "(秒)");
        if (thumbnailFlag) {
            ViewGroup.LayoutParams params = pbLocation.getLayoutParams();
            params.width = ivLocation.getWidth();
            params.height = ivLocation.getHeight();
            pbLocation.setLayoutParams(params);
            ivLocation.setVisibility(View.GONE);
            pbLocation.setVisibility(View.VISIBLE);
            mRootView.postDelayed(locationTimeout, timeout);
        } else {
            ivRefLocation.setVisibility(View.GONE);
            pbRefLocation.setVisibility(View.VISIBLE);
            mRootView.postDelayed(locationTimeout, timeout);
        }
    }

    private void stopLocAnimation() {
        // Every view is null-checked because this can run from refreshHolderInfo before
        // onCreateView has injected them. Deleting the Hawk key keeps needLocaAnim from restarting
        // the spinner later.
        if (mRootView != null) {
            mRootView.removeCallbacks(locationTimeout);
        }
        if (currentHolder != null) {
            String key = "last_location_time_" + currentHolder.getHolderId();
            Hawk.delete(key);
        }
        if (thumbnailFlag) {
            if (ivLocation != null) {
                ivLocation.setVisibility(View.VISIBLE);
            }
            if (pbLocation != null) {
                pbLocation.setVisibility(View.GONE);
            }
        } else {
            if (ivRefLocation != null) {
                ivRefLocation.setVisibility(View.VISIBLE);
            }
            if (pbRefLocation != null) {
                pbRefLocation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the key equal to the Velvidor device id triggers a redraw.
        if (currentHolder != null && currentHolder.holderBeanVelvidor != null && key.equalsIgnoreCase("" + currentHolder.holderBeanVelvidor.getDevId())) {
            refreshVelvidorPosition();
        }
    }

    /**
     * Requires a holder with holderBeanVelvidor set.
     */
    private void refreshVelvidorPosition() {
        // Reads the cached JSON stored under the Velvidor device id; an empty string leaves the
        // current position unchanged. A parsed position forces isPrepared true and is rendered
        // through lazyLoad.
        String id = "" + currentHolder.holderBeanVelvidor.getDevId();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        String json = (new SharedPreferencesHelper(requireContext()).getLastPositionById(id));
        if (!json.isEmpty()) {
            HolderPositionDto velvidorHolderPositionDto = new Gson().fromJson(json, HolderPositionDto.class);
            if (velvidorHolderPositionDto != null) {
                lastPosition = velvidorHolderPositionDto;
                isPrepared = true;
                lazyLoad();
            }
        }
    }

    @Override
    protected void hideHandle() {

    }

    /**
     * Creates the dialog used by S17-group devices. Both options read currentHolder when clicked,
     * so they follow later holder changes. The SIM option opens the dialer or shows the no-phone
     * toast. The cloud option opens CallActivity with call_type 0, the holder, and the voice-call
     * media type.
     */
    private void initS17Dialog() {
        mChoiceDialog = new ChoiceDialog(getActivity());
        mChoiceDialog.setSimOnclickListener(() -> {
            String phone = currentHolder.getSim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(requireActivity(), getString(R.string.home_no_phone));
            } else {
                startActivity(new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone)));
            }
        });

        mChoiceDialog.setCloudOnclickListener(new ChoiceDialog.CloudCallOnclickListener() {
            @Override
            public void cloudCallOnclickListener() {
                startActivity(new Intent(mContext, CallActivity.class)
                        .putExtra("call_type", 0)
                        .putExtra("holder", currentHolder)
                        .putExtra("media_type", Extras.VOICE_CALL));
            }
        });
    }
}
