/*
 * Builds UserService instances for dependency injection from two providers. Each get call fetches
 * an EventBus and a UserApi and passes them to the constructor. The static create method builds
 * the factory from the same two providers.
 */
package com.zentarix.services;

import com.zentarix.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<EventBus> busProvider;
  private final Provider<UserApi> userApiProvider;

  public UserService_Factory(Provider<EventBus> busProvider, Provider<UserApi> userApiProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserService get() {  
    // The providers are asked again on every call, and a new UserService is built each time; this
    // factory keeps no cache of its own.
    return new UserService(busProvider.get(), userApiProvider.get());
  }

  public static Factory<UserService> create(Provider<EventBus> busProvider, Provider<UserApi> userApiProvider) {  
    return new UserService_Factory(busProvider, userApiProvider);
  }
}
