package com.brasavel.capsule.ui.map;

import android.os.Bundle;

import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;

import java.util.List;

/**
 * A map view that the map screens drive without knowing the map SDK behind it (GoogleMapView). The
 * host forwards its lifecycle through the onMapXxx methods and adds the implementation, which is a
 * View, to its layout.
 */
public interface MapInterface {

    void onMapCreate(Bundle savedInstanceState);

    void onMapStart();

    void onMapResume();

    void onMapPause();

    void onMapLowMemory();

    void onMapStop();

    void onMapDestroy();

    void onMapSaveInstanceState(Bundle outState);

    /**
     * Where the camera goes when there is no position to show.
     */
    void setDefaultCenter(double lat, double lon);

    void moveToCenter(double lat, double lon);

    /**
     * Map taps reach the listener and the address callback only while clickable.
     */
    void setMapClickAble(boolean clickAble);

    void setMapOnClickListener(MapOnClickListener mapOnClickListener);

    void setOnMapReadyListener(OnMapReadyListener onMapReadyListener);

    void setMapType(boolean isSatellite);

    boolean isSatelliteMap();

    /**
     * Shows the device at its position with the accuracy circle.
     */
    void showPosistion(HolderBean device, HolderPositionDto data);

    void showPosistionWithoutRadius(HolderBean device, HolderPositionDto data);

    /**
     * Asks for the phone's own location; the camera follows it while no device position is shown.
     */
    void requestLocation();

    void clear();

    void showSecurityZone(HolderBean bean, double lat, double lon, double radius, boolean isSecZone);

    /**
     * The address of each tapped point goes to this callback.
     */
    void setAddressCallback(AddressCallback callback);

    void getAddressAsync(double lat, double lon, AddressCallback callback);

    void setHistoryPositions(HolderBean bean, boolean addPos, List<HolderPositionDto> hisLocList,
                             boolean isLine, HistoryInterface hi, int position);

    void setHistoryPositionsLine(List<HolderPositionDto> list, boolean areVisible);

    void setHistoryIndex(HolderBean bean, int position);

    interface OnMapReadyListener {
        void onMapReady();
    }

    interface MapOnClickListener {
        void onMapClick();
    }

    /**
     * onGetAddressStart comes before the lookup; onGetAddress with success false and (0,0) when it
     * failed.
     */
    interface AddressCallback {
        void onGetAddressStart(double latitude, double longitude);

        void onGetAddress(double latitude, double longitude, boolean success, String address);
    }

    interface HistoryInterface {
        /**
         * A history point on the map was tapped.
         */
        void onClickPos(HolderPositionDto pos);
    }
}
