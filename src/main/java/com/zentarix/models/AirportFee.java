package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

/**
 * A fee an airport charges on rentals, either once or per day.
 */
public class AirportFee {

    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    @SerializedName("price")
    protected float price;

    /**
     * When this is false, the price is charged once per rental.
     */
    @SerializedName("per_day")
    protected boolean perDay;

    public long getId() {
        return id;
    }

    public boolean isPerDay() {
        return perDay;
    }
}
