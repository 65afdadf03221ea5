/*
 * Extends Rental with the price breakdown read from JSON: subtotal, discounts, grand total, a
 * coupon and the list of fee lines. All of these are read-only through getters.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RentalCheckoutInfo extends Rental {

    /**
     * Money amounts are stored as float values exactly as received, and no total is recomputed
     * here.
     */
    protected float subtotal;

    @SerializedName("cross_discount")
    protected float crossDiscount;

    @SerializedName("grand_total")
    protected float grandTotal;

    /**
     * travelBankDiscount reads the zentarix_credit JSON key, so the field name and key differ.
     */
    @SerializedName("zentarix_credit")
    protected float travelBankDiscount;

    /**
     * Coupon stays null when the JSON has no coupon key.
     */
    @SerializedName("coupon")
    protected Coupon coupon;

    @SerializedName("rental_calculator_items")
    protected ArrayList<RentalFee> rentalFees;

    public float getSubtotal() {
        return subtotal;
    }

    public float getCrossDiscount() {
        return crossDiscount;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public float getTravelBankDiscount() {
        return travelBankDiscount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * This returns the stored list itself, so a caller's changes alter this object. It is null
     * when rental_calculator_items was absent.
     */
    public ArrayList<RentalFee> getRentalFees() {
        return rentalFees;
    }

    protected class UnderageFee {

        protected float amount;

        protected String name;

    }

}
