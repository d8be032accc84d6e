/*
 * Checks that Util.callUssd starts nothing while CALL_PHONE is denied, and once it is granted
 * starts an ACTION_CALL intent on a tel URI built from the code.
 */
package com.ralsano.airtimeloader_rwanda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void callUssdDialsTheEncodedCodeOnlyWithCallPhoneGranted() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Util.callUssd(activity, "*130*123456789012#");
        // A denied permission makes the call a silent no-op: no activity is started and no
        // exception is thrown.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Util.callUssd(activity, "*130*123456789012#");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // "#" is percent-encoded as %23 in the URI, while "*" stays as it is.
        assertEquals("tel:*130*123456789012%23", call.getData().toString());
    }
}
