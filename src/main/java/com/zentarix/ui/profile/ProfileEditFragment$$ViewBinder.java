/*
 * Wires the views of the profile-editing fragment's layout into its fields and connects four
 * clickable views to its editPhoto, editAddress, editBilling and save methods. bind finds each
 * view by id, casts it and assigns it, then records each clickable view on the returned
 * InnerUnbinder. That unbinder's single allowed unbind call nulls the fields and removes the four
 * click listeners.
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

public class ProfileEditFragment$$ViewBinder<T extends ProfileEditFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required view must exist in the layout with the field's type; otherwise
    // findRequiredView or castView fails with an error naming the quoted field or method.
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
    // The edit photo view has no field on the target; it is kept only on the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.profile_edit_photo, "method 'editPhoto'");
    unbinder.editPhotoView = view;
    // Debouncing drops a second click that comes before the first has been dispatched, so one tap
    // leads to one permission request, camera launch or activity start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_edit_address, "method 'editAddress'");
    unbinder.editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_edit_billing, "method 'editBilling'");
    unbinder.editBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editBilling();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_toolbar_save, "method 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four click views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ProfileEditFragment> implements Unbinder {
    private T target;

    View editPhotoView;
    View editAddressView;
    View editBillingView;
    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws, so each unbinder is released once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so subclasses can extend it; it runs before the target reference is dropped.
     */
    protected void unbind(T target) {
      target.profileImage = null;
      target.profileLittleBit = null;
      target.profileFirstnameET = null;
      target.profileFirstnameIL = null;
      target.profileLastnameET = null;
      target.profileLastnameIL = null;
      target.profileWelcomeMessage = null;

      // Each listener captures the target, so removing them stops these views from holding the
      // fragment.
      editPhotoView.setOnClickListener(null);
      editAddressView.setOnClickListener(null);
      editBillingView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
