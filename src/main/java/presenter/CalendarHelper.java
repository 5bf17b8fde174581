/*
 * Writes one-hour reminder events into the Android calendar provider and removes them by title,
 * using ContentResolver queries, inserts and deletes on fixed content URIs. addEvent first gets a
 * calendar id from getCalendarId. That method reuses the first calendar row the provider returns,
 * or creates a local calendar as a sync adapter and queries again. addEvent then skips the insert
 * when hasEvent finds a matching event. The event row is inserted before its reminder row because
 * the reminder needs the new event id taken from the returned URI.
 */
package presenter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.ralvadex.carservice.widget.DateUtils2;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {


    /**
     * Content URIs and account fields used by the queries and inserts below; the account name and
     * type are sent both as column values and as URI query parameters when the calendar is
     * created.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String calendarName = "autoapp";
    private static String remindersUri = "content://com.android.calendar/reminders";
    private static String accountName = "calendar@mail.example";
    private static String accountType = "com.android.autoapp";
    private static String displayName = "autoapp账户";

    /**
     * Returns a calendar id, or -1 when no calendar is listed and creation fails. After a
     * successful creation it runs a fresh query rather than using the id createCalendar returned,
     * so the result is whichever row the provider lists first.
     */
    private static int getCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        if (createCalendar(context) >= 0) {
            calendarId = queryCalendarId(context);
            return calendarId;
        }
        return -1;
    }

    private static int queryCalendarId(Context context) {
        // Queries all calendars with no selection, so the first row may belong to any account on
        // the device, not only the one created below; a null cursor or zero rows gives -1.
        try (Cursor calendarIdCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null)) {
            if (calendarIdCursor == null) {
                return -1;
            }
            if (calendarIdCursor.getCount() > 0) {
                calendarIdCursor.moveToFirst();
                return calendarIdCursor.getInt(calendarIdCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1;
        }
    }

    /**
     * Inserts a visible, owner-level calendar for the fixed account in the device's default time
     * zone. It returns the new row id parsed from the result URI, or -1 when the provider returns
     * null.
     */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // Creating a calendar requires sync-adapter mode, so the URI marks the caller as a sync
        // adapter and names the account it acts for.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        ContentResolver resolver = context.getContentResolver();
        Uri result = resolver.insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * time is the start in epoch milliseconds and rankTime is the reminder lead in hours. A null
     * context, no calendar, a duplicate or a rejected insert each return silently, so callers
     * cannot tell whether an event was written.
     */
    public static void addEvent(Context context, String title, String des, long time, int rankTime) {
        if (context == null) return;

        int calId = getCalendarId(context);
        if (calId < 0) {
            return;
        }

        // The duplicate check uses the title plus the start passed through
        // DateUtils2.truncateToDay, not the exact start time.
        if (hasEvent(context, title, time)) {
            return;
        }
        long[] startTimes = new long[2];
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        startTimes[0] = mCalendar.getTime().getTime();

        // The end is fixed at one hour after the start: a start of 1000 ms gives an end of 3601000
        // ms.
        mCalendar.setTimeInMillis(startTimes[0] + 3600000L);
        startTimes[1] = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", des);
        // 插入账户的id
        event.put("calendar_id", calId);
        event.put(CalendarContract.Events.DTSTART, startTimes[0]);

        event.put(CalendarContract.Events.DTEND, startTimes[1]);

        event.put(CalendarContract.Events.HAS_ALARM, 1);

        // The event time zone is always Asia/Shanghai, independent of the default zone the
        // calendar was created with; DTSTART and DTEND remain absolute milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        // 创建事件
        Uri localUri = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (localUri == null) {
            return;
        }
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // Links the reminder to the event just inserted; ContentUris.parseId reads the trailing id
        // segment of the returned URI.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(localUri));
        // 提前 rankTime 小时
        values.put(CalendarContract.Reminders.MINUTES, rankTime * 60);
        // MINUTES above is the lead before DTSTART, so a rankTime of 2 gives 120 minutes;
        // METHOD_ALERT asks for an on-device alert.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // 事件提醒的设定
        Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        if (uri == null) {
            return;
        }
    }

    /**
     * Deletes every event whose title equals the argument, across all calendars the query returns
     * and not only this helper's; a null or empty title deletes nothing.
     */
    public static void deleteEvent(Context context, String title) {
        if (context == null) {
            return;
        }

        try (Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null)){
            if (eventCursor == null) { //查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String UUT = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(UUT)) {
                        int eventID = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventID);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 stops the scan, so later matching events are kept; any
                        // other count, including 0, moves on to the next row.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every event row the provider returns for an exact title match, so its cost grows with
     * the whole calendar. A null context, a null cursor, or a null or empty title gives false.
     */
    private static boolean hasEvent(Context context, String title, long time) {
        if (context == null) {
            return false;
        }
        try (Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null)){
            if (eventCursor == null) { //查询返回空值
                return false;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String UUT = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(UUT)) {
                        long eventStart = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                        // Matches when time and the stored DTSTART give the same
                        // DateUtils2.truncateToDay value.
                        if (DateUtils2.truncateToDay(time) == DateUtils2.truncateToDay(eventStart)){
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }
}
