/*
 * Retrofit endpoints for accounts: email login and registration, social login by access token,
 * reading and updating a user and their picture, adding a payment method and asking for a password
 * reset. Login, both register overloads and both social logins return a Session; the others return
 * a User, UserImage, PaymentMethod or nothing.
 */
package com.zentarix.api;

import com.zentarix.models.PaymentMethod;
import com.zentarix.models.Session;
import com.zentarix.models.User;
import com.zentarix.models.UserImage;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserApi {
    @FormUrlEncoded
    @POST("login")
    Call<Session> login(@Field("email") String email,
                         @Field("password") String password);

    @FormUrlEncoded
    @POST("users")
    Call<Session> register(@Field("email") String email,
                        @Field("password") String password,
                        @Field("first_name") String firstName,
                        @Field("last_name") String lastName);

    /**
     * Overload without names; both register overloads post form fields to users.
     */
    @FormUrlEncoded
    @POST("users")
    Call<Session> register(@Field("email") String email,
                           @Field("password") String password);

    @PATCH("users/{id}")
    Call<User> update(@Path("id") long id, @Body User user);

    /**
     * The part name carries extra quoted text that ends up inside the part's Content-Disposition
     * header, adding a filename attribute, and the Cache-Control header asks that no cached reply
     * be used.
     */
    @Multipart
    @Headers("Cache-Control: no-cache")
    @PATCH("users/{id}")
    Call<UserImage> updatePicture(@Path("id") long id, @Part("profile_image\"; filename=\"\"") RequestBody file);

    @GET("users/{id}")
    Call<User> get(@Path("id") long id);

    /**
     * The access token is placed in the URL path, not sent as a field; the Facebook login below
     * does the same.
     */
    @GET("social/token/google-oauth2/{token}")
    Call<Session> loginWithGoogle(@Path("token") String accessToken);

    @GET("social/token/facebook/{token}")
    Call<Session> loginWithFacebook(@Path("token") String accessToken);

    @FormUrlEncoded
    @POST("payment_methods")
    Call<PaymentMethod> createPaymentMethod(@Field("token") String token);

    @FormUrlEncoded
    @POST("users/forgot-password") Call<Void> resetPassword(@Field("email") String email);
}
