/*
 * Puts the layout's pager into PickupActivity's pager field, cast to the field's type, and returns
 * an unbinder that nulls it again. Because the unbinder forgets its target after the first unbind,
 * a second call throws. No listeners are attached here.
 */
package com.zentarix.ui.pickup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the pager of PickupActivity; the next and back buttons use android:onClick.
 */
public class PickupActivity$$ViewBinder<T extends PickupActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A layout lacking this id, or holding a view of another type, fails here with an exception
    // that names the pager field.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PickupActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pager = null;
    }
  }
}
