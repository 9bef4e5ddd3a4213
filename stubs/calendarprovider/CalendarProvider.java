/*
 * Unlike the system calendar provider, queries here answer only calendars, reminders, calendar
 * alerts and instances by day; events, single rows by id and the other instance URIs throw
 * IllegalArgumentException.
 */
package calendarprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A small stand-in for Android's system calendar provider (authority
 * {@link CalendarContract#AUTHORITY}), which Robolectric lacks. It serves only what the app's
 * readers call: calendars, events, instances by Julian day, reminders and calendar alerts. Rows
 * live in a real SQLite database, and instances are computed from each event's DTSTART, DTEND,
 * DURATION and RRULE (FREQ DAILY, WEEKLY, MONTHLY or YEARLY, with INTERVAL, UNTIL and COUNT).
 * RDATE, EXDATE, EXRULE and the other RRULE parts are stored but not applied.
 *
 * <p>Register it with {@code Robolectric.setupContentProvider(CalendarProvider.class,
 * CalendarContract.AUTHORITY)} and call {@link #shutdown()} when done.
 */
public class CalendarProvider extends ContentProvider {
    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final int INSTANCES_BY_DAY = 5;
    private static final int REMINDERS = 6;
    private static final int REMINDER_ID = 7;
    private static final int CALENDAR_ALERTS = 8;

    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = CalendarContract.AUTHORITY;
        MATCHER.addURI(authority, "calendars", CALENDARS);
        MATCHER.addURI(authority, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(authority, "events", EVENTS);
        MATCHER.addURI(authority, "events/#", EVENT_ID);
        MATCHER.addURI(authority, "instances/whenbyday/#/#", INSTANCES_BY_DAY);
        MATCHER.addURI(authority, "reminders", REMINDERS);
        MATCHER.addURI(authority, "reminders/#", REMINDER_ID);
        MATCHER.addURI(authority, "calendar_alerts", CALENDAR_ALERTS);
    }

    private DatabaseHelper helper;

    /** The tables, and a view that shows instances under CalendarContract.Instances's names. */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "calendar-standin.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " calendar_displayName TEXT, calendar_color INTEGER,"
                    + " visible INTEGER NOT NULL DEFAULT 1, ownerAccount TEXT, account_name TEXT,"
                    + " account_type TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " calendar_id INTEGER, title TEXT, eventLocation TEXT, description TEXT,"
                    + " dtstart INTEGER, dtend INTEGER, duration TEXT, eventTimezone TEXT,"
                    + " allDay INTEGER NOT NULL DEFAULT 0, eventColor INTEGER,"
                    + " eventColor_index TEXT, rrule TEXT, rdate TEXT, exdate TEXT, exrule TEXT,"
                    + " original_id INTEGER, hasAlarm INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " event_id INTEGER NOT NULL, \"begin\" INTEGER NOT NULL,"
                    + " \"end\" INTEGER NOT NULL, startDay INTEGER NOT NULL,"
                    + " endDay INTEGER NOT NULL, UNIQUE (event_id, \"begin\"))");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " event_id INTEGER, minutes INTEGER, method INTEGER)");
            db.execSQL("CREATE TABLE calendar_alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " event_id INTEGER, \"begin\" INTEGER, \"end\" INTEGER, alarmTime INTEGER,"
                    + " state INTEGER NOT NULL DEFAULT 0, minutes INTEGER)");
            db.execSQL("CREATE VIEW instance_view AS SELECT i._id AS _id, i.event_id AS event_id,"
                    + " i.\"begin\" AS \"begin\", i.\"end\" AS \"end\", i.startDay AS startDay,"
                    + " i.endDay AS endDay, e.title AS title, e.eventLocation AS eventLocation,"
                    + " e.description AS description, e.dtstart AS dtstart, e.dtend AS dtend,"
                    + " e.duration AS duration, e.eventTimezone AS eventTimezone,"
                    + " e.eventColor AS eventColor, e.eventColor_index AS eventColor_index,"
                    + " e.calendar_id AS calendar_id, e.rdate AS rdate, e.rrule AS rrule,"
                    + " e.allDay AS allDay, e.exdate AS exdate, e.exrule AS exrule,"
                    + " e.original_id AS original_id, e.hasAlarm AS hasAlarm, c.visible AS visible,"
                    + " c.calendar_color AS calendar_color,"
                    + " c.calendar_displayName AS calendar_displayName"
                    + " FROM instances i JOIN events e ON e._id = i.event_id"
                    + " JOIN calendars c ON c._id = e.calendar_id");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the system calendar provider returns MIME types for its event
        // and reminder URIs.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        switch (match) {
            case CALENDARS:
            case REMINDERS:
            case CALENDAR_ALERTS:
                return db.query(table(match, uri), projection, selection, selectionArgs, null, null,
                        sortOrder);
            case INSTANCES_BY_DAY:
                List<String> segments = uri.getPathSegments();
                int startDay = Integer.parseInt(segments.get(2));
                int endDay = Integer.parseInt(segments.get(3));
                expandInstances(db, startDay, endDay);
                String where = "startDay <= ? AND endDay >= ?"
                        + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
                String[] args =
                        prepend(selectionArgs, String.valueOf(endDay), String.valueOf(startDay));
                return db.query("instance_view", projection, where, args, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        switch (match) {
            case CALENDARS:
            case REMINDERS:
            case CALENDAR_ALERTS:
                break;
            case EVENTS:
                // Inserted events are not checked for required columns here; the system provider
                // refuses an event without a calendar id, DTSTART or EVENT_TIMEZONE.
                checkColorKey(values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = db.insertOrThrow(table(match, uri), null, values);
        if (match == REMINDERS) {
            ContentValues alarm = new ContentValues();
            alarm.put(CalendarContract.Events.HAS_ALARM, 1);
            db.update("events", alarm, "_id = ?",
                    new String[] {values.getAsString(CalendarContract.Reminders.EVENT_ID)});
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        switch (match) {
            // Events can be updated only one at a time by id here; an update on the whole events
            // URI throws, which the system provider accepts with a selection.
            case CALENDARS:
                break;
            case CALENDAR_ID:
            case REMINDER_ID:
                selection = whereId(selection);
                selectionArgs = prepend(selectionArgs, uri.getLastPathSegment());
                break;
            case EVENT_ID:
                checkColorKey(values);
                selection = whereId(selection);
                selectionArgs = prepend(selectionArgs, uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = db.update(table(match, uri), values, selection, selectionArgs);
        if (match == EVENT_ID) {
            db.delete("instances", "event_id = ?", new String[] {uri.getLastPathSegment()});
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        // Only single events and reminders can be deleted here; the system provider also deletes
        // events by selection on the events URI.
        if (match != EVENT_ID && match != REMINDER_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String[] id = {uri.getLastPathSegment()};
        int count = db.delete(table(match, uri), whereId(selection), prepend(selectionArgs, id[0]));
        if (match == EVENT_ID && count > 0) {
            db.delete("instances", "event_id = ?", id);
            db.delete("reminders", "event_id = ?", id);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static String table(int match, Uri uri) {
        switch (match) {
            case CALENDARS:
            case CALENDAR_ID:
                return "calendars";
            case EVENTS:
            case EVENT_ID:
                return "events";
            case REMINDERS:
            case REMINDER_ID:
                return "reminders";
            case CALENDAR_ALERTS:
                return "calendar_alerts";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** There is no colour palette here, so any colour key is unknown and refused. */
    private static void checkColorKey(ContentValues values) {
        String key = values.getAsString(CalendarContract.Events.EVENT_COLOR_KEY);
        if (!TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Unknown color key " + key);
        }
    }

    private static String whereId(String selection) {
        return "_id = ?" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
    }

    private static String[] prepend(String[] tail, String... head) {
        int tailLength = tail == null ? 0 : tail.length;
        String[] all = new String[head.length + tailLength];
        System.arraycopy(head, 0, all, 0, head.length);
        if (tail != null) {
            System.arraycopy(tail, 0, all, head.length, tailLength);
        }
        return all;
    }

    /** Stores each instance touching Julian days startDay..endDay; stored ones keep their _id. */
    private void expandInstances(SQLiteDatabase db, int startDay, int endDay) {
        String[] columns =
                {"_id", "dtstart", "dtend", "duration", "eventTimezone", "allDay", "rrule"};
        db.beginTransaction();
        try (Cursor c = db.query("events", columns, null, null, null, null, null);
                SQLiteStatement insert = db.compileStatement("INSERT OR IGNORE INTO instances"
                        + " (event_id, \"begin\", \"end\", startDay, endDay)"
                        + " VALUES (?, ?, ?, ?, ?)")) {
            while (c.moveToNext()) {
                long eventId = c.getLong(0);
                long dtstart = c.getLong(1);
                long length = !c.isNull(3) ? parseDuration(c.getString(3))
                        : c.isNull(2) ? 0 : c.getLong(2) - dtstart;
                boolean allDay = c.getInt(5) != 0;
                String rrule = c.getString(6);
                if (TextUtils.isEmpty(rrule)) {
                    long end = c.isNull(2) ? dtstart + length : c.getLong(2);
                    addInstance(insert, eventId, dtstart, end, allDay, startDay, endDay);
                } else {
                    String zoneId = allDay ? "UTC" : c.isNull(4) ? TimeZone.getDefault().getID()
                            : c.getString(4);
                    TimeZone zone = TimeZone.getTimeZone(zoneId);
                    addOccurrences(insert, eventId, dtstart, length, zone, allDay, rrule, startDay,
                            endDay);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Steps from dtstart in the event's zone, one occurrence per FREQ times INTERVAL. */
    private static void addOccurrences(SQLiteStatement insert, long eventId, long dtstart,
            long length, TimeZone zone, boolean allDay, String rrule, int startDay, int endDay) {
        int field = Calendar.DAY_OF_MONTH;
        int interval = 1;
        int count = Integer.MAX_VALUE;
        long until = Long.MAX_VALUE;
        for (String part : rrule.split(";")) {
            String[] keyValue = part.split("=", 2);
            String value = keyValue.length > 1 ? keyValue[1] : "";
            switch (keyValue[0]) {
                case "FREQ":
                    field = frequencyField(value);
                    break;
                case "INTERVAL":
                    interval = Integer.parseInt(value);
                    break;
                case "COUNT":
                    count = Integer.parseInt(value);
                    break;
                case "UNTIL":
                    until = parseUntil(value, zone);
                    break;
                default:
                    break;
            }
        }
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(dtstart);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        boolean keepsDay = field == Calendar.MONTH || field == Calendar.YEAR;
        int made = 0;
        for (int step = 0; made < count; step++) {
            calendar.setTimeInMillis(dtstart);
            calendar.add(field, step * interval);
            long begin = calendar.getTimeInMillis();
            if (begin > until || julianDay(begin, allDay) > endDay) {
                break;
            }
            // A month without the start's day of month (a 31st, February 29th) has no occurrence.
            if (keepsDay && calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
                continue;
            }
            made++;
            addInstance(insert, eventId, begin, begin + length, allDay, startDay, endDay);
        }
    }

    /**
     * Days are local, or UTC for all-day events. The end day is the day of the instance's last
     * millisecond, so an instance ending at midnight does not touch the next day.
     */
    private static void addInstance(SQLiteStatement insert, long eventId, long begin, long end,
            boolean allDay, int startDay, int endDay) {
        int beginDay = julianDay(begin, allDay);
        int lastDay = end > begin ? julianDay(end - 1, allDay) : beginDay;
        if (beginDay <= endDay && lastDay >= startDay) {
            insert.bindLong(1, eventId);
            insert.bindLong(2, begin);
            insert.bindLong(3, end);
            insert.bindLong(4, beginDay);
            insert.bindLong(5, lastDay);
            insert.executeInsert();
        }
    }

    @SuppressWarnings("deprecation")
    private static int julianDay(long millis, boolean allDay) {
        long offsetSeconds = allDay ? 0 : TimeZone.getDefault().getOffset(millis) / 1000;
        return Time.getJulianDay(millis, offsetSeconds);
    }

    private static int frequencyField(String frequency) {
        switch (frequency) {
            case "DAILY":
                return Calendar.DAY_OF_MONTH;
            case "WEEKLY":
                return Calendar.WEEK_OF_YEAR;
            case "MONTHLY":
                return Calendar.MONTH;
            case "YEARLY":
                return Calendar.YEAR;
            default:
                throw new IllegalArgumentException("Unsupported FREQ " + frequency);
        }
    }

    /** Reads yyyyMMdd (that whole day, in the event's zone) or yyyyMMdd'T'HHmmss'Z' (UTC). */
    private static long parseUntil(String value, TimeZone zone) {
        boolean dateOnly = value.length() == 8;
        SimpleDateFormat format =
                new SimpleDateFormat(dateOnly ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss", Locale.US);
        format.setTimeZone(value.endsWith("Z") ? TimeZone.getTimeZone("UTC") : zone);
        try {
            long until = format.parse(value).getTime();
            if (dateOnly) {
                Calendar calendar = Calendar.getInstance(zone);
                calendar.setTimeInMillis(until);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                until = calendar.getTimeInMillis() - 1;
            }
            return until;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad UNTIL " + value, e);
        }
    }

    /** Reads an RFC 2445 duration such as "P3600S", "PT1H", "P1D" or "P2W" into milliseconds. */
    private static long parseDuration(String value) {
        long total = 0;
        long number = 0;
        for (char ch : value.toCharArray()) {
            if (Character.isDigit(ch)) {
                number = number * 10 + (ch - '0');
                continue;
            }
            switch (ch) {
                case 'W':
                    total += number * 7 * DAY_MILLIS;
                    break;
                case 'D':
                    total += number * DAY_MILLIS;
                    break;
                case 'H':
                    total += number * 3600 * 1000L;
                    break;
                case 'M':
                    total += number * 60 * 1000L;
                    break;
                case 'S':
                    total += number * 1000L;
                    break;
                default:
                    break;
            }
            number = 0;
        }
        return value.startsWith("-") ? -total : total;
    }
}
