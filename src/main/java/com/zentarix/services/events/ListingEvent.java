/*
 * Defines the event payload types for listing results. Most wrap a parsed model in a public final
 * field. PerformCheckin and PerformCheckout instead hold a raw OkHttp ResponseBody. Subscribers
 * pick an event by its class, because several classes share the Listing type.
 */
package com.zentarix.services.events;

import com.zentarix.models.Listing;
import com.zentarix.models.ListingCheckin;
import com.zentarix.models.ListingCheckout;
import com.zentarix.models.ListingHistory;
import com.zentarix.models.ListingPotentialPayout;

import okhttp3.ResponseBody;

public class ListingEvent {
    public static class GetListing {
        public final Listing listing;

        public GetListing(Listing listing) { this.listing = listing; }
    }

    public static class GetListingCheckin {
        /**
         * The field is named listing but holds a ListingCheckin.
         */
        public final ListingCheckin listing;

        public GetListingCheckin(ListingCheckin listing) { this.listing = listing; }
    }

    /**
     * Carries the reply's raw body rather than a parsed model, so subscribers read it themselves.
     */
    public static class PerformCheckin {
        /**
         * An OkHttp ResponseBody holds an open network resource, so the reader must close it;
         * string() reads the body and then closes it.
         */
        public final ResponseBody response;

        public PerformCheckin(ResponseBody response) { this.response = response; }
    }

    public static class GetListingCheckout {
        public final ListingCheckout listing;

        public GetListingCheckout(ListingCheckout listing) { this.listing = listing; }
    }

    /**
     * Also carries the reply's raw body; it can be read at most once across all subscribers.
     */
    public static class PerformCheckout {
        /**
         * The same close-after-reading rule applies as for PerformCheckin.
         */
        public final ResponseBody response;

        public PerformCheckout(ResponseBody response) { this.response = response; }
    }

    public static class CreateListing {
        public final Listing listing;

        public CreateListing(Listing listing) { this.listing = listing; }
    }

    public static class GetPotentialPayout {
        /**
         * The field is named listing but holds a ListingPotentialPayout.
         */
        public final ListingPotentialPayout listing;

        public GetPotentialPayout(ListingPotentialPayout listing) { this.listing = listing; }
    }

    public static class CancelListing {
        /**
         * This carries a Listing, as GetListing and CreateListing do.
         */
        public final Listing listing;

        public CancelListing(Listing listing) { this.listing = listing; }
    }

    public static class GetListingHistory {
        public final ListingHistory listingHistory;

        public GetListingHistory(ListingHistory listingHistory) { this.listingHistory = listingHistory; }
    }
}
