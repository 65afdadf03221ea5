/*
 * Wraps ListingApi so each public method enqueues one request and returns at once. On success the
 * reply is posted on the shared EventBus as the matching ListingEvent, which is how callers learn
 * every outcome. Reads, create and cancel return typed models, while check-in and check-out
 * submissions receive an untyped okhttp3 ResponseBody that subscribers must read themselves.
 */
package com.zentarix.services;

import com.zentarix.api.ZentarixCallback;
import com.zentarix.api.ListingApi;
import com.zentarix.models.Listing;
import com.zentarix.models.ListingCheckin;
import com.zentarix.models.ListingCheckout;
import com.zentarix.models.ListingCreate;
import com.zentarix.models.ListingHistory;
import com.zentarix.models.ListingPotentialPayout;
import com.zentarix.services.events.ListingEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Singleton
public class ListingService {

    private EventBus bus;
    private ListingApi listingApi;

    @Inject
    public ListingService(EventBus bus, ListingApi listingApi) {
        this.bus = bus;
        this.listingApi = listingApi;
    }

    public void get(long id) {
        listingApi.get(id).enqueue(new ZentarixCallback<Listing>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Listing> response) {
                bus.post(new ListingEvent.GetListing(response.body()));
            }
        });
    }

    /**
     * Fetches the check-in data for a listing and posts it as GetListingCheckin; submitting a
     * check-in goes through performCheckin instead.
     */
    public void getCheckin(long id) {
        listingApi.getCheckin(id).enqueue(new ZentarixCallback<ListingCheckin>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ListingCheckin> response) {
                bus.post(new ListingEvent.GetListingCheckin(response.body()));
            }
        });
    }

    public void performCheckin(long id, ListingCheckin listing) {
        // The reply is taken as its raw body, and whatever the body holds is forwarded as-is in the
        // event.
        listingApi.performCheckin(id, listing).enqueue(new ZentarixCallback<okhttp3.ResponseBody>(bus) {
            @Override
            public void onSuccessfulResponse(Response<okhttp3.ResponseBody> response) {
                // An OkHttp ResponseBody can be read only once, so if several subscribers handle
                // PerformCheckin, only the first to read it gets the content.
                bus.post(new ListingEvent.PerformCheckin(response.body()));
            }
        });
    }

    /**
     * Mirrors performCheckin: the raw body goes out inside PerformCheckout, with the same
     * read-once limit.
     */
    public void performCheckout(long id, ListingCheckout listing) {
        listingApi.performCheckout(id, listing).enqueue(new ZentarixCallback<okhttp3.ResponseBody>(bus) {
            @Override
            public void onSuccessfulResponse(Response<okhttp3.ResponseBody> response) {
                bus.post(new ListingEvent.PerformCheckout(response.body()));
            }
        });
    }

    /**
     * Always sends true as cancel's second argument; the Listing in the reply is posted as
     * CancelListing.
     */
    public void cancel(long id) {
        listingApi.cancel(id, true).enqueue(new ZentarixCallback<Listing>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Listing> response) {
                bus.post(new ListingEvent.CancelListing(response.body()));
            }
        });
    }

    /**
     * Sends a ListingCreate but receives a full Listing, which is what CreateListing carries.
     */
    public void create(ListingCreate listing) {
        listingApi.create(listing).enqueue(new ZentarixCallback<Listing>(bus) {
            @Override
            public void onSuccessfulResponse(Response<Listing> response) {
                bus.post(new ListingEvent.CreateListing(response.body()));
            }
        });
    }

    /**
     * start and end are forwarded as strings unchanged, so their format must already match what
     * the API expects.
     */
    public void getPotentialPayout(String start, String end, long airportId) {
        listingApi.getPotentialPayout(start, end, airportId)
            .enqueue(new ZentarixCallback<ListingPotentialPayout>(bus) {

                @Override
                public void onSuccessfulResponse(Response<ListingPotentialPayout> response) {
                    bus.post(new ListingEvent.GetPotentialPayout(response.body()));
                }
        });
    }

    /**
     * The history body is posted as GetListingHistory unchanged.
     */
    public void getListingHistory(long id) {
        listingApi.getListingHistory(id).enqueue(new ZentarixCallback<ListingHistory>(bus) {

            @Override
            public void onSuccessfulResponse(Response<ListingHistory> response) {
                bus.post(new ListingEvent.GetListingHistory(response.body()));
            }
        });
    }
}
