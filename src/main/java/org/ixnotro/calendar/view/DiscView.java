/*
 * Paints a rounded square as wide and tall as the view's width, from the top-left corner, in the
 * background paint's colour; setColor changes that colour and redraws.
 */
package org.ixnotro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A DiscView is just a rounded square as wide as the view.
 */
public class DiscView extends CalendarBaseView {

    private RectF bounds;

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new RectF(0, 0, width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are reset on each draw because width may still be 0 when the constructor
        // runs.
        bounds.set(0, 0, width, width);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
    }

    public void setColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();

    }
}
