/*
 * Fills ChangePaymentActivity's injected fields for the dependency graph. injectMembers first runs
 * the BaseActivity injector, then sets sessionManager, bus and userService from their providers.
 * create is a static factory over the constructor. The constructor's non-null checks are asserts,
 * so they run only when assertions are enabled.
 */
package com.zentarix.ui.payment;

import com.zentarix.SessionManager;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChangePaymentActivity_MembersInjector implements MembersInjector<ChangePaymentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;

  public ChangePaymentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {  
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
  public void injectMembers(ChangePaymentActivity instance) {  
    // Unlike the constructor checks, this null check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get on each provider; whether the same instance comes back depends on
    // how that provider is scoped.
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<ChangePaymentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {  
      return new ChangePaymentActivity_MembersInjector(supertypeInjector, sessionManagerProvider, busProvider, userServiceProvider);
  }
}
