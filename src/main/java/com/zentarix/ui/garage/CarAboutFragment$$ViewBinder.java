/*
 * Connects a CarAboutFragment's annotated view fields and its next() handler to views found in a
 * source view, and undoes this on unbind. bind looks up each required id through the Finder, casts
 * the view to the field's type and stores it on the target. The continue button gets a debouncing
 * click listener that calls next(). The returned InnerUnbinder keeps the target and that button,
 * so it can null the fields and remove the listener later. It refuses a second unbind.
 */
package com.zentarix.ui.garage;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.Spinner;

public class CarAboutFragment$$ViewBinder<T extends CarAboutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.autocomplete_container, "field 'autocompleteContainer'");
    target.autocompleteContainer = view;
    view = finder.findRequiredView(source, R.id.car_about_model, "field 'carModels'");
    target.carModels = (AutoCompleteTextView) finder.castView(view, R.id.car_about_model, "field 'carModels'");
    view = finder.findRequiredView(source, R.id.car_about_year, "field 'carYear'");
    target.carYear = (Spinner) finder.castView(view, R.id.car_about_year, "field 'carYear'");
    view = finder.findRequiredView(source, R.id.car_about_seats, "field 'carSeats'");
    target.carSeats = (Spinner) finder.castView(view, R.id.car_about_seats, "field 'carSeats'");
    view = finder.findRequiredView(source, R.id.car_about_mileage_radiogroup, "field 'mileageRadioGroup'");
    target.mileageRadioGroup = (RadioGroup) finder.castView(view, R.id.car_about_mileage_radiogroup, "field 'mileageRadioGroup'");
    view = finder.findRequiredView(source, R.id.car_about_transmission_radiogroup, "field 'transmissionRadioGroup'");
    target.transmissionRadioGroup = (RadioGroup) finder.castView(view, R.id.car_about_transmission_radiogroup, "field 'transmissionRadioGroup'");
    // The button is kept on the unbinder, not the target, because only its click listener has to
    // be removed later.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'next'");
    unbinder.nextView = view;
    // Debouncing stops rapid repeated taps from calling next() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarAboutFragment> implements Unbinder {
    private T target;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.autocompleteContainer = null;
      target.carModels = null;
      target.carYear = null;
      target.carSeats = null;
      target.mileageRadioGroup = null;
      target.transmissionRadioGroup = null;
      // The listener holds the target, so removing it lets the fragment go once unbound.
      nextView.setOnClickListener(null);
    }
  }
}
