/*
 * Airport data for checkout, adding the add-ons under the JSON key add_ons, airport fees, and a
 * pickup name, door, instructions and image URL; only the add-on and fee lists have getters, and
 * each returns the list itself.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AirportCheckout extends Airport {
    @SerializedName("add_ons")
    protected ArrayList<AirportAddOn> addons;

    protected ArrayList<AirportFee> airportfees;

    @SerializedName("pickup_name")
    protected String pickupName;

    @SerializedName("pickup_door")
    protected String pickupDoor;

    @SerializedName("pickup_instructions")
    protected String pickupInstructions;

    @SerializedName("pickup_image_url")
    protected String pickupImageUrl;

    public ArrayList<AirportFee> getAirportfees() {
        return airportfees;
    }

    public ArrayList<AirportAddOn> getAddons() {
        return addons;
    }
}
