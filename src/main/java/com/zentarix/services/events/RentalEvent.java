/*
 * Defines the event payload types for rental results. Each one wraps one value in a public final
 * field that is set once by its constructor. The two perform events hold a raw OkHttp
 * ResponseBody, which the reader must consume and close. Several events share the Rental or
 * RentalCheckoutInfo type, so a subscriber must go by the event class.
 */
package com.zentarix.services.events;

import com.zentarix.models.Allotment;
import com.zentarix.models.Rental;
import com.zentarix.models.RentalCheckin;
import com.zentarix.models.RentalCheckoutInfo;
import com.zentarix.models.RentalHistory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class RentalEvent {
    public static class GetRental {
        public final Rental rental;

        public GetRental(Rental rental) {
            this.rental = rental;
        }
    }

    public static class GetRentalCheckin {
        /**
         * The field is named rental but holds a RentalCheckin.
         */
        public final RentalCheckin rental;

        public GetRentalCheckin(RentalCheckin rental) {
            this.rental = rental;
        }
    }

    /**
     * The reply's raw body; it can be consumed only once, so only one subscriber should read it.
     */
    public static class PerformCheckin {
        /**
         * The reader must close this ResponseBody, either explicitly or by calling string(), which
         * closes it after reading.
         */
        public final ResponseBody response;

        public PerformCheckin(ResponseBody response) {
            this.response = response;
        }
    }

    public static class CreateCheckout {
        /**
         * CreateCheckout and GetRentalCheckout both carry a RentalCheckoutInfo, but under
         * different field names.
         */
        public final RentalCheckoutInfo rentalCheckoutInfo;

        public CreateCheckout(RentalCheckoutInfo rentalCheckoutInfo) { this.rentalCheckoutInfo = rentalCheckoutInfo; }
    }

    public static class GetRentalCheckout {
        public final RentalCheckoutInfo rental;

        public GetRentalCheckout(RentalCheckoutInfo rental) { this.rental = rental; }
    }

    /**
     * The reply's raw body, same single-read rule as PerformCheckin.
     */
    public static class PerformCheckout {
        /**
         * The same consume-and-close rule applies as for PerformCheckin.
         */
        public final ResponseBody response;

        public PerformCheckout(ResponseBody response) {
            this.response = response;
        }
    }

    public static class CreateRental {
        public final Rental rental;

        public CreateRental(Rental rental) { this.rental = rental; }
    }

    public static class GetRentalHistory {
        public final RentalHistory rentalHistory;

        public GetRentalHistory(RentalHistory rentalHistory) { this.rentalHistory = rentalHistory; }
    }

    public static class CancelRental {
        /**
         * This carries a Rental, as GetRental and CreateRental do.
         */
        public final Rental rental;

        public CancelRental(Rental rental) { this.rental = rental; }
    }

    public static class GetAllotments {
        /**
         * The ArrayList stays mutable and is shared by every subscriber.
         */
        public final ArrayList<Allotment> allotments;

        public GetAllotments(ArrayList<Allotment> allotments) { this.allotments = allotments; }
    }
}
