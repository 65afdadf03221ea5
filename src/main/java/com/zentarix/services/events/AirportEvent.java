/*
 * Defines the event payload types for airport results. Each nested class wraps one result object
 * or list in a public final field that is set once by its constructor. A subscriber selects an
 * event by its class, so the class name, not the payload type, tells which request completed.
 */
package com.zentarix.services.events;

import com.zentarix.models.Airline;
import com.zentarix.models.Airport;
import com.zentarix.models.AirportCheckout;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;

import java.util.ArrayList;

public class AirportEvent {
    public static class GetAirport {
        public final Airport airport;

        public GetAirport(Airport airport) { this.airport = airport; }
    }

    public static class GetCheckout {
        /**
         * The field is named airport but holds an AirportCheckout.
         */
        public final AirportCheckout airport;

        public GetCheckout(AirportCheckout airport) { this.airport = airport; }
    }

    public static class GetPickup {
        /**
         * The field is named airport but holds an AirportPickup.
         */
        public final AirportPickup airport;

        public GetPickup(AirportPickup airport) { this.airport = airport; }
    }

    public static class GetAllActiveAirports {
        /**
         * Only the reference is final; the ArrayList stays mutable and is shared by every
         * subscriber that receives this event.
         */
        public final ArrayList<Airport> airports;

        public GetAllActiveAirports(ArrayList<Airport> airports) { this.airports = airports; }
    }

    public static class GetAirlines {
        public final ArrayList<Airline> airlines;

        public GetAirlines(ArrayList<Airline> airlines) { this.airlines = airlines; }
    }

    /**
     * GetDriverDashItem, UpdateDriverDashItem and CreateDriverDashItem all carry a DriverDashItem,
     * so only the event class tells them apart.
     */
    public static class GetDriverDashItem {
        public final DriverDashItem driverDashItem;

        public GetDriverDashItem(DriverDashItem item) { this.driverDashItem = item; }
    }

    public static class UpdateDriverDashItem {
        public final DriverDashItem driverDashItem;

        public UpdateDriverDashItem(DriverDashItem item) { this.driverDashItem = item; }
    }

    public static class CreateDriverDashItem {
        public final DriverDashItem driverDashItem;

        public CreateDriverDashItem(DriverDashItem item) { this.driverDashItem = item; }
    }
}
