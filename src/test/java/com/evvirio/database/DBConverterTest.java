package com.evvirio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvirio.model.FenceConfig;
import com.evvirio.model.ThirdVideo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The object and list columns of the Apex device table go through DBConverter both ways. */
public class DBConverterTest {
    private final DBConverter converter = new DBConverter();

    @Test
    public void fenceConfigRoundTripsAndNullStaysNull() {
        FenceConfig config = new FenceConfig();
        config.setPeriod(true);
        config.setAlarmType("3");
        config.setMaximum(5);
        FenceConfig back = converter.stringToFenceConfig(converter.fenceConfigToString(config));
        assertTrue(back.isPeriod());
        assertEquals("3", back.getAlarmType());
        assertEquals(5, back.getMaximum());

        assertEquals("null", converter.fenceConfigToString(null));
        assertNull(converter.stringToFenceConfig("null"));
    }

    @Test
    public void thirdVideoListRoundTrips() {
        ThirdVideo video = new ThirdVideo();
        video.setClientId("c42");
        video.setThirdType(2);
        List<ThirdVideo> back = converter.stringToListThirdVideo(
                converter.listThirdVideoToString(Arrays.asList(video, new ThirdVideo())));
        assertEquals(2, back.size());
        assertEquals("c42", back.get(0).getClientId());
        assertEquals(2, back.get(0).getThirdType());
        assertNull(back.get(1).getClientId());
    }

    @Test
    public void absentListsReadBackAsNull() {
        assertNull(converter.stringToListObject(converter.listObjectToString(null)));
        assertNull(converter.stringToListThirdVideo(converter.listThirdVideoToString(null)));
    }

    @Test
    public void userMenuListRoundTrips() {
        List<Object> back = converter.stringToListObject(converter.listObjectToString(Arrays.asList("sos", "chat")));
        assertEquals(Arrays.asList("sos", "chat"), back);
        assertFalse(converter.stringToListObject("[]").iterator().hasNext());
    }
}
