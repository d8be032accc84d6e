/*
 * Holds a list of graphics and paints them over whatever lies beneath the view, redrawing whenever
 * one is added or the list is cleared. The writers and onDraw lock the same monitor, so a frame is
 * never painted from a half-changed list.
 */
package com.ralsano.airtimeloader_rwanda.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View laid over the camera preview that draws the graphics added to it. Graphics are added and
 * cleared from the detector's thread, so those calls are synchronized and redraw with postInvalidate.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    public abstract static class Graphic {
        public abstract void draw(Canvas canvas);
    }

    /**
     * Graphics pile up here until clear is called; nothing else removes them.
     */
    private final List<T> mGraphics = new ArrayList<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void clear() {
        mGraphics.clear();
        postInvalidate();
    }

    public synchronized void add(T graphic) {
        mGraphics.add(graphic);
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (T graphic : mGraphics) {
            graphic.draw(canvas);
        }
    }
}
