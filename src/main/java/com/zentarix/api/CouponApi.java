/*
 * Retrofit declaration of a single form-encoded request that validates a coupon code for an
 * airport.
 */
package com.zentarix.api;

import com.zentarix.models.Valid;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponApi {

    @POST("coupon/validate")
    @FormUrlEncoded
    Call<Valid> validateCoupon(@Field("airport_id") long airportId, @Field("code") String code);
}
