/*
 * Runs MainActivity under Robolectric and checks the telecom list, the dial that follows a read
 * card, the share chooser and the permission request. Permissions are granted or denied on the
 * application before the activity is built, because onCreate decides then whether to ask. Card
 * frames come from OcrDetectorProcessorTest.frame and are passed straight to the activity's
 * processor, so no camera frames are needed.
 */
package com.ralsano.airtimeloader_rwanda.ui;

import static com.ralsano.airtimeloader_rwanda.util.ocr.OcrDetectorProcessorTest.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsano.airtimeloader_rwanda.R;
import com.ralsano.airtimeloader_rwanda.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    private MainActivity start() {
        // setup drives the activity through create, start and resume, so onCreate's list and
        // permission check have already run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private MainActivity startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return start();
    }

    @Test
    public void mainScreenOpensOnceAndListsTheTelecoms() {
        MainActivity activity = startGranted();
        LinearLayout telecoms = activity.findViewById(R.id.telecoms);
        // Rows appear in AppData's order, each showing the name, a line break, then the
        // description.
        assertEquals(3, telecoms.getChildCount());
        assertEquals("MTN Rwanda\n" + activity.getString(R.string.mtn_desc),
                ((TextView) telecoms.getChildAt(0)).getText().toString());
        assertEquals("Airtel Rwanda\n" + activity.getString(R.string.airtel_desc),
                ((TextView) telecoms.getChildAt(1)).getText().toString());
        assertEquals("Tigo Rwanda\n" + activity.getString(R.string.utl_desc),
                ((TextView) telecoms.getChildAt(2)).getText().toString());
        // With both permissions granted beforehand, onCreate asks for none.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // AppCompat's action bar alone: no platform title bar above it.
        assertNull(activity.getWindow().getDecorView().findViewById(android.R.id.title));
    }

    @Test
    public void aCardIsDrawnAndDialledAndTheNextWaitsForATelecomTap() {
        MainActivity activity = startGranted();
        // The first telecom is selected by default and the processor starts active, so this card
        // is accepted at once.
        activity.mProcessor.receiveDetections(frame("1234 5678 9012 3456"));

        Canvas canvas = mock(Canvas.class);
        activity.findViewById(R.id.overlay).draw(canvas);
        verify(canvas).drawText(eq("1234 5678 9012 3456"), anyFloat(), anyFloat(), any(Paint.class));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The "*130*" load code, then the digits without spaces, then "#" encoded as %23 in the
        // tel URI.
        assertEquals("tel:*130*1234567890123456%23", call.getData().toString());

        activity.mProcessor.receiveDetections(frame("9999 8888 7777 6666"));
        // Scanning stopped after the first card, so this frame dials nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((LinearLayout) activity.findViewById(R.id.telecoms)).getChildAt(1).performClick();
        // The tap on the second telecom re-armed scanning, so the same frame now dials; its load
        // code is "*130*" like the first telecom's.
        activity.mProcessor.receiveDetections(frame("9999 8888 7777 6666"));
        assertEquals("tel:*130*9999888877776666%23", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void shareOffersTheDownloadLink() {
        MainActivity activity = startGranted();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose text carries the download link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Util.DOWNLOAD_APP, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutPermissionsTheActivityAsksForCameraAndCallPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity activity = start();
        // With permissions denied, onCreate requests both in one request, in PERMISSIONS order.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
