/*
 * Static helpers for sharing a link through the system chooser, placing a phone or USSD call, and
 * checking scanned text. The OCR processor in this document chains removeSpaces, isGoodLength and
 * isNumber to decide whether a detected text block is a usable code.
 */
package com.ralsano.airtimeloader_rwanda.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class Util {

    public static final String DOWNLOAD_APP = "https://play.google.com/store/apps/details?id=com.ralsano.airtimeloader_rwanda";
    public static final String WEBSITE_URL = "https://pages.example/sample-page/";

    /**
     * The url, not shareTitle, becomes the shared text, shareTitle goes in as the subject, and
     * shareTxt titles the chooser. Any exception while starting the chooser is swallowed, so the
     * call then does nothing.
     */
    public static void share(Context context, String shareTitle, String shareTxt, String url) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            share.putExtra(Intent.EXTRA_TEXT, url);

            context.startActivity(Intent.createChooser(share, shareTxt));
        } catch (Exception e) {
        }
    }

    public static void callUssd(Context context, String s) {
        String finalString = "";

        //Check if the string actually a pure number or a USSD Code
        if (s.startsWith("*") && s.endsWith("#")) {
            // Only the trailing # is percent-encoded, so "*130*123#" becomes "*130*123%23"; a raw
            // # in a tel: URI would be read as the start of a fragment and cut off.
            String firstHalfString = s.substring(0, s.length() - 1);
            String secondHalfString = "#";

            firstHalfString += Uri.encode(secondHalfString);

            finalString = firstHalfString;
            Log.e("CALL TYPE---------->", "USSD CALL");
        } else {
            finalString = s;
            Log.e("CALL TYPE---------->", "Not a USSD CALL");
        }

        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalString));
        // When CALL_PHONE is not granted the method returns without calling and without asking for
        // the permission.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(i);
        }
    }

    //Check if the String is an actual numeric value
    public static boolean isNumber(String str) {
        boolean result = false;
        try {
            Long.parseLong(str);
            result = true;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Null yields "not_good", which fails both isGoodLength and isNumber. Whitespace is stripped
     * only when a plain space is present, so "12 34\n56" becomes "123456" but "1234\n56" is
     * returned unchanged.
     */
    public static String removeSpaces(String str) {
        String newValue = "not_good";

        if (str == null) {
            return newValue;
        } else if (str.contains(" ")) {
            return str.replaceAll("\\s+", "");
        }
        return str;

    }

    /**
     * The threshold of 12 is inclusive, and a null string throws, which is caught, so it returns
     * false.
     */
    public static boolean isGoodLength(String str) {
        boolean result = false;
        try {
            if (str.length() >= 12) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
