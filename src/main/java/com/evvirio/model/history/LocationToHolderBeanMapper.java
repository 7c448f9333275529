package com.evvirio.model.history;

import com.brasavel.capsule.bean.HolderPositionDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LocationToHolderBeanMapper {

    /**
     * holderId comes from the caller, not from the point. All points in one call share it.
     */
    public static HolderPositionDto convert(Location location, int holderId) {
        HolderPositionDto holderPositionDto = new HolderPositionDto();
        holderPositionDto.setElectric(location.getBattery());
        holderPositionDto.setDate(getDate(location.getTime()));
        holderPositionDto.setHolderID(holderId);
        holderPositionDto.setLatitude(location.getLat());
        holderPositionDto.setLongitude(location.getLng());
        int dataType = location.getDataType();
        // The default of 1 covers DataType 2 and every unmatched value.
        int locationMode = 1;
        switch (dataType) {
            case 1:
                locationMode = 0;
                break;
            case 2:
                break;
            case 3:
                locationMode = 2;
                break;
        }
        // Stored as a decimal string, for example "0".
        holderPositionDto.setLocationMode(Integer.toString(locationMode));
        return holderPositionDto;
    }

    /**
     * locations must not be null. The output keeps input order, one entry per point.
     */
    public static List<HolderPositionDto> convertList(List<Location> locations, int holderId) {
        List<HolderPositionDto> result = new ArrayList<>();
        for (Location location : locations) {
            result.add(convert(location, holderId));
        }
        return result;
    }

    // Shifts the given time by the local time zone offset; returns "" if it cannot be parsed
    public static String getDate(String time) {
        // Parsing uses UTC and formatting uses the default zone, so the net effect is adding the
        // zone offset in force on that date. For example, with UTC+8 the offset is 28800000 ms, so 10:00:00
        // becomes 18:00:00.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date = utcFormat.parse(time);
            result = format.format(date);
        } catch (Exception e) {
            // A null time also lands here, as an exception from parse, and "" is returned.
            e.printStackTrace();
        }
        return result;
    }
}
