/*
 * Extends AddOn with rental pricing read from JSON: float per-day and third-party per-day prices,
 * a float price, a quantity, a payment status and the referenced AirportAddOn.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class RentalAddOn extends AddOn {

    @SerializedName("price_per_day")
    protected float pricePerDay;

    protected float price;

    protected int qty;

    @SerializedName("pay_status")
    protected String payStatus;

    @SerializedName("add_on")
    protected AirportAddOn addOn;

    @SerializedName("third_party_price_per_day")
    protected float thirdPartyPriceParDay;

    protected String returned;

}
