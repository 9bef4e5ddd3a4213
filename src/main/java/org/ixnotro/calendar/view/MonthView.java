/*
 * Draws one month as a vertical list of day rows, each a 31st of the view height. It paints them
 * in layers: week-shaded backgrounds, week numbers, separators, holiday bars, day labels with moon
 * icons and lunar text, colored event boxes, and a red outline on today. onDraw fetches the Month
 * from the MonthPage given to setPage, so setPage must be called before the first draw, and it
 * scrolls that page toward today once. Clicks and long clicks both turn the stored press point
 * into a row and report that day to MonthActivity. The constructor casts its context to
 * MonthActivity.
 */
package org.ixnotro.calendar.view;

import app.calendar.LunarHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import util.ColorUtils;
import util.CalendarUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.ixnotro.calendar.MonthActivity;
import org.ixnotro.calendar.R;

import calendar.data.CalendarEvent;
import calendar.data.CalendarInfo;
import calendar.data.EventInstance;
import calendar.data.Month;
import calendar.data.MonthPage;

/**
 *
 * Graphically draws a calendar month. Allows to select a day.
 */
public class MonthView extends CalendarBaseView {

	/**
	 * Rebuilt from the month's start day on every draw; drawDayLabels moves it day by day, so
	 * afterwards it points at the month's last day.
	 */
	private Calendar calendar;
	private int daysInMonth;
	private int firstDayOfWeek;

	private Month monthData;

	/**
	 * The pixel defaults here are replaced in the constructor with dimension resources.
	 */
	private int leftMargin = 240;
	private int leftMargin31 = 80;
	private int margin = 16;
	private int textOffset = 14;
	private int largeTextOffset = 110;

	private MonthPage page = null;

	private Paint dayTextPaint = new Paint();
	private Paint eventTextPaint = new Paint();
	private Paint todayPaint = new Paint();
	private Paint holidayPaint = new Paint();
	private Paint oddWeekPaint = new Paint();
	private Paint evenWeekPaint = new Paint();
	private Paint weekNumberPaint = new Paint();

	private int cellContentHeight = 40;
	/**
	 * The horizontal width of one event box. For example, 40 content plus 2 * 16 margins gives 72.
	 */
	private int eventBoxWidth = cellContentHeight + (margin * 2);
	/**
	 * Recomputed on each draw: a fixed resource margin in lunar mode, otherwise the space that
	 * centres event boxes vertically in the row.
	 */
	private int topOffset = 0;
	private boolean lunarEnabled = false;
	private final int todayStrokeWidth;
	private int weekNumberMarginLeft;

	private LunarHelper lunarHelper;

	private MonthActivity monthActivity;

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);

		lunarHelper = new LunarHelper(context);
		lunarEnabled = lunarHelper.isLunarEnabled();

		// The cast throws if this view is inflated outside MonthActivity.
		monthActivity = (MonthActivity) context;

		dayTextPaint.setColor(Color.LTGRAY);
		dayTextPaint.setTextSize(resources.getDimension(R.dimen.size_l));

		eventTextPaint.setColor(Color.LTGRAY);
		eventTextPaint.setTextSize(resources.getDimension(R.dimen.size_s));

		float blendWeight = 2.3f;
		holidayPaint.setColor(ColorUtils.blendColor(Color.BLUE, blendWeight));

		todayPaint.setColor(resources.getColor(R.color.g_red_light));
		todayStrokeWidth = (int) resources.getDimension(R.dimen.todayStroke);
		todayPaint.setStrokeWidth(todayStrokeWidth);
		todayPaint.setStyle(Paint.Style.STROKE);

		leftMargin = resources.getDimensionPixelSize(R.dimen.month_left);
		leftMargin31 = resources.getDimensionPixelSize(R.dimen.month_left_31);
		margin = resources.getDimensionPixelSize(R.dimen.month_margin);
		textOffset = resources.getDimensionPixelSize(R.dimen.month_text_offset);
		largeTextOffset = resources.getDimensionPixelSize(R.dimen.month_large_text_offset);

		// Lunar mode uses the month_height_2 resource for event boxes instead of month_height_1.
		cellContentHeight = resources.getDimensionPixelSize( lunarEnabled? R.dimen.month_height_2: R.dimen.month_height_1 );
		// Recomputed because the field initializer used the default margin and height, not the
		// resource values.
		eventBoxWidth = (cellContentHeight + (margin * 2));

		oddWeekPaint.setColor(Color.rgb(25, 25, 25));
		evenWeekPaint.setColor(Color.rgb(40, 40, 40));
		weekNumberPaint.setColor(ColorUtils.toOpaqueColor(Color.GRAY));
		// 77 of 255 leaves the week numbers at about 30% opacity.
		weekNumberPaint.setAlpha(77);
		weekNumberPaint.setTextSize(resources.getDimension(R.dimen.week_number));
		weekNumberMarginLeft = resources.getDimensionPixelSize(R.dimen.week_number_margin_left);

		// Returning true from a long click stops Android from also firing the click, so one press
		// selects a day only once.
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				handleTap(MonthView.this);

				return true; //consume LONG tap  (regular tap still ok)
			}

		});

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleTap(MonthView.this);
			}
		});

		// Read once when the view is built.
		todayDay = monthActivity.getTodayIndex();

		// Field initializers run before this body, so MOON_ICONS and moonBitmaps already exist
		// even though they are declared lower down.
		for(int k=0; k<moonBitmaps.length; ++k) {
			moonBitmaps[k] = BitmapFactory.decodeResource(getResources(), MOON_ICONS[k]);
		}
	}

	static void handleTap(MonthView monthView) {
		monthView.selectDayAtTouch();
	}

	private int todayDay;

	/**
	 * Days run down as rows; boxLeft is the running x where the next event box starts.
	 */
	private void drawEvents(int day, List<EventInstance> eventList, Canvas canvas) {

		// Day 1 maps to row 0 and day 3 to 2 * rowHeight.
		int top = (day - 1) * getRowHeight();//0..30 minus 1 to be used as an offset
		int boxLeft = leftMargin;
		// A day with no list has nothing to draw.
		if ( eventList == null) return;

		if ( monthActivity.calendarCache == null) return;


		for (int i = 0; i < eventList.size(); i++) {
			CalendarEvent event = eventList.get(i);
			int defaultColor = Color.CYAN;
			CalendarInfo calendarInfo = monthActivity.calendarCache.getCalendar(event.calendarId);
			if (calendarInfo.hasColor()) {
				defaultColor = ColorUtils.toOpaqueColor(calendarInfo.color);
			}

			// The event's own color wins, then the calendar's color, then cyan.
			int c = event.hasColor()? ColorUtils.toOpaqueColor(event.color): defaultColor;

			eventPaint.setColor(c);

			int allDayWidthPercent = 140;

			// all-day events are drawn wider
			int w = event.allDay? ( eventBoxWidth * allDayWidthPercent/100): eventBoxWidth;
			// The box is inset by margin on both sides, so 72 wide shows 40 pixels of color. Its
			// corners shrink to 60% of the radius in lunar mode.
			canvas.drawRoundRect(new RectF(boxLeft+margin, top + topOffset, boxLeft+ w -margin, top + topOffset + cellContentHeight),
					lunarEnabled? (cornerRadius * .6f): cornerRadius, lunarEnabled? (cornerRadius * .6f): cornerRadius, eventPaint);
			// All-day boxes advance 140%: with eventBoxWidth 72, 72 * 140 / 100 = 100 by integer
			// division.
			boxLeft += w;

		}
	}

	private void drawMonthEvents(Canvas canvas) {
		int numberOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= numberOfDays; i++) {
			// Looked up with the 1-based day number.
			List<EventInstance> dayEvents = monthData.eventsByDay.get(i);
			drawEvents(i, dayEvents, canvas);
		}
	}

	/***
	 * Draws each day's number and weekday name, a moon phase icon on the top right if any,
	 * and the lunar text when enabled.
	 * @param canvas
	 */

	private void drawDayLabels(Canvas canvas) {
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// The moon icon is inset by an eighth of a row on every side.
		final int MOON_MARGIN_DIVISOR = 8;

		for (int i = 1; i <= days; i++) {// 1.. 31 -> 0..30

			int top = getRowHeight() * (i-1);


			// This changes the shared calendar; later steps in this loop read the date from it.
			calendar.set(Calendar.DAY_OF_MONTH, i);

			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			// LunarHelper receives a zero-based day.
			int day = i-1;

            if ( lunarHelper.hasMoonPhase(year, month, day)) {

				int imageMargin = getRowHeight()/MOON_MARGIN_DIVISOR; /* don't hide text below, neither the borders */
				// A square at the right end of the row. With a row height of 80 the inset is 10,
				// giving a 60 by 60 icon.
				Rect iconBounds = new Rect(width - getRowHeight() + imageMargin, top + imageMargin,
						width - imageMargin, top + getRowHeight() - imageMargin);//top right

				int moonPhaseIcon = lunarHelper.getMoonPhaseIcon(year, month, day);
				// A negative index means no icon is available.
				if( moonPhaseIcon >= 0) {
					canvas.drawBitmap(moonBitmaps[moonPhaseIcon], null, iconBounds, null);
				}
			}

			boolean isWeekend = CalendarUtils.isWeekend(calendar);
			int textColor = Color.LTGRAY;
			if( isWeekend) textColor = Color.RED;
			// Red marks either a weekend or a day LunarHelper reports as a red day.
			if( lunarHelper.isRedDay( year, month, day)) textColor = Color.RED;
			dayTextPaint.setColor( textColor);
			// Prints something like "07 Tue" in the default locale. The baseline sits at the
			// middle of the row plus textOffset.
			canvas.drawText( twoDigitFormat.format(i) + " " + weekdayFormat.format(calendar.getTime()),
					margin, top+ textOffset + getRowHeight()/2, dayTextPaint);

			if( lunarEnabled) {
				String lunarText = lunarHelper.getLunarText( year, month, day);
				if( lunarText != null) {
					canvas.drawText(lunarText, leftMargin + margin, top - topOffset + getRowHeight(), eventTextPaint);
				}
			}//lunar enabled ?
		}
	}

	private void drawHolidays(Canvas canvas) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);//0..11
		// The month is passed zero-based, with January as 0; the holiday list holds 1-based days
		// of the month.
		List<Integer> holidays = lunarHelper.getHolidays(year, month);
		for (int i : holidays) {
			// A bar from x 3 to leftMargin31, covering exactly the row of holiday day i.
			canvas.drawRect(3, getDayY(i-1), leftMargin31, getDayY(i), holidayPaint);
		}
	}

	private void drawTodayMarker(Canvas canvas) {
		// todayDay is turned into a day of the month for this row lookup.
		int day = CalendarUtils.toCalendar(todayDay).get(Calendar.DAY_OF_MONTH);
		// Inset by half the stroke so the outline's left and right edges stay inside the view.
		canvas.drawRect(todayStrokeWidth/2f, getDayY(day - 1), width-todayStrokeWidth/2f, getDayY(day), todayPaint);
	}

	private void drawWeekBackground(Canvas canvas, int i, Calendar calendar) {
		// Works on a copy so the caller's date is not shifted.
		Calendar c = (Calendar) calendar.clone();

		// a Sunday is counted in the week before or after, depending on the first day of the week
		if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			// A Monday-first week moves Sunday back to Saturday; otherwise it moves forward to
			// Monday. The week number of the moved date then decides the shade.
			c.add(Calendar.DAY_OF_MONTH, prefs.isMondayFirst()? -1: 1);
		}

		// Week parity picks the shade, so neighbouring weeks alternate.
		int week = c.get(Calendar.WEEK_OF_YEAR) % 2;
		int top = getRowHeight() * i;
		int bottom = top + getRowHeight();
		canvas.drawRect(0, top, width, bottom, week == 1 ? oddWeekPaint : evenWeekPaint);
	}

	private void drawWeekNumber(Canvas canvas, int i, int weekNumber) {
		// For i = 0 the text is placed from 2 * rowHeight, plus largeTextOffset.
		int top = (i + 2) * getRowHeight() ;
		canvas.drawText("" + weekNumber, weekNumberMarginLeft, top + largeTextOffset, weekNumberPaint);
	}

	private void drawWeekBackgrounds(Canvas canvas) {
		Calendar c = (Calendar) calendar.clone();

		drawWeekBackground(canvas, 0, c);
		// Row 0 is the first day of the month; each step moves one day on, so row i is day i + 1.
		for (int i = 1; i < daysInMonth; i++) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			drawWeekBackground(canvas, i, c);
		}
	}

	private void drawWeekNumbers(Canvas canvas) {

		Calendar c = (Calendar) calendar.clone();

		for (int i = 0; i < daysInMonth; i++) {
			// The date moves on before the check, so at index i the copy holds day i + 2.
			c.add(Calendar.DAY_OF_MONTH, 1);
			// Compares with the constant firstDayOfWeek + 2: with a Monday (2) start that is 4,
			// Calendar.WEDNESDAY.
			if( c.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek + 2) {
				drawWeekNumber(canvas, i, CalendarUtils.getWeekNumber(c));
			}
		}
	}

	/**
	 * Makes the automatic scroll happen only once for each view.
	 */
	private boolean pageScrolled = false;

	private void scrollToToday() {
		if( pageScrolled) return;
		int day = page.getScrollDay();
		// A non-positive scroll day means none was given, so today's day of the month is used
		// instead.
		if ( day <= 0) {
			GregorianCalendar today = new GregorianCalendar();
			day = today.get(Calendar.DAY_OF_MONTH);
		}
		// Scrolls to four rows above the target: day 10 scrolls to row 6, and day 2 is clamped to
		// row 0.
		day = Math.max(0, day-4);
		page.scrollTo(getRowHeight() * day);

		pageScrolled = true;
	}

	private void selectDayAtTouch() {
		// Integer division gives a zero-based row: touchY 250 with 80-pixel rows gives row 3.
		int touchDay = touchY / getRowHeight();
		// Adds the row to the month's start day, giving the index of the tapped day.
		int day = monthData.getStartDay() + touchDay;
		monthActivity.onDayClicked(day);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		width = getWidth();
		height = getHeight();
		topOffset = resources.getDimensionPixelSize(R.dimen.margin_V);
		if( ! lunarEnabled) {
			// With an 80-pixel row and 40-pixel boxes, topOffset is 20.
			topOffset = (getRowHeight() - cellContentHeight) /2;
		}

		// Fetched again on every draw, so a changed page is picked up without rebuilding the view.
		monthData = page.getMonth();

		scrollToToday();

		calendar = CalendarUtils.toCalendar(monthData.getStartDay());
		// Sets ISO 8601 week rules for WEEK_OF_YEAR, which the week shading and week numbers rely
		// on.
		calendar.setMinimalDaysInFirstWeek(4);//ISO8601

		firstDayOfWeek = prefs.isMondayFirst()? Calendar.MONDAY: Calendar.SUNDAY;
		Log.d("calendar", "isMondayFirst: " + prefs.isMondayFirst() + ", first: " + firstDayOfWeek);

		// Drawing order sets the layers: later steps paint over earlier ones, so the today outline
		// ends up on top.
		canvas.drawRect(0, 0, width, height, backgroundPaint);

		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		drawWeekBackgrounds(canvas);

		drawWeekNumbers(canvas);


		// Draws daysInMonth + 1 lines, so the last day's row has a bottom edge.
		for(int i=0; i<=daysInMonth; ++i) {
			canvas.drawLine(0, getDayY(i), width, getDayY(i), linePaint);
		}

		if( lunarHelper.showHolidays()) {
			drawHolidays(canvas);
		}

		drawDayLabels( canvas);

		drawMonthEvents( canvas);

		// The outline is drawn only when today falls within this month.
		if( monthData.containsDay(todayDay)) {
			drawTodayMarker(canvas);
		}
	}

	public void setPage(MonthPage page) {
		this.page = page;
	}

	private int getDayY(int i) {
		return i * getRowHeight();
	}

	private int getRowHeight() {
		// Always 31 rows whatever the month length, so shorter months leave empty space at the
		// bottom. A height of 2500 gives 80-pixel rows.
		return height / 31;
	}

    /**
     * The order matters: the index returned by getMoonPhaseIcon selects the bitmap.
     */
    private static final int[] MOON_ICONS = {
            R.drawable.moon_first_quarter,
            R.drawable.moon_full,
            R.drawable.moon_last_quarter,
            R.drawable.moon_new};

    private Bitmap[] moonBitmaps = new Bitmap[MOON_ICONS.length];

    @SuppressLint("SimpleDateFormat")
	private DateFormat weekdayFormat = new SimpleDateFormat("E");
}
