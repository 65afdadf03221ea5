/*
 * Fills the activity's injected fields. The base-activity injector runs first, then each of the
 * six fields is assigned a value from its own provider. Providers are kept from construction, so
 * every injectMembers call asks them again; whether that gives a shared or a new object depends on
 * how each provider is bound. Instances come from the constructor or from the static create
 * factory, which calls it.
 */
package com.zentarix.ui.listing;

import com.zentarix.SessionManager;
import com.zentarix.services.AirportService;
import com.zentarix.services.CarService;
import com.zentarix.services.ListingService;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ListingActivity_MembersInjector implements MembersInjector<ListingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<AirportService> airportServiceProvider;
  private final Provider<CarService> carServiceProvider;
  private final Provider<ListingService> listingServiceProvider;

  public ListingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<CarService> carServiceProvider,
      Provider<ListingService> listingServiceProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and only fails later, with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert airportServiceProvider != null;
    this.airportServiceProvider = airportServiceProvider;
    assert carServiceProvider != null;
    this.carServiceProvider = carServiceProvider;
    assert listingServiceProvider != null;
    this.listingServiceProvider = listingServiceProvider;
  }

  @Override
  public void injectMembers(ListingActivity instance) {
    // A null instance is rejected up front with a clear message, before the supertype injector
    // ever sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before this class's own. The six assignments that follow do
    // not depend on one another.
    supertypeInjector.injectMembers(instance);
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
    instance.airportService = airportServiceProvider.get();
    instance.carService = carServiceProvider.get();
    instance.listingService = listingServiceProvider.get();
  }

  public static MembersInjector<ListingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<CarService> carServiceProvider,
      Provider<ListingService> listingServiceProvider) {
    return new ListingActivity_MembersInjector(supertypeInjector, sessionManagerProvider, busProvider, userServiceProvider, airportServiceProvider, carServiceProvider, listingServiceProvider);
  }
}
