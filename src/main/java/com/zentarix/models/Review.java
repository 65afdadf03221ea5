/*
 * Gson-mapped record of a car review, holding its status, failures, creation time, note, car and
 * pin ids, and the reviewer's name.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Review {

    protected long id;

    @SerializedName("car_status")
    protected String carStatus;

    protected ArrayList<Failure> failures;

    protected Date created;

    protected String note;

    protected long car;

    protected long pin;

    @SerializedName("by_name")
    protected String byName;
}
