/*
 * Sets up the paints, corner radius and CalendarPrefs that calendar views share, then keeps two
 * pieces of state up to date for subclasses. On each draw it records the view's current width and
 * height. On each touch it records where the finger went down. Subclasses call super.onDraw before
 * they use width and height, and read touchX and touchY in their click handlers. The vibrate
 * helpers pass straight through to the prefs object.
 */
package org.ixnotro.calendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.ixnotro.calendar.R;

import app.calendar2.CalendarPrefs;

public class CalendarBaseView extends FrameLayout {

    /**
     * Pads to at least two digits, so 7 becomes "07" and 12 stays "12".
     */
    public static final NumberFormat twoDigitFormat = new DecimalFormat("00");

    protected int width, height;

    protected int touchX, touchY;

    protected Paint linePaint = new Paint();
    protected Paint backgroundPaint = new Paint();

    protected Paint textPaint = new Paint();
    protected Paint labelPaint = new Paint();
    protected Paint eventPaint = new Paint();

    protected Resources resources;

    protected int cornerRadius;

    protected CalendarPrefs prefs;

    public CalendarBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A ViewGroup skips onDraw by default, so without this call neither this class nor any
        // subclass would ever draw.
        setWillNotDraw(false);

        resources = context.getResources();

        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.GRAY);

        backgroundPaint.setColor(Color.rgb(18, 18, 18));

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(resources.getDimension(R.dimen.size_m));

        labelPaint.setColor(Color.LTGRAY);
        labelPaint.setTextSize(resources.getDimension(R.dimen.size_m));

        // Rounded-corner radius in whole pixels; subclasses pass it to drawRoundRect.
        cornerRadius = resources.getDimensionPixelSize(R.dimen.rounded_corner);

        prefs = new CalendarPrefs(context);
    }

    protected void vibrateShort() {
        if( prefs != null) prefs.vibrateShort();
    }

    protected void vibrateMedium() {
        if( prefs != null) prefs.vibrateMedium();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshed on every draw so that row and column math always uses the current size.
        width = getWidth();
        height = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // remember where the touch started, for click handling
        // Only the press point is kept, so click handlers use where the finger went down.
        if( event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to this view and cut to whole pixels.
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        // Passing the event on keeps the click and long-click detection working, and those
        // listeners then read the stored press point.
        return super.onTouchEvent(event);
    }


}
