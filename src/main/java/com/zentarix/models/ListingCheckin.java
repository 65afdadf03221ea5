/*
 * Extends Listing with check-in details: owner, trip purpose, storage, a repair-charge flag,
 * pickup, PIN and note, with snake_case JSON keys mapped through SerializedName.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class ListingCheckin extends Listing {

    protected User owner;

    @SerializedName("purpose_of_trip")
    protected String purposeOfTrip;

    @SerializedName("has_storage")
    protected boolean hasStorage;

    protected Storage storage;

    @SerializedName("charge_minor_repairs")
    protected boolean chargeMinorRepairs;

    protected int pickup;

    protected int pin;

    protected String note;

    /**
     * Storage is a non-static inner class, so each instance belongs to an enclosing
     * ListingCheckin.
     */
    protected class Storage {

        protected String carseat;
        protected boolean refused;
        protected String bin1;
        protected String bin2;
        protected String bin3;
        protected String seal1;
        protected String seal2;
        protected String seal3;
    }

}
