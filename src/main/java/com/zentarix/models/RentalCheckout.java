/*
 * Holds values recorded at rental checkout: gas and mileage as integers, a note, pin and pickup
 * integers, and reported issues as a list of strings with free-text details.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Contains rental's info for checkout
 */
public class RentalCheckout {

    @SerializedName("checked_out_gas")
    protected int checkedOutGas;

    @SerializedName("checked_out_mileage")
    protected int checkedOutMileage;

    protected String note;

    protected int pin;

    protected int pickup;

    @SerializedName("issue_details")
    protected String issueDetails;

    protected ArrayList<String> issues;

}
