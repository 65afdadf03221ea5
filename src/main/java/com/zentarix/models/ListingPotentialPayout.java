/*
 * Read-only payout figures (amount paid, amount saved and potential value), filled by Gson from
 * snake_case keys into private ints exposed only through getters.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class ListingPotentialPayout {

    @SerializedName("amount_paid")
    private int amountPaid;

    @SerializedName("amount_saved")
    private int amountSaved;

    @SerializedName("potential_value")
    private int potentialValue;

    public int getAmountPaid() {
        return amountPaid;
    }

    public int getAmountSaved() {
        return amountSaved;
    }

    public int getPotentialValue() {
        return potentialValue;
    }
}
