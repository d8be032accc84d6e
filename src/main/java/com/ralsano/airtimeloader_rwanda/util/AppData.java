/*
 * Builds the fixed list of three telecom entries, each with a name, the shared dial prefix
 * "*130*", an image URL, a description read from string resources and two integers. A new list is
 * made on every call, so callers can change it without affecting later calls.
 */
package com.ralsano.airtimeloader_rwanda.util;

import android.content.Context;

import com.ralsano.airtimeloader_rwanda.R;
import com.ralsano.airtimeloader_rwanda.model.Telecoms;

import java.util.ArrayList;
import java.util.List;

public class AppData {

    /**
     * A Context is required because each description is resolved from R.string, and the list order
     * follows the order of the add calls.
     */
    public static List<Telecoms> getTelecoms(Context context) {
        List<Telecoms> telecom = new ArrayList<>();
        telecom.add(new Telecoms(
                "MTN Rwanda",
                "*130*",
                "http://i.imgur.com/71I8IRs.jpg",
                context.getString(R.string.mtn_desc),
                1,
                0));

        telecom.add(new Telecoms(
                "Airtel Rwanda",
                "*130*",
                "http://i.imgur.com/HFNzTce.jpg",
                context.getString(R.string.airtel_desc),
                2,
                1));

        telecom.add(new Telecoms(
                "Tigo Rwanda",
                "*130*",
                "http://i.imgur.com/CjNkkDP.jpg",
                context.getString(R.string.utl_desc),
                3,
                2));

        return telecom;
    }

}
