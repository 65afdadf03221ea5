/*
 * Request body for creating a rental, mapped by Gson to snake_case keys and passable between
 * Android components through Parceler. The constructor sets defaults, which the setters can then
 * overwrite.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class RentalCreate {

    @SerializedName("dob_range") protected String dobRange;

    @SerializedName("airport_id")
    protected long airportId;

    protected String size;

    protected String coupon;

    protected Date start;

    protected Date end;

    protected boolean luxury;

    /**
     * Starts as an empty list; callers add items through getAddOns, which returns this same list.
     */
    @SerializedName("add_ons")
    protected ArrayList<AddOn> addOns = new ArrayList<>();

    /**
     * Defaults are the age range "25+", an empty size, and start and end both set to the moment of
     * construction.
     */
    public RentalCreate() {
        dobRange = "25+";
        size = "";
        start = new Date();
        end = new Date();
    }

    public ArrayList<AddOn> getAddOns() {
        return addOns;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public long getAirportId() {
        return airportId;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setLuxury(boolean luxury) {
        this.luxury = luxury;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
