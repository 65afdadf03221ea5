/*
 * Builds a pickup-option request body by copying eight fields from a DriverDashItem once, at
 * construction. Gson writes them under the snake_case keys shown. The class has no setters, so
 * later changes to the DriverDashItem are not reflected in a request that already exists.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class PickupOptionRequest {

    @SerializedName("terminal_id")
    protected long terminalId;

    @SerializedName("airport_id")
    protected long airportId;

    @SerializedName("item_type")
    protected String itemType;

    @SerializedName("object_id")
    protected long objectId;

    @SerializedName("phone_number")
    protected String phoneNumber;

    @SerializedName("party")
    protected int party;

    @SerializedName("description")
    protected String description;

    /**
     * The value is copied as is from the dash item and defaults to false there only if it was
     * never set.
     */
    @SerializedName("oversized_luggage")
    protected boolean oversizedLuggage;

    /**
     * This reads DriverDashItem fields directly, so a null argument throws NullPointerException,
     * and those fields must stay visible within this package.
     */
    public PickupOptionRequest(DriverDashItem driverDashItem) {
        terminalId = driverDashItem.terminalId;
        airportId = driverDashItem.airportId;
        itemType = driverDashItem.itemType;
        objectId = driverDashItem.objectId;
        phoneNumber = driverDashItem.phoneNumber;
        party = driverDashItem.party;
        description = driverDashItem.description;
        oversizedLuggage = driverDashItem.oversizedLuggage;

    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getAirportId() {
        return airportId;
    }

    public String getItemType() {
        return itemType;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getParty() {
        return party;
    }

    public String getDescription() {
        return description;
    }

    public boolean isOversizedLuggage() {
        return oversizedLuggage;
    }

    @Override
    public String toString() {
        return "PickupOptionRequest{" +
                ", terminalId=" + terminalId +
                ", airportId=" + airportId +
                ", itemType='" + itemType + '\'' +
                ", objectId=" + objectId +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", party=" + party +
                ", description='" + description + '\'' +
                ", oversizedLuggage=" + oversizedLuggage +
                '}';
    }
}
