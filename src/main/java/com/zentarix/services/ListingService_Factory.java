/*
 * Gives Dagger a way to build ListingService: the two providers are stored at construction, and
 * both are asked for a value on each get(), which constructs a fresh service.
 */
package com.zentarix.services;

import com.zentarix.api.ListingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ListingService_Factory implements Factory<ListingService> {
  private final Provider<EventBus> busProvider;
  private final Provider<ListingApi> listingApiProvider;

  public ListingService_Factory(Provider<EventBus> busProvider, Provider<ListingApi> listingApiProvider) {  
    // These asserts take effect only when Java assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert listingApiProvider != null;
    this.listingApiProvider = listingApiProvider;
  }

  @Override
  public ListingService get() {  
    return new ListingService(busProvider.get(), listingApiProvider.get());
  }

  public static Factory<ListingService> create(Provider<EventBus> busProvider, Provider<ListingApi> listingApiProvider) {  
    return new ListingService_Factory(busProvider, listingApiProvider);
  }
}
