package com.brasavel.capsule.ui.setting.watch;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A geocoder that names every point "Red Square 1", for the screens that pick a place on the map. */
@Implements(Geocoder.class)
public class PlaceShadow {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Red Square 1");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
