// Stand-in for times-square's CalendarPickerView: the served version lacks init(Date, Date, TimeZone).
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small stand-in for Square's times-square CalendarPickerView (the served 1.6.5 lacks
 * init(Date, Date, TimeZone)): a scrolling column of months, each a grid of day cells built in
 * code, that selects days in the time zone it is given. Days from minDate's day up to, not
 * including, maxDate's day can be picked; each day cell carries its Date (midnight in the
 * calendar's zone) as its tag. In RANGE mode the first pick is the start, the second the end, and
 * a further pick starts a new range.
 */
public class CalendarPickerView extends ScrollView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            refreshCells();
            return this;
        }
    }

    private static final int DISABLED_TEXT = Color.rgb(0xBB, 0xBB, 0xBB);
    private static final int DAY_TEXT = Color.rgb(0x33, 0x33, 0x33);
    private static final int DEFAULT_SELECTED_BACKGROUND = Color.rgb(0xDD, 0xDD, 0xDD);

    /**
     * Each month is built up front as plain views in one vertical LinearLayout inside this
     * ScrollView. The library's picker is a ListView that recycles its month views.
     */
    private final LinearLayout months;
    private final List<TextView> cells = new ArrayList<>();
    // Days the user picked, ascending; in RANGE mode at most the start and the end.
    private final List<Date> picks = new ArrayList<>();

    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private TimeZone timeZone = TimeZone.getDefault();
    private Date minDay;
    private Date maxDay;
    private int dayBackgroundResId;
    private OnDateSelectedListener dateListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        return init(minDate, maxDate, TimeZone.getDefault());
    }

    /**
     * Shows the months from minDate's to maxDate's in the given zone and clears the selection.
     */
    public FluentInitializer init(Date minDate, Date maxDate, TimeZone timeZone) {
        // No arguments are checked here, whereas the library throws IllegalArgumentException for a
        // null date or a minDate after maxDate. In this stub a null date fails with a
        // NullPointerException in Calendar.setTime, and a reversed range leaves no day selectable.
        this.timeZone = timeZone;
        minDay = midnight(minDate).getTime();
        maxDay = midnight(maxDate).getTime();
        picks.clear();
        buildMonths();
        return new FluentInitializer();
    }

    public void setDayBackgroundResId(int resId) {
        dayBackgroundResId = resId;
        refreshCells();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /**
     * The selected days, ascending, each at midnight in the calendar's zone; in RANGE mode every
     * day from the start to the end.
     */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (selectionMode == SelectionMode.RANGE && picks.size() > 1) {
            Calendar day = calendar(picks.get(0));
            Date end = picks.get(picks.size() - 1);
            while (!day.getTime().after(end)) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            dates.addAll(picks);
        }
        return dates;
    }

    private void dayClicked(Date date) {
        switch (selectionMode) {
            case RANGE:
                if (picks.size() > 1 || (picks.size() == 1 && date.before(picks.get(0)))) {
                    clearPicks();
                }
                break;
            case MULTIPLE:
                if (picks.remove(date)) {
                    refreshCells();
                    if (dateListener != null) {
                        dateListener.onDateUnselected(date);
                    }
                    return;
                }
                break;
            case SINGLE:
            default:
                clearPicks();
                break;
        }
        picks.add(date);
        Collections.sort(picks);
        refreshCells();
        if (dateListener != null) {
            dateListener.onDateSelected(date);
        }
    }

    private void clearPicks() {
        List<Date> cleared = new ArrayList<>(picks);
        picks.clear();
        if (dateListener != null) {
            for (Date date : cleared) {
                dateListener.onDateUnselected(date);
            }
        }
    }

    private void buildMonths() {
        months.removeAllViews();
        cells.clear();
        Context context = getContext();
        Locale locale = Locale.getDefault();
        SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", locale);
        titleFormat.setTimeZone(timeZone);
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", locale);
        weekdayFormat.setTimeZone(timeZone);

        Calendar month = calendar(minDay);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = calendar(maxDay);
        int firstDayOfWeek = month.getFirstDayOfWeek();

        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            TextView title = new TextView(context);
            title.setText(titleFormat.format(month.getTime()));
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, dp(12), 0, dp(4));
            months.addView(title);

            LinearLayout header = row(context);
            Calendar weekday = (Calendar) month.clone();
            weekday.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
            for (int i = 0; i < 7; i++) {
                TextView name = cell(context);
                name.setText(weekdayFormat.format(weekday.getTime()));
                name.setTextColor(DISABLED_TEXT);
                header.addView(name);
                weekday.add(Calendar.DAY_OF_MONTH, 1);
            }
            months.addView(header);

            int offset = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar day = (Calendar) month.clone();
            LinearLayout week = null;
            for (int i = 0; i < offset + days; i++) {
                if (i % 7 == 0) {
                    week = row(context);
                    months.addView(week);
                }
                TextView cell = cell(context);
                if (i >= offset) {
                    final Date date = day.getTime();
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    cell.setTag(date);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dayClicked(date);
                        }
                    });
                    cells.add(cell);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                week.addView(cell);
            }
            for (int i = (offset + days) % 7; i > 0 && i < 7; i++) {
                week.addView(cell(context));
            }
            month.add(Calendar.MONTH, 1);
        }
        refreshCells();
    }

    private void refreshCells() {
        List<Date> selected = getSelectedDates();
        for (TextView cell : cells) {
            Date date = (Date) cell.getTag();
            boolean selectable = !date.before(minDay) && date.before(maxDay);
            boolean isSelected = selected.contains(date);
            // A disabled cell ignores taps silently, whereas the library passes a tap on an
            // out-of-range day to its invalid-date listener, which shows a toast by default.
            cell.setEnabled(selectable);
            cell.setSelected(isSelected);
            // Text and background colors are fixed here, whereas the library takes them from its
            // tsquare_ style attributes. A background resource that has been set goes on every
            // cell, whether the cell is selected or not.
            cell.setTextColor(selectable ? DAY_TEXT : DISABLED_TEXT);
            if (dayBackgroundResId != 0) {
                cell.setBackgroundResource(dayBackgroundResId);
            } else {
                cell.setBackgroundColor(isSelected ? DEFAULT_SELECTED_BACKGROUND : Color.TRANSPARENT);
            }
        }
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView cell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, dp(40), 1));
        return cell;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance(timeZone, Locale.getDefault());
        calendar.setTime(date);
        return calendar;
    }

    private Calendar midnight(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
