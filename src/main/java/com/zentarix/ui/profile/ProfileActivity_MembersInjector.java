/*
 * Fills ProfileActivity's injected fields from providers. BaseActivity's members are injected
 * first, then sessionManager, bus and userService, each taken from its provider when injectMembers
 * runs. create() and the constructor take the same four dependencies.
 */
package com.zentarix.ui.profile;

import com.zentarix.SessionManager;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later in
    // injectMembers.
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
  public void injectMembers(ProfileActivity instance) {
    // A null activity fails at once with a clear message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    return new ProfileActivity_MembersInjector(
        supertypeInjector, sessionManagerProvider, busProvider, userServiceProvider);
  }
}
