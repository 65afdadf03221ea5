/*
 * Retrofit declaration of the listing endpoints: potential payout, creation, fetch, check-in and
 * checkout, cancellation, and a user's listing history. Each returns a Call that the caller runs.
 */
package com.zentarix.api;

import com.zentarix.models.Listing;
import com.zentarix.models.ListingCheckin;
import com.zentarix.models.ListingCheckout;
import com.zentarix.models.ListingCreate;
import com.zentarix.models.ListingHistory;
import com.zentarix.models.ListingPotentialPayout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ListingApi {

    /**
     * A form-encoded POST; the start and end are sent as strings exactly as the caller formats
     * them, not through the Gson date adapter.
     */
    @POST("listings/potential-payout")
    @FormUrlEncoded
    Call<ListingPotentialPayout> getPotentialPayout(@Field("start") String start,
                                                    @Field("end") String end,
                                                    @Field("airport_id") long airportId);

    @POST("listings")
    Call<Listing> create(@Body ListingCreate listingCreate);

    @GET("listings/{id}")
    Call<Listing> get(@Path("id") long id);

    @GET("listings/{id}/checkin")
    Call<ListingCheckin> getCheckin(@Path("id") long id);

    /**
     * Checkout and check-in reply with a raw ResponseBody that is not converted to a model.
     */
    @POST("listings/{id}/checkout")
    Call<ResponseBody> performCheckout(@Path("id") long id, @Body ListingCheckout checkout);

    @POST("listings/{id}/checkin")
    Call<ResponseBody> performCheckin(@Path("id") long id, @Body ListingCheckin checkin);

    /**
     * Cancelling is a form-encoded PATCH of the cancelled flag on the listing.
     */
    @PATCH("listings/{id}")
    @FormUrlEncoded
    Call<Listing> cancel(@Path("id") long id, @Field("cancelled") boolean cancelled);

    @GET("users/{id}/listing-history")
    Call<ListingHistory> getListingHistory(@Path("id") long id);

}
