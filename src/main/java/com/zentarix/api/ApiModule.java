/*
 * Dagger module that provides each Retrofit API interface as a singleton. All of them share one
 * OkHttpClient built in the constructor. An interceptor adds a VERSION header to every request,
 * and a token AUTHORIZATION header whenever the session manager reports an active session. Each
 * provider builds its own Retrofit with Gson and a Date adapter for UTC timestamps.
 */
package com.zentarix.api;

import com.zentarix.ApplicationModule;
import com.zentarix.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module(includes = ApplicationModule.class)
public class ApiModule {

    /**
     * The same limit applies separately to the connect, read and write phases.
     */
    private static final int timeoutTime = 16;  // seconds
    private OkHttpClient okHttpClient;

    /**
     * The session is checked on each request, not at construction. A login or logout after the
     * APIs are created therefore still changes the header.
     */
    public ApiModule(final SessionManager sessionManager) {
        this.okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder authHeaderBuilder = original.newBuilder()
                                .addHeader("VERSION", "4");

                        if (sessionManager.isActive()) {
                            // The header value has the form "Token <token>"; it is left out
                            // entirely when the session is not active.
                            authHeaderBuilder.addHeader("AUTHORIZATION",
                                    "Token " + sessionManager.current().getToken());
                        }

                        return chain.proceed(authHeaderBuilder.build());
                    }
                }).connectTimeout(timeoutTime, TimeUnit.SECONDS)
                .readTimeout(timeoutTime, TimeUnit.SECONDS)
                .writeTimeout(timeoutTime, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    UserApi provideUserApi() {
        return newRetrofit().create(UserApi.class);
    }

    @Provides @Singleton
    CarApi provideCarApi() {
        return newRetrofit().create(CarApi.class);
    }

    @Provides @Singleton
    AirportApi provideAirportApi() {
        return newRetrofit().create(AirportApi.class);
    }


    @Provides @Singleton
    ListingApi provideListingApi() {
        return newRetrofit().create(ListingApi.class);
    }

    @Provides @Singleton
    RentalApi provideRentalApi() {
        return newRetrofit().create(RentalApi.class);
    }

    @Provides @Singleton
    PolicyApi providePolicyApi() {
        return newRetrofit().create(PolicyApi.class);
    }

    @Provides @Singleton
    CouponApi provideCouponApi() {
        return newRetrofit().create(CouponApi.class);
    }

    /**
     * Reads the base URL from the zentarix.api.url system property, with a fixed fallback. Each
     * call creates a new Gson and date adapter, so every API has its own formatter and lock.
     */
    private Retrofit newRetrofit() {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateSerializer())
                .create();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("zentarix.api.url", "https://service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Writes dates as UTC "yyyy-MM-ddTHH:mm:ssZ" strings with a literal Z. It reads that form too,
     * plus forms with fractional seconds or a numeric UTC offset.
     */
    private class DateSerializer implements JsonSerializer<Date>,
            JsonDeserializer<Date> {

        /**
         * The formatter is shared within one adapter and SimpleDateFormat is not thread-safe, so
         * serialize and deserialize hold the adapter's lock while they use it.
         */
        private SimpleDateFormat sdf;

        /**
         * The 'Z' is quoted, so it is printed and expected as a plain letter, and the UTC zone
         * supplies the actual offset.
         */
        public DateSerializer()  {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized JsonElement serialize(Date src, Type typeOfSrc,
                                     JsonSerializationContext context) {

            return new JsonPrimitive(sdf.format(src));
        }

        @Override
        public synchronized Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {

            String dateText = json.getAsJsonPrimitive().getAsString();

            try {

                // Strings of 20 characters or fewer go straight to the UTC formatter. Longer ones
                // are normalized first. "…T12:00:00.123Z" is cut to its first 19 characters plus
                // its last one, "…T12:00:00Z", dropping the fraction. "…T12:00:00+05:30" becomes
                // "…T12:00:00+0530" and is parsed with a numeric-offset pattern.
                if (dateText.length() > 20) {

                    // Check if milliseconds
                    if (dateText.charAt(19) == '.') {

                        dateText = dateText.substring(0, 19)
                                .concat(dateText.substring(dateText.length()-1, dateText.length()));

                    } else if (dateText.charAt(19) == '-' || dateText.charAt(19) == '+') {
                        // UTC offset handling

                        String gmtDifference = dateText.substring(19, dateText.length()).replaceAll(":", "");
                        dateText = dateText.substring(0, 19).concat(gmtDifference);

                        // A fresh formatter is used here because the shared one treats Z as a
                        // literal letter, not an offset.
                        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                                Locale.US).parse(dateText);
                    }
                }
                return sdf.parse(dateText);

            } catch (ParseException e) {
                // Unparseable input fails the reply instead of becoming the current time.
                throw new JsonParseException(e.getMessage(), e);
            }
        }
    }
}
