/*
 * Fills the injected fields of PickupOptionService. create builds the injector from a supertype
 * injector and two providers. injectMembers runs the supertype injection first, then takes one
 * value from each provider for airportService and bus.
 */
package com.zentarix.ui.pickup;

import android.app.Service;

import com.zentarix.services.AirportService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PickupOptionService_MembersInjector implements MembersInjector<PickupOptionService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<AirportService> airportServiceProvider;
  private final Provider<EventBus> busProvider;

  public PickupOptionService_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<AirportService> airportServiceProvider, Provider<EventBus> busProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert airportServiceProvider != null;
    this.airportServiceProvider = airportServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PickupOptionService instance) {  
    // A null service fails here at once rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called again on every injection; whether that returns a shared instance depends on
    // the provider's scope.
    instance.airportService = airportServiceProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<PickupOptionService> create(MembersInjector<Service> supertypeInjector, Provider<AirportService> airportServiceProvider, Provider<EventBus> busProvider) {  
      return new PickupOptionService_MembersInjector(supertypeInjector, airportServiceProvider, busProvider);
  }
}
