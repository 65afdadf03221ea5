/*
 * Mutable request body for creating a listing. Callers fill car, airport, schedule and
 * trip-purpose fields through setters, Gson maps them to snake_case JSON keys, and the Parceler
 * annotation lets the object travel in a Parcel. Only the airport ID, dates and confirmation have
 * getters.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class ListingCreate {

    @SerializedName("purpose_of_trip")
    protected String purposeOfTrip;

    @SerializedName("car_model_id")
    protected long carModelId;

    @SerializedName("car_year")
    protected int carYear;

    @SerializedName("car_id")
    protected long carId;

    @SerializedName("airport_id")
    protected long airportId;

    /**
     * Mileage is held as a String, unlike the numeric year and seat count, so it is sent as
     * whatever text the caller set.
     */
    @SerializedName("car_mileage")
    protected String carMileage;

    @SerializedName("car_transmission")
    protected String carTransmission;

    @SerializedName("car_number_of_seats")
    protected int carNumberOfSeats;

    @SerializedName("car_nickname")
    protected String carNickname;

    /**
     * smoking, confirmation, id, start and end have no SerializedName, so their JSON keys are the
     * field names.
     */
    protected boolean smoking;

    /**
     * confirmation and id have no setter here; ListingCreate$$Parcelable assigns them directly
     * when unparceling.
     */
    protected String confirmation;

    protected long id;

    protected Date start;

    protected Date end;

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public void setCarYear(int carYear) {
        this.carYear = carYear;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public long getAirportId() {
        return airportId;
    }

    public void setCarNickname(String carNickname) {
        this.carNickname = carNickname;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public void setCarNumberOfSeats(int carNumberOfSeats) {
        this.carNumberOfSeats = carNumberOfSeats;
    }

    public void setCarTransmission(String carTransmission) {
        this.carTransmission = carTransmission;
    }

    public void setSmoking(boolean smoking) {
        this.smoking = smoking;
    }

    public void setPurposeOfTrip(String purposeOfTrip) {
        this.purposeOfTrip = purposeOfTrip;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String getConfirmation() {
        return confirmation;
    }

}
