/*
 * Lets the user pick a date range from the current date to one year later, in a chosen time zone.
 * The first and last days of the range go to the host activity as epoch milliseconds. The host
 * must implement OnDateSelectedListener, or attaching fails. The continue button is enabled once a
 * date is selected, and next() reports the range; updateTimeZone and clear reset the picker and
 * disable the button. The pink argument picks the title text and its coloring.
 */
package com.zentarix.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentarix.R;
import com.zentarix.Utils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarFragment extends Fragment {

  @BindView(R.id.select_pickup_dropoff_dates) TextView titleView;
  @BindView(R.id.calendar_view) CalendarPickerView calendar;
  @BindView(R.id.toolbar_bottom) View toolbarBottom;
  @BindView(R.id.toolbar_bottom_continue) Button toolbarContinue;

  private boolean pink = false;
  private Date currentDate;
  private TimeZone timeZone;
  private OnDateSelectedListener mListener;
  private Unbinder unbinder;

  public CalendarFragment() {
    // These defaults let the picker work before updateTimeZone is ever called: the present moment
    // in the device's zone.
    currentDate = new Date();
    timeZone = TimeZone.getDefault();
  }

  public static CalendarFragment newInstace(boolean pink) {
    CalendarFragment fragment = new CalendarFragment();

    Bundle args = new Bundle();
    // The flag is kept in the arguments so it is restored when the framework recreates the
    // fragment.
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

  public void updateTimeZone(TimeZone timeZone) {
    Timber.d("timeZone: %s", timeZone);
    this.timeZone = timeZone;
    Calendar c = Calendar.getInstance(timeZone);
    // The new current date is the same instant; only the zone used for day boundaries changes.
    currentDate = c.getTime();
    clear();
  }

  public void clear() {
    Calendar nextYear = Calendar.getInstance();
    nextYear.setTimeZone(timeZone);
    nextYear.add(Calendar.YEAR, 1);

    // The views are null before onCreateView binds them and after onDestroyView unbinds them, so
    // clear leaves them alone then.
    if (calendar != null) {
      Timber.d("calendar.init: %s %s", currentDate.toString(), nextYear.getTime().toString());
      calendar.init(currentDate, nextYear.getTime(), timeZone).inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    if (toolbarContinue != null) {
      toolbarContinue.setAlpha(0.65f);
      toolbarContinue.setEnabled(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_calendar, container, false);
    unbinder = ButterKnife.bind(this, view);

    String title = getString(pink ? R.string.select_pickup_dropoff_dates : R.string.select_dropoff_pickup_dates);
    titleView.setText(Utils.getColoredText(getContext(), title, pink));

    toolbarBottom.setBackgroundResource(R.color.pink);

    Calendar nextYear = Calendar.getInstance();
    nextYear.setTimeZone(timeZone);
    nextYear.add(Calendar.YEAR, 1);
    calendar.init(currentDate, nextYear.getTime(), timeZone).inMode(CalendarPickerView.SelectionMode.RANGE);
    calendar.setDayBackgroundResId(R.drawable.calendar_bg_selector_pink);

    calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
      @Override
      public void onDateSelected(Date date) {
        toolbarContinue.setAlpha(1.0f);
        toolbarContinue.setEnabled(true);
      }

      @Override
      public void onDateUnselected(Date date) {
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throwing here ensures mListener is set for as long as the fragment is attached.
    if (context instanceof OnDateSelectedListener) {
      mListener = (OnDateSelectedListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnDateSelectedListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @OnClick(R.id.toolbar_bottom_continue)
  public void next() {
    // This needs at least one selected date, which holds once a selection has enabled the button.
    // In RANGE mode the list spans the pick: choosing the 3rd and the 5th gives three dates, so
    // start is the 3rd and end is the 5th. A single tapped day gives start equal to end.
    int size = calendar.getSelectedDates().size();
    long start = calendar.getSelectedDates().get(0).getTime();
    long end = calendar.getSelectedDates().get(size - 1).getTime();
    mListener.onDateSelected(start, end);
  }

  public interface OnDateSelectedListener {
    void onDateSelected(long start, long end);
  }
}
