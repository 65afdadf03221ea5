/*
 * Declares the app's one dependency graph, built from ApiModule and ApplicationModule and marked
 * @Singleton so scoped bindings live as long as the component. Each inject overload fills the
 * fields of one kind of object. A caller passes itself in, and Java picks the overload from the
 * argument's static type.
 */
package com.zentarix;

import com.zentarix.api.ApiModule;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.LauncherActivity;
import com.zentarix.ui.garage.GarageActivity;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.payment.ChangePaymentActivity;
import com.zentarix.ui.pickup.PickupActivity;
import com.zentarix.ui.pickup.PickupOptionService;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.profile.ProfileActivity;
import com.zentarix.ui.profile.SettingsActivity;
import com.zentarix.ui.promocode.PromoCodeActivity;
import com.zentarix.ui.reservation.ReservationActivity;
import com.zentarix.ui.signin.SignInActivity;
import com.zentarix.ui.support.SupportActivity;
import com.zentarix.ui.travelbank.TravelBankActivity;
import com.zentarix.ui.trips.TripsAndListingsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { ApiModule.class, ApplicationModule.class })
public interface ApplicationComponent {

    void inject(ZentarixApplication application);

    // This takes exactly BaseActivity, so a subclass passed through a BaseActivity-typed reference
    // lands here and gets none of its own fields.
    void inject(BaseActivity baseActivity);

    void inject(HomeActivity homeActivity);

    void inject(LauncherActivity launcherActivity);

    void inject(GarageActivity garageActivity);

    void inject(ListingActivity listingActivity);

    void inject(ChangePaymentActivity changePaymentActivity);

    void inject(PickupActivity pickupActivity);

    // This is the one target that is an Android Service rather than an activity or the
    // application, and it is injected the same way.
    void inject(PickupOptionService pickupOptionService);

    void inject(PolicyActivity policyActivity);

    void inject(ProfileActivity profileActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(PromoCodeActivity promoCodeActivity);

    void inject(ReservationActivity reservationActivity);

    void inject(SignInActivity signInActivity);

    void inject(SupportActivity supportActivity);

    void inject(TravelBankActivity travelBankActivity);

    void inject(TripsAndListingsActivity tripsAndListingsActivity);
}
