package com.vk.maps.corendk

object CoreUtils {
    /**
     * Decodes a polyline in the encoded-polyline format (precision 5) into a GeoJSON Feature with
     * a LineString geometry, longitude first. For example "_p~iF~ps|U_ulLnnqC" gives
     * [[-120.2,38.5],[-120.95,40.7]]. A cut-off last point is dropped.
     */
    @JvmStatic
    fun toGeoJson(encodedString: String): String {
        val coordinates = StringBuilder()
        var index = 0
        var lat = 0
        var lon = 0
        while (index < encodedString.length) {
            val deltas = IntArray(2)
            for (i in 0..1) {
                var shift = 0
                var result = 0
                var b: Int
                do {
                    if (index >= encodedString.length) return lineString(coordinates)
                    b = encodedString[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                deltas[i] = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            }
            lat += deltas[0]
            lon += deltas[1]
            if (coordinates.isNotEmpty()) coordinates.append(',')
            coordinates.append('[').append(lon / 1e5).append(',').append(lat / 1e5).append(']')
        }
        return lineString(coordinates)
    }

    private fun lineString(coordinates: CharSequence): String =
        "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[$coordinates]}}"
}
