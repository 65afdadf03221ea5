/*
 * Binds the four views of a LearnFragment by id: the background and icon images and the headline
 * and body text. There are no click handlers, so the unbinder only nulls those four fields. A
 * second unbind throws because its target has already been cleared.
 */
package com.zentarix.ui.howitworks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class LearnFragment$$ViewBinder<T extends LearnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parallax_background, "field 'background'");
    // castView checks the found view against the field's declared type, so a layout whose view at
    // this id is not an ImageView fails at bind time rather than later.
    target.background = finder.castView(view, R.id.parallax_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.learn_headline, "field 'headline'");
    target.headline = finder.castView(view, R.id.learn_headline, "field 'headline'");
    view = finder.findRequiredView(source, R.id.learn_text, "field 'text'");
    target.text = finder.castView(view, R.id.learn_text, "field 'text'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearnFragment> implements Unbinder {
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
      target.background = null;
      target.icon = null;
      target.headline = null;
      target.text = null;
    }
  }
}
