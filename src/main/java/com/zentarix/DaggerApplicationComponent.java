/*
 * Builds the object graph that ApplicationComponent describes. From an ApiModule and an
 * ApplicationModule supplied through Builder, initialize wires scoped providers for the session
 * manager, the event bus, each API and each service, plus one members injector per injectable
 * class. Each inject method hands its target to the matching injector, which fills the target's
 * fields from those providers. A scoped provider creates its object on first request and returns
 * that same object afterwards, so everything injected by one component shares one UserService, one
 * EventBus and so on.
 */
package com.zentarix;

import android.app.Service;
import android.support.v7.app.AppCompatActivity;

import com.zentarix.api.AirportApi;
import com.zentarix.api.ApiModule;
import com.zentarix.api.ApiModule_ProvideAirportApiFactory;
import com.zentarix.api.ApiModule_ProvideCarApiFactory;
import com.zentarix.api.ApiModule_ProvideCouponApiFactory;
import com.zentarix.api.ApiModule_ProvideListingApiFactory;
import com.zentarix.api.ApiModule_ProvidePolicyApiFactory;
import com.zentarix.api.ApiModule_ProvideRentalApiFactory;
import com.zentarix.api.ApiModule_ProvideUserApiFactory;
import com.zentarix.api.CarApi;
import com.zentarix.api.CouponApi;
import com.zentarix.api.ListingApi;
import com.zentarix.api.PolicyApi;
import com.zentarix.api.RentalApi;
import com.zentarix.api.UserApi;
import com.zentarix.services.AirportService;
import com.zentarix.services.AirportService_Factory;
import com.zentarix.services.CarService;
import com.zentarix.services.CarService_Factory;
import com.zentarix.services.CouponService;
import com.zentarix.services.CouponService_Factory;
import com.zentarix.services.ListingService;
import com.zentarix.services.ListingService_Factory;
import com.zentarix.services.PolicyService;
import com.zentarix.services.PolicyService_Factory;
import com.zentarix.services.RentalService;
import com.zentarix.services.RentalService_Factory;
import com.zentarix.services.UserService;
import com.zentarix.services.UserService_Factory;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.HomeActivity_MembersInjector;
import com.zentarix.ui.LauncherActivity;
import com.zentarix.ui.LauncherActivity_MembersInjector;
import com.zentarix.ui.garage.GarageActivity;
import com.zentarix.ui.garage.GarageActivity_MembersInjector;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.listing.ListingActivity_MembersInjector;
import com.zentarix.ui.payment.ChangePaymentActivity;
import com.zentarix.ui.payment.ChangePaymentActivity_MembersInjector;
import com.zentarix.ui.pickup.PickupActivity;
import com.zentarix.ui.pickup.PickupActivity_MembersInjector;
import com.zentarix.ui.pickup.PickupOptionService;
import com.zentarix.ui.pickup.PickupOptionService_MembersInjector;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.policies.PolicyActivity_MembersInjector;
import com.zentarix.ui.profile.ProfileActivity;
import com.zentarix.ui.profile.ProfileActivity_MembersInjector;
import com.zentarix.ui.profile.SettingsActivity;
import com.zentarix.ui.profile.SettingsActivity_MembersInjector;
import com.zentarix.ui.promocode.PromoCodeActivity;
import com.zentarix.ui.promocode.PromoCodeActivity_MembersInjector;
import com.zentarix.ui.reservation.ReservationActivity;
import com.zentarix.ui.reservation.ReservationActivity_MembersInjector;
import com.zentarix.ui.signin.SignInActivity;
import com.zentarix.ui.signin.SignInActivity_MembersInjector;
import com.zentarix.ui.support.SupportActivity;
import com.zentarix.ui.support.SupportActivity_MembersInjector;
import com.zentarix.ui.travelbank.TravelBankActivity;
import com.zentarix.ui.travelbank.TravelBankActivity_MembersInjector;
import com.zentarix.ui.trips.TripsAndListingsActivity;
import com.zentarix.ui.trips.TripsAndListingsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field below is assigned once in initialize and only read afterwards by the inject methods.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AirportService> airportServiceProvider;
  private MembersInjector<ChangePaymentActivity> changePaymentActivityMembersInjector;
  private Provider<CarService> carServiceProvider;
  private Provider<CouponService> couponServiceProvider;
  private MembersInjector<GarageActivity> garageActivityMembersInjector;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private MembersInjector<LauncherActivity> launcherActivityMembersInjector;
  private MembersInjector<ListingActivity> listingActivityMembersInjector;
  private Provider<ListingService> listingServiceProvider;
  private MembersInjector<PickupActivity> pickupActivityMembersInjector;
  private MembersInjector<PickupOptionService> pickupOptionServiceMembersInjector;
  private MembersInjector<PolicyActivity> policyActivityMembersInjector;
  private Provider<PolicyService> policyServiceProvider;
  private MembersInjector<ProfileActivity> profileActivityMembersInjector;
  private MembersInjector<PromoCodeActivity> promoCodeActivityMembersInjector;
  /**
   * API providers come from the supplied ApiModule, and each is scoped, so that module's provide
   * method runs at most once per API for this component.
   */
  private Provider<AirportApi> provideAirportApiProvider;
  private Provider<CarApi> provideCarApiProvider;
  private Provider<CouponApi> provideCouponApiProvider;
  private Provider<ListingApi> provideListingApiProvider;
  private Provider<PolicyApi> providePolicyApiProvider;
  private Provider<RentalApi> provideRentalApiProvider;
  /**
   * This scoped wrapper around ApplicationModule keeps the reference the module was built with for
   * every injection.
   */
  private Provider<SessionManager> provideSessionManagerProvider;
  private Provider<UserApi> provideUserApiProvider;
  /**
   * This wraps EventBus.getDefault(), so injected classes and code that calls getDefault directly
   * post to and subscribe on the same bus.
   */
  private Provider<EventBus> providesBusProvider;
  private Provider<RentalService> rentalServiceProvider;
  private MembersInjector<ReservationActivity> reservationActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<SignInActivity> signInActivityMembersInjector;
  private MembersInjector<SupportActivity> supportActivityMembersInjector;
  private MembersInjector<TravelBankActivity> travelBankActivityMembersInjector;
  private MembersInjector<TripsAndListingsActivity> tripsAndListingsActivityMembersInjector;
  private Provider<UserService> userServiceProvider;

  /**
   * Only Builder.build reaches this, and build has already rejected missing modules. The assert
   * runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The entry point: set both modules on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory or injector captures the provider objects passed to it
   * at this moment. A provider field must be assigned before it is used as an argument. For
   * example, moving the providesBusProvider assignment below userServiceProvider would hand
   * UserService_Factory a null bus provider, which fails on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideSessionManagerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSessionManagerFactory.create(builder.applicationModule));
    this.providesBusProvider =
        ScopedProvider.create(ApplicationModule_ProvidesBusFactory.create(builder.applicationModule));
    this.provideUserApiProvider =
        ScopedProvider.create(ApiModule_ProvideUserApiFactory.create(builder.apiModule));
    // UserService gets the bus and the user API. Being scoped, one UserService is shared by every
    // injector below that takes userServiceProvider.
    this.userServiceProvider =
        ScopedProvider.create(UserService_Factory.create(providesBusProvider, provideUserApiProvider));
    // The supertype step is a no-op typed for AppCompatActivity, unlike the BaseActivity screens
    // below, so only the launcher's own fields are filled. The arguments must follow this
    // injector's create signature.
    this.launcherActivityMembersInjector =
        LauncherActivity_MembersInjector.create(
            MembersInjectors.<AppCompatActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider);
    // SignInActivity uses the same three providers as the launcher but in a different order,
    // because each injector's create fixes its own parameter sequence.
    this.signInActivityMembersInjector =
        SignInActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            userServiceProvider,
            providesBusProvider);
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider);
    // The car API and CarService are set up just before GarageActivity first needs
    // carServiceProvider. ListingActivity reuses that same provider later.
    this.provideCarApiProvider =
        ScopedProvider.create(ApiModule_ProvideCarApiFactory.create(builder.apiModule));
    this.carServiceProvider =
        ScopedProvider.create(CarService_Factory.create(providesBusProvider, provideCarApiProvider));
    this.garageActivityMembersInjector =
        GarageActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            providesBusProvider,
            provideSessionManagerProvider,
            userServiceProvider,
            carServiceProvider);
    // SettingsActivity needs only the bus and the session manager, with no service.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            providesBusProvider,
            provideSessionManagerProvider);
    // AirportService is set up before HomeActivity, its first consumer. The reservation, listing
    // and pickup activities and PickupOptionService later receive the same scoped instance.
    this.provideAirportApiProvider =
        ScopedProvider.create(ApiModule_ProvideAirportApiFactory.create(builder.apiModule));
    this.airportServiceProvider =
        ScopedProvider.create(
            AirportService_Factory.create(providesBusProvider, provideAirportApiProvider));
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider,
            airportServiceProvider);
    this.changePaymentActivityMembersInjector =
        ChangePaymentActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider);
    // RentalService is shared by ReservationActivity and TripsAndListingsActivity, so it must
    // exist before either injector is created.
    this.provideRentalApiProvider =
        ScopedProvider.create(ApiModule_ProvideRentalApiFactory.create(builder.apiModule));
    this.rentalServiceProvider =
        ScopedProvider.create(RentalService_Factory.create(providesBusProvider, provideRentalApiProvider));
    this.reservationActivityMembersInjector =
        ReservationActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider,
            airportServiceProvider,
            rentalServiceProvider);
    // ListingService serves ListingActivity and TripsAndListingsActivity.
    this.provideListingApiProvider =
        ScopedProvider.create(ApiModule_ProvideListingApiFactory.create(builder.apiModule));
    this.listingServiceProvider =
        ScopedProvider.create(
            ListingService_Factory.create(providesBusProvider, provideListingApiProvider));
    // ListingActivity takes six service providers, more than any other injector here, and reuses
    // the airport and car services created above.
    this.listingActivityMembersInjector =
        ListingActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            providesBusProvider,
            userServiceProvider,
            airportServiceProvider,
            carServiceProvider,
            listingServiceProvider);
    // TripsAndListingsActivity puts the bus before the session manager, which differs from most
    // screens. Each position must match what this injector's create expects.
    this.tripsAndListingsActivityMembersInjector =
        TripsAndListingsActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            providesBusProvider,
            provideSessionManagerProvider,
            userServiceProvider,
            listingServiceProvider,
            rentalServiceProvider);
    // SupportActivity receives only the bus.
    this.supportActivityMembersInjector =
        SupportActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), providesBusProvider);
    // PickupActivity takes no UserService, only the session, airport service and bus.
    this.pickupActivityMembersInjector =
        PickupActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            provideSessionManagerProvider,
            airportServiceProvider,
            providesBusProvider);
    // TravelBankActivity gets the bus and UserService but not the session manager.
    this.travelBankActivityMembersInjector =
        TravelBankActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), providesBusProvider, userServiceProvider);
    // The policy API and PolicyService are used only by PolicyActivity, so they are created right
    // before it.
    this.providePolicyApiProvider =
        ScopedProvider.create(ApiModule_ProvidePolicyApiFactory.create(builder.apiModule));
    this.policyServiceProvider =
        ScopedProvider.create(PolicyService_Factory.create(providesBusProvider, providePolicyApiProvider));
    this.policyActivityMembersInjector =
        PolicyActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), providesBusProvider, policyServiceProvider);
    // PickupOptionService's supertype step is a no-op typed for Service. It shares the scoped
    // AirportService and bus with the activities.
    this.pickupOptionServiceMembersInjector =
        PickupOptionService_MembersInjector.create(
            MembersInjectors.<Service>noOp(),
            airportServiceProvider,
            providesBusProvider);
    // The coupon API and CouponService are created last because only PromoCodeActivity, the final
    // injector, needs them.
    this.provideCouponApiProvider =
        ScopedProvider.create(ApiModule_ProvideCouponApiFactory.create(builder.apiModule));
    this.couponServiceProvider =
        ScopedProvider.create(CouponService_Factory.create(providesBusProvider, provideCouponApiProvider));
    this.promoCodeActivityMembersInjector =
        PromoCodeActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            providesBusProvider,
            couponServiceProvider);
  }

  /**
   * ZentarixApplication has no injected members, so this call does nothing. It exists to satisfy
   * the interface method.
   */
  @Override
  public void inject(ZentarixApplication zentarixApplication) {
    MembersInjectors.<ZentarixApplication>noOp().injectMembers(zentarixApplication);
  }

  /**
   * BaseActivity gets nothing injected here. Subclasses get their fields only through their own
   * overloads.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * The injector reads each provider at call time, so scoped dependencies arrive as the same
   * instances other screens received.
   */
  @Override
  public void inject(LauncherActivity launcherActivity) {
    launcherActivityMembersInjector.injectMembers(launcherActivity);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    signInActivityMembersInjector.injectMembers(signInActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  @Override
  public void inject(GarageActivity garageActivity) {
    garageActivityMembersInjector.injectMembers(garageActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(ChangePaymentActivity changePaymentActivity) {
    changePaymentActivityMembersInjector.injectMembers(changePaymentActivity);
  }

  @Override
  public void inject(ReservationActivity reservationActivity) {
    reservationActivityMembersInjector.injectMembers(reservationActivity);
  }

  @Override
  public void inject(ListingActivity listingActivity) {
    listingActivityMembersInjector.injectMembers(listingActivity);
  }

  @Override
  public void inject(TripsAndListingsActivity tripsAndListingsActivity) {
    tripsAndListingsActivityMembersInjector.injectMembers(tripsAndListingsActivity);
  }

  @Override
  public void inject(SupportActivity supportActivity) {
    // SupportActivity gets only the bus field, set from the scoped bus provider.
    supportActivityMembersInjector.injectMembers(supportActivity);
  }

  @Override
  public void inject(PickupActivity pickupActivity) {
    pickupActivityMembersInjector.injectMembers(pickupActivity);
  }

  @Override
  public void inject(TravelBankActivity travelBankActivity) {
    travelBankActivityMembersInjector.injectMembers(travelBankActivity);
  }

  @Override
  public void inject(PolicyActivity policyActivity) {
    policyActivityMembersInjector.injectMembers(policyActivity);
  }

  @Override
  public void inject(PickupOptionService pickupOptionService) {
    // This works for the Android Service the same way as for activities. Its airport service and
    // bus are the instances the screens share.
    pickupOptionServiceMembersInjector.injectMembers(pickupOptionService);
  }

  @Override
  public void inject(PromoCodeActivity promoCodeActivity) {
    promoCodeActivityMembersInjector.injectMembers(promoCodeActivity);
  }

  /**
   * Collects the two required modules. Neither has a default.
   */
  public static final class Builder {
    private ApiModule apiModule;
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A setter may simply never be called, so the checks happen here. For example,
     * builder().applicationModule(m).build() throws IllegalStateException for apiModule. Each
     * successful call makes a new component with its own scoped providers. Two components built
     * from the same ApplicationModule still hand out the same SessionManager and default bus,
     * since the module returns those fixed objects.
     */
    public ApplicationComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException("apiModule must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null module is rejected at once with NullPointerException. Calling this again replaces the
     * earlier module.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    /**
     * Same rules as apiModule: null throws at once, and a repeat call keeps only the latest
     * module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
