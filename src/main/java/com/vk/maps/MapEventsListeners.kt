/*
 * Receives map callbacks from native code, which may arrive off the UI thread, and delivers them
 * on the Android main thread. Each callback builds a delivery lambda. The lambda runs at once when
 * the main looper owns the current thread; otherwise it is posted to a main-looper Handler. A map
 * event goes first to every registered MapEventListener and is then converted into a MapEvent for
 * the single eventsListener. A marker tap also reaches the attached OverlayController. The
 * subscriber list and the nullable callback fields are shared state that the delivered lambdas
 * read at run time, not at capture time.
 */
package com.vk.maps

import android.os.Handler
import android.os.Looper
import com.vk.maps.controllers.OverlayController
import com.vk.maps.data.FeatureId
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD
import com.vk.maps.data.internal.NativeMapEventJNI
import com.vk.maps.data.internal.NativeMapEventType

/**
 * UI MapEvents handler.
 */
internal class MapEventsListeners : MapEventListenerJNI {

    /**
     * Subscribers for raw map events. Delivery iterates a toList copy, so a subscriber that adds
     * or removes listeners inside onMapEvent does not change the list being walked.
     */
    private val listeners: MutableList<MapEventListener> = mutableListOf()
    /**
     * Bound to the main looper. Its looper is also what the callbacks compare against to choose
     * inline or posted delivery.
     */
    private var uiHandler = Handler(Looper.getMainLooper())

    /**
     * Receives native error messages on the main thread. While null, errors are dropped.
     */
    internal var errorListener: ((String) -> Unit)? = null
    /**
     * Single typed consumer of converted events. While null, only the raw subscribers and the
     * overlay controller see anything.
     */
    internal var eventsListener: ((MapEvent) -> Unit)? = null
    internal var overlayController: OverlayController? = null
    internal var onFeatureSelectedListener: ((FeatureId, PointD, LatLon) -> Unit)? = null

    /**
     * Add a map events subscriber.
     */
    fun addMapEventListener(listener: MapEventListener) {
        listeners += listener
    }

    /**
     * Remove a map events subscriber.
     */
    fun removeMapEventListener(listener: MapEventListener) {
        listeners -= listener
    }

    /**
     * Errors are always posted, even from the main thread, so they run after the current message
     * finishes rather than inline.
     */
    override fun onError(message: String) {
        uiHandler.post { errorListener?.invoke(message) }
    }

    override fun onMapEvent(nativeMapEventJNI: NativeMapEventJNI) {
        /**
         * Object conversion is done on the calling thread,
         * outside of [postAction].
         */
        val mapEvent = nativeMapEventJNI.toNativeMapEvent()

        /**
         * Runs immediately when already on the UI thread,
         * otherwise gets posted to the UI thread.
         */
        val postAction = {
            // Pass an event to all listeners.
            listeners.toList().forEach { it.onMapEvent(mapEvent) }

            // Pass an event to the events listener.
            when (mapEvent.type) {
                // Tap and LongTap pass on both the geographic and the screen coordinates taken
                // from the converted event.
                NativeMapEventType.Tap ->
                    eventsListener?.invoke(
                        MapEvent.Tap(
                            MapEvent.EventCoordinates(
                                mapEvent.coordinates,
                                mapEvent.uiCoordinates
                            )
                        )
                    )

                NativeMapEventType.LongTap ->
                    eventsListener?.invoke(
                        MapEvent.LongTap(
                            MapEvent.EventCoordinates(
                                mapEvent.coordinates,
                                mapEvent.uiCoordinates
                            )
                        )
                    )

                // Camera moves serve two consumers: the per-move callback carried by the event,
                // then eventsListener.
                NativeMapEventType.CameraMove -> {
                    // The callback fires only when fromCameraMovingPhase maps the phase to a
                    // non-null result. Phases without a result skip it silently.
                    mapEvent.callback?.let { callback ->
                        MapEvent.MapCameraAnimationResult
                                .fromCameraMovingPhase(mapEvent.phase)?.run { callback(this) }
                    }

                    // CameraMove is delivered whether or not a callback existed or produced a
                    // result.
                    eventsListener?.invoke(
                        MapEvent.CameraMove(
                            MapEvent.CameraPosition(
                                zoom = mapEvent.cameraValues.zoom,
                                bearing = mapEvent.cameraValues.bearing,
                                pitch = mapEvent.cameraValues.pitch,
                                center = mapEvent.cameraValues.center,
                                bounds = mapEvent.cameraValues.bounds
                            ),
                            mapEvent.reason,
                            mapEvent.phase
                        )
                    )
                }

                NativeMapEventType.StyleSet ->
                    eventsListener?.invoke(MapEvent.StyleSet)

                NativeMapEventType.StyleUpdated ->
                    eventsListener?.invoke(MapEvent.StyleUpdated)

                // Types not matched below reach only the raw subscribers, because the else branch
                // ignores them.
                NativeMapEventType.MapShown ->
                    eventsListener?.invoke(MapEvent.MapShown)
                else -> {}
            }
        }

        // On the main thread delivery is synchronous, so listeners have run before onMapEvent
        // returns. From other threads it happens later, in Handler queue order.
        if (uiHandler.looper.isCurrentThread) postAction.invoke()
        else uiHandler.post { postAction() }
    }

    override fun onMarkerSelected(
        markerId: Int,
        x: Double,
        y: Double,
        lat: Double,
        lon: Double,
        isLongTap: Boolean
    ) {
        // Marker taps go to the overlay controller first, then to eventsListener as MarkerTap with
        // the marker id and both coordinate forms.
        val postAction = {
            // Pass an event to the attached overlay controller.
            overlayController?.run {
                // Receives the controller itself along with the id, so the handler can act on that
                // controller.
                markerClickListener(this, markerId)
            }

            eventsListener?.invoke(
                MapEvent.MarkerTap(
                    markerId,
                    MapEvent.EventCoordinates(
                        gpsCoordinates = LatLon(lat, lon),
                        uiCoordinates = PointD(
                            x = x,
                            y = y
                        )
                    )
                )
            )
        }
        if (uiHandler.looper.isCurrentThread) postAction.invoke()
        else uiHandler.post { postAction() }
    }

    override fun onMapFeatureSelected(
        refId: Long, x: Double, y: Double,
        lat: Double, lon: Double, isLongTap: Boolean
    ) {
        // refId reaches listeners as a base-16 string. For example, 255 becomes "ff", and a
        // negative value keeps its sign, so -1 becomes "-1".
        val postAction = {
            // Pass an event to the events listener
            eventsListener?.invoke(
                MapEvent.MapFeature(
                    MapEvent.MapFeatureDetails(
                        refId = refId.toString(16),
                        isLongTap = isLongTap,
                        coordinates = MapEvent.EventCoordinates(
                            gpsCoordinates = LatLon(lat, lon),
                            uiCoordinates = PointD(
                                x = x,
                                y = y
                            )
                        )
                    )
                )
            )
        }
        if (uiHandler.looper.isCurrentThread) postAction.invoke()
        else uiHandler.post { postAction() }
    }

    override fun onGeoJsonFeatureSelected(
        geoJsonSourceId: String, featureId: Long,
        x: Double, y: Double,
        lat: Double, lon: Double, isLongTap: Boolean
    ) {
        // Unlike refId, the GeoJSON feature id stays a Long. The source id is passed through
        // unchanged so listeners can tell sources apart.
        val postAction = {
            eventsListener?.invoke(
                MapEvent.GeoJSONFeature(
                    MapEvent.GeoJSONFeatureDetails(
                        geoJsonSourceId = geoJsonSourceId,
                        featureId = featureId,
                        isLongTap = isLongTap,
                        coordinates = MapEvent.EventCoordinates(
                            gpsCoordinates = LatLon(lat, lon),
                            uiCoordinates = PointD(
                                x = x,
                                y = y
                            )
                        )
                    )
                )
            )
        }
        if (uiHandler.looper.isCurrentThread) postAction.invoke()
        else uiHandler.post { postAction() }
    }
}
