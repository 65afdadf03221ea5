/*
 * Travel bank account parsed by Gson and carried through a Parcel by Parceler: an id, two float
 * balances and an integer day balance, all exposed read-only.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TravelBank {

    protected long id;

    protected float balance;

    @SerializedName("cash_balance")
    protected float cashBalance;

    @SerializedName("day_balance")
    protected int dayBalance;

    public long getId() {
        return id;
    }

    public float getBalance() {
        return balance;
    }

    public int getDayBalance() {
        return dayBalance;
    }

    public float getCashBalance() {
        return cashBalance;
    }
}
