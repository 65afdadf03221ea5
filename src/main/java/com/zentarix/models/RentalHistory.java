/*
 * Holds a Gson-parsed rental history: an id and the list of rentals under the "rental_history"
 * key, exposed read-only, with a toString for logging.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RentalHistory {

    protected long id;

    @SerializedName("rental_history")
    protected ArrayList<Rental> rentals;

    public long getId() {
        return id;
    }

    public ArrayList<Rental> getRentals() {
        return rentals;
    }

    @Override
    public String toString() {
        return "RentalHistory{" +
              "id=" + id +
              ", rentals=" + rentals +
              '}';
    }
}
