/*
 * Retrofit declaration of one GET that returns every policy as a list.
 */
package com.zentarix.api;

import com.zentarix.models.Policy;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PolicyApi {

    @GET("policies")
    Call<ArrayList<Policy>> getAll();
}
