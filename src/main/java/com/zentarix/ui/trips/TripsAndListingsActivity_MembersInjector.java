/*
 * Fills the trips activity's injected fields, first the BaseActivity members through the supertype
 * injector and then the bus, session manager and three services, each taken from its own provider.
 * The constructor stores the providers, and create is a static factory that wraps it.
 */
package com.zentarix.ui.trips;

import com.zentarix.SessionManager;
import com.zentarix.services.ListingService;
import com.zentarix.services.RentalService;
import com.zentarix.services.UserService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TripsAndListingsActivity_MembersInjector
    implements MembersInjector<TripsAndListingsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<ListingService> listingServiceProvider;
  private final Provider<RentalService> rentalServiceProvider;

  public TripsAndListingsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<RentalService> rentalServiceProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled. Otherwise
    // a null provider is stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert listingServiceProvider != null;
    this.listingServiceProvider = listingServiceProvider;
    assert rentalServiceProvider != null;
    this.rentalServiceProvider = rentalServiceProvider;
  }

  @Override
  public void injectMembers(TripsAndListingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseActivity's fields are set before this class's
    // own.
    supertypeInjector.injectMembers(instance);
    // Each field gets whatever its provider returns; whether that instance is shared with other
    // activities depends on the provider, not on this class.
    instance.bus = busProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.userService = userServiceProvider.get();
    instance.listingService = listingServiceProvider.get();
    instance.rentalService = rentalServiceProvider.get();
  }

  /**
   * Static factory equal to calling the constructor, returning the injector under its interface
   * type.
   */
  public static MembersInjector<TripsAndListingsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<RentalService> rentalServiceProvider) {
    return new TripsAndListingsActivity_MembersInjector(
        supertypeInjector,
        busProvider,
        sessionManagerProvider,
        userServiceProvider,
        listingServiceProvider,
        rentalServiceProvider);
  }
}
