/*
 * Holds an id and the list of past listings, read from the JSON key listing_history, with getters
 * and a toString that prints both.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListingHistory {

    @SerializedName("id")
    protected long id;

    @SerializedName("listing_history")
    protected ArrayList<Listing> listings;

    public long getId() {
        return id;
    }

    public ArrayList<Listing> getListings() {
        return listings;
    }

    @Override
    public String toString() {
        return "ListingHistory{" +
                "id=" + id +
                ", listings=" + listings +
                '}';
    }

}
