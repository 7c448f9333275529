package com.brasavel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Secrets kept through PrefsWrapper with encryption: stored unreadable, read back intact, on this device only. */
@RunWith(RobolectricTestRunner.class)
public class StoredSecretTest {

    @Test
    public void encryptedValueIsStoredUnreadableAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        PrefsWrapper prefs = new PrefsWrapper(context);
        String profile = "{\"mobile\":\"79161234567\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}";

        prefs.setValue(PrefsWrapper.KEY_USERDATA, profile, true);

        String stored = prefs.getString(PrefsWrapper.KEY_USERDATA, false);
        assertFalse(stored.contains("79161234567"));
        assertEquals(profile, prefs.getString(PrefsWrapper.KEY_USERDATA, true));

        // Another device (ANDROID_ID) cannot decrypt it: it comes back empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        assertNotEquals(profile, new PrefsWrapper(context).getString(PrefsWrapper.KEY_USERDATA, true));
    }
}
