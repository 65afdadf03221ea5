/*
 * Creates RentalService for Dagger by asking the stored EventBus and RentalApi providers for
 * values on every get() call and constructing a new service from them.
 */
package com.zentarix.services;

import com.zentarix.api.RentalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RentalService_Factory implements Factory<RentalService> {
  private final Provider<EventBus> busProvider;
  private final Provider<RentalApi> rentalApiProvider;

  public RentalService_Factory(Provider<EventBus> busProvider, Provider<RentalApi> rentalApiProvider) {  
    // Null checks here apply only when Java assertions are enabled; otherwise a null provider
    // throws at the first get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert rentalApiProvider != null;
    this.rentalApiProvider = rentalApiProvider;
  }

  @Override
  public RentalService get() {  
    return new RentalService(busProvider.get(), rentalApiProvider.get());
  }

  public static Factory<RentalService> create(Provider<EventBus> busProvider, Provider<RentalApi> rentalApiProvider) {  
    return new RentalService_Factory(busProvider, rentalApiProvider);
  }
}
