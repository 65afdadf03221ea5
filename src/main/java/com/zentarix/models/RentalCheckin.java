/*
 * Extends Rental with the extra check-in data read from JSON: vehicle and trip details,
 * security-hold and swap flags, image references, the previous rental, add-ons, a reimbursement,
 * an inspection and the renter. This subclass has no @Parcel annotation, and Rental$$Parcelable
 * always constructs a plain Rental and copies only Rental's fields, so these extra fields do not
 * survive a parcel round trip.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Contains rental's info for checkin
 */
public class RentalCheckin extends Rental {

    @SerializedName("model_age_display")
    protected String modelAgeDisplay;

    @SerializedName("type_of_gas")
    protected String typeOfGas;

    @SerializedName("purpose_of_trip")
    protected String purposeOfTrip;

    @SerializedName("needs_security_hold")
    protected boolean needsSecurityHold;

    @SerializedName("is_swap")
    protected boolean isSwap;

    @SerializedName("boarding_pass_image")
    protected String boardingPassImage;

    @SerializedName("allotment_image")
    protected String allotmentImage;

    /**
     * The previous rental is a full nested Rental object, not just an id.
     */
    @SerializedName("previous_rental")
    protected Rental previousRental;

    @SerializedName("vehicle_class_display")
    protected String vehicleClassDisplay;

    @SerializedName("add_ons")
    protected ArrayList<RentalAddOn> addOns;

    protected Reimbursement reimbursement;

    protected Inspection inspection;

    protected User renter;

    /**
     * Inspection holds a list of damage items. Each item points to its body panel, damage type and
     * severity only through an ItemId holding a numeric id, plus a free-text note.
     */
    protected class Inspection {

        protected ArrayList<Item> items;

        protected class Item {

            @SerializedName("body_panel")
            protected ItemId bodyPanel;

            @SerializedName("damage_type")
            protected ItemId damageType;

            @SerializedName("damage_severity")
            protected ItemId damageSeverity;

            protected String note;

            protected class ItemId {
                protected long id;
            }

        }

    }

}
