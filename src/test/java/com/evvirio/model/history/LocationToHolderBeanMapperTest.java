package com.evvirio.model.history;

import static org.junit.Assert.assertEquals;

import com.brasavel.capsule.bean.HolderPositionDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The Apex history points become the positions that the history map draws. */
public class LocationToHolderBeanMapperTest {
    private TimeZone saved;

    @Before
    public void fixZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static Location point(int dataType, double lat, String time) {
        Location l = new Location();
        l.setDataType(dataType);
        l.setLat(lat);
        l.setLng(lat + 1);
        l.setBattery(40);
        l.setTime(time);
        return l;
    }

    @Test
    public void mapsEachPointInOrderWithTheHolderAndLocalTime() {
        List<HolderPositionDto> dtos = LocationToHolderBeanMapper.convertList(
                Arrays.asList(point(1, 10.5, "2024-03-01 10:00:00"), point(3, 20.5, "2024-03-01 23:30:00")), 77);

        assertEquals(2, dtos.size());
        HolderPositionDto first = dtos.get(0);
        assertEquals(77, first.getHolderID());
        assertEquals(10.5, first.getLatitude(), 0);
        assertEquals(11.5, first.getLongitude(), 0);
        assertEquals(40, first.getElectric());
        assertEquals("2024-03-01 18:00:00", first.getDate());
        assertEquals("2024-03-02 07:30:00", dtos.get(1).getDate());
    }

    @Test
    public void dataTypeGivesTheLocationMode() {
        assertEquals("0", LocationToHolderBeanMapper.convert(point(1, 1, "2024-03-01 10:00:00"), 1).getLocationMode());
        assertEquals("1", LocationToHolderBeanMapper.convert(point(2, 1, "2024-03-01 10:00:00"), 1).getLocationMode());
        assertEquals("2", LocationToHolderBeanMapper.convert(point(3, 1, "2024-03-01 10:00:00"), 1).getLocationMode());
        assertEquals("1", LocationToHolderBeanMapper.convert(point(9, 1, "2024-03-01 10:00:00"), 1).getLocationMode());
    }

    @Test
    public void unreadableTimeGivesAnEmptyDate() {
        assertEquals("", LocationToHolderBeanMapper.getDate("yesterday"));
        assertEquals("", LocationToHolderBeanMapper.getDate(null));
    }
}
