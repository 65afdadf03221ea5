/*
 * Wraps the airport endpoints: each public method enqueues one AirportApi request and returns at
 * once, and results reach callers only as AirportEvent objects posted on the shared EventBus,
 * which is also handed to every ZentarixCallback. Most methods only override the success hook to
 * post the response body. The driver dash item fetch checks for a subscriber at reply time and can
 * fall back to a notification. The update takes over the raw response and failure hooks, so it
 * posts on both successful and error replies.
 */
package com.zentarix.services;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zentarix.Utils;
import com.zentarix.api.AirportApi;
import com.zentarix.api.ZentarixCallback;
import com.zentarix.models.Airline;
import com.zentarix.models.Airport;
import com.zentarix.models.AirportCheckout;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;
import com.zentarix.models.PickupOptionRequest;
import com.zentarix.services.events.AirportEvent;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class AirportService {

    private EventBus bus;
    private AirportApi airportApi;

    @Inject
    public AirportService(EventBus bus, AirportApi airportApi) {
        this.bus = bus;
        this.airportApi = airportApi;
    }

    public void getAllActive() {
        airportApi.getAllActive().enqueue(new ZentarixCallback<ArrayList<Airport>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<Airport>> response) {
                bus.post(new AirportEvent.GetAllActiveAirports(response.body()));
            }
        });
    }

    public void get(long id) {
        airportApi.get(id).enqueue(new ZentarixCallback<Airport>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Airport> response) {
                bus.post(new AirportEvent.GetAirport(response.body()));
            }
        });
    }

    /**
     * Always passes true as the API's second argument; the checkout body is posted as GetCheckout.
     */
    public void getCheckout(long id) {
        airportApi.getCheckout(id, true).enqueue(new ZentarixCallback<AirportCheckout>(bus) {
            @Override
            public void onSuccessfulResponse(Response<AirportCheckout> response) {
                bus.post(new AirportEvent.GetCheckout(response.body()));
            }
        });
    }

    /**
     * A null eventType selects the two-argument overload, so no event type is sent; both branches
     * post the same GetPickup event, so subscribers cannot tell which request answered.
     */
    public void getPickup(long id, boolean pickup, @Nullable String eventType) {
        if (eventType == null) {
            airportApi.getPickup(id, pickup).enqueue(new ZentarixCallback<AirportPickup>(bus) {
                @Override
                public void onSuccessfulResponse(Response<AirportPickup> response) {
                    bus.post(new AirportEvent.GetPickup(response.body()));
                }
            });
        } else {
            airportApi.getPickup(id, pickup, eventType).enqueue(new ZentarixCallback<AirportPickup>(bus) {
                @Override
                public void onSuccessfulResponse(Response<AirportPickup> response) {
                    bus.post(new AirportEvent.GetPickup(response.body()));
                }
            });
        }
    }

    public void getAirlines(boolean showInDropdown) {
        airportApi.getAirlines(showInDropdown).enqueue(new ZentarixCallback<ArrayList<Airline>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<Airline>> response) {
                bus.post(new AirportEvent.GetAirlines(response.body()));
            }
        });
    }

    /**
     * Passes a null context, so if no subscriber for GetDriverDashItem is registered when the
     * reply comes, the fetched item is dropped rather than shown as a notification.
     */
    public void getDriverDashItem(long id) {
        getDriverDashItem(id, null);
    }

    /**
     * The context is final so the anonymous callback can capture it. The subscriber check runs
     * only when the reply arrives, so a screen that registers after the request was sent still
     * gets the event.
     */
    public void getDriverDashItem(long id, final Context context) {
        Timber.d("getDriverDashItem %d", id);
        airportApi.getDriverDashItem(id).enqueue(new ZentarixCallback<DriverDashItem>(bus) {
            @Override
            public void onSuccessfulResponse(Response<DriverDashItem> response) {
                // Without a subscriber, fall back to a notification
                if (bus.hasSubscriberForEvent(AirportEvent.GetDriverDashItem.class)) {
                    bus.post(new AirportEvent.GetDriverDashItem(response.body()));
                } else if (context != null) {
                    Utils.displayNotification(new AirportEvent.GetDriverDashItem(response.body()), context);
                }
            }
        });
    }

    /**
     * The item is wrapped in a PickupOptionRequest, so the server receives that wrapper, not the
     * DriverDashItem itself; createDriverDashItem, by contrast, sends the item directly.
     */
    public void updateDriverDashItem(long id, DriverDashItem driverDashItem) {
        PickupOptionRequest pickupOptionRequest = new PickupOptionRequest(driverDashItem);
        Timber.d("updateDriverDashItem %s", pickupOptionRequest.toString());
        airportApi.updateDriverDashItem(id, pickupOptionRequest).enqueue(new ZentarixCallback<DriverDashItem>(bus) {
            @Override
            public void onSuccessfulResponse(Response<DriverDashItem> response) {
                Timber.d("updateDriverDashItem onSuccessfulResponse %d %s %s", response.code(), response.message(), response.body().toString());
                bus.post(new AirportEvent.UpdateDriverDashItem(response.body()));
            }

            // Overrides Retrofit's raw response hook without calling super, so this method alone
            // decides what is posted. A non-null body posts UpdateDriverDashItem with it, and a
            // non-null error body is logged and followed by UpdateDriverDashItem carrying null,
            // which lets subscribers tell a rejected update apart.
            @Override
            public void onResponse(Call<DriverDashItem> call, Response<DriverDashItem> response) {
                Timber.d("updateDriverDashItem onResponse %d %s", response.code(), response.message());
                if(response.body() != null) {
                    String result = response.body().toString();
                    Timber.d("response.body(): %s", result);
                    bus.post(new AirportEvent.UpdateDriverDashItem(response.body()));
                }
                if(response.errorBody() != null) {
                    try {
                        // string() consumes the error body and can throw IOException; if it does,
                        // the stack trace is printed and no event is posted for this reply.
                        String result = response.errorBody().string();
                        Timber.d("response.errorBody(): %s", result);
                        bus.post(new AirportEvent.UpdateDriverDashItem(null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                  } }
            @Override
            public void onFailure(Call<DriverDashItem> call, Throwable t) {
                Timber.d("updateDriverDashItem onFailure");
                super.onFailure(call, t);
            }
        });
    }

    public void createDriverDashItem(long id, DriverDashItem driverDashItem) {
        airportApi.createDriverDashItem(id, driverDashItem).enqueue(new ZentarixCallback<DriverDashItem>(bus) {
            @Override
            public void onSuccessfulResponse(Response<DriverDashItem> response) {
                bus.post(new AirportEvent.CreateDriverDashItem(response.body()));
            }
        });
    }
}
