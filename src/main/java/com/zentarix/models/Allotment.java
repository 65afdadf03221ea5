/*
 * Holds one rental allotment parsed from JSON: a size and description, free mileage limits, and
 * parallel standard and luxury figures for availability, daily price, total and image.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class Allotment {
    /**
     * These two carry no annotation, so Gson matches them to JSON keys by field name.
     */
    protected String size;
    protected String description;

    @SerializedName("free_miles_per_day")
    protected int freeMilesPerDay;

    @SerializedName("free_miles_total")
    protected int freeMilesTotal;

    @SerializedName("standard_availability")
    protected int standardAvailability;

    @SerializedName("luxury_availability")
    protected int luxuryAvailability;

    @SerializedName("standard_price_per_day")
    protected float standardPricePerDay;

    @SerializedName("luxury_price_per_day")
    protected float luxuryPricePerDay;

    @SerializedName("standard_total")
    protected float standardTotal;

    @SerializedName("luxury_total")
    protected float luxuryTotal;

    /**
     * This flag is kept separately from the luxuryAvailability count; the class stores both as
     * received and never derives one from the other.
     */
    @SerializedName("luxury_available")
    protected boolean luxuryAvailable;

    @SerializedName("standard_image")
    protected String standardImage;

    @SerializedName("luxury_image")
    protected String luxuryImage;

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public float getStandardPricePerDay() {
        return standardPricePerDay;
    }

    public boolean isLuxuryAvailable() {
        return luxuryAvailable;
    }

    public int getLuxuryAvailability() {
        return luxuryAvailability;
    }

    public float getLuxuryPricePerDay() {
        return luxuryPricePerDay;
    }

    public int getStandardAvailability() {
        return standardAvailability;
    }
}
