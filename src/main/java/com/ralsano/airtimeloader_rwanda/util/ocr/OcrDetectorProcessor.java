/*
 * Handles Mobile Vision text detections frame by frame to capture a numeric code. While active,
 * each frame clears the overlay and looks for the first text block whose whitespace-stripped value
 * has at least 12 characters and parses as a long. On a match it draws that block, turns itself
 * off and reports the block's raw text to the callback, so later frames do nothing until
 * setmScannerActive(true) is called. The one-argument constructor leaves the scanner inactive with
 * no callback.
 */
package com.ralsano.airtimeloader_rwanda.util.ocr;

import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.ralsano.airtimeloader_rwanda.ui.GraphicOverlay;
import com.ralsano.airtimeloader_rwanda.util.Util;

/**
 * This is the class which processes the Text Recognition and analyzes each Frame
 */

public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {

    //Interface which notifies the caller that a text has been detected
    public interface ScannerResults {
        /**
         * Receives the text as detected, spaces included, not the stripped form that was
         * validated.
         */
        void textDetected(String result);
    }

    /**
     * Gates receiveDetections; cleared after the first match so a code is reported once per
     * activation.
     */
    private boolean mScannerActive;
    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    private ScannerResults mScannerResults;

    public OcrDetectorProcessor(GraphicOverlay<OcrGraphic> ocrGraphicOverlay) {
        mGraphicOverlay = ocrGraphicOverlay;
    }

    public OcrDetectorProcessor(GraphicOverlay<OcrGraphic> ocrGraphicOverlay, ScannerResults sResults) {
        mGraphicOverlay = ocrGraphicOverlay;
        mScannerResults = sResults;
        setmScannerActive(true);
    }

    /**
     * Nothing is held that needs freeing.
     */
    @Override
    public void release() {
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        // While inactive the overlay is not cleared, so the graphic of the last match stays drawn.
        if (ismScannerActive()) {
            mGraphicOverlay.clear();
            Log.e("Processor", ">> Processor call");
            SparseArray<TextBlock> items = detections.getDetectedItems();

            Log.e("Processor", ">> Text Block " + items.size());
            for (int i = 0; i < items.size(); ++i) {

                TextBlock item = items.valueAt(i);
                if (item != null && item.getValue() != null) {
                    Log.e("Processor", ">> Text Block " + i);
                    Log.e("Processor", ">> Text detected! " + item.getValue());
                    String strPinCode = item.getValue();

                    String cleanString = Util.removeSpaces(strPinCode);

                    //Get the scanned code if it is Numeric and the proper length
                    if (Util.isGoodLength(cleanString)) {
                        if (Util.isNumber(cleanString)) {
                            OcrGraphic graphic = new OcrGraphic(mGraphicOverlay, item);
                            mGraphicOverlay.add(graphic);
                            // Turned off before the callback runs, so frames arriving afterwards
                            // are ignored even if the callback is slow.
                            mScannerActive = false;
                            if (mScannerResults != null) {
                                mScannerResults.textDetected(strPinCode);
                            }
                            // Stops at the first matching block; any other valid blocks in the
                            // same frame are neither drawn nor reported.
                            break;
                        }
                    }
                }
            }
            System.out.print("Great brock out of the detection loop");
        }
    }

    public boolean ismScannerActive() {
        return mScannerActive;
    }

    public void setmScannerActive(boolean mScannerActive) {
        this.mScannerActive = mScannerActive;
    }
}
