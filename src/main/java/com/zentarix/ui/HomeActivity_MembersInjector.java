/*
 * Fills a HomeActivity's injectable fields. injectMembers first lets the BaseActivity injector set
 * the inherited fields. It then assigns a session manager, event bus, user service and airport
 * service, each taken from its Provider at the moment of the call. The static create method is the
 * factory that joins the parent injector with the four providers. The injector keeps no
 * per-instance state, so one injector can serve many activities.
 */
package com.zentarix.ui;

import com.zentarix.SessionManager;
import com.zentarix.services.AirportService;
import com.zentarix.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<AirportService> airportServiceProvider;

  public HomeActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider) {
    // These checks run only when Java assertions are enabled, so they give no guarantee in
    // ordinary runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert airportServiceProvider != null;
    this.airportServiceProvider = airportServiceProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are injected before this class's own, so the subclass assignments come
    // last.
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped, not on this class.
    instance.sessionManager = sessionManagerProvider.get();
    instance.bus = busProvider.get();
    instance.userService = userServiceProvider.get();
    instance.airportService = airportServiceProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventBus> busProvider,
      Provider<UserService> userServiceProvider,
      Provider<AirportService> airportServiceProvider) {
    return new HomeActivity_MembersInjector(
        supertypeInjector,
        sessionManagerProvider,
        busProvider,
        userServiceProvider,
        airportServiceProvider);
  }
}
