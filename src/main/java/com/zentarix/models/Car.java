package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Parceler serializes this class through Car$$Parcelable, so adding a field needs matching write
 * and read code there. An id of 0 means the car is not saved yet.
 */
@Parcel
public class Car {

    /**
     * Gson leaves this at 0 when the JSON has no id, and 0 reads as an unsaved car.
     */
    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    /**
     * This is set independently of carModelId, and setting one never updates the other.
     */
    @SerializedName("car_model")
    protected CarModel carModel;

    @SerializedName("car_model_id")
    protected long carModelId;

    @SerializedName("year")
    protected int year;

    @SerializedName("seats")
    protected int seats;

    /**
     * "low mileage" or "high mileage".
     */
    @SerializedName("mileage")
    protected String mileage;

    /**
     * "M" for manual; anything else is automatic.
     */
    @SerializedName("transmission")
    protected String transmission;

    /**
     * There is no setter; this field is filled from JSON or when the car is read back from a
     * Parcel.
     */
    @SerializedName("owner")
    protected User owner;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTransmission() {
        return transmission;
    }

    /**
     * Pass "M" for a manual car; any other value counts as automatic.
     */
    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public User getOwner() {
        return owner;
    }
}
