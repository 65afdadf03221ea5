/*
 * Dagger factory that turns an EventBus provider and a PolicyApi provider into PolicyService
 * instances, building a new one on each get() call.
 */
package com.zentarix.services;

import com.zentarix.api.PolicyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PolicyService_Factory implements Factory<PolicyService> {
  private final Provider<EventBus> busProvider;
  private final Provider<PolicyApi> policyApiProvider;

  public PolicyService_Factory(Provider<EventBus> busProvider, Provider<PolicyApi> policyApiProvider) {  
    // With Java assertions disabled these checks are skipped, and a null provider surfaces only
    // when get() dereferences it.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert policyApiProvider != null;
    this.policyApiProvider = policyApiProvider;
  }

  @Override
  public PolicyService get() {  
    return new PolicyService(busProvider.get(), policyApiProvider.get());
  }

  public static Factory<PolicyService> create(Provider<EventBus> busProvider, Provider<PolicyApi> policyApiProvider) {  
    return new PolicyService_Factory(busProvider, policyApiProvider);
  }
}
