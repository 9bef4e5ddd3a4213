/*
 * Draws one day as a 24-hour grid: shading for elapsed time, a red line at the current time today,
 * hour labels, and the day's timed events as rounded boxes. Each draw drops all-day and multi-day
 * events, sorts the rest as TimeSpans and packs them with EventPacker into column groups. The
 * groups are kept so the tap and long-press handlers can map the touch point to a minute and a
 * column. A tap on an event opens its details; a long press on empty space opens the editor for a
 * new one-hour event. The first draw with a known height scrolls the page so the current or
 * requested hour sits near the top.
 */
package org.ixnotro.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.ColorUtils;
import util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.ixnotro.calendar.DayActivity;
import org.ixnotro.calendar.EventActivity;
import org.ixnotro.calendar.EventEditActivity;
import org.ixnotro.calendar.R;

import calendar.data.CalendarEvent;
import calendar.data.ColumnGroup;
import calendar.data.Day;
import calendar.data.DayPage;
import calendar.data.EventInstance;
import calendar.data.EventPacker;
import calendar.data.TimeSpan;

public class DayView extends CalendarBaseView {

    /**
     * The context must be a DayActivity; it supplies calendarCache for colours and the requested
     * hour for the first scroll.
     */
    private DayActivity activity;
    private EventPacker columnLayout = new EventPacker();
    /**
     * Column groups from the last draw; hit testing reads them, so taps match what is on screen.
     */
    private List<ColumnGroup> columns = new ArrayList<>();
    /**
     * Dark grey used to shade elapsed time.
     */
    private Paint gridPaint = new Paint();
    private Paint nowPaint = new Paint();

    private int leftMargin = 95;
    private int margin = 3;
    private int textLength;
    private int textOffsetX = 10;
    private int textOffsetY = 8;
    private DayPage page = null;
    /**
     * Set once a scroll has run with a measured height, so later redraws leave the user's scroll
     * alone.
     */
    private boolean initialScrollDone = false;

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (DayActivity) context;

        leftMargin = resources.getDimensionPixelSize(R.dimen.day_left);
        margin = resources.getDimensionPixelSize(R.dimen.day_margin);
        textOffsetX = resources.getDimensionPixelSize(R.dimen.day_text_offset);
        textOffsetY = resources.getDimensionPixelSize(R.dimen.day_text_offset_v);
        
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View b) {

                // An event under the finger shows its details; empty space starts a new event at
                // the touched hour.
                EventInstance hit = findEventAtPosition();
                if (hit != null) {
                    showEventDetails(hit);
                } else {
                    createEventAtHour();
                }
                // The hit test runs again for the return value. It is true only on an event, so a
                // long press on empty space is not consumed.
                return findEventAtPosition() != null;
            }
        });

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                EventInstance hit = findEventAtPosition();
                if (hit != null) {
                    showEventDetails(hit);
                }
            }
        });

        gridPaint.setColor(Color.rgb(24, 24, 24));

        nowPaint.setColor(Color.rgb(211, 15, 15));
    }

    private void drawEvent(int column, int columnCount, TimeSpan ts, Canvas canvas) {
        int start = ts.start;
        int stop = ts.end;
        CalendarEvent e = ts.event;
        // Pale fallback first; a non-zero calendar colour replaces it.
        eventPaint.setColor(Color.parseColor("#faf1ac"));

        int calendarColor = activity.calendarCache.getCalendar(e.calendarId).color;
        if (calendarColor != 0) {
            eventPaint.setColor(ColorUtils.toDisplayColor(calendarColor));
        }
        if (e.color != 0) {
            eventPaint.setColor(ColorUtils.toDisplayColor(e.color));// event color overrides
            // calendar default
            // color
        }
        // Width is split by the column count of this event's group only, so overlapping events
        // share it and other groups keep the full width.
        int itemWidth = (width - leftMargin) / columnCount;
        int itemStart = itemWidth * column;
        RectF bounds = new RectF();
        // start and end are scaled by hourHeight/60, so they count minutes from midnight. With
        // height 2400, hourHeight is 100, and a span from 570 to 660 gives a box from 950 to 1100
        // before the margin insets.
        bounds.top = start * getHourHeight() / 60 + margin;
        bounds.bottom = stop * getHourHeight() / 60 - margin;
        bounds.left = leftMargin + itemStart + margin;
        bounds.right = leftMargin + itemWidth * (column + 1) - margin;

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, eventPaint);

        // textLength 40 with 2 columns allows 20 characters per title.
        int length = textLength / columnCount;

        
        String title = e.title;
        if (title != null) {
            String shownTitle = title.substring(0, Math.min(title.length(), length));
            // The title sits at the vertical middle of the box: for 570 to 660 the midpoint is
            // 615, so y is 1025 plus textOffsetY.
            canvas.drawText(shownTitle, leftMargin + itemStart + textOffsetX, (start + stop) / 2 * getHourHeight() / 60 + textOffsetY,
                    textPaint);
        }

    }

    private void drawEvents(List<EventInstance> evts, Canvas canvas) {

        // Only timed events within the day; the others go to the all-day view
        List<TimeSpan> list = new ArrayList<>();
        for (EventInstance e : evts) {
            // The exact opposite of the all-day view's filter, so each event is drawn in only one
            // of the two views.
            if (e.allDay || !CalendarUtils.isSameDay(e.begin, e.end)) {
                continue;
            }
            list.add(new TimeSpan(e));
        }

        // Sorted before packing; the order comes from TimeSpan's compareTo.
        Collections.sort(list);
        columns = columnLayout.pack(list);

        for (ColumnGroup cg : columns) {
            drawColumns(cg, canvas);
        }

    }

    private void drawColumns(ColumnGroup cg, Canvas canvas) {
        int columnCount = cg.getColumnCount();

        for (int i = 0; i < columnCount; i++) {
            List<TimeSpan> spans = cg.getColumn(i);
            for (TimeSpan ts : spans) {
                drawEvent(i, columnCount, ts, canvas);
            }
        }
    }

    /**
     * Future days get nothing, past days are shaded in full, and today is shaded down to the
     * current minute.
     */
    private void drawNowLine(Canvas canvas, int startDay) {
        if (startDay > CalendarUtils.todayIndex())
            return;

        if (startDay < CalendarUtils.todayIndex()) {
            canvas.drawRect(leftMargin, 0, width, height, gridPaint);
            return;
        }

        GregorianCalendar now = new GregorianCalendar();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Example: height 2400 at 14:30 gives 870 minutes and h = 2400*870/24/60 = 1450.
        int h = (height * minutes / 24 / 60);
        canvas.drawRect(leftMargin, 0, width, h, gridPaint);
        canvas.drawLine(leftMargin, h, width, h, nowPaint);

    }

    private void drawHourLabels(Canvas canvas) {

        // Only hours 1 to 23 get a label, so midnight at the top and bottom edges has none. In
        // 12-hour mode, 12 reads 12pm and 13 reads 01pm.
        for (int i = 1; i < 24; i++) {
            String text;
            if (prefs.is24Hour())
                text = CalendarBaseView.twoDigitFormat.format(i) + ":00";
            else if (i < 12)
                text = CalendarBaseView.twoDigitFormat.format(i) + "am";
            else
                text = CalendarBaseView.twoDigitFormat.format(i > 12 ? i - 12 : i) + "pm";

            // The baseline sits textOffsetX below the hour line.
            canvas.drawText(text, margin, i * getHourHeight() + textOffsetX, labelPaint);
        }
    }

    private void scrollToNow() {
        // Called from every draw, but only the first draw with a measured height counts.
        if (initialScrollDone)
            return;

        // Compute current hour, on start, set it on top
        GregorianCalendar now = new GregorianCalendar();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        // A positive hour from the activity overrides the clock.
        if (activity.hour > 0)
            currentHour = activity.hour;
        // Hours 0 and 1 leave the scroll at the top; otherwise the hour lands 1.5 hours below the
        // top edge. Example: height 2400 and hour 9 give an offset of 7.5*100 = 750.
        if (currentHour >= 2) {
            int offset = (int) ((currentHour - 1.5) * height / 24);
            page.scrollTo(offset);
        }

        // Once we know the view height, say it's done
        if (height != 0)
            initialScrollDone = true;
    }

    // ----------------------------------------------------------------------------

    private void openEditor(EventInstance instance) {
        Intent intent = new Intent(activity, EventEditActivity.class);
        intent.putExtra("instance", instance);
        activity.startActivityForResult(intent, 0);
    }

    private void showEventDetails(EventInstance instance) {
        vibrateShort();
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("instance", instance);
        activity.startActivityForResult(intent, 0);
    }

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

    private int getHourHeight() {
        // Integer division leaves up to 23 pixels at the bottom outside the grid. Every y
        // conversion in this view goes through this value.
        return height / 24;
    }

    private EventInstance findEventAtPosition() {
        // Converts the touch to minutes from midnight (touchY 950 with hourHeight 100 gives 570),
        // then tests it against each span in the touched column of every group.
        int pos = touchY * 60 / getHourHeight();

        for (ColumnGroup cg : columns) {
            int columnCount = cg.getColumnCount();
            int columnWidth = (width - leftMargin) / columnCount;
            int hitColumn = (touchX - leftMargin) / columnWidth;
            // The explicit touchX check is needed because integer division truncates toward zero,
            // so a touch just left of the margin would otherwise land in column 0.
            if (touchX < leftMargin || hitColumn >= columnCount)
                continue;
            List<TimeSpan> col = cg.getColumn(hitColumn);
            for (TimeSpan ts : col) {
                if (ts.contains(pos)) {
                    return ts.event;
                }
            }
        }
        return null;
    }

    private int hourToY(int hour) {
        return hour * getHourHeight();
    }

    // ----------------------------------------------------------------------------

    protected void createEventAtHour() {
        vibrateMedium();
        // Example: touchY 950 with hourHeight 100 gives hour 9, so on the page's day the begin
        // gets hour field 9 and the end gets 10. The editor receives this unsaved instance.
        int hour = touchY / getHourHeight();
        EventInstance instance = new EventInstance();
        Calendar day = CalendarUtils.toCalendar(page.getDay().getDay());
        day.set(Calendar.HOUR_OF_DAY, hour);
        instance.begin = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, hour + 1);
        instance.end = day.getTimeInMillis();
        openEditor(instance);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Black background
        setBackgroundColor(Color.BLACK);

        // Initial scroll so we see "now" on screen
        scrollToNow();

        // Text length that fits the width
        measureTextWidth();

        // page must be set through setPage before the first draw. The elapsed-time shading is
        // drawn first so the grid lines, labels and events paint over it.
        Day day = page.getDay();

        // "Now" local red line
        drawNowLine(canvas, day.getDay());

        // Grid lines
        for (int i = 0; i <= 24; i++)
            canvas.drawLine(leftMargin, hourToY(i), width, hourToY(i), linePaint);

        // Hour labels
        drawHourLabels(canvas);

        // Events
        drawEvents(day.instances, canvas);

    }

    // Getters & Setters-------------------------------------------------------------

    public void setPage(DayPage page) {
        this.page = page;
    }

}
