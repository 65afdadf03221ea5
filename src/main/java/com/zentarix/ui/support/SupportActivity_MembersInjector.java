/*
 * Injects a SupportActivity: the supertype injector sets BaseActivity's fields, then the bus comes
 * from its provider. create is a static shortcut for the constructor.
 */
package com.zentarix.ui.support;

import com.zentarix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills SupportActivity's injected field after its BaseActivity fields.
 */
public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<EventBus> busProvider;

  public SupportActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    if (instance == null) {
      // A null instance fails right away, before the supertype injector sees it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called again on each injection; whether it returns the same bus every time is up to
    // the provider.
    instance.bus = busProvider.get();
  }

  public static MembersInjector<SupportActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<EventBus> busProvider) {
    return new SupportActivity_MembersInjector(supertypeInjector, busProvider);
  }
}
