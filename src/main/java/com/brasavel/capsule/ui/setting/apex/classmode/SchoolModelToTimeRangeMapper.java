/*
 * Converts between school-mode periods and a TimeRangeSetting in both directions. convert reads
 * the first two periods as the morning and afternoon "start-end" sections and turns the first
 * period's week text into a seven-character repeat expression. convertToRequest splits the two
 * sections back into two requests that share one week text. convertToWeek and
 * convertToRepeatExpression translate between the two day encodings.
 */
package com.brasavel.capsule.ui.setting.apex.classmode;

import android.util.Log;

import com.evvirio.model.schoolmode.SchoolModeObject;
import com.evvirio.model.schoolmode.SchoolModeRequest;
import com.brasavel.capsule.bean.TimeRangeSetting;

import java.util.ArrayList;
import java.util.List;

public class SchoolModelToTimeRangeMapper {
    /**
     * Needs at least two entries: index 0 gives the morning section and index 1 the afternoon one.
     * Only the first entry's weeks decide the repeat expression, and status is set true on every
     * result.
     */
    public static TimeRangeSetting convert(List<SchoolModeObject> schoolmodes, long userId, long holderId) {
        TimeRangeSetting setting = new TimeRangeSetting();
        setting.setHolderId(holderId);
        setting.setMemberId(userId);
        setting.setAmSec(schoolmodes.get(0).getStartTime() + "-" + schoolmodes.get(0).getEndTime());
        setting.setPmSec(schoolmodes.get(1).getStartTime() + "-" + schoolmodes.get(1).getEndTime());
        setting.setRepeatExpression(convertToRepeatExpression(schoolmodes.get(0).getWeeks()));
        setting.setStatus(true);
        return setting;
    }

    /**
     * Each section must contain "-", or index [1] of the split throws. For example, "08:00-11:30"
     * gives start "08:00" and end "11:30".
     */
    public static List<SchoolModeRequest> convertToRequest(String amSec, String pmSec, String repeatExpression) {
        List<SchoolModeRequest> list = new ArrayList<>();
        SchoolModeRequest schoolmode1 = new SchoolModeRequest();
        schoolmode1.setWeeks(convertToWeek(repeatExpression));
        schoolmode1.setStartTime(amSec.split("-")[0]);
        schoolmode1.setEndTime(amSec.split("-")[1]);
        list.add(schoolmode1);

        SchoolModeRequest schoolmode2 = new SchoolModeRequest();
        schoolmode2.setWeeks(convertToWeek(repeatExpression));
        schoolmode2.setStartTime(pmSec.split("-")[0]);
        schoolmode2.setEndTime(pmSec.split("-")[1]);
        list.add(schoolmode2);

        return list;
    }

    /**
     * Each position holding '1' appends its one-based number, so "1110000" gives "123". Any other
     * character leaves that day out.
     */
    public static String convertToWeek(String repeatExpression) {
        StringBuilder week = new StringBuilder();
        char[] chars = repeatExpression.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '1') {
                week.append(i + 1);
            }
        }

        return week.toString();
    }

    /**
     * Always returns seven characters. Position i is '1' when the week text contains digit i, for
     * i from 0 to 6, and position 0 also when it contains 7 (Sunday). For example "127" gives
     * "1110000".
     */
    public static String convertToRepeatExpression(String week) {
        StringBuilder repeatExpression = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Since && binds tighter than ||, the "7" test applies only at position 0.
            if (week.contains(Integer.toString(i)) || i == 0 && week.contains("7")) {
                repeatExpression.append(1);
            } else {
                repeatExpression.append(0);
            }
        }
        Log.d("apex_api", repeatExpression.toString());
        return repeatExpression.toString();
    }
}
