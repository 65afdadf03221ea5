/*
 * Listing is a Trip with arrival, mileage, fuel and activity data. Gson reads it from JSON through
 * its SerializedName keys, and the Parceler annotation lets it travel in a Parcel; it has
 * read-only getters and a toString that extends the parent's.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Listing extends Trip {

    @SerializedName("arrival")
    protected String arrival;

    @SerializedName("current_mileage")
    protected int currentMileage;

    @SerializedName("activities")
    protected ArrayList<Activity> activities;

    @SerializedName("checked_in_gas")
    protected int checkedInGas;

    @SerializedName("checked_in_mileage")
    protected int checkedInMileage;

    /**
     * The constructor calls setType with LISTING. Listing$$Parcelable.read runs this constructor
     * and then assigns type from the parcel, so the stored value wins.
     */
    public Listing() {
        setType(Type.LISTING);
    }

    public String getArrival() {
        return arrival;
    }

    public int getCurrentMileage() {
        return currentMileage;
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public int getCheckedInGas() {
        return checkedInGas;
    }

    public int getCheckedInMileage() {
        return checkedInMileage;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", arrival='" + arrival + '\'' +
                ", currentMileage=" + currentMileage +
                ", activities=" + activities +
                ", checkedInGas=" + checkedInGas +
                ", checkedInMileage=" + checkedInMileage +
                '}';
    }

}
