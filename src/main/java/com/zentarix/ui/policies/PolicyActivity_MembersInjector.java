/*
 * Fills PolicyActivity's injected fields. injectMembers first runs the BaseActivity injector for
 * inherited members, then sets bus and policyService, asking each provider once per call. create
 * is a static factory that passes its arguments straight to the constructor.
 */
package com.zentarix.ui.policies;

import com.zentarix.services.PolicyService;
import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PolicyActivity_MembersInjector implements MembersInjector<PolicyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<PolicyService> policyServiceProvider;

  public PolicyActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<PolicyService> policyServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert policyServiceProvider != null;
    this.policyServiceProvider = policyServiceProvider;
  }

  @Override
  public void injectMembers(PolicyActivity instance) {
    // A null instance is rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity's members are set before the subclass's fields.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.policyService = policyServiceProvider.get();
  }

  public static MembersInjector<PolicyActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider,
      Provider<PolicyService> policyServiceProvider) {
    return new PolicyActivity_MembersInjector(
        supertypeInjector, busProvider, policyServiceProvider);
  }
}
