/*
 * Sets the injected fields of a PromoCodeActivity. BaseActivity's members are filled first through
 * the supertype injector, then the event bus and the coupon service, each taken from its provider
 * at injection time. create is a static factory taking the same three arguments as the
 * constructor.
 */
package com.zentarix.ui.promocode;

import com.zentarix.services.CouponService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PromoCodeActivity_MembersInjector implements MembersInjector<PromoCodeActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<CouponService> couponServiceProvider;

  public PromoCodeActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<CouponService> couponServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert couponServiceProvider != null;
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public void injectMembers(PromoCodeActivity instance) {
    // A null instance is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own fields, matching the constructor
    // order.
    supertypeInjector.injectMembers(instance);
    // These fields are set before onStart registers with bus and before submit calls
    // couponService, as long as injection runs in onCreate.
    instance.bus = busProvider.get();
    instance.couponService = couponServiceProvider.get();
  }

  public static MembersInjector<PromoCodeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<CouponService> couponServiceProvider) {
    return new PromoCodeActivity_MembersInjector(
        supertypeInjector, busProvider, couponServiceProvider);
  }
}
