package com.brasavel.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone field of the support forms: what is typed becomes a Russian number as +7 (XXX) XXX-XX-XX. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberWatcherTest {

    @Test
    public void formatsTypedDigitsAsARussianNumber() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new PhoneNumberWatcher().attach(phone));

        phone.setText("9161234567");
        assertEquals("+7 (916) 123-45-67", phone.getText().toString());

        phone.setText("8916");
        assertEquals("+7 (891) 6", phone.getText().toString());

        phone.setText("");
        assertEquals("+7 (", phone.getText().toString());
    }
}
