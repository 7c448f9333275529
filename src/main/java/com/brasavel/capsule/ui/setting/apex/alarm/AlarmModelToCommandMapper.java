/*
 * Converts alarm models into command parameters, copying each field and turning a repeat
 * expression into a string of day digits. A repeat expression is a string of '1'/'0' flags, one
 * per day, and convertToWeek and convertToRepeatExpression translate between that form and the
 * digit form.
 */
package com.brasavel.capsule.ui.setting.apex.alarm;

import android.util.Log;

import com.evvirio.model.CommandParam;
import com.evvirio.model.alarm.AlarmModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmModelToCommandMapper {
    /**
     * Produces one parameter for each model in the same order, and an empty list gives an empty
     * list. A non-null repeat expression takes precedence over the model's own weeks value.
     */
    public static List<CommandParam> convertForRequest(List<AlarmModel> models){
        List<CommandParam> requests = new ArrayList<>();
        for (AlarmModel model: models){
            CommandParam request = new CommandParam();
            request.setName(model.getName());
            request.setTime(model.getTime());
            if(model.getRepeatExpression() != null){
                request.setWeeks(convertToWeek(model.getRepeatExpression()));
            }else{
                request.setWeeks(model.getWeeks());
            }
            request.setIsEnable(model.getIsEnable());
            request.setRemark(model.getRemark());
            requests.add(request);
        }
        return requests;
    }

    public static String convertToWeek(String repeatExpression){
        StringBuilder builder = new StringBuilder();
        char[] chars = repeatExpression.toCharArray();
        // Index i that holds '1' adds the digit i+1, so "0100001" gives "27". Any other character
        // counts as off, an empty input gives "", and a tenth position would add "10".
        for (int i = 0; i < chars.length; i++){
            if(chars[i] == '1'){
                builder.append(i + 1);
            }
        }
        return builder.toString();
    }

    /**
     * Always gives seven characters, Monday first as convertToWeek reads them. Position i is 1 when
     * weeks contains digit i+1, e.g. "13" gives "1010000". weeks must not be null.
     */
    public static String convertToRepeatExpression(String weeks){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 7; i++){
            // This is a substring test, so the order of the digits and any repeated digits in
            // weeks do not change the result.
            if(weeks.contains(Integer.toString(i + 1))){
                builder.append(1);
            }else{
                builder.append(0);
            }
        }
        Log.d("apex_api", builder.toString());
        return builder.toString();
    }
}
