/*
 * Supplies CouponService to Dagger; each get() pulls an EventBus and a CouponApi from the stored
 * providers and returns a new service built from them.
 */
package com.zentarix.services;

import com.zentarix.api.CouponApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CouponService_Factory implements Factory<CouponService> {
  private final Provider<EventBus> busProvider;
  private final Provider<CouponApi> couponApiProvider;

  public CouponService_Factory(Provider<EventBus> busProvider, Provider<CouponApi> couponApiProvider) {  
    // Assertions guard against null providers only when enabled; with them off, a null provider
    // fails at the first get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert couponApiProvider != null;
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public CouponService get() {  
    return new CouponService(busProvider.get(), couponApiProvider.get());
  }

  public static Factory<CouponService> create(Provider<EventBus> busProvider, Provider<CouponApi> couponApiProvider) {  
    return new CouponService_Factory(busProvider, couponApiProvider);
  }
}
