/*
 * Fills the sign-in activity's three injected fields from providers, after first running the base
 * activity's injector on the same instance. Each provider's get is called once per injectMembers
 * call. create only forwards its arguments to the constructor.
 */
package com.zentarix.ui.signin;

import com.zentarix.SessionManager;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<EventBus> busProvider;

  public SignInActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<EventBus> busProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.sessionManager = sessionManagerProvider.get();
    instance.userService = userServiceProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<SignInActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<EventBus> busProvider) {
    return new SignInActivity_MembersInjector(
        supertypeInjector, sessionManagerProvider, userServiceProvider, busProvider);
  }
}
