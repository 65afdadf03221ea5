/*
 * Gets the private newRetrofit of ApiModule by reflection and feeds JSON strings to the response
 * converter that its Retrofit picks for Date. This covers three ISO-8601 forms reading as the same
 * instant, one converter read from four threads at once, and unparseable text failing with a
 * JsonParseException. A last case checks that the Api interfaces the module provides build POST
 * requests to the expected paths without sending them.
 */
package com.zentarix.api;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonParseException;
import com.zentarix.models.Failure;
import com.zentarix.models.ListingCheckin;
import com.zentarix.models.ListingCheckout;
import com.zentarix.models.RentalCheckin;
import com.zentarix.models.RentalCheckout;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads JSON dates through the converter of the Retrofit that ApiModule builds for every Api.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    private static final long INSTANT = Date.UTC(124, 0, 2, 3, 4, 5);  // 2024-01-02T03:04:05Z

    private static Converter<ResponseBody, Date> converter() throws Exception {
        // getDeclaredMethod finds the method although it is private; setAccessible is then needed
        // before invoke.
        Method newRetrofit = ApiModule.class.getDeclaredMethod("newRetrofit");
        newRetrofit.setAccessible(true);
        // The session manager is only read when a request is sent.
        Retrofit retrofit = (Retrofit) newRetrofit.invoke(new ApiModule(null));
        // With no annotations, the converter comes from whichever factory the built Retrofit has
        // for Date, so the date handling set up in newRetrofit is what gets exercised.
        return retrofit.responseBodyConverter(Date.class, new Annotation[0]);
    }

    private static Date read(Converter<ResponseBody, Date> converter, String json) throws Exception {
        // The JSON is a quoted string literal, so the converter sees a date string, not an object.
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    private Date read(String json) throws Exception {
        // Builds a new Retrofit on every read, unlike the threaded test, which shares one
        // converter.
        return read(converter(), json);
    }

    @Test
    public void readsUtcMillisecondAndOffsetForms() throws Exception {
        assertEquals(INSTANT, read("\"2024-01-02T03:04:05Z\"").getTime());
        // The expected value has no milliseconds, so the .123 fraction is expected to leave the
        // instant unchanged.
        assertEquals(INSTANT, read("\"2024-01-02T03:04:05.123Z\"").getTime());
        // 05:04:05 at +02:00 is 03:04:05 UTC, the same instant as the first form.
        assertEquals(INSTANT, read("\"2024-01-02T05:04:05+02:00\"").getTime());
    }

    @Test
    public void readsDatesOnSeveralThreadsAtOnce() throws Exception {
        // A single converter is shared by all four tasks, so any mutable date-parsing state inside
        // it is used concurrently.
        Converter<ResponseBody, Date> converter = converter();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int day = 1; day <= 4; day++) {
            String json = "\"2024-01-0" + day + "T03:04:05Z\"";
            // Each thread parses its own day: day 1 expects INSTANT minus 86400000 (one day
            // earlier), day 2 expects INSTANT, and day 4 expects two days later.
            long instant = INSTANT + (day - 2) * 86400000L;
            results.add(pool.submit(() -> {
                // Repeating the parse 2000 times per thread makes overlapping parses likely.
                for (int i = 0; i < 2000; i++) {
                    // Returns false rather than asserting, because an assertion inside a pool
                    // thread would not fail the test by itself.
                    if (read(converter, json).getTime() != instant) return false;
                }
                return true;
            }));
        }
        for (Future<Boolean> result : results) {
            // get blocks until the task ends and rethrows any exception from inside it wrapped in
            // an ExecutionException, which fails the test.
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    public void unparseableDateFailsTheReply() throws Exception {
        try {
            read("\"next tuesday\"");
            // This line is reached only if the converter accepted the text.
            fail();
        } catch (JsonParseException e) {
            // The message quotes the raw JSON value, including its quotation marks.
            assertEquals("Unparseable date: \"next tuesday\"", e.getMessage());
        }
    }

    @Test
    public void checkInOutAndFailureCallsBuildTheirRequests() throws Exception {
        // A null session manager is enough here because request() only builds the OkHttp request
        // and never executes it.
        ApiModule module = new ApiModule(null);
        RentalApi rentals = module.provideRentalApi();
        ListingApi listings = module.provideListingApi();
        CarApi cars = module.provideCarApi();
        Call<?>[] calls = {rentals.performCheckin(1, new RentalCheckin()),
                rentals.performCheckout(1, new RentalCheckout()),
                listings.performCheckin(2, new ListingCheckin()),
                listings.performCheckout(2, new ListingCheckout()),
                cars.createQualityFailure(new ArrayList<Failure>()),
                cars.createSafetyFailure(new ArrayList<Failure>())};
        // The paths line up by index with calls.
        String[] paths = {"/rentals/1/checkin", "/rentals/1/checkout", "/listings/2/checkin",
                "/listings/2/checkout", "/car_quality_failures", "/car_safety_failures"};
        for (int i = 0; i < calls.length; i++) {
            assertEquals("POST", calls[i].request().method());
            // Only the suffix is compared, because the base URL in front of it comes from
            // configuration.
            assertTrue(calls[i].request().url().encodedPath().endsWith(paths[i]));
        }
    }
}
