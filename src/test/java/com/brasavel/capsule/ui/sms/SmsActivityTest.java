package com.brasavel.capsule.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.chat.ChatRig;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvedor.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The SMS the watch's SIM received, pushed to the app and opened from the settings tab's SMS menu. */
@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    @Test
    public void theWatchsSmsAreListedOldestFirstLiveAndTheirCountCleared() {
        ChatRig rig = ChatRig.bound("sw", "21");
        sms(2_000_000L, rig.imei, "second");
        sms(1_000_000L, rig.imei, "first");
        sms(1_500_000L, "111", "another watch");

        Fragment settings = ChatRig.tab(R.id.rbSetting, "setting");
        View item = cell(settings.getView().findViewById(R.id.gvMenus), settings.getString(R.string.sms_menu));
        assertEquals("2", ((TextView) item.findViewById(R.id.tv_sms_count)).getText().toString());
        item.performClick();
        Intent open = shadowOf(settings.requireActivity()).getNextStartedActivity();
        SmsActivity screen = Robolectric.buildActivity(SmsActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("900: first", "900: second"), texts(list));
        assertEquals(0, new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getSmsCountByImei(rig.imei));

        sms(3_000_000L, rig.imei, "third");
        ShadowLooper.idleMainLooper();
        assertEquals("900: third", texts(list).get(2));
    }

    /** The server relays an SMS that a watch's SIM received, as its push. */
    private static void sms(long date, String imei, String body) {
        String json = "{\"sms_date\":" + date + ",\"sms_sender\":\"900\",\"IMEI\":\"" + imei + "\",\"sms_body\":\"" + body + "\"}";
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("SMS", json).build());
    }

    /** The settings menu's cell with that label, bound as the grid binds it when scrolled to. */
    private static View cell(RecyclerView menu, String label) {
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder cell = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(cell, i);
            if (ChatRig.shown(cell.itemView, label) != null) {
                return cell.itemView;
            }
        }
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
