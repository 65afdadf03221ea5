/*
 * Holds a car's make, model and id parsed from JSON, where the make key fills maker, and is marked
 * for Parceler; the fields are protected so the same-package wrapper reads and writes them
 * directly.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CarModel {
    @SerializedName(value = "model")
    protected String model;

    @SerializedName(value = "make")
    protected String maker;

    @SerializedName(value = "id")
    protected long id;

    public String getModel() {
        return model;
    }

    public String getMaker() {
        return maker;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CarModel{" +
                "id=" + id +
                ", model='" + model + '\'' +
                ", maker='" + maker + '\'' +
                '}';
    }
}
