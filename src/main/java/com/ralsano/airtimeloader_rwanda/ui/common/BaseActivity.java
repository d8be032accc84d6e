/*
 * Base activity that applies the AppCompat theme before the activity is created.
 */
package com.ralsano.airtimeloader_rwanda.ui.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralsano.airtimeloader_rwanda.R;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, so the theme is in place when the activity's views
        // are built.
        setTheme(R.style.Theme_AppCompat);

        super.onCreate(savedInstanceState);

    }
}
