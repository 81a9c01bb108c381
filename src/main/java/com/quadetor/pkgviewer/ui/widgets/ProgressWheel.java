/*
 * Draws a 270-degree arc with a 4 dp stroke and turns it: each onDraw moves the arc's start 12
 * degrees and schedules the next frame 16 ms later.
 */
package com.quadetor.pkgviewer.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc. onDraw runs only while the wheel is visible, so it turns until a fragment hides
 * it and starts again when it is shown.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int startAngle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1565C0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting the bounds by the full stroke
        // width keeps its outer half inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // The modulo keeps the angle between 0 and 348. At 12 degrees a frame, a full turn takes
        // 30 frames, about half a second.
        startAngle = (startAngle + 12) % 360;
        postInvalidateDelayed(16);
    }
}
