package com.brasavel.capsule.ui.telegram;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DateValueFormatter extends IndexAxisValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        HashMap<Integer, String> map = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        final int DAYS = 31;
        final int FROM_ONE = 1;
        for (int i = FROM_ONE; i <= DAYS; i++) {
            long l = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) * (i - FROM_ONE);
            String text = format.format(new Date(l));
            map.put(i, text);
        }

        return map.get((int) value);
    }
}
