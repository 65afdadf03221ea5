/*
 * Represents a Trip that adds a vehicle class and sets its type to RENTAL in the no-arg
 * constructor, which Rental$$Parcelable also uses to rebuild instances.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Rental extends Trip {

    @SerializedName("vehicle_class")
    protected String vehicleClass;

    public Rental() {
        super();
        // Rental$$Parcelable.read overwrites type from the parcel after construction, so this
        // RENTAL default holds only for freshly created objects.
        setType(Type.RENTAL);
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    @Override
    public String toString() {
        return super.toString() + ", vehicleClass='" + vehicleClass + '\'' + '}';
    }
}
