/*
 * Plain holder for check-out data: mileage, gas, issues with details, a reimbursement, PIN and
 * note, with Gson keys for the snake_case fields and no accessors.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListingCheckout {

    @SerializedName("checked_out_mileage")
    protected int checkedOutMileage;

    @SerializedName("checked_out_gas")
    protected int checkedOutGas;

    @SerializedName("issue_details")
    protected String issueDetails;

    protected Reimbursement reimbursement;

    protected ArrayList<String> issues;

    protected int pin;

    protected String note;
}
