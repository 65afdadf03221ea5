package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * An add-on by id and quantity, as a rental request sends it; Parceler serializes it through
 * AddOn$$Parcelable.
 */
@Parcel
public class AddOn {

    @SerializedName("id")
    protected long id;

    @SerializedName("quantity")
    protected int quantity;

    /**
     * AddOn$$Parcelable.read needs this constructor; it creates an empty object and then sets id
     * and quantity directly.
     */
    public AddOn() {
    }

    public AddOn(long id, int quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public long getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
