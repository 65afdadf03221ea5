/*
 * Binds a BoostsFragment to its inflated view. The two required views are looked up by id and cast
 * into the fragment's fields, and the continue button gets a debounced click listener that calls
 * next(). The returned unbinder keeps the button so that unbind() can clear the fields and detach
 * that listener.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class BoostsFragment$$ViewBinder<T extends BoostsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.boosts_layout, "field 'boostsLayout'");
    target.boostsLayout = finder.castView(view, R.id.boosts_layout, "field 'boostsLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_total_price, "field 'totalPriceToolbar'");
    target.totalPriceToolbar = finder.castView(view, R.id.toolbar_total_price, "field 'totalPriceToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'next'");
    // Kept on the unbinder because the button has no fragment field, and unbind() needs it to
    // remove the listener.
    unbinder.continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BoostsFragment> implements Unbinder {
    private T target;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; nulling target afterwards is what marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.boostsLayout = null;
      target.totalPriceToolbar = null;

      continueView.setOnClickListener(null);
    }
  }
}
