package com.vk.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.vk.maps.data.AnimationOptions;
import com.vk.maps.data.CameraOptions;
import com.vk.maps.data.LatLon;
import com.vk.maps.data.MapEvent;
import com.vk.maps.data.MapInsets;
import com.vk.maps.data.Marker;
import com.vk.maps.data.MarkerImageAlignment;
import com.vk.maps.data.PointD;
import com.vk.maps.style.Style;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map view of com.vk.maps on the stand-in of its native core, in an activity, as the map screens
 * use it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    private MapView mapView;
    private final List<MapEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        mapView.setEventsListener(event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the home map does with the watch's position: its image in the style, a marker, the camera flown there. */
    @Test
    public void watchPositionIsAMarkerThatTheCameraFliesTo() {
        assertTrue(events.stream().anyMatch(e -> e == MapEvent.MapShown.INSTANCE));
        LatLon watch = new LatLon(55.7512, 37.6184);
        Style style = mapView.getStyle();
        style.addImage("860000000000001", 1f, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        mapView.setStyle(style, false);
        mapView.getOverlayController().addMarker(new Marker(7, watch, "860000000000001", new MarkerImageAlignment(), 0));
        mapView.getCameraController().flyTo(new CameraOptions(new CameraOptions.Coordinates.Center(watch), 14.0, 0.0, new MapInsets(), 0.0),
                new AnimationOptions(new AnimationOptions.Easing.FlyTo(), new AnimationOptions.Duration.MaxMillis(100), null),
                new MapEvent.CameraMovingReason.Custom(new Object()), false, result -> Unit.INSTANCE);

        assertEquals(watch, mapView.getCameraController().getCenterCoordinates());
        assertEquals(14.0, mapView.getCameraController().getZoom(), 1e-9);
        PointD onMarker = mapView.getCameraController().viewPointByCoordinates(new LatLon(55.7513, 37.6185));
        tap(onMarker);
        MapEvent.MarkerTap tapped = (MapEvent.MarkerTap) events.get(events.size() - 1);
        assertEquals(7, tapped.getId());
        PointD away = new PointD(onMarker.getX() + 30, onMarker.getY());
        tap(away);
        assertTrue(events.get(events.size() - 1) instanceof MapEvent.Tap);
    }

    @Test
    public void zoomButtonsChangeTheZoom() {
        mapView.getCameraController().setZoom(10.0, null, 100, null);
        mapView.findViewById(R.id.plus).performClick();
        assertEquals(11.0, mapView.getCameraController().getZoom(), 1e-9);
        mapView.findViewById(R.id.minus).performClick();
        mapView.findViewById(R.id.minus).performClick();
        assertEquals(9.0, mapView.getCameraController().getZoom(), 1e-9);
    }

    @Test
    public void currentLocationButtonCentresOnThePhone() {
        LatLon phone = new LatLon(59.9386, 30.3141);
        mapView.getUserPointerController().setCurrentLocation(phone, 0.0, 100);
        assertEquals(new LatLon(0.0, 0.0), mapView.getCameraController().getCenterCoordinates());
        mapView.findViewById(R.id.currentLocationButton).performClick();
        assertEquals(phone, mapView.getCameraController().getCenterCoordinates());
        assertEquals(15.0, mapView.getCameraController().getZoom(), 1e-9);
    }

    private void tap(PointD point) {
        long now = SystemClock.uptimeMillis();
        float x = (float) point.getX();
        float y = (float) point.getY();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
