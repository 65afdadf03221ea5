/*
 * Wraps RentalApi so each public method enqueues one request and returns at once. On success the
 * reply is posted on the shared EventBus as the matching RentalEvent, so callers learn outcomes
 * only by subscribing. Most calls post typed models, but check-in and check-out submissions post
 * the raw okhttp3 ResponseBody, and createCheckout returns a RentalCheckoutInfo rather than a
 * Rental.
 */
package com.zentarix.services;

import com.zentarix.api.ZentarixCallback;
import com.zentarix.api.RentalApi;
import com.zentarix.models.Allotment;
import com.zentarix.models.Rental;
import com.zentarix.models.RentalCheckin;
import com.zentarix.models.RentalCheckout;
import com.zentarix.models.RentalCheckoutInfo;
import com.zentarix.models.RentalCreate;
import com.zentarix.models.RentalHistory;
import com.zentarix.services.events.RentalEvent;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Singleton
public class RentalService {

    private EventBus bus;
    private RentalApi rentalApi;

    @Inject
    public RentalService(EventBus bus, RentalApi rentalApi) {
        this.bus = bus;
        this.rentalApi = rentalApi;
    }

    public void get(long id) {
        rentalApi.get(id).enqueue(new ZentarixCallback<Rental>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Rental> response) {
                bus.post(new RentalEvent.GetRental(response.body()));
            }
        });
    }

    /**
     * Fetches check-in data only; submitting it goes through performCheckin.
     */
    public void getCheckin(long id) {
        rentalApi.getCheckin(id).enqueue(new ZentarixCallback<RentalCheckin>(bus) {
            @Override
            public void onSuccessfulResponse(Response<RentalCheckin> response) {
                bus.post(new RentalEvent.GetRentalCheckin(response.body()));
            }
        });
    }

    public void performCheckin(long id, RentalCheckin rentalCheckin) {
        // The raw reply body is forwarded to subscribers as received.
        rentalApi.performCheckin(id, rentalCheckin).enqueue(new ZentarixCallback<okhttp3.ResponseBody>(bus) {
            @Override
            public void onSuccessfulResponse(Response<okhttp3.ResponseBody> response) {
                // A ResponseBody can be read only once, so only the first subscriber that reads it
                // gets the content.
                bus.post(new RentalEvent.PerformCheckin(response.body()));
            }
        });
    }

    /**
     * The calculate flag is forwarded as the first argument along with the RentalCreate; the
     * RentalCheckoutInfo reply is posted as CreateCheckout.
     */
    public void createCheckout(boolean calculate, RentalCreate rentalCreate) {
        rentalApi.createCheckout(calculate, rentalCreate).enqueue(new ZentarixCallback<RentalCheckoutInfo>(bus) {
            @Override
            public void onSuccessfulResponse(Response<RentalCheckoutInfo> response) {
                bus.post(new RentalEvent.CreateCheckout(response.body()));
            }
        });
    }

    /**
     * Same pattern as performCheckin: the raw body, readable once, is posted inside
     * PerformCheckout.
     */
    public void performCheckout(long id, RentalCheckout rentalCheckout) {
        rentalApi.performCheckout(id, rentalCheckout).enqueue(new ZentarixCallback<okhttp3.ResponseBody>(bus) {
            @Override
            public void onSuccessfulResponse(Response<okhttp3.ResponseBody> response) {
                bus.post(new RentalEvent.PerformCheckout(response.body()));
            }
        });
    }

    /**
     * Always sends true as cancel's second argument; the Rental in the reply is posted as
     * CancelRental.
     */
    public void cancel(long id) {
        rentalApi.cancel(id, true).enqueue(new ZentarixCallback<Rental>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Rental> response) {
                bus.post(new RentalEvent.CancelRental(response.body()));
            }
        });
    }

    /**
     * Sends a RentalCreate but receives a Rental, which is what CreateRental carries.
     */
    public void create(RentalCreate rental) {
        rentalApi.create(rental).enqueue(new ZentarixCallback<Rental>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Rental> response) {
                bus.post(new RentalEvent.CreateRental(response.body()));
            }
        });
    }

    /**
     * All four arguments are forwarded unchanged, with start, end and searchCriteria as strings
     * whose format must already match the API; the list is posted as GetAllotments.
     */
    public void getAllotments(long airportId, String start, String end, String searchCriteria) {
        rentalApi.getAllotments(airportId, start, end, searchCriteria).enqueue(new ZentarixCallback<ArrayList<Allotment>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<Allotment>> response) {
                bus.post(new RentalEvent.GetAllotments(response.body()));
            }
        });
    }

    /**
     * The RentalHistory body is posted as GetRentalHistory without changes.
     */
    public void getRentalHistory(long id) {
        rentalApi.getRentalHistory(id).enqueue(new ZentarixCallback<RentalHistory>(bus) {
            @Override
            public void onSuccessfulResponse(Response<RentalHistory> response) {
                bus.post(new RentalEvent.GetRentalHistory(response.body()));
            }
        });
    }
}
