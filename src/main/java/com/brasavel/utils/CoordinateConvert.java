package com.brasavel.utils;

/**
 * Conversions between the map datums: GCJ-02 (the datum of the positions the map screens show)
 * and BD-09 (the datum Baidu Maps expects).
 */
public class CoordinateConvert {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordinateConvert() {
    }

    /**
     * Returns {latitude, longitude} in BD-09.
     */
    public static double[] gcj2BD09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
