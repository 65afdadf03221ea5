/*
 * Fills a ProfileFragment's view fields and hooks its edit handler to views found under the given
 * source, then returns an unbinder that undoes both. bind looks up each required view by id, casts
 * it to the field's type and assigns it. The edit button is not stored on the fragment, so the
 * unbinder keeps it in order to detach its listener later. createUnbinder decides which
 * InnerUnbinder is returned, and each returned unbinder may be used only once.
 */
package com.zentarix.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not under the source, so
    // every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.profile_little_bit, "field 'profileLittleBit'");
    target.profileLittleBit = finder.castView(view, R.id.profile_little_bit, "field 'profileLittleBit'");
    view = finder.findRequiredView(source, R.id.profile_pic, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_pic, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.profile_place, "field 'profilePlace'");
    target.profilePlace = finder.castView(view, R.id.profile_place, "field 'profilePlace'");
    view = finder.findRequiredView(source, R.id.profile_welcome_message, "field 'profileWelcomeMessage'");
    target.profileWelcomeMessage = finder.castView(view, R.id.profile_welcome_message, "field 'profileWelcomeMessage'");
    view = finder.findRequiredView(source, R.id.profile_transmission, "field 'profileTransmission'");
    target.profileTransmission = finder.castView(view, R.id.profile_transmission, "field 'profileTransmission'");
    // The edit button gets a click listener but no field on the fragment; keeping it on the
    // unbinder is the only way to reach it again at unbind time.
    view = finder.findRequiredView(source, R.id.profile_toolbar_edit, "method 'edit'");
    unbinder.editView = view;
    // Taps reach target.edit() through doClick, and the debouncing base class decides whether a
    // rapid repeat tap is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.edit();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * A non-null target means the bindings are live; null means unbind has already run.
   */
  protected static class InnerUnbinder<T extends ProfileFragment> implements Unbinder {
    private T target;

    View editView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws rather than touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.profileLittleBit = null;
      target.profileImage = null;
      target.profilePlace = null;
      target.profileWelcomeMessage = null;
      target.profileTransmission = null;

      // Removing the listener drops the anonymous class's reference to the target held by the
      // button.
      editView.setOnClickListener(null);
    }
  }
}
