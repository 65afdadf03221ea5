/*
 * Lets the user pick a pickup and a dropoff slot from two scrolling rows of radio buttons, each
 * tagged with a time of day in milliseconds, and reports both instants to the host activity.
 * setTimes disables slots outside working hours and setDates sets the two days; setDates must come
 * before any check, because the check listeners write the slot's hour and minute into the stored
 * dates. On becoming visible the fragment checks default slots, and on same-day bookings a pickup
 * choice forces the dropoff later. Held arrow views scroll the rows, and Continue hands both
 * instants to the host.
 */
package com.zentarix.ui.common;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import timber.log.Timber;

public class TimesFragment extends Fragment {

    /**
     * Pixels per scroll step and milliseconds between steps while an arrow is held; e.g. holding
     * an arrow for 500 ms gives about ten steps of 100 px.
     */
    private static final int SCROLL_AMOUNT = 100;
    private static final int SCROLL_DELAY = 50;

    @BindView(R.id.select_pickup_dropoff_times)
    TextView titleView;

    @BindView(R.id.toolbar_bottom_continue)
    Button toolbarContinue;

    @BindView(R.id.times_pickup_title)
    TextView pickupTitle;
    @BindView(R.id.times_pickup_day)
    TextView pickupDay;
    @BindView(R.id.times_pickup_month)
    TextView pickupMonth;

    @BindView(R.id.times_dropoff_title)
    TextView dropoffTitle;
    @BindView(R.id.times_dropoff_day)
    TextView dropoffDay;
    @BindView(R.id.times_dropoff_month)
    TextView dropoffMonth;

    @BindView(R.id.times_radiogroup_pickup)
    RadioGroup pickupRadioGroup;
    @BindView(R.id.times_radiogroup_dropoff)
    RadioGroup dropoffRadioGroup;

    @BindView(R.id.toolbar_bottom)
    View toolbarBottom;

    @BindView(R.id.times_pickup_right)
    View pickupRight;
    @BindView(R.id.times_pickup_left)
    View pickupLeft;
    @BindView(R.id.times_dropoff_right)
    View dropoffRight;
    @BindView(R.id.times_dropoff_left)
    View dropoffLeft;

    @BindView(R.id.times_scrollview_pickup)
    HorizontalScrollView pickupScroll;
    @BindView(R.id.times_scrollview_dropoff)
    HorizontalScrollView dropoffScroll;

    /**
     * Display width in pixels; 0 means not yet read, and scrollToScreenCenter reads it lazily in
     * that case.
     */
    private int screenWidth = 0;

    /**
     * Whether a dropoff or pickup slot has been checked since the last setDates; each check
     * listener enables Continue only when the other flag is already set.
     */
    private boolean dropoff;
    private boolean pickup;

    /**
     * Shared by all four arrow views: one handler and one repeating action at a time, with go
     * telling the action whether to post itself again.
     */
    private boolean go;
    private Handler handler;
    private Runnable action;

    /**
     * Pickup and dropoff instants. The date part comes from setDates and the time part from the
     * checked buttons. Continue hands both to the listener as epoch milliseconds. Null until the
     * first setDates, which therefore always counts as a change of date.
     */
    private Date start, end;

    /**
     * Tags outside working hours, replaced by each setTimes call.
     */
    private TreeSet<String> nonWorkingHours = new TreeSet<>();
    /**
     * Tags of today's slots that are already past; filled by setTodayAvailableTimes and cleared
     * only when the pickup date is not today.
     */
    private TreeSet<String> todayNonAvailableHours = new TreeSet<>();

    /**
     * Read from the fragment arguments; it chooses which title label each row shows and is passed
     * on when coloring the title.
     */
    private boolean pink;
    /**
     * Reset to 0 at the start of each setTimes, so the slot arithmetic there adds nothing.
     */
    private int timezoneOffset = 0;
    private TimeZone timeZone = TimeZone.getDefault();

    /**
     * today: the pickup date falls on the current day in timeZone; sameDay: pickup and dropoff
     * share a calendar day. setDates sets both.
     */
    private boolean today;
    private boolean sameDay;

    private OnTimesSelectedListener mListener;

    public TimesFragment() {
    }

    /**
     * The pink flag travels in the arguments bundle so that it survives fragment recreation;
     * onCreate reads it back.
     */
    public static TimesFragment newInstace(boolean pink) {
        TimesFragment fragment = new TimesFragment();
        Bundle args = new Bundle();
        args.putBoolean("pink", pink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pink = getArguments().getBoolean("pink", false);
        }
    }

    /**
     * Re-enables every slot, then disables the slots strictly between the two parsed times and
     * records their tags. Each "H:MM" string becomes slot hour*2, plus 1 for ":30"; e.g. "09:00"
     * and "18:30" give slots 18 and 37, so children 19 to 36 are disabled. Equal strings disable
     * nothing. The dropoff row is indexed with the pickup row's child count, so both rows must
     * hold the same number of children.
     */
    public void setTimes(String s, String e, String offset) {
        Timber.d("%s %s %s", s, e, offset);
        int startSlot = 0, endSlot = 0, swap;
        pickupRadioGroup.clearCheck();
        dropoffRadioGroup.clearCheck();
        timezoneOffset = 0;
        nonWorkingHours.clear();
        int count = pickupRadioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            pickupRadioGroup.getChildAt(i).setEnabled(true);
            dropoffRadioGroup.getChildAt(i).setEnabled(true);
        }
        // On a parse failure the catch leaves startSlot and/or endSlot at 0, and the range is taken
        // from whatever was parsed before the failure.
        if (!s.equals(e)) {
            try {
                String[] parts = s.split(":");
                startSlot = (Integer.parseInt(parts[0]) + timezoneOffset) * 2;
                if (parts[1].equals("30")) {
                    startSlot++;
                }
                parts = e.split(":");
                endSlot = (Integer.parseInt(parts[0]) + timezoneOffset) * 2;
                if (parts[1].equals("30")) {
                    endSlot++;
                }
            } catch (Exception ex) {
            }
            // Putting the pair in order lets either argument be the earlier time.
            if (startSlot > endSlot) {
                swap = endSlot;
                endSlot = startSlot;
                startSlot = swap;
            }
            for (int i = startSlot + 1; i < endSlot; i++) {
                pickupRadioGroup.getChildAt(i).setEnabled(false);
                dropoffRadioGroup.getChildAt(i).setEnabled(false);
                nonWorkingHours.add((String)dropoffRadioGroup.getChildAt(i).getTag());
            }
        }
    }

    /**
     * Takes the pickup and dropoff dates in epoch milliseconds. Today's past slots are gathered
     * first, so setAvailableTimes can disable them when the days change.
     */
    public void setDates(long s, long e) {
        today = isToday(s);
        Timber.d("isToday %s", today);
        setTodayAvailableTimes();

        sameDay = isSameDay(s, e, timeZone);

        // Checked slots, enabled states and the stored instants are reset only when the calendar
        // day of either date changes. The same days keep the current selection and its times.
        if (isDateChanged(s, e)) {
            pickupRadioGroup.clearCheck();
            dropoffRadioGroup.clearCheck();

            setAvailableTimes();

            start = new Date(s);
            end = new Date(e);
        }
        Timber.d("%s %s", start.toString(), end.toString());

        // Day and month labels are formatted in timeZone, so they show the same calendar day that
        // the day comparisons use.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.US);
        sdf.setTimeZone(timeZone);
        pickupDay.setText(sdf.format(s));
        dropoffDay.setText(sdf.format(e));

        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM y", Locale.US);
        sdf2.setTimeZone(timeZone);
        pickupMonth.setText(sdf2.format(s));
        dropoffMonth.setText(sdf2.format(e));
        // Both flags restart as false even when the selection was kept, so the listeners enable
        // Continue again only after checks made from now on.
        pickup = false;
        dropoff = false;

        // Both rows start scrolled to the left edge of the twentieth child, or to 0 when a row has
        // fewer children.
        View v = pickupRadioGroup.getChildAt(19);
        int x = 0;
        if (v != null) {
            x = v.getLeft();
        }
        pickupScroll.scrollTo(x, 0);
        dropoffScroll.scrollTo(x, 0);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Compares the date against the device clock, read at this moment, in timeZone.
     */
    private boolean isToday(long s) {
        return isSameDay(s, Calendar.getInstance().getTimeInMillis(), timeZone);
    }

    /**
     * Walks the slots in child order and stops at the first tag at or after the current time of
     * day, adding only the earlier tags; the early return relies on tags rising with child index.
     * New tags join those from earlier calls, and the set is cleared only when the pickup date is
     * not today.
     */
    private void setTodayAvailableTimes() {
        if (today) {
            // e.g. an instant of 23:00 UTC in a zone two hours ahead gives 25 hours, which modulo
            // INTERVAL_DAY is 3,600,000 ms past local midnight.
            Calendar calendar = Calendar.getInstance(timeZone);
            // Milliseconds since local midnight, found by adding the zone offsets to UTC and
            // taking the result modulo one day.
            long currentTimeMilliseconds = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) % AlarmManager.INTERVAL_DAY;
            for (int i = 0; i < pickupRadioGroup.getChildCount(); i++) {
                int time = Integer.parseInt((String)pickupRadioGroup.getChildAt(i).getTag());
                if (time >= currentTimeMilliseconds) {
                    return;
                }
                todayNonAvailableHours.add((String)pickupRadioGroup.getChildAt(i).getTag());
            }
        } else {
            todayNonAvailableHours.clear();
        }
    }

    /**
     * Pickup slots are disabled when they are outside working hours or already past today; dropoff
     * slots are disabled only when outside working hours, so the dropoff row ignores today's past
     * slots.
     */
    private void setAvailableTimes() {
        TreeSet<String> nonAvailableHours = new TreeSet<>(nonWorkingHours);
        if (today)
            nonAvailableHours.addAll(todayNonAvailableHours);

        for (int i = 0; i < pickupRadioGroup.getChildCount(); i++) {
            if (!nonAvailableHours.contains(pickupRadioGroup.getChildAt(i).getTag())) {
                pickupRadioGroup.getChildAt(i).setEnabled(true);
            } else {
                pickupRadioGroup.getChildAt(i).setEnabled(false);
            }
        }

        for (int i = 0; i < dropoffRadioGroup.getChildCount(); i++) {
            if (!nonWorkingHours.contains(dropoffRadioGroup.getChildAt(i).getTag())) {
                dropoffRadioGroup.getChildAt(i).setEnabled(true);
            } else {
                dropoffRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * True when both instants fall on the same year, month and day in the given zone; e.g. 23:30
     * and 00:30 on the next day count as different days although only an hour apart.
     */
    private boolean isSameDay(long  s, long e, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTime(new Date(s));
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTime(new Date(e));
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);


    }

    /**
     * True while either stored date is still null, or when the new pickup or dropoff day differs
     * from the stored one in timeZone; a change of time within the same days returns false.
     */
    private boolean isDateChanged(long s, long e) {
        if (start != null && end != null) {
            Calendar sStart = Calendar.getInstance(timeZone);
            sStart.setTime(start);
            Calendar sNew = Calendar.getInstance(timeZone);
            sNew.setTime(new Date(s));
            Calendar eStart = Calendar.getInstance(timeZone);
            eStart.setTime(end);
            Calendar eNew = Calendar.getInstance(timeZone);
            eNew.setTime(new Date(e));

            if (sStart.get(Calendar.YEAR) == sNew.get(Calendar.YEAR)
                    && sStart.get(Calendar.MONTH) == sNew.get(Calendar.MONTH)
                    && sStart.get(Calendar.DAY_OF_MONTH) == sNew.get(Calendar.DAY_OF_MONTH)
                    && eStart.get(Calendar.YEAR) == eNew.get(Calendar.YEAR)
                    && eStart.get(Calendar.MONTH) == eNew.get(Calendar.MONTH)
                    && eStart.get(Calendar.DAY_OF_MONTH) == eNew.get(Calendar.DAY_OF_MONTH))
                return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must come before any use of the annotated fields below.
        View view = inflater.inflate(R.layout.fragment_times, container, false);
        ButterKnife.bind(this, view);

        setScreenWidth();

        String s = getString(pink ? R.string.select_pickup_dropoff_times : R.string.select_dropoff_pickup_times);
        titleView.setText(Utils.getColoredText(getContext(), s, pink));

        toolbarBottom.setBackgroundResource(R.color.pink);

        // With pink false the two rows swap labels, so the first row is titled dropoff and the
        // second pickup, while the fields keep their names.
        if (pink) {
            pickupTitle.setText(getString(R.string.action_pickup));
            dropoffTitle.setText(getString(R.string.action_dropoff));
        } else {
            pickupTitle.setText(getString(R.string.action_dropoff));
            dropoffTitle.setText(getString(R.string.action_pickup));
        }

        // One Calendar shared by both check listeners; each use resets it with setTime first, so
        // no state carries from one check to the next.
        final Calendar c = Calendar.getInstance();

        pickupRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports -1, which this guard ignores, so clearing a row never touches
                // start.
                if (checkedId >= 1) {
                    // checkedId is the RadioButton selected
                    View v = group.findViewById(checkedId);
                    scrollToScreenCenter(pickupScroll, v);
                    pickup = true;
                    // The tag is milliseconds since midnight: e.g. "5400000" gives 5400 s, so h=1
                    // and m=30, which are written onto start's day in timeZone. start must already
                    // be set by setDates.
                    int tag = Integer.parseInt((String) v.getTag());
                    int time = tag / 1000;
                    int h = time / 3600;
                    int m = time % 3600 / 60;
                    c.setTime(start);
                    c.setTimeZone(timeZone);
                    Timber.d("day %s", c.get(Calendar.DAY_OF_MONTH));
                    c.set(Calendar.HOUR_OF_DAY, h);
                    c.set(Calendar.MINUTE, m);
                    start = c.getTime();
                    Timber.d("start %s", start);

                    if (dropoff) {
                        toolbarContinue.setAlpha(1);
                        toolbarContinue.setEnabled(true);

                    }
                    // On a same-day booking the dropoff row must move past the new pickup slot.
                    if (sameDay) {
                        setDropOffSelection(tag, v);
                    }
                }
            }

        });

        dropoffRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId >= 1) {
                    // checkedId is the RadioButton selected
                    View v = group.findViewById(checkedId);
                    scrollToScreenCenter(dropoffScroll, v);
                    dropoff = true;
                    // Same tag arithmetic as in the pickup row, applied to the day of end.
                    int time = Integer.parseInt((String) v.getTag());
                    time = time / 1000;
                    int h = time / 3600;
                    int m = time % 3600 / 60;
                    c.setTime(end);
                    c.setTimeZone(timeZone);
                    c.set(Calendar.HOUR_OF_DAY, h);
                    c.set(Calendar.MINUTE, m);
                    end = c.getTime();
                    Timber.d("end %s", end);

                    if (pickup) {
                        toolbarContinue.setAlpha(1);
                        toolbarContinue.setEnabled(true);
                    }
                }
            }
        });

        // Each arrow scrolls its own row: right ones by a positive x amount, left ones by a
        // negative one.
        pickupRight.setOnTouchListener(listener(pickupScroll, true));
        pickupLeft.setOnTouchListener(listener(pickupScroll, false));
        dropoffRight.setOnTouchListener(listener(dropoffScroll, true));
        dropoffLeft.setOnTouchListener(listener(dropoffScroll, false));

        return view;
    }

    /**
     * Enables dropoff slots after the pickup time that are within working hours and disables the
     * rest. A checked slot that becomes invalid passes its check to the next child, which the loop
     * visits next and may pass on again; e.g. with pickup at index 5 and dropoff at 3, the check
     * moves 3, 4, 5, 6 and stays at 6 if that slot is a working one. Relies on tags rising with
     * child index.
     */
    private void setDropOffSelection(int time, View pickupView) {
        boolean checked = false;
        for (int i = 0; i < dropoffRadioGroup.getChildCount(); i++) {
            if (Integer.parseInt((String)dropoffRadioGroup.getChildAt(i).getTag()) > time) {
                if (!nonWorkingHours.contains(dropoffRadioGroup.getChildAt(i).getTag())) {
                    dropoffRadioGroup.getChildAt(i).setEnabled(true);
                } else {
                    if (((RadioButton) dropoffRadioGroup.getChildAt(i)).isChecked()) {
                        ((RadioButton) dropoffRadioGroup.getChildAt(i)).setChecked(false);
                        // Checking through setChecked fires the dropoff listener, so end follows
                        // each move of the check.
                        if (i + 1 < dropoffRadioGroup.getChildCount()) {
                            ((RadioButton) dropoffRadioGroup.getChildAt(i + 1)).setChecked(true);
                        } else {
                            // The last child has no next slot to take the check, so Continue is
                            // disabled instead.
                            toolbarContinue.setAlpha(0.65f);
                            toolbarContinue.setEnabled(false);
                        }
                    }
                }
            } else {
                dropoffRadioGroup.getChildAt(i).setEnabled(false);
                if (((RadioButton) dropoffRadioGroup.getChildAt(i)).isChecked()) {
                    ((RadioButton) dropoffRadioGroup.getChildAt(i)).setChecked(false);
                    if (i + 1 < dropoffRadioGroup.getChildCount()) {
                        ((RadioButton) dropoffRadioGroup.getChildAt(i + 1)).setChecked(true);
                    } else {
                        dropoffRadioGroup.clearCheck();
                        toolbarContinue.setAlpha(0.65f);
                        toolbarContinue.setEnabled(false);
                    }
                }
            }
        }
        // If nothing is checked after the loop, the dropoff child just after the pickup's index is
        // checked, provided it exists and is a working slot.
        checked = dropoffRadioGroup.getCheckedRadioButtonId() != -1;
        if (!checked) {
            int checkIndex = pickupRadioGroup.indexOfChild(pickupView) + 1;
            if (dropoffRadioGroup.getChildAt(checkIndex) != null && !nonWorkingHours.contains(dropoffRadioGroup.getChildAt(checkIndex).getTag())) {
                ((RadioButton) dropoffRadioGroup.getChildAt(checkIndex)).setChecked(true);
            }
        }
    }

    private void setScreenWidth() {
        // width of the screen
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Returning true consumes every event, so UP and CANCEL keep reaching this view. DOWN starts
     * scrolling only when no handler exists, so touching a second arrow while one is held does
     * nothing; UP or CANCEL stops the repeat and releases the handler.
     */
    public View.OnTouchListener listener(final HorizontalScrollView view, final boolean right) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (handler == null) {
                            handler = new Handler();
                            go = true;
                            scroll(view, right);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (handler != null) {
                            handler.removeCallbacks(action);
                            go = false;
                            handler = null;
                        }
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Posts one step at once, then the runnable reposts itself every SCROLL_DELAY ms while go
     * stays true; clearing go or removing the callbacks ends the chain.
     */
    private void scroll(final HorizontalScrollView view, final boolean right) {

        final int amount = right ? + SCROLL_AMOUNT : - SCROLL_AMOUNT;

        action = new Runnable() {
            @Override
            public void run() {
                view.smoothScrollBy(amount, 0);
                if (go) {
                    handler.postDelayed(action, SCROLL_DELAY);
                }
            }
        };

        handler.post(action);
    }

    public interface OnTimesSelectedListener {
        public void onTimesSelected(long startMs, long endMs);
    }

    /**
     * The host activity must implement OnTimesSelectedListener; any other context throws at
     * attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTimesSelectedListener) {
            mListener = (OnTimesSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTimesSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Reports start and end as epoch milliseconds; this needs setDates to have run and the
     * fragment to be attached.
     */
    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        Timber.d("%s %s", start.toString(), end.toString());
        mListener.onTimesSelected(start.getTime(), end.getTime());
    }

    /**
     * Each time the page becomes visible, checks a default slot in any row that has none and
     * centers both checked slots. s is the default pickup tag, e the same-day dropoff tag, and a
     * dropoff on another day also defaults to s. Checking fires the listeners, so setDates must
     * have run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String s = "36000000", e = "37800000";

            // For today, the time of day is rounded up to the next half hour even when already on
            // one, and the loop moves s past it: e.g. 51,000,000 ms rounds to 52,200,000, s is
            // lower, so the loop sets s to 54,000,000 and stops because s is no longer below.
            if (today) {
                Calendar calendar = Calendar.getInstance(timeZone);
                long currentTimeMilliseconds = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) % AlarmManager.INTERVAL_DAY;
                // round it up to the next half hour
                currentTimeMilliseconds = (currentTimeMilliseconds - (currentTimeMilliseconds % (AlarmManager.INTERVAL_HALF_HOUR)) + AlarmManager.INTERVAL_HALF_HOUR);
                // The loop stops once s is at or past the rounded current time, or once the time
                // reaches the last half-hour of the day; s stays at or before that last slot.
                for (; Integer.valueOf(s) < currentTimeMilliseconds && currentTimeMilliseconds <= AlarmManager.INTERVAL_DAY - AlarmManager.INTERVAL_HALF_HOUR ; ) {
                    currentTimeMilliseconds += AlarmManager.INTERVAL_HALF_HOUR;
                    s = String.valueOf(Math.min(currentTimeMilliseconds, AlarmManager.INTERVAL_DAY - AlarmManager.INTERVAL_HALF_HOUR));
                }
            }

            // Only a row with nothing checked gets the default, so a selection kept by setDates
            // survives.
            if (pickupRadioGroup.getCheckedRadioButtonId() < 0) {
                pickupRadioGroup.check(pickupRadioGroup.findViewWithTag(s).getId());
            }

            View v = pickupRadioGroup.findViewById(pickupRadioGroup.getCheckedRadioButtonId());
            scrollToScreenCenter(pickupScroll, v);

            if (dropoffRadioGroup.getCheckedRadioButtonId() < 0) {
                if (sameDay) {
                    dropoffRadioGroup.check(dropoffRadioGroup.findViewWithTag(e).getId());
                } else {
                    dropoffRadioGroup.check(dropoffRadioGroup.findViewWithTag(s).getId());
                }
            }
            v = dropoffRadioGroup.findViewById(dropoffRadioGroup.getCheckedRadioButtonId());
            scrollToScreenCenter(dropoffScroll, v);
        }
    }

    /**
     * Centers the view using its left edge minus half the screen width plus half its own width;
     * e.g. a 120 px child at 1200 on a 1080 px screen gives 1200 - 540 + 60 = 720. Uses the screen
     * width, not the scroll view's.
     */
    private void scrollToScreenCenter(HorizontalScrollView scrollView, View view) {
        if (screenWidth == 0) {
            setScreenWidth();
        }
        int scrollX = view.getLeft() - (screenWidth / 2) + (view.getWidth() / 2);
        scrollView.smoothScrollTo(scrollX, 0);
    }

}
