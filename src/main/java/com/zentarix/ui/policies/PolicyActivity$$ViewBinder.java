/*
 * Binds a PolicyActivity's views and click handlers from a view source and returns an unbinder
 * that undoes them. bind looks up each required view by id and casts it into the matching target
 * field. On the agree and back views it installs debouncing click listeners that call
 * target.agree() and target.back(). Those two views are kept in the unbinder so their listeners
 * can be removed later; unbind may run only once.
 */
package com.zentarix.ui.policies;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.CustomScrollView;

public class PolicyActivity$$ViewBinder<T extends PolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PolicyActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The quoted text names the field or method in the error reported when the view cannot be
    // found or cast.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.policy_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.policy_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.policy_text, "field 'text'");
    target.text = finder.castView(view, R.id.policy_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.policy_title, "field 'title'");
    target.title = finder.castView(view, R.id.policy_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.policy_agree, "field 'agree' and method 'agree'");
    target.agree = finder.castView(view, R.id.policy_agree, "field 'agree'");
    // The view is kept here because unbind nulls target.agree and still needs a reference to clear
    // the listener.
    viewBinding.agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // The back view has no field on the target, so backView is the only reference left for
    // removing its listener.
    view = finder.findRequiredView(source, R.id.policy_back, "method 'back'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return viewBinding;
  }

  /**
   * An overridable factory, so a subclass can return an InnerUnbinder subtype that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PolicyActivity> implements Unbinder {
    private T target;

    View agreeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: it is nulled after clearing, so a second
      // call throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scrollView = null;
      target.bg = null;
      target.text = null;
      target.title = null;
      agreeView.setOnClickListener(null);
      target.agree = null;
      backView.setOnClickListener(null);
    }
  }
}
