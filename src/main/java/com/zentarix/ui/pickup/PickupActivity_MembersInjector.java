/*
 * Sets a PickupActivity's injected fields in a fixed order: the BaseActivity injector first, then
 * the session manager, the airport service and the event bus. Each of the three is taken from its
 * own provider on every injection. The static create factory and the constructor take the same
 * four arguments and build the same object.
 */
package com.zentarix.ui.pickup;

import com.zentarix.SessionManager;
import com.zentarix.services.AirportService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills PickupActivity's injected fields after its BaseActivity fields.
 */
public final class PickupActivity_MembersInjector implements MembersInjector<PickupActivity> {
  /**
   * Covers the fields declared on BaseActivity, so this class only has to set the three fields
   * PickupActivity adds.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<AirportService> airportServiceProvider;
  private final Provider<EventBus> busProvider;

  public PickupActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<EventBus> busProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert airportServiceProvider != null;
    this.airportServiceProvider = airportServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PickupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before this class's own, in the same order that constructors run.
    supertypeInjector.injectMembers(instance);
    instance.sessionManager = sessionManagerProvider.get();
    instance.airportService = airportServiceProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<PickupActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<EventBus> busProvider) {
    return new PickupActivity_MembersInjector(
        supertypeInjector, sessionManagerProvider, airportServiceProvider, busProvider);
  }
}
