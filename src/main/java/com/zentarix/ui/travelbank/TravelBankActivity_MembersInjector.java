/*
 * Injects a TravelBankActivity in a set order: the supertype injector sets BaseActivity's fields,
 * then the bus, then the user service, each from its own provider. The static create builds the
 * same object as the constructor.
 */
package com.zentarix.ui.travelbank;

import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills TravelBankActivity's injected fields after its BaseActivity fields.
 */
public final class TravelBankActivity_MembersInjector
    implements MembersInjector<TravelBankActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;

  public TravelBankActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    // These null checks take effect only when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(TravelBankActivity instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    // userService has to be set before onCreate calls get on it, which is why the activity injects
    // early.
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<TravelBankActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider) {
    return new TravelBankActivity_MembersInjector(
        supertypeInjector, busProvider, userServiceProvider);
  }
}
