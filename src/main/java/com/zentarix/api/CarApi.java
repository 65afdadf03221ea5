/*
 * Retrofit declaration of the car endpoints: model lookup, creating, updating and fetching cars,
 * and posting quality and safety reviews and failure lists. Each method returns a Call that the
 * caller runs.
 */
package com.zentarix.api;

import com.zentarix.models.Car;
import com.zentarix.models.CarModel;
import com.zentarix.models.Failure;
import com.zentarix.models.Review;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CarApi {

    @GET("car_models")
    Call<ArrayList<CarModel>> getModels();

    /**
     * Same endpoint as getModels(), narrowed by the make query parameter.
     */
    @GET("car_models")
    Call<ArrayList<CarModel>> getModels(@Query("make") String make);

    @POST("cars")
    Call<Car> create(@Body Car car);

    @PATCH("cars/{id}")
    Call<Car> update(@Path("id") long id, @Body Car car);

    @GET("cars/{id}")
    Call<Car> get(@Path("id") long id);

    @POST("car_quality_review")
    Call<Review> createQualityReview(@Body Review review);

    /**
     * The failure endpoints take a whole list in one body and return a raw ResponseBody, so the
     * reply is not converted by Gson.
     */
    @POST("car_quality_failures")
    Call<ResponseBody> createQualityFailure(@Body ArrayList<Failure> failures);

    @POST("car_safety_review")
    Call<Review> createSafetyReview(@Body Review review);

    @POST("car_safety_failures")
    Call<ResponseBody> createSafetyFailure(@Body ArrayList<Failure> failures);

}
