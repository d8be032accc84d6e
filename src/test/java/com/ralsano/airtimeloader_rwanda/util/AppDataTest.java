/*
 * Checks that AppData lists exactly MTN, Airtel and Tigo in that order, each with the load code
 * "*130*" and its description taken from string resources.
 */
package com.ralsano.airtimeloader_rwanda.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsano.airtimeloader_rwanda.R;
import com.ralsano.airtimeloader_rwanda.model.Telecoms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void telecomsAreMtnAirtelTigoWithLoadCodeAndDescriptions() {
        Context context = RuntimeEnvironment.getApplication();
        List<Telecoms> telecoms = AppData.getTelecoms(context);

        String[] names = {"MTN Rwanda", "Airtel Rwanda", "Tigo Rwanda"};
        int[] descriptions = {R.string.mtn_desc, R.string.airtel_desc, R.string.utl_desc};
        assertEquals(3, telecoms.size());
        // Index i pairs each telecom with its expected name and description, so order in the list
        // matters; for example, index 2 must be "Tigo Rwanda" with R.string.utl_desc.
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], telecoms.get(i).getName());
            assertEquals("*130*", telecoms.get(i).getLoadCode());
            assertEquals(context.getString(descriptions[i]), telecoms.get(i).getDescription());
        }
    }
}
