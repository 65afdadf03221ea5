/*
 * Wires the views of a TimesFragment layout into the fragment's fields and returns an object that
 * later undoes that wiring. bind looks up each required id in the source and casts it where the
 * field has a concrete widget type. It also hooks the continue button so that a click calls the
 * fragment's next method. The returned InnerUnbinder keeps the target and the continue view, and
 * its unbind clears every field and the click listener, once per bind.
 */
package com.zentarix.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binder for TimesFragment and its subclasses; every lookup is required, so source must already
 * contain each id listed below.
 */
public class TimesFragment$$ViewBinder<T extends TimesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails when the id is missing from source, and the quoted text names
    // the field in that failure; castView then converts the view to the field's widget type.
    view = finder.findRequiredView(source, R.id.select_pickup_dropoff_times, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.select_pickup_dropoff_times, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "field 'toolbarContinue' and method 'next'");
    target.toolbarContinue = finder.castView(view, R.id.toolbar_bottom_continue, "field 'toolbarContinue'");
    // Kept on the unbinder so that unbind can detach the click listener from this same view later.
    unbinder.continueView = view;
    // Debounced listener, so taps that arrive before the previous click has been handled are
    // dropped instead of calling next again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.times_pickup_title, "field 'pickupTitle'");
    target.pickupTitle = finder.castView(view, R.id.times_pickup_title, "field 'pickupTitle'");
    view = finder.findRequiredView(source, R.id.times_pickup_day, "field 'pickupDay'");
    target.pickupDay = finder.castView(view, R.id.times_pickup_day, "field 'pickupDay'");
    view = finder.findRequiredView(source, R.id.times_pickup_month, "field 'pickupMonth'");
    target.pickupMonth = finder.castView(view, R.id.times_pickup_month, "field 'pickupMonth'");
    view = finder.findRequiredView(source, R.id.times_dropoff_title, "field 'dropoffTitle'");
    target.dropoffTitle = finder.castView(view, R.id.times_dropoff_title, "field 'dropoffTitle'");
    view = finder.findRequiredView(source, R.id.times_dropoff_day, "field 'dropoffDay'");
    target.dropoffDay = finder.castView(view, R.id.times_dropoff_day, "field 'dropoffDay'");
    view = finder.findRequiredView(source, R.id.times_dropoff_month, "field 'dropoffMonth'");
    target.dropoffMonth = finder.castView(view, R.id.times_dropoff_month, "field 'dropoffMonth'");
    view = finder.findRequiredView(source, R.id.times_radiogroup_pickup, "field 'pickupRadioGroup'");
    target.pickupRadioGroup = finder.castView(view, R.id.times_radiogroup_pickup, "field 'pickupRadioGroup'");
    view = finder.findRequiredView(source, R.id.times_radiogroup_dropoff, "field 'dropoffRadioGroup'");
    target.dropoffRadioGroup = finder.castView(view, R.id.times_radiogroup_dropoff, "field 'dropoffRadioGroup'");
    // Plain View fields need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.toolbar_bottom, "field 'toolbarBottom'");
    target.toolbarBottom = view;
    view = finder.findRequiredView(source, R.id.times_pickup_right, "field 'pickupRight'");
    target.pickupRight = view;
    view = finder.findRequiredView(source, R.id.times_pickup_left, "field 'pickupLeft'");
    target.pickupLeft = view;
    view = finder.findRequiredView(source, R.id.times_dropoff_right, "field 'dropoffRight'");
    target.dropoffRight = view;
    view = finder.findRequiredView(source, R.id.times_dropoff_left, "field 'dropoffLeft'");
    target.dropoffLeft = view;
    view = finder.findRequiredView(source, R.id.times_scrollview_pickup, "field 'pickupScroll'");
    target.pickupScroll = finder.castView(view, R.id.times_scrollview_pickup, "field 'pickupScroll'");
    view = finder.findRequiredView(source, R.id.times_scrollview_dropoff, "field 'dropoffScroll'");
    target.dropoffScroll = finder.castView(view, R.id.times_scrollview_dropoff, "field 'dropoffScroll'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TimesFragment> implements Unbinder {
    private T target;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the bindings and drops the target, so any later call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The continue view's click listener is cleared along with the fields, so it can no longer
     * call next on a fragment whose views are gone.
     */
    protected void unbind(T target) {
      target.titleView = null;
      continueView.setOnClickListener(null);
      target.toolbarContinue = null;
      target.pickupTitle = null;
      target.pickupDay = null;
      target.pickupMonth = null;
      target.dropoffTitle = null;
      target.dropoffDay = null;
      target.dropoffMonth = null;
      target.pickupRadioGroup = null;
      target.dropoffRadioGroup = null;
      target.toolbarBottom = null;
      target.pickupRight = null;
      target.pickupLeft = null;
      target.dropoffRight = null;
      target.dropoffLeft = null;
      target.pickupScroll = null;
      target.dropoffScroll = null;
    }
  }
}
