/*
 * Holds one pickup option record that Gson fills from JSON by the annotated keys and Parceler
 * copies through PickupOption$$Parcelable. Every field has a plain getter and setter with no
 * validation, and toString prints all eleven fields.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The Parceler helper in this package reads and writes these protected fields directly and creates
 * instances through the implicit no-arg constructor, so the fields can't become private and that
 * constructor must remain.
 */
@Parcel
public class PickupOption {
    /**
     * Renaming a Java field leaves its JSON key unchanged, because the key comes from
     * SerializedName.
     */
    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    @SerializedName("airport_id")
    protected long airportId;

    @SerializedName("dispatch_type")
    protected String dispatchType;

    /**
     * The wait time is stored as the raw string and is never parsed here.
     */
    @SerializedName("wait_time")
    protected String waitTime;

    /**
     * When the JSON lacks this key, the field keeps Java's default of false.
     */
    @SerializedName("event_type_default")
    protected boolean eventTypeDefault;

    @SerializedName("event_type")
    protected String eventType;

    @SerializedName("kind")
    protected String kind;

    @SerializedName("instructions")
    protected String instructions;

    @SerializedName("image1")
    protected String image1;

    @SerializedName("image2")
    protected String image2;

    /**
     * These constants are expected values for kind, but nothing here checks kind against them.
     * Compare them with equals, not ==.
     */
    public static final String KIND_OWN = "own";
    public static final String KIND_ARRANGED = "arranged";
    public static final String KIND_DRIVER = "driver";
    public static final String KIND_SHUTTLE = "shuttle";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getAirportId() {
        return airportId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public boolean isEventTypeDefault() {
        return eventTypeDefault;
    }

    public String getEventType() {
        return eventType;
    }

    public String getKind() {
        return kind;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public void setEventTypeDefault(boolean eventTypeDefault) {
        this.eventTypeDefault = eventTypeDefault;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "PickupOption{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", airportId=" + airportId +
                ", dispatchType='" + dispatchType + '\'' +
                ", waitTime='" + waitTime + '\'' +
                ", eventTypeDefault=" + eventTypeDefault +
                ", eventType='" + eventType + '\'' +
                ", kind='" + kind + '\'' +
                ", image1='" + image1 + '\'' +
                ", image2='" + image2 + '\'' +
                '}';
    }
}
