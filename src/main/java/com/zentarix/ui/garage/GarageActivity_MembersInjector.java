/*
 * Fills the injectable fields of a GarageActivity. It first hands the activity to the BaseActivity
 * injector so the inherited fields are set, then takes one object from each of four providers and
 * writes them into the activity's bus, sessionManager, userService and carService fields. The
 * providers are stored once at construction and queried on every injectMembers call, so whether
 * repeated injections share objects depends on each provider.
 */
package com.zentarix.ui.garage;

import com.zentarix.SessionManager;
import com.zentarix.services.CarService;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GarageActivity_MembersInjector implements MembersInjector<GarageActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<CarService> carServiceProvider;

  public GarageActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<CarService> carServiceProvider) {  
    // These null checks are Java assertions and run only when assertions are enabled; otherwise a
    // null provider is stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert carServiceProvider != null;
    this.carServiceProvider = carServiceProvider;
  }

  @Override public void injectMembers(GarageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields, so the BaseActivity part of
    // the object is populated first.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.userService = userServiceProvider.get();
    instance.carService = carServiceProvider.get();
  }

  public static MembersInjector<GarageActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<CarService> carServiceProvider) {  
      return new GarageActivity_MembersInjector(supertypeInjector, busProvider, sessionManagerProvider, userServiceProvider, carServiceProvider);
}
}
