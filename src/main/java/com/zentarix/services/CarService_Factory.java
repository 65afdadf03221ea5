/*
 * Dagger factory for CarService: the stored providers are queried afresh on every get(), which
 * returns a newly constructed service each time rather than caching one.
 */
package com.zentarix.services;

import com.zentarix.api.CarApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CarService_Factory implements Factory<CarService> {
  private final Provider<EventBus> busProvider;
  private final Provider<CarApi> carApiProvider;

  public CarService_Factory(Provider<EventBus> busProvider, Provider<CarApi> carApiProvider) {  
    // Checked only with Java assertions enabled; otherwise a null provider surfaces at the first
    // get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert carApiProvider != null;
    this.carApiProvider = carApiProvider;
  }

  @Override
  public CarService get() {  
    return new CarService(busProvider.get(), carApiProvider.get());
  }

  public static Factory<CarService> create(Provider<EventBus> busProvider, Provider<CarApi> carApiProvider) {  
    return new CarService_Factory(busProvider, carApiProvider);
  }
}
