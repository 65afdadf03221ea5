/*
 * Binds CalendarFragment's views. bind looks up four required views by id in the source, casts
 * them into the fragment's fields and makes the continue button call next(). The returned unbinder
 * later nulls those fields and detaches the click listener. bind must run after the layout exists,
 * and unbind may run only once.
 */
package com.zentarix.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.squareup.timessquare.CalendarPickerView;

public class CalendarFragment$$ViewBinder<T extends com.zentarix.ui.common.CalendarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error raised when a required view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.select_pickup_dropoff_dates, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.select_pickup_dropoff_dates, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar_view, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "field 'toolbarContinue' and method 'next'");
    target.toolbarContinue = finder.castView(view, R.id.toolbar_bottom_continue, "field 'toolbarContinue'");
    // The continue view is kept on the unbinder so its listener can still be detached after the
    // fragment's field is cleared.
    unbinder.toolbarContinueView = view;
    // The debouncing listener collapses rapid repeated taps into a single call to next().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_bottom, "field 'toolbarBottom'");
    target.toolbarBottom = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zentarix.ui.common.CalendarFragment> implements Unbinder {
    private T target;

    View toolbarContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleView = null;
      target.calendar = null;
      toolbarContinueView.setOnClickListener(null);
      target.toolbarContinue = null;
      target.toolbarBottom = null;
    }
  }
}
