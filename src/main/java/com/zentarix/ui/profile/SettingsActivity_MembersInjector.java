/*
 * Sets the injected fields of a SettingsActivity. BaseActivity's members are filled first through
 * the supertype injector, then the event bus and the session manager, each taken from its provider
 * when injection runs. create is a static factory taking the same three arguments as the
 * constructor.
 */
package com.zentarix.ui.profile;

import com.zentarix.SessionManager;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null instance is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each get() may return a new or a shared object, depending on how the provider is scoped.
    instance.bus = busProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SettingsActivity_MembersInjector(
        supertypeInjector, busProvider, sessionManagerProvider);
  }
}
