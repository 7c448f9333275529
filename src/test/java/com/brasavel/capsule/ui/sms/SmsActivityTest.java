package com.brasavel.capsule.ui.sms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The SMS the watch's SIM received, as the settings menu opens them for the current watch. */
@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    @Test
    public void listsTheWatchsSmsOldestFirstLiveAndClearsItsCount() {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.saveSmsList(new java.util.ArrayList<>(Arrays.asList(
                new SmsItem(new Date(2_000_000L), "900", "111", "second"),
                new SmsItem(new Date(1_000_000L), "900", "111", "first"),
                new SmsItem(new Date(1_500_000L), "900", "222", "another watch"))));
        prefs.saveSmsCountByImei("111", 2);
        HolderBean holder = new HolderBean();
        holder.setImei("111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("current_holder", holder);
        ActivityController<SmsActivity> screen = Robolectric.buildActivity(SmsActivity.class, intent).setup();

        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("900: first", "900: second"), texts(list));
        assertEquals(0, prefs.getSmsCountByImei("111"));

        List<SmsItem> stored = prefs.getSmsList();
        stored.add(new SmsItem(new Date(3_000_000L), "901", "111", "third"));
        prefs.saveSmsList(stored);
        ShadowLooper.idleMainLooper();
        assertEquals("901: third", texts(list).get(2));
    }

    private static List<String> texts(RecyclerView list) {
        String[] out = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < out.length; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            out[i] = ((TextView) row.itemView.findViewById(R.id.tv_sms_content)).getText().toString();
        }
        return Arrays.asList(out);
    }
}
