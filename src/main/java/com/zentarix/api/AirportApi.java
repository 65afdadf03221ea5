/*
 * Retrofit declaration of the airport endpoints: airport details and lists, driver dash items and
 * airlines. Paths are relative to the base URL set in ApiModule, and each call returns a Retrofit
 * Call that the caller runs.
 */
package com.zentarix.api;

import com.zentarix.models.Airline;
import com.zentarix.models.Airport;
import com.zentarix.models.AirportCheckout;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;
import com.zentarix.models.PickupOptionRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AirportApi {

    /**
     * These getters share the airports/{id} path. The checkout or pickup query flag selects the
     * variant the server returns, and each is declared with a matching response type.
     */
    @GET("airports/{id}")
    Call<AirportCheckout> getCheckout(@Path("id") long id, @Query("checkout") boolean checkout);

    @GET("airports/{id}")
    Call<AirportPickup> getPickup(@Path("id") long id, @Query("pickup") boolean pickup);

    /**
     * Same as the previous pickup request, plus an event_type query parameter.
     */
    @GET("airports/{id}")
    Call<AirportPickup> getPickup(@Path("id") long id, @Query("pickup") boolean pickup, @Query("event_type") String eventType);

    @GET("airports/{id}")
    Call<Airport> get(@Path("id") long id);

    @GET("airports")
    Call<ArrayList<Airport>> getAllActive();

    /**
     * Creates a dash item under an airport; the server's copy comes back in the response.
     */
    @POST("airports/{id}/driver_dash_items")
    Call<DriverDashItem> createDriverDashItem(@Path("id") long airportId, @Body DriverDashItem driverDashItem);

    @GET("driver_dash_items/{id}")
    Call<DriverDashItem> getDriverDashItem(@Path("id") long driverDashItemId);

    /**
     * Changes a dash item's pickup option through a partial update, sending only the request
     * object.
     */
    @PATCH("driver_dash_items/{id}")
    Call<DriverDashItem> updateDriverDashItem(@Path("id") long driverDashItemId, @Body PickupOptionRequest pickupOptionRequest);

    @GET("airlines")
    Call<ArrayList<Airline>> getAirlines(@Query("show_in_dropdown") boolean showInDropdown);
}
