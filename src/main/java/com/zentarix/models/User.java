/*
 * A user record that Gson fills from JSON using the SerializedName keys, and that User$$Parcelable
 * moves between Android components. It holds profile fields and links to the user's listings,
 * rentals, payment methods, cars and travel bank. Those cars may name this same user as owner, so
 * the object graph can loop back on itself. The fields are protected so that the wrapper in this
 * package can read and assign them directly.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Parceler serializes this class through User$$Parcelable, so adding a field needs matching write
 * and read code there. Country and state hold codes, not display names.
 */
@Parcel
public class User {

    /**
     * There is no setter, so the id is set only by Gson or by User$$Parcelable.read.
     */
    @SerializedName("id")
    protected long id;

    @SerializedName("email")
    protected String email;

    @SerializedName("first_name")
    protected String firstName;

    @SerializedName("last_name")
    protected String lastName;

    /**
     * "yyyy-MM-dd".
     */
    @SerializedName("dob")
    protected String dob;

    @SerializedName("country")
    protected String country;

    @SerializedName("state")
    protected String state;

    @SerializedName("address")
    protected String address;

    @SerializedName("address2")
    protected String address2;

    @SerializedName("city")
    protected String city;

    @SerializedName("zipcode")
    protected String zipcode;

    @SerializedName("about_me")
    protected String aboutMe;

    /**
     * The JSON key differs from the field name. Renaming the field leaves Gson working, but the
     * key string must stay the same.
     */
    @SerializedName("profile_image")
    protected String userImageUrl;

    /**
     * Parcels as an int, 1 for true and 0 for false.
     */
    @SerializedName("can_drive_manual")
    protected boolean canDriveManual;

    /**
     * Percentage from 0 to 100.
     */
    @SerializedName("completeness")
    protected int completeness;

    /**
     * There is no setter; the value is set only from JSON or a parcel.
     */
    @SerializedName("pickup_ddi_id")
    protected long pickupDdiId;

    /**
     * A list stays null when the JSON has no such key, and the parcel format keeps null apart from
     * an empty list.
     */
    @SerializedName("relevant_listings")
    protected ArrayList<Listing> relevantListings;

    @SerializedName("relevant_rentals")
    protected ArrayList<Rental> relevantRentals;

    @SerializedName("payment_methods")
    protected ArrayList<PaymentMethod> paymentMethods;

    /**
     * Each Car holds an owner User, which can be this object, so code that walks the graph must
     * allow for the loop.
     */
    @SerializedName("cars")
    protected ArrayList<Car> cars;

    @SerializedName("travel_bank")
    protected TravelBank travelBank;

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public boolean isCanDriveManual() {
        return canDriveManual;
    }

    public int getCompleteness() {
        return completeness;
    }

    public long getPickupDdiId() {
        return pickupDdiId;
    }

    /**
     * Returns the stored list itself and not a copy, so a caller that changes it changes this
     * User; the result can be null.
     */
    public ArrayList<Listing> getRelevantListings() {
        return relevantListings;
    }

    public ArrayList<Rental> getRelevantRentals() {
        return relevantRentals;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public ArrayList<Car> getCars() {
        return cars;
    }

    /**
     * Can be null, since the parcel format writes a null travel bank as -1.
     */
    public TravelBank getTravelBank() {
        return travelBank;
    }
}
