/*
 * Draws the strip of all-day and multi-day events for a day, splitting the width right of the left
 * margin into equal rounded boxes, one per event, each with a truncated title. On each draw,
 * onDraw measures how many characters fit, reads the day from the page set through setPage, and
 * refilters its events into the events list. The tap handlers then use that list to map the touch
 * x to a box and open EventActivity for that event. setPage must be called before the first draw.
 */
package org.ixnotro.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.ColorUtils;
import util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import org.ixnotro.calendar.DayActivity;
import org.ixnotro.calendar.EventActivity;
import org.ixnotro.calendar.R;

import calendar.data.Day;
import calendar.data.DayPage;
import calendar.data.EventInstance;

public class AllDayEventsView extends CalendarBaseView {

    /**
     * The context must be a DayActivity; its calendarCache supplies calendar colours.
     */
    private DayActivity activity;

    private int leftMargin = 95;
    private int margin = 3;
    /**
     * Length of the first prefix of the reference alphabet that overflows the available width,
     * capped at 78. Each draw divides it among the events.
     */
    private int textLength;
    private int textOffsetX = 10;
    private int textOffsetY = 8;
    private DayPage page = null;
    private List<EventInstance> events = new ArrayList<>();
    /**
     * Count from the last draw; hit testing relies on it matching the boxes on screen.
     */
    private int eventCount;

    public AllDayEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (DayActivity) context;

        leftMargin = resources.getDimensionPixelSize(R.dimen.day_left);
        margin = resources.getDimensionPixelSize(R.dimen.day_margin);
        textOffsetX = resources.getDimensionPixelSize(R.dimen.day_text_offset);
        textOffsetY = resources.getDimensionPixelSize(R.dimen.day_text_offset_v);

        setOnLongClickListener(longClickListener);
        setOnClickListener(clickListener);
    }

    private void drawEvents(List<EventInstance> input, Canvas canvas) {
        // Keep all-day events and events spanning several days
        events.clear();
        // The exact opposite of DayView's filter, so each event is drawn in only one of the two
        // views.
        for (EventInstance i : input) {
            if (i.allDay || !CalendarUtils.isSameDay(i.begin, i.end))
                events.add(i);
        }
        eventCount = events.size();

        for (int i = 0; i < eventCount; i++) {

            EventInstance e = events.get(i);

            // Color
            eventPaint.setColor(Color.parseColor("#faf1ac"));
            // A non-zero calendar colour replaces the pale fallback, and a non-zero event colour
            // then replaces that, so the last non-zero one wins.
            int calendarColor = activity.calendarCache.getCalendar(e.calendarId).color;
            if (calendarColor != 0)
                eventPaint.setColor(ColorUtils.toDisplayColor(calendarColor));
            if (e.color != 0)
                eventPaint.setColor(ColorUtils.toDisplayColor(e.color));

            // Example: width 1095, leftMargin 95 and 4 events give boxes 250 wide; index 2 spans
            // 595 to 845, inset by margin on each side.
            int eventWidth = (width - leftMargin) / eventCount;
            int start = eventWidth * i;

            RectF bounds = new RectF();
            bounds.top = 0;
            bounds.bottom = getHeight();
            bounds.left = leftMargin + start + margin;
            bounds.right = leftMargin + eventWidth * (i + 1) - margin;
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, eventPaint);

            // Characters are split evenly too: textLength 40 with 4 events allows 10 characters
            // per title.
            int length = textLength / eventCount;

            String title = e.title;
            if (title != null && !title.isEmpty()) {
                String shownTitle = title.substring(0, Math.min(title.length(), length));
                canvas.drawText(shownTitle, leftMargin + start + textOffsetX, getHeight() / 2 + textOffsetY, textPaint);
            }

        }
    }

    private OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View b) {
            openSelectedEvent();
            // The event is opened before this line. The result is true only when a box was hit, so
            // a long press on empty space is not consumed.
            return findEventAtPosition() != null;
        }
    };

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            openSelectedEvent();
        }
    };

    private void openSelectedEvent() {
        EventInstance hit = findEventAtPosition();
        if (hit != null) {
            openEvent(hit);
        }
    }

    /**
     * Grows a prefix of the 78-character reference from 3 letters until its measured right edge
     * passes the width left after both margins.
     */
    private void measureTextWidth() {
        // Compute text length
        int availableLength = width - leftMargin - margin * 2;
        Rect b = new Rect();
        String reference = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
        int i = 3;
        while (i < 78) {
            textPaint.getTextBounds(reference, 0, i, b);
            if (b.right > availableLength)
                break;
            i++;
        }
        textLength = i;
    }

    private EventInstance findEventAtPosition() {
        // With nothing drawn it asks for a redraw, which refills the list, and reports no hit.
        if (eventCount == 0) {
            invalidate();
            return null;
        }

        int eventWidth = (width - leftMargin) / eventCount;
        // floorDiv keeps touches left of the margin negative, so they are rejected below. With
        // boxes 250 wide, touchX 700 and leftMargin 95 give index 2.
        int index = Math.floorDiv(touchX - leftMargin, eventWidth);
        if (index < 0 || index >= eventCount)
            return null;
        return events.get(index);
    }

    protected void openEvent(EventInstance instance) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("instance", instance);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measured on every draw, so the limit follows the current width.
        measureTextWidth();
        Day day = page.getDay();
        drawEvents(day.instances, canvas);
    }

    public void setPage(DayPage page) {
        this.page = page;

    }

}
