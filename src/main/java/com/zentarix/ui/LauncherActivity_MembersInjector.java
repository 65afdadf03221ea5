/*
 * Injects a LauncherActivity. Each injectMembers call first runs the AppCompatActivity-level
 * injector, then sets the session manager, event bus and user service fields from their providers.
 * create is the factory that bundles the parent injector with the three providers.
 */
package com.zentarix.ui;

import android.support.v7.app.AppCompatActivity;

import com.zentarix.SessionManager;
import com.zentarix.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;

  public LauncherActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    // These assertions are checked only when Java assertions are enabled, so null arguments are
    // not rejected in normal runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // A null activity is refused with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector goes first; then the three fields are set, each from a fresh get().
    supertypeInjector.injectMembers(instance);
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<LauncherActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    return new LauncherActivity_MembersInjector(
        supertypeInjector, sessionManagerProvider, busProvider, userServiceProvider);
  }
}
