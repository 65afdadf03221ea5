/*
 * Drives an anonymous ZentarixCallback with Retrofit error responses and captures the message of
 * the ErrorEvent.Unsuccessful it posts, to show how a non-2xx body is turned into the text shown
 * to users.
 */
package com.zentarix.api;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentarix.services.events.ErrorEvent;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/**
 * What a non-2xx body becomes in the ErrorEvent.Unsuccessful that screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ZentarixCallbackTest {

    private String message;

    @Subscribe
    public void onEvent(ErrorEvent.Unsuccessful event) {
        message = event.message;
    }

    /**
     * Each call uses its own EventBus. With default posting delivery, onEvent runs on the posting
     * thread, so message is already set when onResponse returns.
     */
    private String messageFor(int code, String body) {
        EventBus bus = new EventBus();
        bus.register(this);
        new ZentarixCallback<Object>(bus) {
            // Fails the test if an error response were ever routed as a success.
            @Override
            public void onSuccessfulResponse(Response<Object> response) {
                fail("not a success");
            }
        }.onResponse(null, Response.error(code,
                ResponseBody.create(MediaType.parse("application/json"), body)));
        return message;
    }

    @Test
    public void messageIsFirstQuotedValue() {
        // The expected message is the value of the details field, not the key that appears first
        // in the body.
        assertEquals("Invalid token", messageFor(401, "{\"details\": \"Invalid token\"}"));
    }

    @Test
    public void bodyWithoutQuotesIsKeptWhole() {
        // A body with no quotes is expected to come back unchanged as the message.
        assertEquals("Server Error", messageFor(500, "Server Error"));
    }
}
