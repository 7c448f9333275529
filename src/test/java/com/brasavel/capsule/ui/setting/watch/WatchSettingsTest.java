package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.RewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings of a classic watch, each from its screen to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    private static String text(android.app.Activity a, int id) {
        return String.valueOf(((android.widget.TextView) a.findViewById(id)).getText());
    }

    @Test
    public void rewardsAreSentAndShownFromTheAnswer() {
        WatchRig rig = WatchRig.bound("36");
        RewardsActivity screen = rig.open(RewardsActivity.class);
        EditText field = ((com.brasavel.widget.edittext.CommonEditText) screen.findViewById(R.id.input_rewards_quantity)).getEditText();
        assertEquals("0", field.getText().toString());
        screen.findViewById(R.id.image_add_rewards).performClick();
        screen.findViewById(R.id.image_add_rewards).performClick();
        screen.findViewById(R.id.button_send_rewards).performClick();
        WatchRig.settle();
        // a second parent opening the screen sees what the first one sent
        RewardsActivity again = rig.open(RewardsActivity.class);
        assertEquals("2", ((com.brasavel.widget.edittext.CommonEditText) again.findViewById(R.id.input_rewards_quantity)).getEditText().getText().toString());
    }
}
