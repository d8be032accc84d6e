/*
 * Prints the title, each telecom row with its line break shown as " - ", and the share button's
 * label. It makes no assertions and grants no permissions.
 */
package com.ralsano.airtimeloader_rwanda.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsano.airtimeloader_rwanda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric, the app's host here: launches MainActivity and prints what the main
 * screen shows. Run it with: mvn -B -q test -Dtest=MainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("\n[title] " + ((TextView) activity.findViewById(R.id.title)).getText());
        LinearLayout telecoms = activity.findViewById(R.id.telecoms);
        for (int i = 0; i < telecoms.getChildCount(); i++) {
            // Replacing the newline keeps each row on one printed line, for example "MTN Rwanda -
            // " followed by its description.
            System.out.println("[telecom] " + ((TextView) telecoms.getChildAt(i)).getText().toString().replace("\n", " - "));
        }
        System.out.println("[button] " + ((TextView) activity.findViewById(R.id.share)).getText());
    }
}
