/*
 * Draws a gray ring and a white arc over the same bounds, both with 8dp strokes. The arc starts at
 * the top and sweeps clockwise by the progress count in degrees. incrementProgress may be called
 * off the UI thread, while setRimColor must run on it.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular rim with an arc over it that grows one degree per incrementProgress() call.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Volatile so that onDraw on the UI thread sees increments made on a worker thread.
     */
    private volatile int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.GRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the line inside the view: an 8px stroke on a 100px
        // view gives an oval from 4 to 96.
        float inset = rimPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, rimPaint);
        // -90 is twelve o'clock; at 360 the arc closes the ring, which SplashTest waits for.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }

    /**
     * Called from a worker thread, so the redraw is posted to the UI thread.
     */
    public void incrementProgress() {
        progress++;
        postInvalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }
}
