/*
 * Static helpers for the app's screens and services: date formatting in an airport's timezone,
 * reading the device's line number, dialing a support number, coloring action words, checking
 * whether a trip is about to start, and posting a pickup notification. The calendar path is the
 * most involved. getCalendarAndAddTrip finds the first Google account and queries its calendars in
 * the background through AsyncCalendarQueryHandler. The result then goes to
 * insertEventIntoCalendar, which uses getCalendarEventId to decide between inserting a new event
 * and updating one with the same title. The listener hears about it only when an event is written.
 */
package com.zentarix;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.zentarix.listeners.OnTripAddedToCalendarListener;
import com.zentarix.models.Trip;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.ui.pickup.PickupActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

import timber.log.Timber;

public class Utils {

    public static final String PHONE_PICKUP = "1-800-555-0101";
    public static final String PHONE_FLT_CAR = "1-800-555-0100";

    /**
     * Column order here must match PROJECTION_ID_INDEX and PROJECTION_DISPLAY_NAME_INDEX, which
     * insertEventIntoCalendar uses to read the cursor.
     */
    private static final String[] CALENDAR_PROJECTION = new String[]{
        CalendarContract.Calendars._ID,                           // 0
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME          // 1
    };

    // The indices for the projection array above.
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_DISPLAY_NAME_INDEX = 1;

    /**
     * Returns an empty string for a null date, and also when both flags are false, because the
     * pattern stays empty. A null timezone keeps the device default.
     */
    public static String formatDate(Date date, boolean includeDate, boolean includeTime, String timezone) {

        if (date == null) {
            return "";

        } else {
            // The day of month is read from this Calendar in the target zone, so near midnight the
            // suffix matches the day that is printed, not the device's local day.
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            if (timezone != null) {
                c.setTimeZone(TimeZone.getTimeZone(timezone));
            }

            String pattern = "";

            if (includeDate) {
                final String suffix;
                // Days 1, 21 and 31 get "st", 2 and 22 get "nd", 3 and 23 get "rd". The checks
                // against 11, 12 and 13 send those days to "th", as with every other day.
                if (c.get(Calendar.DAY_OF_MONTH) % 10 == 1 && c.get(Calendar.DAY_OF_MONTH) != 11) {
                    suffix = "st";
                } else if (c.get(Calendar.DAY_OF_MONTH) % 10 == 2 && c.get(Calendar.DAY_OF_MONTH) != 12) {
                    suffix = "nd";
                } else if (c.get(Calendar.DAY_OF_MONTH) % 10 == 3 && c.get(Calendar.DAY_OF_MONTH) != 13) {
                    suffix = "rd";
                } else {
                    suffix = "th";
                }
                // The suffix is quoted inside the pattern so SimpleDateFormat prints it literally;
                // day 22 gives the pattern "MMMM d'nd', yyyy".
                pattern += "MMMM d'" + suffix + "', yyyy";
            }

            if (includeTime) {
                if (!pattern.isEmpty()) {
                    pattern += " ";
                }
                // A 12-hour clock with AM/PM marker, separated by one space when a date part is
                // already present.
                pattern += "hh:mm a";
            }

            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // The formatter needs the zone as well as the Calendar, since format works from the
            // raw Date and would otherwise use the device zone.
            if (timezone != null) {
                 sdf.setTimeZone(TimeZone.getTimeZone(timezone));
            }

            return sdf.format(date);
        }

    }

    public static String formatDate(Date date, String timezone) {
        return formatDate(date, true, true, timezone);
    }

    /**
     * Returns null when READ_SMS is not granted, so callers must handle null; the line number the
     * telephony service reports may itself be empty or null.
     */
    @Nullable
    public static String getPhoneNumber(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager phone= (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        Timber.d("getPhoneNumber: %s", phone.getLine1Number());

        return phone.getLine1Number();
    }

    /**
     * With no Google account, the event goes straight to the default calendar ID 0 without a
     * query. Otherwise the first account's own calendars are queried asynchronously, and the
     * insert happens in AsyncCalendarQueryHandler.onQueryComplete. Without READ_CALENDAR it
     * returns silently, and the listener is never called.
     */
    public static void getCalendarAndAddTrip(Context context, Trip trip, OnTripAddedToCalendarListener listener) {

        // Run query
        String selection = "((" +
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" +
                CalendarContract.Calendars.ACCOUNT_TYPE + " = ?) AND (" +
                CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))";

        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

        if (accounts.length == 0) {
            Timber.d("accountList.length == 0");

            insertEventIntoCalendar(context, null, trip, listener);
            return;
        }

        // The first account supplies both the account name and the owner, so only calendars owned
        // by that account match.
        String[] selectionArgs = new String[]{accounts[0].name, "com.google", accounts[0].name};

        Uri uri = CalendarContract.Calendars.CONTENT_URI;

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        AsyncCalendarQueryHandler queryHandler = new AsyncCalendarQueryHandler(context, trip, listener);
        // Token 0 and a null cookie are not read back; the handler's own fields carry the trip and
        // listener to the completion callback.
        queryHandler.startQuery(0, null, uri, CALENDAR_PROJECTION, selection, selectionArgs, null);

    }

    /**
     * A null or empty cursor leaves calID 0 and the calendar name "default". The cursor is always
     * closed here, and its first row wins when there are several.
     */
    private static void insertEventIntoCalendar(Context context, Cursor cursor, Trip trip,
                                         OnTripAddedToCalendarListener listener) {
        long calID = 0;
        String calendarName = "default";

        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                Timber.d("cursor.getCount() <= 0");
            } else {
                cursor.moveToFirst();
                calID = cursor.getLong(PROJECTION_ID_INDEX);
                calendarName = cursor.getString(PROJECTION_DISPLAY_NAME_INDEX);
            }
            cursor.close();
        }

        // The event is never written without WRITE_CALENDAR, and the listener is not notified, so
        // callers get no signal in that case.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        // Start and end are stored as epoch milliseconds in the device's timezone, regardless of
        // the airport's zone used for the description below.
        values.put(CalendarContract.Events.DTSTART, trip.getStart().getTime());
        values.put(CalendarContract.Events.DTEND, trip.getEnd().getTime());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        String type = " Trip";
        String action1 = "";
        String action2 = "";

        // Trip types other than RENTAL and LISTING keep the " Trip" label, have empty action words
        // and no event color.
        switch (trip.getType()) {
            case RENTAL:
                type = " Reservation";
                action1 = "Pick up";
                action2 = "Drop off";

                values.put(CalendarContract.Events.EVENT_COLOR, context.getResources().getColor(R.color.pink));

                break;

            case LISTING:
                type = " Dropoff";

                action1 = "Drop off";
                action2 = "Pick up";

                values.put(CalendarContract.Events.EVENT_COLOR, context.getResources().getColor(R.color.purple));
                break;
        }

        // The title is also the key that getCalendarEventId matches on. Changing the label for a
        // type means existing events for that type are no longer found and get duplicated.
        String title = context.getResources().getString(R.string.app_name).concat(type);

        values.put(CalendarContract.Events.TITLE, title);

        // The description is written only when the trip has an airport, and its times are shown in
        // that airport's zone. A rental reads like "Pick up on <date> at <time>", a newline, then
        // "Drop off on <date> at <time>".
        if (trip.getAirport() != null) {

            String description = action1 + " on " +
                    Utils.formatDate(trip.getStart(), true, false, trip.getAirport().getTimezoneName()) +
                    " at " + Utils.formatDate(trip.getStart(), false, true, trip.getAirport().getTimezoneName()) +
                    " \n" +
                    action2 + " on " +
                    Utils.formatDate(trip.getEnd(), true, false, trip.getAirport().getTimezoneName()) +
                    " at " + Utils.formatDate(trip.getEnd(), false, true, trip.getAirport().getTimezoneName());

            values.put(CalendarContract.Events.DESCRIPTION, description);

        }

        // Looking up an event with the same title inside the trip's window lets re-adding a trip
        // update its event instead of creating a second one.
        Long calendarEventId = getCalendarEventId(context, trip, title);

        if (calendarEventId == null) {
            cr.insert(CalendarContract.Events.CONTENT_URI, values);
        } else {
            // update the existing event
            Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId);
            values.put(CalendarContract.Events.TITLE, title);

            cr.update(eventUri, values, null, null);
        }

        // calendarName is the queried calendar's display name, or "default" when no cursor row was
        // found.
        listener.onTripAddedToCalendar(trip, calendarName);
    }

    /**
     * Searches Instances, which are expanded occurrences, between the trip's start and end for
     * rows whose title equals the given one. It returns the EVENT_ID column (index 1) of the last
     * row, or null when nothing matches. The event ID, not the instance _ID, is what the Events
     * URI in the caller needs.
     */
    @Nullable
    private static Long getCalendarEventId(Context context, Trip trip, String title) {
        long startMillis = trip.getStart().getTime();
        long endMillis = trip.getEnd().getTime();

        String[] projection = new String[]{CalendarContract.Instances._ID,
                CalendarContract.Instances.EVENT_ID};
        String selection = CalendarContract.Instances.TITLE + " = ?";

        String[] selectionArgs = new String[]{title};

        ContentResolver cr = context.getContentResolver();

        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);
        Cursor cursor = cr.query(builder.build(), projection, selection, selectionArgs, null);

        Long eventId = null;

        if (cursor.getCount() > 0) {

            cursor.moveToLast();

            eventId = cursor.getLong(1);

        } else {
            Timber.d("getCalendarEventId null");
        }

        cursor.close();
        return eventId;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. On devices without telephony the method does nothing.
     */
    public static void callPhone(Context context, String phoneNumber) {

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            String uri = "tel:" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
            context.startActivity(intent);
        }
    }

    /**
     * Holds the context, trip and listener until the calendar query finishes, then hands the
     * cursor to insertEventIntoCalendar, which closes it.
     */
    private static class AsyncCalendarQueryHandler extends AsyncQueryHandler {

        private Context mContext;
        private Trip mTrip;
        private OnTripAddedToCalendarListener mListener;

        public AsyncCalendarQueryHandler(Context context, Trip trip, OnTripAddedToCalendarListener listener) {
            super(context.getContentResolver());

            mContext = context;
            mTrip = trip;
            mListener = listener;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            insertEventIntoCalendar(mContext, cursor, mTrip, mListener);
        }
    }

    /**
     * Colors the first occurrence of each action word, matched without case; the first word is
     * pink and the second purple. A word that is absent is left uncolored.
     */
    public static SpannableString getColoredText(Context context, String text, boolean isPickUp) {

        SpannableString ss = new SpannableString(text);

        String word1, word2;

        // isPickUp decides which action word is colored pink; the other one gets purple.
        if (isPickUp) {
            word1 = context.getString(R.string.action_pickup).toLowerCase();
            word2 = context.getString(R.string.action_dropoff).toLowerCase();

        } else {
            word1 = context.getString(R.string.action_dropoff).toLowerCase();
            word2 = context.getString(R.string.action_pickup).toLowerCase();
        }

        // Both the text and the words are lowercased so that matching ignores case. The spans are
        // then placed at the same indices in the original text.
        String lowerCase = text.toLowerCase();

        int begin1 = lowerCase.indexOf(word1);
        int end1 = begin1 + word1.length();

        int begin2 = lowerCase.indexOf(word2);
        int end2 = begin2 + word2.length();

        int firstWordColor = context.getResources().getColor(R.color.pink);
        int secondWordColor = context.getResources().getColor(R.color.purple);

        if (begin1 >= 0) {
            ss.setSpan(new ForegroundColorSpan(firstWordColor), begin1, end1, 0);
        }
        if (begin2 >= 0) {
            ss.setSpan(new ForegroundColorSpan(secondWordColor), begin2, end2, 0);
        }

        return ss;
    }

    /**
     * True only for trips not yet checked in whose start lies strictly between 4 hours ago and 8
     * hours from now; with the clock at 10:00 that window is 06:00 to 18:00. It does not check the
     * calendar day. The millisecond products stay within int range; the 8-hour one is 28,800,000.
     */
    public static boolean startsTodayWithinHours(Trip trip) {
        Date today = Calendar.getInstance().getTime();

        return trip.getCheckedInTime() == null &&
                trip.getStart().after(new Date(today.getTime() - (1000 * 60 * 60 * 4))) &&
                trip.getStart().before(new Date(today.getTime() + (1000 * 60 * 60 * 8)));
    }

    /**
     * Posts nothing for a null event or a null dash item. It also stays silent when the item has
     * no pickup option or a "driver" kind and is not accepted. Otherwise the notification opens
     * PickupActivity with the item's ID and the Parcels-wrapped item.
     */
    public static void displayNotification(AirportEvent.GetDriverDashItem event, Context context) {

        Timber.d("displayNotification");

        if (event != null) {

            Timber.d("GetDriverDashItem: %s", event.toString());

            if (event.driverDashItem != null) {

                Timber.d("DriverDashItem: %s", event.driverDashItem.toString());

                if ((event.driverDashItem.getPickupOption() == null || event.driverDashItem.getPickupOption().getKind().equals("driver")) &&
                        !event.driverDashItem.isStatusAccepted()) {

                    return;
                }

                Intent pickupIntent = new Intent(context, PickupActivity.class);
                pickupIntent.putExtra("ddi_id", event.driverDashItem.getId());
                pickupIntent.putExtra("ddi", Parcels.wrap(event.driverDashItem));

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a newer
                // notification replaces the extras of any earlier one.
                PendingIntent pIntent = PendingIntent.getActivity(context, 0,
                        pickupIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new Notification.Builder(context)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.notification_pickup_info))
                        .setSmallIcon(R.drawable.fc_logo_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                        .setLights(context.getResources().getColor(R.color.pink), 500, 5000)
                        .setContentIntent(pIntent).setAutoCancel(true).build();

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The fixed ID 0 makes each new pickup notification replace the previous one
                // instead of stacking.
                notificationManager.notify(0, notification);
            }
        }
    }

}
