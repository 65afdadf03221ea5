/*
 * Trip record mapped by Gson to snake_case keys and passed between components by Parceler,
 * covering a booking's times, airport, car, confirmation and check-in state. type and history have
 * setters as well as getters. compareTo orders trips by start date: ascending when the other trip
 * is not history, and descending when it is. As a result, sorting a list of history trips puts the
 * latest start first.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Trip implements Comparable<Trip>{

    @SerializedName("id")
    protected long id;

    @SerializedName("start")
    protected Date start;

    @SerializedName("end")
    protected Date end;

    @SerializedName("airport")
    protected Airport airport;

    @SerializedName("car")
    protected Car car;

    @SerializedName("driver_dash_item_id")
    protected long driverDashItemId;

    @SerializedName("confirmation")
    protected String confirmation;

    @SerializedName("cancelled")
    protected boolean cancelled;

    @SerializedName("checked_in_time")
    protected Date checkedInTime;

    @SerializedName("checked_out_time")
    protected Date checkedOutTime;

    protected Type type;

    protected boolean history;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public long getId() {
        return id;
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

    public Airport getAirport() {
        return airport;
    }

    public void setAirport(Airport airport) {
        this.airport = airport;
    }

    public Car getCar() {
        return car;
    }

    public long getDriverDashItemId() {
        return driverDashItemId;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Date getCheckedInTime() {
        return checkedInTime;
    }

    public Date getCheckedOutTime() {
        return checkedOutTime;
    }

    /**
     * Either condition alone is enough: a trip with dash item id 0 but a check-in time set still
     * returns true.
     */
    public boolean isActivated() {
        return (driverDashItemId > 0 || checkedInTime != null);
    }

    /**
     * Both starts must be non-null. The direction depends only on the argument's history flag:
     * with start s1 earlier than s2, comparing the s1 trip against a history trip starting at s2
     * gives a positive value, while against a non-history trip it gives a negative value.
     */
    @Override
    public int compareTo(Trip trip) {
        return trip.isHistory() ?
            trip.getStart().compareTo(start) : start.compareTo(trip.getStart());
    }

    /**
     * Trip$$Parcelable stores these constants by name, so renaming one changes what is written and
     * read.
     */
    public enum Type {
        LISTING, RENTAL
    }

    @Override
    public String toString() {
        return "Trip{" +
            "type=" + type +
            ", history=" + history +
            ", id=" + id +
            ", start=" + start +
            ", end=" + end +
            ", airport=" + airport +
            ", car=" + car +
            ", driverDashItemId=" + driverDashItemId +
            ", confirmation=" + confirmation +
            ", cancelled=" + cancelled +
            ", checkedInTime=" + checkedInTime +
            ", checkedOutTime=" + checkedOutTime;
    }
}
