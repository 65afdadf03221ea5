/*
 * Holds a coupon's name and price, read through plain getters.
 */
package com.zentarix.models;

public class Coupon {
    protected String name;
    protected float price;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }
}
