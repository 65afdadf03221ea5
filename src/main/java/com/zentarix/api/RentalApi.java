/*
 * Retrofit endpoints for rentals: loading, pricing, creating and cancelling one, a user's rental
 * history, allotment groups, and reading or posting check-in and checkout. Each method only builds
 * a Call, which sends nothing until the caller executes or enqueues it.
 */
package com.zentarix.api;

import com.zentarix.models.Allotment;
import com.zentarix.models.Rental;
import com.zentarix.models.RentalCheckin;
import com.zentarix.models.RentalCheckout;
import com.zentarix.models.RentalCheckoutInfo;
import com.zentarix.models.RentalCreate;
import com.zentarix.models.RentalHistory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RentalApi {
    @GET("rentals/{id}")
    Call<Rental> get(@Path("id") long id);

    /**
     * Same path as create, but the calculate query flag is added and the reply is read as
     * RentalCheckoutInfo instead of a Rental.
     */
    @POST("rentals")
    Call<RentalCheckoutInfo> createCheckout(@Query("calculate") boolean calculate, @Body RentalCreate rentalCreate);

    @POST("rentals")
    Call<Rental> create(@Body RentalCreate rentalCreate);

    /**
     * Cancels by sending cancelled as a form field in a PATCH rather than as a JSON body.
     */
    @FormUrlEncoded
    @PATCH("rentals/{id}")
    Call<Rental> cancel(@Path("id") long id, @Field("cancelled") boolean cancelled);

    @GET("users/{id}/rental-history")
    Call<RentalHistory> getRentalHistory(@Path("id") long userId);

    @GET("rentals/{id}/checkin")
    Call<RentalCheckin> getCheckin(@Path("id") long rentalId);

    /**
     * Start and end go out as the strings given, with no date formatting here.
     */
    @GET("allotment-groups")
    Call<ArrayList<Allotment>> getAllotments(@Query("airport") long airportId, @Query("start") String startDate, @Query("end") String endDate, @Query("search") String pickupDispatchUuid);

    /**
     * The reply is taken as its raw body, unconverted.
     */
    @POST("rentals/{id}/checkin")
    Call<ResponseBody> performCheckin(@Path("id") long rentalId, @Body RentalCheckin rentalCheckin);

    /**
     * Like performCheckin, the reply is left as a raw body.
     */
    @POST("rentals/{id}/checkout")
    Call<ResponseBody> performCheckout(@Path("id") long rentalId, @Body RentalCheckout rentalCheckout);
}
