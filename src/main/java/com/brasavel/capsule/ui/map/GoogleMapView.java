/*
 * Wraps the Google Maps MapView behind MapInterface so screens can show a holder's position with
 * an accuracy circle, a safe zone, or a track of past positions with start, end and direction
 * markers, and can turn map taps into addresses. Construction checks for the Play services and
 * Play Store packages, prompting at most once per process, and otherwise initializes the map
 * asynchronously. Until onMapReady stores mGoogleMap, the public drawing methods return without
 * drawing. Those methods share mShowInfoMarker, mCircle, the cached avatar icon and the stored
 * history list, and several start by clearing the map. Device location comes from a fused-location
 * client connected on demand, and it recenters the camera only while no holder position is shown.
 */
package com.brasavel.capsule.ui.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the map's click, marker-click, camera-move and ready listener and as the
 * location and API-client callback, so all map and location events arrive on this one view.
 */
public class GoogleMapView extends MapView implements MapInterface
    , GoogleMap.OnMapClickListener, LocationListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveListener,OnMapReadyCallback{

    private final static String TAG = GoogleMapView.class.getSimpleName();
    /**
     * Static, so the install prompt appears at most once per process across every GoogleMapView
     * instance; nothing in this class sets it back to false.
     */
    private static boolean shownFlag = false;
    /**
     * Receives addresses for map taps; set through setAddressCallback and read only by onMapClick,
     * while getAddressAsync takes its own callback.
     */
    private AddressCallback mSecZoneCallback;

    /**
     * Null until onMapReady runs; each public drawing method checks it and returns without effect
     * while it is null.
     */
    private GoogleMap mGoogleMap;

    /**
     * Fallback camera target used when there is no holder position to show; callers set it through
     * setDefaultCenter, and every device location update overwrites it.
     */
    private LatLng mDefaultCenter;
    /**
     * Built lazily by requestLocation and torn down in onMapDestroy; location updates are only
     * requested while it is connected.
     */
    private GoogleApiClient mLocationClient;
    private Location mLastKnownLocation;
    /**
     * The accuracy or safe-zone circle currently drawn, or null; clearMap removes it before
     * anything new is drawn.
     */
    private Circle mCircle;

    /**
     * Inflated once and reused as an off-screen template: an avatar is set on its image view, then
     * the view is snapshotted into a marker icon.
     */
    private View mMakerView;
    /**
     * Second reused template, for history markers; each middle history point changes its image and
     * snapshots it, so a snapshot must be taken before the next point reuses the view.
     */
    private View mWikyMakerView;
    /**
     * The marker whose info window is open; clearMap and setHistoryIndex hide or remove it, and
     * the asynchronous avatar load in getCustomeBitmapDescriptor swaps its icon when it finishes.
     */
    private Marker mShowInfoMarker;
    /**
     * Icon built from the default avatar after a failed download; unlike mHeadBitmapPair it is not
     * tied to a holder, so the next showPosistion call tries the download again.
     */
    private BitmapDescriptor mHeadTmpBitmap;
    /**
     * Bounds update prepared by moveCameraUpdate; that method stores it here instead of applying
     * it.
     */
    private CameraUpdate cu;
    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * The context must be an Activity, because getActivity casts it and the install prompts and
     * finish calls go through it.
     */
    public GoogleMapView(Context context) {
        super(context);
        checkGoogleService();
    }


    public static String GOOGLE_PLAY_SERVICE_FRAMEWORK_PACKAGE_NAME="com.google.android.gms";
    public static String GOOGLE_PLAY_STORE_PACKAGE_NAME="com.android.vending";

    /**
     * Checks the Play services package first and the Play Store second, so one call shows at most
     * one prompt. initMap runs only in the final branch, so an instance that shows a prompt never
     * requests its map, and mGoogleMap stays null for it.
     */
    private void checkGoogleService(){
        if(!shownFlag&&!CommonUtils.checkPackage(getContext(),
            GOOGLE_PLAY_SERVICE_FRAMEWORK_PACKAGE_NAME)){
            shownFlag = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Install Google Service ?");
            // Not cancelable, so the services prompt can only be left through its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("Install",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+GOOGLE_PLAY_SERVICE_FRAMEWORK_PACKAGE_NAME));
                        getContext().startActivity(intent);
                        // The host activity is finished right after the store page is launched.
                        getActivity().finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Only the back key is consumed: returning true keeps the dialog open and
                        // shows a toast instead, while every other key falls through to the
                        // default handling.
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        ToastUtil.show(getActivity(),"please install google service");
                        return true;
                    }
                });
            // Cancel only dismisses the dialog; initMap is not reached from this branch.
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(!shownFlag&&!CommonUtils.checkPackage(getActivity(),
            GOOGLE_PLAY_STORE_PACKAGE_NAME)) {
            shownFlag = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Install Google Store?");
            // Unlike the services prompt this one is cancelable, though the key listener below
            // still swallows the back key.
            builder.setCancelable(true);
            builder.setPositiveButton("Install",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+GOOGLE_PLAY_STORE_PACKAGE_NAME));
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        ToastUtil.show(getActivity(),"please install google store");
                        return true;
                    }
                });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else{
            initMap(getActivity());
        }
    }

  /**
   * The only place mGoogleMap is assigned, so no drawing method has any effect before the map
   * requested by initMap arrives here.
   */
  @Override
  public void onMapReady(GoogleMap map) {
    mGoogleMap = map;
    // The location layer needs fine or coarse location permission; without either it stays off.
    // The UI settings, click listener and ready callback are set either way.
    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      mGoogleMap.setMyLocationEnabled(true);
    }

    // The built-in zoom and my-location buttons are hidden, so the camera changes only through
    // this class's camera updates and user gestures.
    mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
    mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
    //地图点击事件
    mGoogleMap.setOnMapClickListener(this);
    // The ready listener fires after the map is stored and configured, so callers can draw from
    // inside it.
    if (onMapReadyListener != null) {
      onMapReadyListener.onMapReady();
    }
  }

    /**
     * Initialization failures are only printed; getMapAsync is still called so onMapReady can run,
     * and the fused location client is created afterward.
     */
    private void initMap(Context ctx) {
        try {
            MapsInitializer.initialize(ctx);
            // The descriptors are built after MapsInitializer because BitmapDescriptorFactory
            // needs the maps library initialized first.
            initBitmapDescriptor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getMapAsync(this);
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx);

    }

    /**
     * Icons shared by every history track: start and end mark the first and last history points,
     * and biDescriptor is the plain position icon.
     */
    private BitmapDescriptor gpsDescriptor;
    private BitmapDescriptor wifiDescriptor;
    private BitmapDescriptor lbsDescriptor;
    private BitmapDescriptor biDescriptor;
    private BitmapDescriptor start;
    private BitmapDescriptor end;
    private void initBitmapDescriptor() {
        // biDescriptor guards all six because they are created together; a repeated call keeps the
        // first set.
        if(biDescriptor==null) {
            biDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.new_position_icon);
            lbsDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_lbs);
            gpsDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_gps);
            wifiDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_wifi);
            start = BitmapDescriptorFactory.fromResource(R.drawable.start_point);
            end = BitmapDescriptorFactory.fromResource(R.drawable.end_point);
        }
    }

    /**
     * Each lifecycle forwarder wraps the matching MapView call and logs any exception, so a
     * failure inside the map does not reach the host's lifecycle method. The host must forward
     * create, start, resume, pause, stop and destroy for the map to render.
     */
    @Override
    public void onMapCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            LogUtils.e(TAG + "->onCreate:" + e);
        }
    }

    @Override
    public void onMapStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onMapStart:" + e);
        }
    }

    @Override
    public void onMapResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onResume:" + e);
        }
    }

    @Override
    public void onMapPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onPause:" + e);
        }
    }

    @Override
    public void onMapLowMemory() {
        try {
            super.onLowMemory();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onLowMemory:" + e);
        }
    }

    @Override
    public void onMapStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onStop:" + e);
        }
    }

    @Override
    public void onMapDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            LogUtils.e(TAG + "->onDestroy:" + e);
        }
        // Updates are removed before disconnecting, and the client is set to null so a later
        // requestLocation builds a fresh one.
        if (mLocationClient != null) {
            try {
                LocationServices.FusedLocationApi
                        .removeLocationUpdates(mLocationClient, (com.google.android.gms.location.LocationListener) this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationClient.disconnect();
            mLocationClient = null;
        }

    }


    @Override
    public void onMapSaveInstanceState(Bundle outState) {
        // The only forwarder without a try-catch, so an exception here reaches the caller.
        super.onSaveInstanceState(outState);
    }

    /**
     * Any context that is not an Activity makes this cast throw ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Does nothing until both a default center and the map exist; otherwise it jumps without
     * animation to the center at zoom 15.5, the same zoom used for single positions.
     */
    private void moveToDefaultCenter() {
        if (mDefaultCenter != null && mGoogleMap != null) {
            CameraPosition cp = new CameraPosition.Builder()
                    .target(mDefaultCenter).zoom(15.5f).build();
            CameraUpdate mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(cp);
            mGoogleMap.moveCamera(mCameraUpdate);

        }
    }

    @Override
    public void setDefaultCenter(double lat, double lon) {
        mDefaultCenter = new LatLng(lat, lon);
    }


    /**
     * Besides clearing every overlay, it hides the info window and sets mCircle and
     * mShowInfoMarker to null. mHisMarkerList and mPolyline keep their references even though the
     * overlays they point to are gone from the map.
     */
    private void clearMap() {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        if (mShowInfoMarker != null) {
            // The field is set to null so setHistoryIndex and the avatar callback find no current
            // marker.
            mShowInfoMarker.hideInfoWindow();
            mShowInfoMarker = null;
        }

        if (mGoogleMap != null){
        	mGoogleMap.clear();
        }
    }
    
	/**
	 * Map taps are ignored until a caller enables this; see onMapClick.
	 */
	private boolean mapClickAble = false;
	private MapOnClickListener mapOnClickListener;
	private OnMapReadyListener onMapReadyListener;
    
	@Override
	public void setMapClickAble(boolean clickAble) {
		this.mapClickAble = clickAble;
	}
    
    
	@Override
	public void setMapOnClickListener(MapOnClickListener mapOnClickListener) {
		this.mapOnClickListener = mapOnClickListener;
	}

	@Override
	public void setOnMapReadyListener(OnMapReadyListener onMapReadyListener) {
		this.onMapReadyListener = onMapReadyListener;
	}
    
    
	/**
	 * Has no effect before the map is ready, and the requested type is not kept for later.
	 */
	@Override
	public void setMapType(boolean isSatellite) {
		if(mGoogleMap!=null){
			mGoogleMap.setMapType(isSatellite?GoogleMap.MAP_TYPE_SATELLITE:GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	/**
	 * Reports false while the map is not ready.
	 */
	@Override
	public boolean isSatelliteMap() {
		return mGoogleMap!=null&&mGoogleMap.getMapType()==GoogleMap.MAP_TYPE_SATELLITE;
	}   
	
	
	/**
	 * 显示设备的定位信息，不显示半径
	 */
	@Override
	public void showPosistionWithoutRadius(final HolderBean device, final HolderPositionDto data) {
		// Uses a local small position icon that hides the biDescriptor field, and passes a radius
		// of 0 so showLoc draws no circle; the device argument is not used.
		if (mGoogleMap==null) {
            return;
        }

        // Marks that a holder position is on screen, which stops onLocationChanged from
        // recentering the camera on the phone's own location.
        hasLoc = true;
        BitmapDescriptor biDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_loc_small);
        showLoc(biDescriptor, data, 0);
	}

	/**
	 * The avatar icon is cached per holder object, compared by identity, so repeated calls for the
	 * same HolderBean draw at once. For any other holder the avatar is downloaded, and the marker
	 * appears only when that download succeeds or fails.
	 */
	@Override
	public void showPosistion(final HolderBean device, final HolderPositionDto data) {
		if (mGoogleMap==null) {
            return;
        }

        hasLoc = true;
        // The accuracy radius, in metres, is capped at 250: a reported 900 draws a 250-metre
        // circle, while 80 stays 80.
        int r = data.getRadius();
        if (r > 250) {
            r = 250;
        }
        // Copied into a final local so the Glide callbacks below can capture it.
        final int radius = r;

        if(mHeadBitmapPair!=null&&mHeadBitmapPair.first==device){
	        showLoc(mHeadBitmapPair.second, data, radius);
        }else{
            // The shared template is filled with the default avatar first, so a failed download
            // still yields a usable icon from the same view.
            final CircleImageView headImageView=(CircleImageView) getMakerView().findViewById(R.id.iv_head_bg);
            GlideUtil.showImage(getContext(),headImageView, device);
            headImageView.setImageResource(GlideUtil.getDefaultImageRes(device));


              RequestBuilder builder =  Glide.with(headImageView).asBitmap().load(device.getFullAvatar()).dontAnimate();

            builder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap is set on the template before the snapshot, so the icon shows the
                    // downloaded avatar; only this success path fills mHeadBitmapPair.
                    headImageView.setImageBitmap(resource);
                    BitmapDescriptor customeBitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mMakerView));
                    mHeadBitmapPair = new Pair<HolderBean, BitmapDescriptor>(device,customeBitmapDescriptor);
                    showLoc(mHeadBitmapPair.second, data, radius);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The template still holds the default avatar here, so the snapshot gives the
                    // default icon and the position is still drawn.
                    mHeadTmpBitmap = BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(getMakerView()));
                    showLoc(mHeadTmpBitmap, data, radius);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
	}

    /**
     * Clears every overlay, adds a marker whose snippet is the position as JSON, opens its info
     * window and jumps to the point at zoom 15.5. A circle is added only for a positive radius.
     */
    private void showLoc(BitmapDescriptor biDescriptor,HolderPositionDto data, int iRadius) {
        clearMap();


        LatLng point = new LatLng(data.getLatitude(), data.getLongitude());
        MarkerOptions oo = new MarkerOptions().position(point)
                .snippet(JsonUtil.toJson(data)).icon(biDescriptor);
        mShowInfoMarker = mGoogleMap.addMarker(oo);
        mShowInfoMarker.showInfoWindow();
		CameraPosition cp = new CameraPosition.Builder().target(new LatLng(data.getLatitude(), data.getLongitude())).zoom(15.5f).build();
		CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
		mGoogleMap.moveCamera(mCameraUpdate);

        if (iRadius > 0) {
            // The circle has a 2-pixel outline, and its fill has an alpha of 20 out of 255, so the
            // map shows through it.
            mCircle = mGoogleMap.addCircle(new CircleOptions().center(point)
                    .radius(iRadius).strokeWidth(2)
                    .strokeColor(0xff02a3ec).fillColor(Color.HSVToColor(20,new float[] { 220, 1, 1 })));
        } else {
            // Set explicitly so mCircle stays null when no circle is drawn.
            mCircle = null;
        }
    }






    /**
     * The API client is built once and reused. If it is already connected, updates are requested
     * at once; otherwise connect is called, and onConnected makes the request when the connection
     * is up. A failed connection is only logged, so no updates arrive in that case.
     */
    @Override
	public void requestLocation() {
        if (mLocationClient == null) {
            Log.d(TAG, "->requestLocation:mLocationClient == null");
            mLocationClient=new GoogleApiClient.Builder(getContext())
                                              .addApi(LocationServices.API)
                                              .addConnectionCallbacks(this)
                                              .addOnConnectionFailedListener(this).build();
        }
        if (mLocationClient.isConnected()) {
            Log.d(TAG, "->mLocationClient.isConnected");
            requestLocationInternal();
        } else {
            Log.d(TAG, "-> mLocationClient.connect");
            mLocationClient.connect();
        }
    }

    /**
     * Removes all overlays but leaves mCircle, mShowInfoMarker, mPolyline and the history fields
     * unchanged; clearMap is the variant that also resets the circle and the info marker.
     */
    @Override
    public void clear(){
    	if(mGoogleMap!=null){
    		mGoogleMap.clear();
    	}
    }


    /**
     * Requests low-power updates every 5 seconds and accepts them as often as once per second. If
     * neither location permission is granted, it returns without requesting, so the camera stays
     * at the default center.
     */
    private void requestLocationInternal() {
        // Guards against calls before the connection is up; onConnected calls back here once it
        // is.
        if (mLocationClient == null || !mLocationClient.isConnected()) {
            Log.d(TAG, "->requestLocationInternal:return");
            return;
        }
        Log.d(TAG, "->requestLocationInternal");
        LocationRequest request = LocationRequest.create();
        request.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        request.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        // Set the fastest update interval to 1 second
        request.setFastestInterval(1000);

        if(ActivityCompat
            .checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED&&
            ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            return;
        }
        LocationServices.FusedLocationApi
                .requestLocationUpdates(mLocationClient, request,(com.google.android.gms.location.LocationListener) this);
    }

    List<LatLng> tempRecoderPostion = new ArrayList<LatLng>();
    private Polyline mPolyline;

    /**
     * Adds one red polyline, 4 pixels wide. An index of -1 draws the track through the first
     * MAX_POLY_POINTS positions, so 1500 positions give a line through positions 0 to 999. An
     * index from 1 to size-1 draws only the segment back to the previous position, so index 3
     * joins positions 3 and 2. Any other index, including 0, adds a polyline with no points.
     */
    private void startDrawbleLine(List<HolderPositionDto> hisLocList, int index){
        if(mGoogleMap==null){
            return;
        }
        List<LatLng> hisLocPostion = new ArrayList<LatLng>();
        // tempRecoderPostion is scratch storage, cleared before use and again after the line is
        // added, so nothing carries over between calls.
        tempRecoderPostion.clear();
        if(index==-1){ // 如果是-1那么就不是拖动滑块的事件
            for (int i = 0; i < hisLocList.size()&&i<MAX_POLY_POINTS; i++) {
                hisLocPostion.add(new LatLng(hisLocList.get(i).getLatitude(), hisLocList.get(i).getLongitude()));
            }
        }else if(index<hisLocList.size()&&index>=1){ //如果是在滑块的范围内，添加当前滑动位置的点然后再添加它的前一个位置的点
            tempRecoderPostion.add(new LatLng(hisLocList.get(index).getLatitude(), hisLocList.get(index).getLongitude()));
            tempRecoderPostion.add(new LatLng(hisLocList.get(index-1).getLatitude(), hisLocList.get(index-1).getLongitude()));
        }

        final PolylineOptions polyLineOptions = new PolylineOptions()
                .color(Color.parseColor("#FF0000")).width(4);
        if(index==-1) {
            polyLineOptions.addAll(hisLocPostion);
        }else{
            polyLineOptions.addAll(tempRecoderPostion);
        }
        // Each call adds a new polyline and overwrites mPolyline, so only the most recent one can
        // later be removed through setHistoryPositionsLine.
        mPolyline = mGoogleMap.addPolyline(polyLineOptions);// 添加折线图层
        tempRecoderPostion.clear();

    }

    /**
     * Showing draws the full track with index -1; hiding removes only the polyline currently held
     * in mPolyline.
     */
    @Override
    public void setHistoryPositionsLine(List<HolderPositionDto> list,boolean areVisible) {
        if (areVisible) {
            startDrawbleLine(list,-1);

        } else {
            if(mPolyline!=null) {
                mPolyline.remove();
            }
        }
    }






    /**
     * Inflated without a parent, so the view is never attached to the screen and serves only as a
     * template for ScreenUtils.getBitmapFromView.
     */
    private View getMakerView(){
        if(mMakerView==null) {
            mMakerView=LayoutInflater.from(getContext()).
                    inflate(R.layout.map_k7_head_icon, null);
        }
        return mMakerView;
    }

    private View getWikyMakerView(){
        if(mWikyMakerView==null) {
            mWikyMakerView=LayoutInflater.from(getContext()).
                    inflate(R.layout.google_map_head_icon, null);
        }
        return mWikyMakerView;
    }

    /**
     * Cache of the last avatar icon and the holder it belongs to; holders are compared by
     * identity, so an equal but different HolderBean object misses the cache.
     */
    private Pair<HolderBean,BitmapDescriptor> mHeadBitmapPair;
    /**
     * Returns an icon at once: the cached one for the same holder, or a snapshot of the default
     * avatar chosen by sex, where a null sex gives the neutral avatar. The real avatar loads
     * asynchronously. If a marker is on screen when the load completes, the cache is filled and
     * whatever marker mShowInfoMarker then holds gets the new icon.
     */
    private BitmapDescriptor getCustomeBitmapDescriptor(final HolderBean bean){
        if(mHeadBitmapPair!=null&&mHeadBitmapPair.first==bean){
            return mHeadBitmapPair.second;
        }
        CircleImageView headImageView =(CircleImageView) getMakerView().findViewById(R.id.iv_head_bg);
        headImageView.setImageResource(bean.getSex()==null?R.drawable.avatar_1_def:
                (bean.isBoy())?R.drawable.avatar_1_holder_boy:R.drawable.avatar_1_holder_girl);
        bean.showHeadOnImageView(getContext(),headImageView,new ImageUtils.ImageLoadCallback<ImageView>() {
            @Override
            public void onLoadingStarted(String s, View view) {
                Log.d("showHeadOnImageView", " getCustomeBitmapDescriptor onLoadingStarted");
            }

            @Override
            public void onLoadCompleted(ImageView v, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                Log.d("showHeadOnImageView"," getCustomeBitmapDescriptor onLoadCompleted");

                if(mShowInfoMarker!=null) {
                    mHeadBitmapPair = new Pair<HolderBean, BitmapDescriptor>(bean,BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mMakerView)));
                    if(mShowInfoMarker!=null) {
                        mShowInfoMarker.setIcon(mHeadBitmapPair.second);
                    }
                }
            }

            @Override
            public void onLoadFailed(ImageView v, String url, Drawable drawable) {

            }
        });

        // The snapshot is taken right after the default avatar is set, so callers first get the
        // default icon.
        BitmapDescriptor customeBitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mMakerView));
        return customeBitmapDescriptor;
    }


    /**
     * Builds an icon from the history template with only the default avatar chosen by sex; there
     * is no download and no caching.
     */
    private BitmapDescriptor customerWikyHeadBitmap(final HolderBean bean){
        CircleImageView headImageView =(CircleImageView) getWikyMakerView().findViewById(R.id.wiky_iv_head_bg);
        headImageView.setImageResource(bean.getSex()==null?R.drawable.avatar_1_def:
            (bean.isBoy())?R.drawable.avatar_1_holder_boy:R.drawable.avatar_1_holder_girl);
        BitmapDescriptor customeBitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mWikyMakerView));
        return customeBitmapDescriptor;
    }



    /**
     * @param isSecZone 为true时直接移动镜头，否则以动画移动镜头
     */
    @Override
    public void showSecurityZone(HolderBean bean,final double lat, final double lon,
        double iRadius, boolean isSecZone) {
          // Returns early before the map is ready; otherwise every existing overlay is cleared
          // before the zone is drawn.
          if (mGoogleMap == null) {
              return;
          }

          clearMap();

          Log.e("显示安全区位置 "," lat == "+lat+"  lon == "+lon);

          // A point exactly at 0,0 counts as no location: hasLoc is cleared so device updates may
          // recenter the camera, and the view jumps to the default center instead.
          if (lat ==0 && lon == 0) {
              hasLoc = false;
              moveToDefaultCenter();
          } else {
              hasLoc = true;
              LatLng point = new LatLng(lat, lon);
              // May start as the default avatar; getCustomeBitmapDescriptor swaps the icon on this
              // marker when the download completes.
              BitmapDescriptor biDescriptor = getCustomeBitmapDescriptor(bean);
              MarkerOptions oo = new MarkerOptions().position(point).icon(biDescriptor);
              mShowInfoMarker = mGoogleMap.addMarker(oo);
              // The zone radius is used as given, in metres, without the 250 cap that
              // showPosistion applies.
              mCircle = mGoogleMap.addCircle(new CircleOptions().center(point)
                  .radius(iRadius).strokeWidth(2)
                  .strokeColor(0xff02a3ec)
                  .fillColor(Color.HSVToColor(20, new float[]{220, 1, 1})));
              mShowInfoMarker.showInfoWindow();
              CameraPosition cp = new CameraPosition.Builder().target(new LatLng(lat, lon)).zoom(15.5f).build();
              CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
              if(isSecZone) {
                  mGoogleMap.moveCamera(mCameraUpdate);
              } else {
                  mGoogleMap.animateCamera(mCameraUpdate);
              }
          }
    }


    @Override
    public void setAddressCallback(AddressCallback mSecZoneCallback) {
       this.mSecZoneCallback = mSecZoneCallback;
    }

    @Override
    public void getAddressAsync(double lat, double lon, AddressCallback mSecZoneCallback) {
          reverseLatLng(getContext(),new LatLng(lat,lon),mSecZoneCallback);
    }

    /**
     * The history list last passed to setHistoryPositions, kept by reference; setHistoryIndex and
     * the posted camera update read it later.
     */
    private List<HolderPositionDto> mHisLocList;
    private HistoryInterface mHistoryInterface;

    /**
     * With addPos false, it clears the map and draws every position in the list; with addPos true,
     * it keeps existing overlays and adds only the marker at position, keeping the current zoom.
     * An empty list only moves to the default center and leaves hasLoc unchanged. The interface hi
     * receives marker clicks through onMarkerClick.
     */
    @Override
    public void setHistoryPositions(final HolderBean bean, final boolean addPos, List<HolderPositionDto> hisLocList, boolean isLine, HistoryInterface hi, final int position) {
        if(mGoogleMap==null){
            return;
        }
        mHistoryInterface = hi;

        if (!addPos) {
            clearMap();
        }

        mHisLocList = hisLocList;
        if (hisLocList.size() > 0) {
            hasLoc = true;

            // Posted to the view's message queue, so it runs after this method returns and reads
            // mHisLocList at that time.
            post(new Runnable() {
                @Override
                public void run() {
                    moveCameraUpdate(addPos,position);
                }
            });



            if(!addPos){//第一次进入加载所有的位置点地位置点
                LogUtils.e("第一次加载显示所有的位置点");
                for (int i = 0; i < hisLocList.size(); i++) {
                    HolderPositionDto positionDto = hisLocList.get(i);
                    LatLng point = new LatLng(positionDto.getLatitude(),
                            positionDto.getLongitude());
                    Marker marker;
                    // The last index is tested first, so a list with one position gets the end
                    // icon, not the start icon.
                    if(i==hisLocList.size()-1) {
                        marker = mGoogleMap.addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(positionDto)).icon(end));
                    }else if(i==0){
                        marker = mGoogleMap.addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(positionDto)).icon(start));
                    }else{
                        HolderPositionDto nextPositionDto=null;
                        if(i<(hisLocList.size()-1)){
                            nextPositionDto=hisLocList.get(i+1);
                        }
                        // Middle markers point toward the next position: the bearing from
                        // computeAzimuth becomes the marker rotation, and the 0.5,0.5 anchor turns
                        // the icon about its centre on the point.
                        double angle =
                                computeAzimuth(new LatLng(positionDto.getLatitude(),positionDto.getLongitude()),
                                        new LatLng(nextPositionDto.getLatitude(),nextPositionDto.getLongitude()));
                        CircleImageView  headImageView =(CircleImageView) getWikyMakerView().findViewById(R.id.wiky_iv_head_bg);

                        // Location mode 0 gets the gps icon and 2 the wifi icon; 1 and any other
                        // value share the default branch and get the lbs icon.
                        switch (StringUtil.toInt(positionDto.getLocationMode(),1)) {
                            case 0:
                                headImageView.setImageResource(R.drawable.gps_0);
                                break;
                            case 2:
                                headImageView.setImageResource(R.drawable.wifi_0);
                                break;
                            case 1:

                            default:
                                headImageView.setImageResource(R.drawable.lbs_0);
                        }
                        // The snapshot is taken now because the next iteration changes the same
                        // template image.
                        BitmapDescriptor customeBitmapDescriptor =
                                BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mWikyMakerView));

                        marker = mGoogleMap.addMarker(
                                new MarkerOptions()
                                        .position(point)
                                        .snippet(JsonUtil.toJson(positionDto))
                                        .icon(customeBitmapDescriptor)
                                        .anchor(0.5f,0.5f)
                                        .rotation((float)angle));
                    }
                    // Each history marker drawn here is also appended to mHisMarkerList.
                    mHisMarkerList.add(marker);
                }
                    HolderPositionDto yewDto = hisLocList.get(hisLocList.size() - 1);
                    // After drawing, the camera jumps to the last position at zoom 20.5, closer
                    // than the 15.5 used elsewhere.
                    CameraPosition cp = new CameraPosition.Builder().target(new LatLng(yewDto.getLatitude(), yewDto.getLongitude())).zoom(20.5f).build();
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
                    mGoogleMap.moveCamera(mCameraUpdate);
                    // A line needs at least two points; position picks the full track (-1) or a
                    // single segment, as startDrawbleLine explains.
                    if(isLine&&hisLocList.size()>1){
                        startDrawbleLine(hisLocList,position);
                    }
                    // Marker clicks are wired up only by this first-load branch; onMarkerClick
                    // passes the parsed position to mHistoryInterface.
                    mGoogleMap.setOnMarkerClickListener(this);
            }else{
                // Incremental mode adds only the marker at position, and only when position lies
                // inside the list; otherwise nothing is drawn.
                if (addPos&&position<mHisLocList.size()){
                    HolderPositionDto positionDto = hisLocList.get(position);
                    LatLng point = new LatLng(positionDto.getLatitude(),
                            positionDto.getLongitude());
                    Marker marker;
                    if (position == hisLocList.size() - 1) {
                        marker = mGoogleMap.addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(positionDto)).icon(end));

                    } else if (position == 0) {
                        marker = mGoogleMap.addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(positionDto)).icon(start));

                    } else {
                        HolderPositionDto nextPositionDto=null;
                        if (position < (hisLocList.size() - 1)) {
                            nextPositionDto = hisLocList.get(position + 1);
                        }
                        CircleImageView headImageView = (CircleImageView) getWikyMakerView().findViewById(R.id.wiky_iv_head_bg);
                        double angle =
                                computeAzimuth(new LatLng(positionDto.getLatitude(), positionDto.getLongitude()),
                                        new LatLng(nextPositionDto.getLatitude(), nextPositionDto.getLongitude()));

                        switch (StringUtil.toInt(positionDto.getLocationMode(), 1)) {
                            case 0:
                                headImageView.setImageResource(R.drawable.gps_0);
                                break;
                            case 2:
                                headImageView.setImageResource(R.drawable.wifi_0);
                                break;
                            case 1:

                            default:
                                headImageView.setImageResource(R.drawable.lbs_0);
                        }
                        BitmapDescriptor customeBitmapDescriptor =
                                BitmapDescriptorFactory.fromBitmap(ScreenUtils.getBitmapFromView(mWikyMakerView));

                        marker = mGoogleMap.addMarker(
                                new MarkerOptions()
                                        .position(point)
                                        .snippet(JsonUtil.toJson(positionDto))
                                        .icon(customeBitmapDescriptor)
                                        .anchor(0.5f, 0.5f)
                                        .rotation((float) angle));
                    }
                    mHisMarkerList.add(marker);
                    // The current zoom is reused, so stepping through positions recenters without
                    // resetting the user's zoom.
                    float zoom = mGoogleMap.getCameraPosition().zoom;

                    CameraPosition cp = new CameraPosition.Builder().target(point).zoom(zoom).build();
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
                    mGoogleMap.moveCamera(mCameraUpdate);
                    if (isLine && hisLocList.size() > 1) {
                        startDrawbleLine(hisLocList,position);
                    }
                }
            }
        } else {
            moveToDefaultCenter();
        }
    }

    /**
     * Builds a bounds update with 25 pixels of padding into cu, resets isMoved and registers the
     * camera-move listener; this method does not move the camera itself.
     */
    private void moveCameraUpdate(boolean addPos, int position){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A position of -1 spans every history point. Any other value past the end of
        // mHisLocList leaves the camera as it is.
        if(position==-1) {
            for (int i = 0; i < mHisLocList.size(); i++) {
                HolderPositionDto positionDto = mHisLocList.get(i);
                builder.include(new LatLng(positionDto.getLatitude(), positionDto.getLongitude()));
            }
        }else{
            if(position>=mHisLocList.size()){
                return;
            }
            HolderPositionDto dto = mHisLocList.get(position);
            builder.include(new LatLng(dto.getLatitude(), dto.getLongitude()));
        }

        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
        isMoved = false;
        mGoogleMap.setOnCameraMoveListener(this);

    }

    /**
     * Collects history markers and index markers as they are added.
     */
    private List<Marker> mHisMarkerList=new ArrayList<>();
    /**
     * Replaces the index marker with an avatar marker at position, clamping an index past the end
     * to the last position, so 12 in a list of 10 shows position 9. It draws nothing before the
     * map is ready or before setHistoryPositions has stored a list, though in the second case the
     * old marker is still removed.
     */
    @Override
    public void setHistoryIndex(HolderBean bean, int position) {
        if(mGoogleMap==null){
            return;
        }
        if(mShowInfoMarker!=null){
            mShowInfoMarker.remove();;
            mShowInfoMarker=null;
        }
        if(mHisLocList==null){
            return;
        }

        if(position<mHisLocList.size()) {

            LatLng point = new LatLng(mHisLocList.get(position).getLatitude(),
                    mHisLocList.get(position).getLongitude());

            BitmapDescriptor biDescriptor = getCustomeBitmapDescriptor(bean);
            Marker marker = mShowInfoMarker = mGoogleMap
                    .addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(mHisLocList.get(position))).icon(biDescriptor));
            mHisMarkerList.add(marker);
            CameraPosition cp = new CameraPosition.Builder().target(point).zoom(15.5f).build();
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
            mGoogleMap.moveCamera(mCameraUpdate);
            mShowInfoMarker.showInfoWindow();
        }else{
            LatLng point = new LatLng(mHisLocList.get(mHisLocList.size()-1).getLatitude(),
                    mHisLocList.get(mHisLocList.size()-1).getLongitude());

            BitmapDescriptor biDescriptor = getCustomeBitmapDescriptor(bean);
            Marker marker = mShowInfoMarker = mGoogleMap
                    .addMarker(new MarkerOptions().position(point).snippet(JsonUtil.toJson(mHisLocList.get(mHisLocList.size()-1))).icon(biDescriptor));
            mHisMarkerList.add(marker);
            CameraPosition cp = new CameraPosition.Builder().target(point).zoom(15.5f).build();
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
            mGoogleMap.moveCamera(mCameraUpdate);
            mShowInfoMarker.showInfoWindow();
        }

    }

    /**
     * Rebuilds the clicked position from the marker's JSON snippet and passes it to the history
     * interface. Returning false lets the map also run its default handling: centering on the
     * marker and opening its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        HolderPositionDto dto =
                JsonUtil.toBean(marker.getSnippet(), HolderPositionDto.class);
        mHistoryInterface.onClickPos(dto);
        return false;
    }

    /**
     * Reset by moveCameraUpdate and set by the first camera movement after that.
     */
    private boolean isMoved=false;

    @Override
    public void onCameraMove() {
        if(!isMoved){
            isMoved=true;
        }
    }





    /**
     * Taps do nothing unless setMapClickAble(true) was called. Then the tapped point is looked up
     * for the stored address callback, if there is one, and the click listener is notified without
     * the coordinates.
     */
    @Override
    public void onMapClick(final LatLng latlon) {
      if(mapClickAble){
        if(mSecZoneCallback!=null){
            reverseLatLng(getContext(),latlon, mSecZoneCallback);
        }
        if(mapOnClickListener != null){
        	mapOnClickListener.onMapClick();
        }
    	}
    }

    /**
     * Static, so it can look up an address without a map instance. The callback first gets
     * onGetAddressStart with the coordinates, then onGetAddress: the first result's formatted
     * address with true, or zeros, false and null when the request fails, there are no results, or
     * parsing throws.
     */
    public static void reverseLatLng(Context ctx, final LatLng latlon,final AddressCallback mSecZoneCallback){
    mSecZoneCallback.onGetAddressStart(latlon.latitude, latlon.longitude);
    final String language = ctx.getResources().getConfiguration().locale.getLanguage();
    // The uppercased language code is compared with CN; on a match the query sends zh-Hans,
    // otherwise it sends the plain language code as hl.
    String hl = language.toUpperCase().equals("CN") ? "zh-Hans" : language;
    // Lowercased copy used only to choose the trimming below; zh-Hans becomes zh-hans, hence the
    // case-insensitive comparison.
    final String languageStr = hl.toLowerCase();
    SWHttpApi.queryAddressFromGoogle(new BaseApi.Callback() {
      @Override
      public void onFailure(Exception he, ApiEnum apiInt, Object tag) {
        mSecZoneCallback.onGetAddress(0,0,false,null);
      }
      @Override
      public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
        try {
          JSONObject jsonObject = new JSONObject((String) result);
          JSONArray results = jsonObject.getJSONArray("results");
          if(results.length()>0) {
            String addr = results.getJSONObject(0).optString("formatted_address");
            // For zh-Hans and English, the last comma-separated part is cut off, so A, B, C
            // becomes A, B. With no comma and space, each colon-space becomes a bare colon and the
            // text is cut at the last space; with no space either, the address is kept whole.
            if(languageStr.equalsIgnoreCase("zh-Hans")||languageStr.equals("en")){
              int last = addr.lastIndexOf(", ");
              if(last==-1){
                addr = addr.replace(": ", ":");
                last=addr.lastIndexOf(" ");
              }

              if(last!=-1) {
                addr = addr.substring(0,last);
              }
            }
            mSecZoneCallback.onGetAddress(latlon.latitude, latlon.longitude,true, addr);
          } else {
            mSecZoneCallback.onGetAddress(0,0,false,null);
          }
        } catch (Exception e) {
            e.printStackTrace();
            mSecZoneCallback.onGetAddress(0,0,false,null);
          }
      }
    }
    ,hl,latlon.latitude,latlon.longitude);

    }

    /**
     * Finishes the request started by requestLocation once the client connects.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "->onConnected:" + bundle);
        requestLocationInternal();
    }


    /**
     * Only logged; this class does not request updates again here.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "->onConnectionSuspended:" + cause);
    }

    /**
     * Only logged; the client is kept, so a later requestLocation finds it disconnected and calls
     * connect again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "->onConnectionFailed:" + result);
    }

    /**
     * True once a holder position, a safe zone or a non-empty history is shown; while it is false,
     * device location updates recenter the camera.
     */
    private boolean hasLoc;

    /**
     * Every fix becomes the default center, so moveToDefaultCenter later uses the latest phone
     * location; the camera itself moves only while hasLoc is false.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG,"onLocationChanged lat"+location.getLatitude()+" lon = "+location.getLongitude());
        setDefaultCenter(location.getLatitude(), location.getLongitude());
        if (!hasLoc) {
             moveToDefaultCenter();
        }
    }
    /**
     * Upper bound on the number of points in a full-track polyline.
     */
    private static final int MAX_POLY_POINTS = 1000;
    /**
     * Preferred update interval for requestLocationInternal: 5 seconds.
     */
    public final static int UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    public final static int FAST_INTERVAL_CEILING_IN_MILLISECONDS = 1000;

    // 计算从la1指向la2的方位角（度）
    private double computeAzimuth(LatLng la1,LatLng la2) {
        // Returns the bearing in degrees, clockwise from north. The coordinates are also rounded
        // to integers in units of 1/360000 degree, a hundredth of an arcsecond, but only to test
        // equality and pick the quadrant. Identical points give 0, and a shared longitude gives 0
        // going north or 180 going south.
        double fLat= la1.latitude;
        double fLon = la1.longitude;
        double sLat=la2.latitude;
        double sLon=la2.longitude;

        // Adding 0.5 before truncation rounds positive coordinates; the largest value, 180
        // degrees, becomes 64,800,000, well within int range.
        int iFLat = (int) (fLat * 360000 + 0.5);
        int iSLat = (int) (sLat * 360000 + 0.5);
        int iFLon = (int) (fLon * 360000 + 0.5);
        int iSLon = (int) (sLon * 360000 + 0.5);
        double fRLat = Math.toRadians(fLat);
        double fRLon = Math.toRadians(fLon);
        double sRLat = Math.toRadians(sLat);
        double sRLon = Math.toRadians(sLon);

        double dAngle = 0.0;

        if(iFLat==iSLat&&iFLon==iSLon){
            dAngle = 0;
        }else if(iFLon==iSLon){
            if(iFLat>iSLat){
                dAngle = 180;
            }else{
                dAngle = 0;
            }
        } else {
            double dsinS = Math.sin(sRLat);
            double dcosS = Math.cos(sRLat);
            double dsinF = Math.sin(fRLat);
            double dcosF = Math.cos(fRLat);
            double dcosSF = Math.cos(sRLon - fRLon);

            double dsinSF = Math.sin(sRLon - fRLon);

            // d is the central angle from the spherical law of cosines, and x is the sine of the
            // bearing, so asin returns only -90 to 90 degrees and the checks below pick the
            // quadrant. From 0,0 to 0,1, d is 1 degree, x is 1 and the bearing is 90, due east.
            double d = Math.acos(dsinF*dsinS + dcosF*dcosS*dcosSF);
            double dsind = Math.sin(d);

            double x = dcosS * dsinSF / dsind;

            dAngle = Math.toDegrees(Math.asin(x));

            // North-east keeps the asin value. Both southern quadrants use 180 minus it, so a
            // south-west value of -30 becomes 210 and a south-east 30 becomes 150. North-west adds
            // 360, so -30 becomes 330. When the latitudes match, no branch applies and a due-west
            // step returns -90, which as a marker rotation equals 270.
            if (iSLat > iFLat && iSLon > iFLon) {
                ;
            } else if (iSLat < iFLat && iSLon < iFLon) {
                dAngle = 180 - dAngle;
            } else if (iSLat < iFLat && iSLon > iFLon) {
                dAngle = 180 - dAngle;
            } else if(iSLat > iFLat && iSLon < iFLon) {
                dAngle += 360;
            }
        }

        return dAngle;
    }

	@Override
	public void moveToCenter(double lat, double lon) {
		
	}

}
