/*
 * Base Retrofit callback that routes outcomes. A successful reply goes to the subclass's
 * onSuccessfulResponse. An error reply or a transport failure is posted to the EventBus as an
 * ErrorEvent, so screens listen on the bus instead of handling errors in each call.
 */
package com.zentarix.api;

import com.zentarix.services.events.ErrorEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class ZentarixCallback<T> implements Callback<T> {

    private EventBus bus;

    public ZentarixCallback(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccessfulResponse(response);
        } else {
            String errorMsg = "";
            try {
                errorMsg = response.errorBody().string();
                Timber.e("unsuccessful: %s - Code %d", errorMsg, response.code());

                // Picks the first quoted value after the first colon. For the body {"error":"Bad
                // code"}, i lands just past the opening quote of Bad and j on the closing quote,
                // which gives "Bad code". Without a colon the search starts from the beginning of
                // the body.
                int i = errorMsg.indexOf(':');
                i = errorMsg.indexOf('"', i) + 1;
                int j = errorMsg.indexOf('"', i);

                // keep the raw body when no quoted message is found
                if (i > 0 && j >= i) {
                    errorMsg = errorMsg.substring(i, j);
                }

            } catch (IOException e) {
                // When the error body cannot be read, the HTTP status message is sent instead.
                errorMsg = response.message();
                Timber.e("unsuccessful: %s - Code %d", errorMsg, response.code());

            }
            bus.post(new ErrorEvent.Unsuccessful(errorMsg));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Unwraps one level of cause so the posted failure carries the underlying exception, not a
        // wrapper.
        if (t.getCause() != null) {
            t = t.getCause();
        }
        Timber.e("failure: %s", t.getLocalizedMessage());
        bus.post(new ErrorEvent.Failure(t));
    }

    public abstract void onSuccessfulResponse(Response<T> response);

}
