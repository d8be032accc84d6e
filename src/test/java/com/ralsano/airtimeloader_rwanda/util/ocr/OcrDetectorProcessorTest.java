/*
 * Feeds hand-built detection frames to OcrDetectorProcessor and checks which card numbers reach
 * the listener, what the overlay draws and when scanning switches off. frame is shared with
 * MainActivityTest, which passes its result straight to the activity's processor.
 */
package com.ralsano.airtimeloader_rwanda.util.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.ralsano.airtimeloader_rwanda.ui.GraphicOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OcrDetectorProcessorTest {

    /**
     * JUnit builds a new instance per test, so each test gets a fresh overlay and result list.
     */
    private final GraphicOverlay<OcrGraphic> overlay =
            new GraphicOverlay<>(RuntimeEnvironment.getApplication(), null);
    private final List<String> results = new ArrayList<>();

    public static Detector.Detections<TextBlock> frame(String... values) {
        SparseArray<TextBlock> items = new SparseArray<>();
        for (String value : values) {
            TextBlock block = mock(TextBlock.class);
            when(block.getValue()).thenReturn(value);
            // Every block gets the same box, so draws are told apart by their text alone.
            when(block.getBoundingBox()).thenReturn(new Rect(10, 20, 300, 60));
            // Keys follow argument order: 0 for the first value, 1 for the next, and so on.
            items.append(items.size(), block);
        }
        return new Detector.Detections<>(items, new Frame.Metadata(), true);
    }

    /** Draws the overlay on a mock canvas, to be asked what it drew. */
    private Canvas draw() {
        Canvas canvas = mock(Canvas.class);
        overlay.draw(canvas);
        return canvas;
    }

    @Test
    public void firstCardNumberOfAFrameIsDrawnAndReportedRawThenScanningStops() {
        OcrDetectorProcessor processor = new OcrDetectorProcessor(overlay, results::add);

        // Neither the short "1234 5678" nor the lettered "CARD 1234 5678 9012" is accepted. The
        // third block is, and the fourth is never reported because scanning stops after the first
        // accepted card.
        processor.receiveDetections(frame("1234 5678", "CARD 1234 5678 9012",
                "1234 5678 9012 3456", "9999 8888 7777 6666"));

        // The reported value keeps its spaces; removing them is left to the listener.
        assertEquals(List.of("1234 5678 9012 3456"), results);
        assertFalse(processor.ismScannerActive());
        Canvas canvas = draw();
        verify(canvas).drawText(eq("1234 5678 9012 3456"), anyFloat(), anyFloat(), any(Paint.class));
        // Only the accepted block is drawn, and only once.
        verify(canvas, times(1)).drawText(anyString(), anyFloat(), anyFloat(), any(Paint.class));

        processor.receiveDetections(frame("1111 2222 3333 4444"));
        // Inactive after the card, the processor ignores this frame.
        assertEquals(1, results.size());

        // A card number read without spaces counts as well.
        processor.setmScannerActive(true);
        processor.receiveDetections(frame("123456789012345"));
        assertEquals(List.of("1234 5678 9012 3456", "123456789012345"), results);
    }

    @Test
    public void framesWithoutACardNumberOrWhileInactiveReportNothing() {
        OcrDetectorProcessor processor = new OcrDetectorProcessor(overlay, results::add);
        // Neither block holds a card number, so the processor stays active, waiting for one.
        processor.receiveDetections(frame("12 34", "TOPUP 0000 1111 2222"));
        assertTrue(processor.ismScannerActive());

        // Built without a listener, the processor starts inactive and ignores frames until
        // activated.
        OcrDetectorProcessor inactive = new OcrDetectorProcessor(overlay);
        inactive.receiveDetections(frame("1234 5678 9012 3456"));

        assertTrue(results.isEmpty());
        // Neither processor drew anything, so the shared overlay is still empty.
        verify(draw(), times(0)).drawText(anyString(), anyFloat(), anyFloat(), any(Paint.class));

        // Activated without a listener, a card number is drawn and scanning stops.
        inactive.setmScannerActive(true);
        inactive.receiveDetections(frame("1234 5678 9012 3456"));
        assertFalse(inactive.ismScannerActive());
    }
}
