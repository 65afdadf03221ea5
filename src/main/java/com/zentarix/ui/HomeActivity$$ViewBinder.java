/*
 * Connects a HomeActivity's layout to its fields and click handlers, and returns an InnerUnbinder
 * that later undoes that work. bind looks up each required view through the Finder and fills five
 * view fields. It then attaches a DebouncingOnClickListener to nine views, each of which calls one
 * activity method. The unbinder keeps each clicked view so unbind can detach exactly those
 * listeners. The toolbar menu view is both a field and a click target. unbind may run once per
 * binding; a second call throws.
 */
package com.zentarix.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.menu_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.menu_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.menu_top_bg, "field 'menuTopBg'");
    target.menuTopBg = finder.castView(view, R.id.menu_top_bg, "field 'menuTopBg'");
    view = finder.findRequiredView(source, R.id.menu_name, "field 'profileName'");
    target.profileName = finder.castView(view, R.id.menu_name, "field 'profileName'");
    view = finder.findRequiredView(source, R.id.menu_complete, "field 'profileComplete'");
    target.profileComplete = finder.castView(view, R.id.menu_complete, "field 'profileComplete'");
    // One view serves both the homeMiniProfile field and the menu click, so the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.toolbar_home_menu, "field 'homeMiniProfile' and method 'menu'");
    target.homeMiniProfile = finder.castView(view, R.id.toolbar_home_menu, "field 'homeMiniProfile'");
    // The unbinder keeps its own reference because the activity field is nulled during unbind,
    // before the listener would otherwise be reachable.
    unbinder.homeMenuView = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a quick double tap calls menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    // Views bound only for a click get no activity field; the unbinder's reference is the only one
    // kept.
    view = finder.findRequiredView(source, R.id.home_share, "method 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.home_reserve, "method 'reserve'");
    unbinder.reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reserve();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_profile, "method 'profile'");
    unbinder.profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_garage, "method 'garage'");
    unbinder.garageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.garage();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_trips, "method 'trips'");
    unbinder.tripsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trips();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_travel_bank, "method 'travelBank'");
    unbinder.travelBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.travelBank();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_support, "method 'support'");
    unbinder.supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_logout, "method 'logout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null marks the bindings as cleared.
     */
    private T target;

    View homeMenuView;

    View shareView;

    View reserveView;

    View profileView;

    View garageView;

    View tripsView;

    View travelBankView;

    View supportView;

    View logoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise run against fields already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the clearing, so subclasses can extend it while this final
      // method keeps the once-only check.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.drawerLayout = null;
      target.profileImage = null;
      target.menuTopBg = null;
      target.profileName = null;
      target.profileComplete = null;
      // The listener is removed through the stored view, not through target.homeMiniProfile, which
      // is nulled on the next line.
      homeMenuView.setOnClickListener(null);
      target.homeMiniProfile = null;
      shareView.setOnClickListener(null);
      reserveView.setOnClickListener(null);
      profileView.setOnClickListener(null);
      garageView.setOnClickListener(null);
      tripsView.setOnClickListener(null);
      travelBankView.setOnClickListener(null);
      supportView.setOnClickListener(null);
      logoutView.setOnClickListener(null);
    }
  }
}
