// Stand-in for the device calendar (the host's CalendarContract provider), kept in memory.
package com.zentarix.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test stand-in for the device calendar (the CalendarContract authority), which Robolectric does
 * not have. Rows live in memory: Calendars and Events can be inserted and queried, Events updated
 * by id, and Instances ("instances/when/{begin}/{end}") answered from the events overlapping that
 * range. A selection is read only as "column = ?" terms joined by AND, which is what Utils sends.
 * Register it with Robolectric.setupContentProvider(CalendarStandInProvider.class,
 * CalendarContract.AUTHORITY).
 */
public class CalendarStandInProvider extends ContentProvider {

    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");

    private final List<ContentValues> calendars = new ArrayList<>();
    private final List<ContentValues> events = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<String> path = uri.getPathSegments();
        List<ContentValues> rows = new ArrayList<>();
        // Each event gives at most one instance here, whereas the platform provider also expands
        // recurring events into their occurrences.
        if (path.get(0).equals("instances")) {
            long begin = Long.parseLong(path.get(2));
            long end = Long.parseLong(path.get(3));
            for (ContentValues event : events) {
                if (event.getAsLong(CalendarContract.Events.DTSTART) <= end
                        && event.getAsLong(CalendarContract.Events.DTEND) >= begin) {
                    ContentValues instance = new ContentValues(event);
                    instance.put(CalendarContract.Instances.EVENT_ID, event.getAsLong(CalendarContract.Events._ID));
                    instance.put(CalendarContract.Instances.BEGIN, event.getAsLong(CalendarContract.Events.DTSTART));
                    instance.put(CalendarContract.Instances.END, event.getAsLong(CalendarContract.Events.DTEND));
                    rows.add(instance);
                }
            }
        } else {
            rows.addAll(table(uri));
        }

        // A null projection gives only _ID here, whereas the platform provider returns every
        // column.
        if (projection == null) {
            projection = new String[]{CalendarContract.Events._ID};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(CalendarContract.Events._ID, id);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        int count = 0;
        for (ContentValues row : table(uri)) {
            if (row.getAsLong(CalendarContract.Events._ID) == id) {
                row.putAll(values);
                count++;
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing in this stub, unlike the platform provider.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private List<ContentValues> table(Uri uri) {
        return uri.getPathSegments().get(0).equals("calendars") ? calendars : events;
    }

    private static boolean matches(ContentValues row, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        // Only "column = ?" terms are read, each against the next argument; other SQL and the sort
        // order are ignored, unlike the platform provider.
        Matcher m = TERM.matcher(selection);
        int i = 0;
        while (m.find()) {
            if (!selectionArgs[i++].equals(row.getAsString(m.group(1)))) {
                return false;
            }
        }
        return true;
    }
}
