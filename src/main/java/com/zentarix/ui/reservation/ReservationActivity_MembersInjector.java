/*
 * Fills the injectable fields of a ReservationActivity from Dagger providers. create wraps the
 * constructor, which stores one Provider per field plus the injector for BaseActivity.
 * injectMembers runs that base injector first, then assigns sessionManager, bus, userService,
 * airportService and rentalService, each from its own provider's get().
 */
package com.zentarix.ui.reservation;

import com.zentarix.SessionManager;
import com.zentarix.services.AirportService;
import com.zentarix.services.RentalService;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances are made through create, and each holds its providers for the life of the injector.
 */
public final class ReservationActivity_MembersInjector implements MembersInjector<ReservationActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<AirportService> airportServiceProvider;
  private final Provider<RentalService> rentalServiceProvider;

  public ReservationActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<RentalService> rentalServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and only fails when injectMembers calls get on it.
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
    assert rentalServiceProvider != null;
    this.rentalServiceProvider = rentalServiceProvider;
  }

  @Override
  public void injectMembers(ReservationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, before the five fields declared on
    // ReservationActivity are assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether each activity receives a shared or a new
    // object depends on how the provider is bound.
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
    instance.airportService = airportServiceProvider.get();
    instance.rentalService = rentalServiceProvider.get();
  }

  public static MembersInjector<ReservationActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<RentalService> rentalServiceProvider) {
    return new ReservationActivity_MembersInjector(supertypeInjector, sessionManagerProvider, busProvider, userServiceProvider, airportServiceProvider, rentalServiceProvider);
  }
}
