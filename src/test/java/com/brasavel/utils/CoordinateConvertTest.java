package com.brasavel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Baidu navigation destination: a GCJ-02 point in Beijing converted to BD-09. */
public class CoordinateConvertTest {

    @Test
    public void convertsAKnownGcj02PointToBd09() {
        double[] bd = CoordinateConvert.gcj2BD09(39.90865673957631, 116.39762729119315);
        assertEquals(39.915, bd[0], 1e-5);
        assertEquals(116.404, bd[1], 1e-5);
    }
}
