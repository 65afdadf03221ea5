/*
 * Connects the profile screen's widgets and photo button to the activity's fields, and later
 * undoes that link. bind() looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target. It also hooks the edit-photo view to
 * target.editPhoto(). bind() returns an InnerUnbinder holding the target and that view. Calling
 * unbind() once clears every bound field and removes the click listener.
 */
package com.zentarix.ui.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.Spinner;

/**
 * Works for ProfileActivity or any subclass of it, so one binder serves the whole type family.
 */
public class ProfileActivity$$ViewBinder<T extends com.zentarix.ui.profile.ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the edit-photo view can be stored on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'profileBg'");
    // castView casts the found view to the declared type of profileBg (an ImageView in the
    // activity); a view of another type fails at this point.
    target.profileBg = finder.castView(view, R.id.pager_bg, "field 'profileBg'");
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
    // The state and country fields receive Spinner widgets from the material library, not the
    // platform spinner.
    target.stateSpinner = finder.castView(view, R.id.profile_address_state, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.profile_address_zip, "field 'profileZIP'");
    target.profileZIP = finder.castView(view, R.id.profile_address_zip, "field 'profileZIP'");
    view = finder.findRequiredView(source, R.id.profile_address_zip_layout, "field 'profileZIPLayout'");
    target.profileZIPLayout = finder.castView(view, R.id.profile_address_zip_layout, "field 'profileZIPLayout'");
    view = finder.findRequiredView(source, R.id.profile_address_country, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.profile_address_country, "field 'countrySpinner'");
    view = finder.findRequiredView(source, R.id.profile_pic, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_pic, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.profile_little_bit, "field 'profileLittleBit'");
    target.profileLittleBit = finder.castView(view, R.id.profile_little_bit, "field 'profileLittleBit'");
    view = finder.findRequiredView(source, R.id.profile_firstname, "field 'profileFirstnameET'");
    target.profileFirstnameET = finder.castView(view, R.id.profile_firstname, "field 'profileFirstnameET'");
    view = finder.findRequiredView(source, R.id.profile_firstname_inputlayout, "field 'profileFirstnameIL'");
    target.profileFirstnameIL = finder.castView(view, R.id.profile_firstname_inputlayout, "field 'profileFirstnameIL'");
    view = finder.findRequiredView(source, R.id.profile_lastname, "field 'profileLastnameET'");
    target.profileLastnameET = finder.castView(view, R.id.profile_lastname, "field 'profileLastnameET'");
    view = finder.findRequiredView(source, R.id.profile_lastname_inputlayout, "field 'profileLastnameIL'");
    target.profileLastnameIL = finder.castView(view, R.id.profile_lastname_inputlayout, "field 'profileLastnameIL'");
    view = finder.findRequiredView(source, R.id.profile_about_me, "field 'profileWelcomeMessage'");
    target.profileWelcomeMessage = finder.castView(view, R.id.profile_about_me, "field 'profileWelcomeMessage'");
    // The description says "method" because this view is not stored on the activity; it only
    // triggers editPhoto().
    view = finder.findRequiredView(source, R.id.profile_edit_photo, "method 'editPhoto'");
    // Kept on the unbinder so unbind can later detach the listener from this exact view.
    unbinder.editPhotoView = view;
    // The debouncing listener lets the first click through and ignores repeats until that click
    // has been handled, so a fast double tap does not start two photo flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoto();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory hook so a binder subclass can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the link to the target; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.zentarix.ui.profile.ProfileActivity> implements Unbinder {
    View editPhotoView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and arms the check above.
      target = null;
    }

    /**
     * Overridable step that does the clearing. Subclasses that add bindings can extend it, and it
     * must leave the target with no view references.
     */
    protected void unbind(T target) {
      target.profileBg = null;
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
      target.profileImage = null;
      target.profileLittleBit = null;
      target.profileFirstnameET = null;
      target.profileFirstnameIL = null;
      target.profileLastnameET = null;
      target.profileLastnameIL = null;
      target.profileWelcomeMessage = null;

      // Detaches the editPhoto callback so the view no longer calls into the target after
      // unbinding.
      editPhotoView.setOnClickListener(null);
    }
  }
}
