/*
 * Binds GarageActivity's background image and pager fields to views found by id through the Finder
 * and cast to the field types. unbind nulls both fields. The unbinder keeps the activity until its
 * first unbind, and a second call throws.
 */
package com.zentarix.ui.garage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.NoSwipeViewPager;

public class GarageActivity$$ViewBinder<T extends GarageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'pagerBg'");
    target.pagerBg = (ImageView) finder.castView(view, R.id.pager_bg, "field 'pagerBg'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (NoSwipeViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    // No listeners are attached, so unbinding only has to null the two fields.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GarageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pagerBg = null;
      target.pager = null;
    }
  }
}
