/*
 * Binds the views of PickupLandedFragment. bind looks up the pickup-from text view and the contact
 * button in the source, stores the text view on the fragment, and sends button clicks to
 * contactZentaRix through a debouncing listener. The InnerUnbinder it returns keeps the button so
 * unbind can clear the field and the listener.
 */
package com.zentarix.ui.pickup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class PickupLandedFragment$$ViewBinder<T extends PickupLandedFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pick_up_from, "field 'pickupFromTextView'");
    target.pickupFromTextView = finder.castView(view, R.id.pick_up_from, "field 'pickupFromTextView'");
    // The button is kept only on the unbinder because the fragment has no field for it, and unbind
    // needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.button_contact_fc, "method 'contactZentaRix'");
    unbinder.contactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.contactZentaRix();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PickupLandedFragment> implements Unbinder {
    private T target;

    View contactButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pickupFromTextView = null;

      contactButton.setOnClickListener(null);
    }
  }
}
