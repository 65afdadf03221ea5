/*
 * Connects CarSizeFragment's four size rows to its views. It binds four background images, four
 * price labels and four description labels into the fragment's fields. It then attaches debounced
 * click listeners on the four row containers that call size2() through size5(). The row containers
 * are not stored on the fragment; only the returned InnerUnbinder keeps them, so unbind() can
 * detach their listeners after nulling all twelve fields.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class CarSizeFragment$$ViewBinder<T extends CarSizeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: a missing id throws with the quoted description, so the layout
    // must contain all sixteen ids bound below.
    view = finder.findRequiredView(source, R.id.car_size_2_bg, "field 'size2Bg'");
    target.size2Bg = finder.castView(view, R.id.car_size_2_bg, "field 'size2Bg'");
    view = finder.findRequiredView(source, R.id.car_size_3_bg, "field 'size3Bg'");
    target.size3Bg = finder.castView(view, R.id.car_size_3_bg, "field 'size3Bg'");
    view = finder.findRequiredView(source, R.id.car_size_4_bg, "field 'size4Bg'");
    target.size4Bg = finder.castView(view, R.id.car_size_4_bg, "field 'size4Bg'");
    view = finder.findRequiredView(source, R.id.car_size_5_bg, "field 'size5Bg'");
    target.size5Bg = finder.castView(view, R.id.car_size_5_bg, "field 'size5Bg'");
    view = finder.findRequiredView(source, R.id.car_size_price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.car_size_price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.car_size_price3, "field 'price3'");
    target.price3 = finder.castView(view, R.id.car_size_price3, "field 'price3'");
    view = finder.findRequiredView(source, R.id.car_size_price4, "field 'price4'");
    target.price4 = finder.castView(view, R.id.car_size_price4, "field 'price4'");
    view = finder.findRequiredView(source, R.id.car_size_price5, "field 'price5'");
    target.price5 = finder.castView(view, R.id.car_size_price5, "field 'price5'");
    view = finder.findRequiredView(source, R.id.car_size_description2, "field 'description2'");
    target.description2 = finder.castView(view, R.id.car_size_description2, "field 'description2'");
    view = finder.findRequiredView(source, R.id.car_size_description3, "field 'description3'");
    target.description3 = finder.castView(view, R.id.car_size_description3, "field 'description3'");
    view = finder.findRequiredView(source, R.id.car_size_description4, "field 'description4'");
    target.description4 = finder.castView(view, R.id.car_size_description4, "field 'description4'");
    view = finder.findRequiredView(source, R.id.car_size_description5, "field 'description5'");
    target.description5 = finder.castView(view, R.id.car_size_description5, "field 'description5'");
    // The description names only the method because this view sets no field. The listener closes
    // over target, so clicks reach the fragment for as long as the listener stays attached.
    view = finder.findRequiredView(source, R.id.car_size_2, "method 'size2'");
    unbinder.size2View = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the main thread
    // has run, so a quick double tap calls size2() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.size2();
      }
    });
    view = finder.findRequiredView(source, R.id.car_size_3, "method 'size3'");
    unbinder.size3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.size3();
      }
    });
    view = finder.findRequiredView(source, R.id.car_size_4, "method 'size4'");
    unbinder.size4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.size4();
      }
    });
    view = finder.findRequiredView(source, R.id.car_size_5, "method 'size5'");
    unbinder.size5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.size5();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can supply its own InnerUnbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CarSizeFragment> implements Unbinder {
    private T target;

    /**
     * The row containers are kept only here, since the fragment has no field for them, and
     * unbind() needs them to remove the listeners.
     */
    View size2View;

    View size3View;

    View size4View;

    View size5View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the cleanup makes a second call throw rather than repeat the cleanup.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears references in both directions: the fragment's fields that point to the views, and the
     * row listeners that capture the fragment.
     */
    protected void unbind(T target) {
      target.size2Bg = null;
      target.size3Bg = null;
      target.size4Bg = null;
      target.size5Bg = null;
      target.price2 = null;
      target.price3 = null;
      target.price4 = null;
      target.price5 = null;
      target.description2 = null;
      target.description3 = null;
      target.description4 = null;
      target.description5 = null;
      size2View.setOnClickListener(null);
      size3View.setOnClickListener(null);
      size4View.setOnClickListener(null);
      size5View.setOnClickListener(null);
    }
  }
}
