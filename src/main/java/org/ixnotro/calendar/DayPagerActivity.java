/*
 * Hosts a ViewPager whose pages are the Page objects in pageViews. The adapter reuses each Page's
 * view or inflates pageLayout for it, then sets its title from the subclass. After every settled
 * swipe the pager is reset to position 1: the settled position becomes a direction for
 * onPageSettled, the subclass shifts its data, and all pages are rebound, which gives endless
 * paging both ways. How many days show side by side depends on month view and orientation, and is
 * set in onCreate and again in onConfigurationChanged. Day taps open DayActivity, and returns from
 * child activities play a zoom-back transition.
 */
package org.ixnotro.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.calendar2.CalendarPrefs;

import app.calendar3.CalendarReader;
import app.calendar3.EventReader;
import app.calendar3.SparseCache;

import calendar.data.Page;

import util.CalendarUtils;

/**
 * Base activity for a horizontally paged calendar. Subclasses supply each page's title and
 * shift their data in onPageSettled after a swipe.
 */
public abstract class DayPagerActivity<T> extends Activity {

    public SparseCache<T> pageList;
    public CalendarReader calendarCache;
    public EventReader eventReader;
    /**
     * Created in onCreate; until then vibrate logs an error and vibrateTick does nothing.
     */
    public CalendarPrefs prefs;
    /**
     * Set in onCreate before the adapter is attached, because instantiateItem inflates pages
     * through it via getInflater.
     */
    private LayoutInflater inflater;
    protected int orientation;
    /**
     * Number of days visible side by side: 2 for month view in landscape and 1 otherwise, once
     * updateDayRange has run. The pager holds this many pages plus two.
     */
    private int dayRange = 2;
    /**
     * Sized for the largest page count, 2 + 2. The binding loops stop at getPageCount, but
     * onResume and the idle handler call invalidateViews on every slot.
     */
    protected Page[] pageViews = new Page[4];
    /**
     * Last position reported by onPageSelected. It starts at 1, the centre page, and the pager
     * returns there after every settled swipe.
     */
    protected int currentPage = 1;
    public int startIndex = 0;
    protected final int requestCode = 12345;

    // -------------------------------------------------------------------------

    protected abstract String getPageTitle(int position);

    protected int pageLayout;
    protected DayPagerAdapter adapter;

    /**
     * Lets the inner adapter reach the private inflater that onCreate sets.
     */
    @SuppressWarnings("rawtypes")
    static LayoutInflater getInflater(DayPagerActivity activity) {
        return activity.inflater;
    }

    public int getTodayIndex() {
        return CalendarUtils.todayIndex();
    }

    /**
     * Example: dayRange 2 gives 4 pages, positions 0 to 3, the same count the adapter's getCount
     * reports.
     */
    protected int getPageCount() {
        return getDayRange() + 2;
    }

    // -------------------------------------------------------------------------

    protected void bindPage(int position) {
        // Only the title is set here; the position indexes both pageViews and the subclass's
        // getPageTitle.
        Page page = pageViews[position];

        page.setTitle(getPageTitle(position));
    }

    /**
     * Binds positions 0 to getPageCount()-1, so with dayRange 1 the fourth slot is left alone.
     */
    protected void bindAllPages() {
        for (int i = 0; i < getPageCount(); i++)
            bindPage(i);
    }

    // -------------------------------------------------------------------------

    public long getNowMillis() {
        return CalendarUtils.nowMillis();
    }

    /**
     * True only when both read and write calendar access are granted. onCreate creates
     * calendarCache only in that case; otherwise it stays null.
     */
    public boolean hasCalendarPermissions() {
        return checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    // -------------------------------------------------------------------------

    public class DayPagerAdapter extends PagerAdapter {

        /**
         * Mirrors dayRange and is kept in step through setDayCount when the orientation changes.
         */
        private int dayCount;

        public DayPagerAdapter(int dayRange) {
            super();
            this.dayCount = dayRange;
        }

        @Override
        public int getCount() {
            // Visible pages plus one off-screen neighbour on each side, so a swipe either way
            // always has a page to reveal.
            return 2 + dayCount;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 1/dayCount of the pager width, so dayCount pages share the screen;
            // with 2, each page is half as wide.
            return 1f / dayCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Because every item reports POSITION_NONE, notifyDataSetChanged makes the pager destroy
         * and re-instantiate all pages, which is how swipes and resumes rebind them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // To disable view caching between
            // instantiateItem() calls.
        }

        /**
         * Returns null without adding anything when the slot is empty. A Page keeps its bound view
         * across calls, so inflation happens only the first time. bindPage runs after the view is
         * attached, so the title lands on the view now shown.
         */
        @Override
        public Object instantiateItem(ViewGroup pager, int position) {

            Page page = pageViews[position];
            if (page == null)
                return null;

            View view = page.getView();
            if (view == null) {
                view = getInflater(DayPagerActivity.this).inflate(pageLayout, null);
                page.bindView(view);
            }
            pager.addView(view);
            page.invalidateViews();
            bindPage(position);
            return page.getView();
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            // Only detaches the view; the Page keeps it for the next instantiateItem.
            pager.removeView((View) view);
        }

        /**
         * getCount and the page widths change only after a following notifyDataSetChanged, as
         * onConfigurationChanged does.
         */
        protected void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }
    }

    // -------------------------------------------------------------------------

    protected void updateDayRange() {
        // Day view, and month view in portrait, show one page at a time.
        if (isMonthView() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dayRange = 2; // month view in landscape
        } else {
            dayRange = 1;
        }
    }

    /**
     * Decided by the concrete subclass, so only MonthActivity gets the two-page landscape layout.
     */
    protected boolean isMonthView() {
        return (this instanceof MonthActivity);
    }

    /**
     * Feedback system
     */
    protected void vibrate() {
        if (prefs != null)
            prefs.vibrateShort();
        else
            Log.e("vibrate", "STATE NULL?");
    }

    // -------------------------------------------------------------------------

    public void onDayClicked(int day) {
        vibrate();
        openDayActivity(day, false);
    }

    /**
     * Both openers use request code 123 and pass the day index unchanged; onActivityResult plays
     * the zoom-back animation on return.
     */
    public void openDayAtHour(int day, int hour, boolean dirty) {
        Intent ni = new Intent(this, DayActivity.class);
        ni.putExtra("day", day);
        ni.putExtra("hour", hour);
        ni.putExtra("cache_is_dirty", dirty);
        startActivityForResult(ni, 123);
    }

    public void openDayActivity(int day, boolean dirty) {
        Intent ni = new Intent(this, DayActivity.class);
        ni.putExtra("day", day);
        ni.putExtra("cache_is_dirty", dirty);
        startActivityForResult(ni, 123);
    }

    /**
     * Passes the same startDay to the scrollTo of every page up to getPageCount, in position
     * order.
     */
    public void refreshPages(int startDay) {
        for (int i = 0; i < getPageCount(); i++)
            pageViews[i].scrollTo(startDay);
    }

    // ------------------------------------------------------------------------------

    protected int getDayRange() {
        return dayRange;
    }

    protected void vibrateTick() {
        if (prefs != null)
            prefs.vibrateTick();
    }

    /**
     * Called when a swipe settles away from the centre: -1 for position 0, 1 for position 2 and 2
     * for position 3. The subclass shifts its data before the pages are rebound.
     */
    protected abstract void onPageSettled(int direction);

    // ------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for every request code, so any return from a child activity uses the zoom-back
        // animation.
        overridePendingTransition(R.anim.zoom_back_enter, R.anim.zoom_back_exit);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        orientation = newConfig.orientation;

        // Order matters: the range is recomputed before it reaches the adapter. Setting the
        // adapter again and jumping to 1 without animation then recentres the pager on the new
        // page count.
        updateDayRange();
        adapter.setDayCount(getDayRange());
        adapter.notifyDataSetChanged();

        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(1, false);
    }

    // ------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The adapter below is built from the range of the orientation the screen starts in.
        orientation = getResources().getConfiguration().orientation;
        // Must run before the adapter is built below, because the adapter copies dayRange once.
        updateDayRange();
        // Zoom-in transition for entering this activity.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        setContentView(R.layout.pager);
        
        if (hasCalendarPermissions()) {
            calendarCache = new CalendarReader(this);
        }
        eventReader = new EventReader(this);

        inflater = getLayoutInflater();

        adapter = new DayPagerAdapter(dayRange);

        prefs = new CalendarPrefs(this);

        final ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        // Starts on the centre page so there is a neighbour on each side.
        pager.setCurrentItem(currentPage, false);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling stops, the last selected position shows how far the user moved
                // from the centre; position 1 means no move and no callback.
                switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (currentPage == 0)
                        onPageSettled(-1);
                    if (currentPage == 2)
                        onPageSettled(1);
                    if (currentPage == 3)
                        onPageSettled(2);

                    // We need to reset the view pager here and rebind all the
                    // pages
                    adapter.notifyDataSetChanged();
                    bindAllPages();
                    // Jumping back to 1 without animation lets the same Page objects stand for
                    // whatever range onPageSettled moved to.
                    pager.setCurrentItem(1, false);
                    for (Page p : pageViews)
                        p.invalidateViews();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only records the position; the data shift waits until the scroll state is idle.
                currentPage = position;
            }
        });
    }

    // ------------------------------------------------------------------------------


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Settings opens with request code 963, while the rating screen expects no result. The
        // method always returns the superclass's value, even for items it handled.
        if (id == R.id.settings) {
            vibrateTick();
            Intent ni = new Intent(this, SettingsActivity.class);
            startActivityForResult(ni, 963);
        }
        if (id == R.id.review) {
            Intent ni = new Intent(this, RateActivity.class);
            startActivity(ni);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces every page to be re-instantiated and redrawn, so changes made in child activities
        // show on return.
        adapter.notifyDataSetChanged();
        for (Page p : pageViews)
            p.invalidateViews();
    }

}
