package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a rental's price breakdown; for a fee, contentObjectId is the AirportFee id.
 */
public class RentalFee {

    @SerializedName("category")
    protected String category;

    @SerializedName("name")
    protected String name;

    @SerializedName("price")
    protected float price;

    /**
     * This is only meaningful for a fee line, and Gson leaves it at 0 when the JSON omits it.
     */
    @SerializedName("content_object_id")
    protected long contentObjectId;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public long getContentObjectId() {
        return contentObjectId;
    }
}
