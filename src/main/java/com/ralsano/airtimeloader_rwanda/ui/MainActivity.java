/*
 * Builds one tappable row per telecom, with the first selected by default, and connects a camera
 * preview to a text recognizer whose processor reports card numbers back through textDetected.
 * Tapping a row selects that telecom and re-arms the processor, which stops after each accepted
 * card. textDetected then dials the selected telecom's load code, followed by the card's digits
 * without spaces and a closing "#". The camera starts only once the surface exists and CAMERA is
 * granted, stops with the surface and is released in onDestroy.
 */
package com.ralsano.airtimeloader_rwanda.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.text.TextRecognizer;
import com.ralsano.airtimeloader_rwanda.R;
import com.ralsano.airtimeloader_rwanda.model.Telecoms;
import com.ralsano.airtimeloader_rwanda.ui.common.BaseActivity;
import com.ralsano.airtimeloader_rwanda.ui.view.RalsanoTextView;
import com.ralsano.airtimeloader_rwanda.util.AppData;
import com.ralsano.airtimeloader_rwanda.util.Util;
import com.ralsano.airtimeloader_rwanda.util.ocr.OcrDetectorProcessor;
import com.ralsano.airtimeloader_rwanda.util.ocr.OcrGraphic;

import java.io.IOException;

/**
 * Lists the telecoms, reads airtime cards through the camera and dials the selected telecom's load
 * code with the card's number.
 */
public class MainActivity extends BaseActivity implements OcrDetectorProcessor.ScannerResults {

    private static final String TAG = "MainActivity";
    /**
     * Both are asked for in a single request; CALL_PHONE is what lets the dial in textDetected go
     * through.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    OcrDetectorProcessor mProcessor;
    private CameraSource mCameraSource;
    private SurfaceView mPreview;
    private View mTelecomRow;
    /**
     * Written on the UI thread by select and read in textDetected on the detector's thread;
     * volatile makes a tap's choice visible there.
     */
    private volatile Telecoms mTelecom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPreview = findViewById(R.id.preview);
        GraphicOverlay<OcrGraphic> overlay = findViewById(R.id.overlay);

        LinearLayout telecoms = findViewById(R.id.telecoms);
        for (final Telecoms telecom : AppData.getTelecoms(this)) {
            RalsanoTextView row = new RalsanoTextView(this);
            row.setText(telecom.getName() + "\n" + telecom.getDescription());
            row.setPadding(16, 16, 16, 16);
            // The listener reads mProcessor at tap time, so assigning it further down in onCreate
            // is fine. Re-activating the processor lets the next card be read after the previous
            // one stopped scanning.
            row.setOnClickListener(v -> {
                select(v, telecom);
                mProcessor.setmScannerActive(true);
            });
            telecoms.addView(row);
            // Only the first telecom is pre-selected, because mTelecom stays set after that.
            if (mTelecom == null) {
                select(row, telecom);
            }
        }
        findViewById(R.id.share).setOnClickListener(v -> Util.share(this,
                getString(R.string.app_name), getString(R.string.share_title), Util.DOWNLOAD_APP));

        TextRecognizer recognizer = new TextRecognizer.Builder(this).build();
        mProcessor = new OcrDetectorProcessor(overlay, this);
        recognizer.setProcessor(mProcessor);
        mCameraSource = new CameraSource.Builder(this, recognizer).setAutoFocusEnabled(true).build();
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mCameraSource.stop();
            }
        });

        // One missing permission is enough to ask for both at once, and break keeps it to a single
        // request. With all permissions granted, nothing is asked.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                break;
            }
        }
    }

    private void select(View row, Telecoms telecom) {
        // Null only before the first selection; otherwise the previous row loses its highlight, so
        // only one row is marked at a time.
        if (mTelecomRow != null) {
            mTelecomRow.setBackgroundColor(Color.TRANSPARENT);
        }
        row.setBackgroundColor(ContextCompat.getColor(this, R.color.selected_telecom));
        mTelecomRow = row;
        mTelecom = telecom;
    }

    private void startCamera() {
        // Called both from surfaceCreated and after the permission answer; returning quietly
        // without CAMERA lets either caller try whatever the grant state is.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCameraSource.start(mPreview.getHolder());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "The camera could not start", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called whatever the user answered, since startCamera checks the grant itself.
        startCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraSource.release();
    }

    @Override
    public void textDetected(String result) {
        // Example: load code "*130*" and the read text "1234 5678 9012 3456" give
        // "*130*1234567890123456#".
        Util.callUssd(this, mTelecom.getLoadCode() + Util.removeSpaces(result) + "#");
    }
}
