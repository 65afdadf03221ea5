/*
 * Lets Dagger build AirportService: it keeps the two providers and, on each get(), asks them for
 * an EventBus and an AirportApi and constructs a new service from them.
 */
package com.zentarix.services;

import com.zentarix.api.AirportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AirportService_Factory implements Factory<AirportService> {
  private final Provider<EventBus> busProvider;
  private final Provider<AirportApi> airportApiProvider;

  public AirportService_Factory(Provider<EventBus> busProvider, Provider<AirportApi> airportApiProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert airportApiProvider != null;
    this.airportApiProvider = airportApiProvider;
  }

  @Override
  public AirportService get() {  
    return new AirportService(busProvider.get(), airportApiProvider.get());
  }

  public static Factory<AirportService> create(Provider<EventBus> busProvider, Provider<AirportApi> airportApiProvider) {  
    return new AirportService_Factory(busProvider, airportApiProvider);
  }
}
