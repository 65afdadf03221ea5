/*
 * Wires the views of the address-editing fragment's layout into that fragment's fields and
 * connects the toolbar next button to the fragment's update method. bind looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the target. It then
 * returns an InnerUnbinder that remembers the clicked view. Calling unbind on that object later
 * nulls the same fields and detaches the click listener, and it may be called only once per bind.
 */
package com.zentarix.ui.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.Spinner;

public class ProfileAddressFragment$$ViewBinder<T extends ProfileAddressFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from the source, so each of these views must exist in the layout. castView likewise
    // reports the same description when the view does not have the field's type.
    view = finder.findRequiredView(source, R.id.profile_address_address, "field 'profileAddress'");
    target.profileAddress = finder.castView(view, R.id.profile_address_address, "field 'profileAddress'");
    view = finder.findRequiredView(source, R.id.profile_address_address_layout, "field 'profileAddressLayout'");
    target.profileAddressLayout = finder.castView(view, R.id.profile_address_address_layout, "field 'profileAddressLayout'");
    view = finder.findRequiredView(source, R.id.profile_address_address2, "field 'profileAddress2'");
    target.profileAddress2 = finder.castView(view, R.id.profile_address_address2, "field 'profileAddress2'");
    view = finder.findRequiredView(source, R.id.profile_address_address2_layout, "field 'profileAddress2Layout'");
    target.profileAddress2Layout = finder.castView(view, R.id.profile_address_address2_layout, "field 'profileAddress2Layout'");
    view = finder.findRequiredView(source, R.id.profile_address_city, "field 'profileCity'");
    target.profileCity = finder.castView(view, R.id.profile_address_city, "field 'profileCity'");
    view = finder.findRequiredView(source, R.id.profile_address_city_layout, "field 'profileCityLayout'");
    target.profileCityLayout = finder.castView(view, R.id.profile_address_city_layout, "field 'profileCityLayout'");
    view = finder.findRequiredView(source, R.id.profile_address_state, "field 'stateSpinner'");
    target.stateSpinner = finder.castView(view, R.id.profile_address_state, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.profile_address_zip, "field 'profileZIP'");
    target.profileZIP = finder.castView(view, R.id.profile_address_zip, "field 'profileZIP'");
    view = finder.findRequiredView(source, R.id.profile_address_zip_layout, "field 'profileZIPLayout'");
    target.profileZIPLayout = finder.castView(view, R.id.profile_address_zip_layout, "field 'profileZIPLayout'");
    view = finder.findRequiredView(source, R.id.profile_address_country, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.profile_address_country, "field 'countrySpinner'");
    view = finder.findRequiredView(source, R.id.profile_toolbar_next, "method 'update'");
    unbinder.updateView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; keeping the click view here lets unbind remove the listener
   * even though the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends ProfileAddressFragment> implements Unbinder {
    private T target;

    View updateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already released, so a second unbind call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings; it runs while the target reference is
     * still held.
     */
    protected void unbind(T target) {
      target.profileAddress = null;
      target.profileAddressLayout = null;
      target.profileAddress2 = null;
      target.profileAddress2Layout = null;
      target.profileCity = null;
      target.profileCityLayout = null;
      target.stateSpinner = null;
      target.profileZIP = null;
      target.profileZIPLayout = null;
      target.countrySpinner = null;

      // The anonymous listener captures the target, so clearing it stops the view from keeping the
      // fragment reachable.
      updateView.setOnClickListener(null);
    }
  }
}
