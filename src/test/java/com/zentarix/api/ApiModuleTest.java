package com.zentarix.api;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads JSON dates through the converter of the Retrofit that ApiModule builds for every Api.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    private static final long INSTANT = Date.UTC(124, 0, 2, 3, 4, 5);  // 2024-01-02T03:04:05Z

    private Date read(String json) throws Exception {
        Method newRetrofit = ApiModule.class.getDeclaredMethod("newRetrofit");
        newRetrofit.setAccessible(true);
        // The session manager is only read when a request is sent.
        Retrofit retrofit = (Retrofit) newRetrofit.invoke(new ApiModule(null));
        Converter<ResponseBody, Date> converter =
                retrofit.responseBodyConverter(Date.class, new Annotation[0]);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void readsUtcMillisecondAndOffsetForms() throws Exception {
        assertEquals(INSTANT, read("\"2024-01-02T03:04:05Z\"").getTime());
        assertEquals(INSTANT, read("\"2024-01-02T03:04:05.123Z\"").getTime());
        assertEquals(INSTANT, read("\"2024-01-02T05:04:05+02:00\"").getTime());
    }

    @Test
    public void unparseableDateBecomesNow() throws Exception {
        long before = System.currentTimeMillis();
        long read = read("\"next tuesday\"").getTime();
        assertTrue(read >= before && read <= System.currentTimeMillis());
    }
}
