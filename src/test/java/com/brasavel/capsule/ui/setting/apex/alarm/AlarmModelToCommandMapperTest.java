package com.brasavel.capsule.ui.setting.apex.alarm;

import static org.junit.Assert.assertEquals;

import com.evvirio.model.alarm.AlarmModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The alarm command's params: each alarm as Name, Time, Weeks, IsEnable and Remark. */
@RunWith(RobolectricTestRunner.class)
public class AlarmModelToCommandMapperTest {

    private static AlarmModel alarm(String name, String weeks, String repeatExpression) {
        AlarmModel m = new AlarmModel();
        m.setName(name);
        m.setTime("07:30");
        m.setWeeks(weeks);
        m.setRepeatExpression(repeatExpression);
        m.setIsEnable((short) 1);
        m.setRemark("r");
        return m;
    }

    @Test
    public void paramsTakeWeeksFromTheRepeatExpressionWhenThereIsOne() {
        String json = new Gson().toJson(AlarmModelToCommandMapper.convertForRequest(Arrays.asList(
                alarm("school", "135", "1100001"), alarm("sport", "246", null))));
        assertEquals("[{\"Name\":\"school\",\"Time\":\"07:30\",\"Weeks\":\"127\",\"IsEnable\":1,\"Remark\":\"r\"},"
                + "{\"Name\":\"sport\",\"Time\":\"07:30\",\"Weeks\":\"246\",\"IsEnable\":1,\"Remark\":\"r\"}]", json);
    }

    @Test
    public void weeksAndRepeatExpressionConvert() {
        assertEquals("13", AlarmModelToCommandMapper.convertToWeek("1010000"));
        assertEquals("", AlarmModelToCommandMapper.convertToWeek("0000000"));
        assertEquals("1010000", AlarmModelToCommandMapper.convertToRepeatExpression("13"));
        assertEquals("0000011", AlarmModelToCommandMapper.convertToRepeatExpression("67"));
    }
}
