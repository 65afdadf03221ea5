/*
 * Airport data read from JSON by Gson and parceled through Parceler: id, codes and name, an
 * address with coordinates, a lot with its own address and coordinates, opening hours and timezone
 * as strings, driver locations and a dispatch screen value. The class has no setters; values
 * arrive through Gson or through the parcel wrapper, which writes the protected fields directly.
 * Getters hand the stored values back, and getNameAndCode and toString build display strings from
 * them.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Airport {
    @SerializedName("id")
    protected long id;

    @SerializedName("local_code")
    protected String localCode;

    @SerializedName("name")
    protected String name;

    @SerializedName("full_address")
    protected String fullAddress;

    /**
     * Coordinates are doubles, so a value missing from the JSON leaves 0.0 rather than null.
     */
    @SerializedName("lat")
    protected double lat;

    @SerializedName("lon")
    protected double lon;

    @SerializedName("lot_street")
    protected String lotStreet;

    @SerializedName("lot_city")
    protected String lotCity;

    @SerializedName("lot_state")
    protected String lotState;

    @SerializedName("lot_zip")
    protected String lotZip;

    @SerializedName("lot_directions")
    protected String lotDirections;

    /**
     * The lot has its own coordinates, separate from lat and lon above.
     */
    @SerializedName("lot_lat")
    protected double lotLat;

    @SerializedName("lot_lon")
    protected double lotLon;

    /**
     * Opening hours are kept as raw strings; nothing in this class parses them.
     */
    @SerializedName("hours_start_time")
    protected String hoursStartTime;

    @SerializedName("hours_end_time")
    protected String hoursEndTime;

    /**
     * Timezone offset and name are both kept as strings exactly as received.
     */
    @SerializedName("timezone_offset")
    protected String timezoneOffset;

    @SerializedName("timezone_name")
    protected String timezoneName;

    @SerializedName("location_name")
    protected String locationName;

    /**
     * Null when the JSON has no driver_locations; the parcel wrapper keeps that null distinct from
     * an empty list.
     */
    @SerializedName("driver_locations")
    protected ArrayList<DriverLocation> driverLocations;

    @SerializedName("dispatch_screen")
    protected String dispatchScreen;

    /**
     * An inner, not static, class: each instance belongs to an Airport, which is why the parcel
     * wrapper builds it with airport.new DriverLocation().
     */
    protected class DriverLocation {
        @SerializedName("driver")
        protected String driver;

        @SerializedName("driver_states")
        protected String driverStates;

        public String getDriver() {
            return driver;
        }

        public String getDriverStates() {
            return driverStates;
        }

        @Override
        public String toString() {
            return "DriverLocation{" +
                    "driver='" + driver + '\'' +
                    ", driverStates='" + driverStates + '\'' +
                    '}';
        }
    }

    public long getId() {
        return id;
    }

    public String getLocalCode() {
        return localCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Joins name and code, so name Central with localCode CTL gives "Central (CTL)"; a null part
     * prints as the text null.
     */
    public String getNameAndCode () {
        return name + " (" + localCode + ")";
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getLotStreet() {
        return lotStreet;
    }

    public String getLotCity() {
        return lotCity;
    }

    public String getLotState() {
        return lotState;
    }

    public String getLotZip() {
        return lotZip;
    }

    public String getLotDirections() {
        return lotDirections;
    }

    public double getLotLat() {
        return lotLat;
    }

    public double getLotLon() {
        return lotLon;
    }

    public String getHoursStartTime() {
        return hoursStartTime;
    }

    public String getHoursEndTime() {
        return hoursEndTime;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the list itself, so changes a caller makes to it reach this airport.
     */
    public ArrayList<DriverLocation> getDriverLocations() {
        return driverLocations;
    }

    public String getDispatchScreen() {
        return dispatchScreen;
    }

    /**
     * Lists every field; driverLocations prints through each DriverLocation's own toString.
     */
    @Override
    public String toString() {
        return "Airport{" +
                "id=" + id +
                ", localCode='" + localCode + '\'' +
                ", name='" + name + '\'' +
                ", fullAddress='" + fullAddress + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", lotStreet='" + lotStreet + '\'' +
                ", lotCity='" + lotCity + '\'' +
                ", lotState='" + lotState + '\'' +
                ", lotZip='" + lotZip + '\'' +
                ", lotDirections='" + lotDirections + '\'' +
                ", lotLat=" + lotLat +
                ", lotLon=" + lotLon +
                ", hoursStartTime='" + hoursStartTime + '\'' +
                ", hoursEndTime='" + hoursEndTime + '\'' +
                ", timezoneOffset='" + timezoneOffset + '\'' +
                ", timezoneName='" + timezoneName + '\'' +
                ", locationName='" + locationName + '\'' +
                ", driverLocations=" + driverLocations +
                ", dispatchScreen='" + dispatchScreen + '\'' +
                '}';
    }

}
