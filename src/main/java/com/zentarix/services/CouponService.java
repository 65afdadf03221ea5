/*
 * Checks a coupon code for an airport asynchronously and reports only the verdict, posting a
 * ValidateCoupon event on the shared EventBus once the request succeeds.
 */
package com.zentarix.services;

import com.zentarix.api.CouponApi;
import com.zentarix.api.ZentarixCallback;
import com.zentarix.models.Valid;
import com.zentarix.services.events.CouponEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Singleton
public class CouponService {

    private EventBus bus;
    private CouponApi couponApi;

    @Inject
    public CouponService(EventBus bus, CouponApi couponApi) {
        this.bus = bus;
        this.couponApi = couponApi;
    }

    public void validateCoupon(long airportId, String code) {
        couponApi.validateCoupon(airportId, code).enqueue(new ZentarixCallback<Valid>(bus) {

            @Override
            public void onSuccessfulResponse(Response<Valid> response) {
                // Unwraps the Valid body to its isValid() flag, so subscribers never see the Valid
                // object itself.
                bus.post(new CouponEvent.ValidateCoupon(response.body().isValid()));
            }
        });
    }
}
