/*
 * Wraps one accepted TextBlock and draws its bounding-box outline and its text in green on the
 * overlay canvas, reading the block's box and value again on each draw.
 */
package com.ralsano.airtimeloader_rwanda.util.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;
import com.ralsano.airtimeloader_rwanda.ui.GraphicOverlay;

/**
 * Draws the bounding box and the text of an accepted TextBlock on the overlay.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {

    private final TextBlock mText;
    private final Paint mRectPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    public OcrGraphic(GraphicOverlay<OcrGraphic> overlay, TextBlock text) {
        mText = text;
        mRectPaint.setColor(Color.GREEN);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(4.0f);
        mTextPaint.setColor(Color.GREEN);
        mTextPaint.setTextSize(48.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(mText.getBoundingBox());
        canvas.drawRect(rect, mRectPaint);
        // The text's baseline sits on the box's bottom edge, starting at its left edge; a box of
        // (10, 20, 300, 60) puts the text at x 10, y 60.
        canvas.drawText(mText.getValue(), rect.left, rect.bottom, mTextPaint);
    }
}
