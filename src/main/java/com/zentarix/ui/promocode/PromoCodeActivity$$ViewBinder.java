/*
 * Assigns PromoCodeActivity's code input, the input layout around it and the background image from
 * views found under the source, then returns an unbinder that nulls those three fields. Nothing
 * here registers a click listener, so the unbinder needs to hold only the target.
 */
package com.zentarix.ui.promocode;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class PromoCodeActivity$$ViewBinder<T extends PromoCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required, and findRequiredView raises an error naming the field when its id is
    // not under the source.
    view = finder.findRequiredView(source, R.id.code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.code_inputlayout, "field 'codeInputLayout'");
    target.codeInputLayout = finder.castView(view, R.id.code_inputlayout, "field 'codeInputLayout'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PromoCodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once target is null the bindings count as cleared, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three field assignments need undoing, since no listeners were attached.
     */
    protected void unbind(T target) {
      target.codeEditText = null;
      target.codeInputLayout = null;
      target.background = null;
    }
  }
}
