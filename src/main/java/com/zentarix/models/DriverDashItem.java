/*
 * Holds one driver dashboard entry with its ids, contact details, status, nested pickup option,
 * car and waybill. Gson fills the fields from the JSON keys named by @SerializedName. The @Parcel
 * mark pairs the class with the Parcelable wrappers in this package, which read and write the
 * protected fields directly rather than through accessors. The nested DriverCar and Waybill follow
 * the same scheme and need public no-argument constructors, because their readers create them
 * empty and fill fields afterwards.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DriverDashItem
{
    /**
     * Ids are primitive longs, so an id absent from the JSON reads as 0 rather than null.
     */
    @SerializedName("id")
    protected long id;

    @SerializedName("terminal_id")
    protected long terminalId;

    @SerializedName("airport_id")
    protected long airportId;

    @SerializedName("item_type")
    protected String itemType;

    @SerializedName("object_id")
    protected long objectId;

    @SerializedName("driver_id")
    protected long driverId;

    @SerializedName("pickup_option_id")
    protected long pickupOptionId;

    /**
     * pickupOption travels as a nested object alongside the separate pickupOptionId; the two are
     * stored independently and nothing here keeps them in step.
     */
    @SerializedName("pickup_option")
    protected PickupOption pickupOption;

    @SerializedName("phone_number")
    protected String phoneNumber;

    @SerializedName("party")
    protected int party;

    /**
     * Booleans default to false when the JSON omits the key.
     */
    @SerializedName("created_with_app")
    protected boolean createdWithApp;

    @SerializedName("description")
    protected String description;

    protected String status;

    @SerializedName("estimated_wait_time")
    protected String estimatedWaitTime;

    @SerializedName("taxi_customer")
    protected boolean taxiCustomer;

    @SerializedName("oversized_luggage")
    protected boolean oversizedLuggage;

    @SerializedName("driver_phone_number")
    protected String driverPhoneNumber;

    @SerializedName("driver_first_name")
    protected String driverFirstName;

    @SerializedName("driver_last_name")
    protected String driverLastName;

    @SerializedName("driver_car")
    protected DriverCar driverCar;

    @SerializedName("waybill")
    protected Waybill waybill;

    public long getId()
    {
        return id;
    }

    public long getTerminalId()
    {
        return terminalId;
    }

    public long getAirportId()
    {
        return airportId;
    }

    public String getItemType()
    {
        return itemType;
    }

    public long getObjectId()
    {
        return objectId;
    }

    public long getDriverId()
    {
        return driverId;
    }

    public long getPickupOptionId()
    {
        return pickupOptionId;
    }

    /**
     * Returns the live nested object, so changes made through it alter this item.
     */
    public PickupOption getPickupOption()
    {
        return pickupOption;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public int getParty()
    {
        return party;
    }

    public boolean isCreatedWithApp()
    {
        return createdWithApp;
    }

    public String getDescription()
    {
        return description;
    }

    public String getEstimatedWaitTime()
    {
        return estimatedWaitTime;
    }

    public boolean isTaxiCustomer()
    {
        return taxiCustomer;
    }

    public boolean isOversizedLuggage()
    {
        return oversizedLuggage;
    }

    public String getDriverPhoneNumber()
    {
        return driverPhoneNumber;
    }

    /**
     * Setters store values unchecked, and the Parcel writer later emits whatever they stored.
     */
    public void setId(long id)
    {
        this.id = id;
    }

    public void setTerminalId(long terminalId)
    {
        this.terminalId = terminalId;
    }

    public void setAirportId(long airportId)
    {
        this.airportId = airportId;
    }

    public void setItemType(String itemType)
    {
        this.itemType = itemType;
    }

    public void setObjectId(long objectId)
    {
        this.objectId = objectId;
    }

    public void setDriverId(long driverId)
    {
        this.driverId = driverId;
    }

    public void setPickupOptionId(long pickupOptionId)
    {
        this.pickupOptionId = pickupOptionId;
    }

    public void setPickupOption(PickupOption pickupOption)
    {
        this.pickupOption = pickupOption;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public void setParty(int party)
    {
        this.party = party;
    }

    public void setCreatedWithApp(boolean createdWithApp)
    {
        this.createdWithApp = createdWithApp;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Compares status exactly and case-sensitively against accepted; a null status returns false
     * instead of throwing.
     */
    public boolean isStatusAccepted()
    {
        return status != null && status.equals("accepted");
    }

    public void setEstimatedWaitTime(String estimatedWaitTime)
    {
        this.estimatedWaitTime = estimatedWaitTime;
    }

    public void setTaxiCustomer(boolean taxiCustomer)
    {
        this.taxiCustomer = taxiCustomer;
    }

    public void setOversizedLuggage(boolean oversizedLuggage)
    {
        this.oversizedLuggage = oversizedLuggage;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber)
    {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    /**
     * Driver names, car and waybill have getters but no setters, so code outside this package and
     * its subclasses cannot change them directly.
     */
    public String getDriverFirstName()
    {
        return driverFirstName;
    }

    public String getDriverLastName()
    {
        return driverLastName;
    }

    public DriverCar getDriverCar()
    {
        return driverCar;
    }

    public Waybill getWaybill()
    {
        return waybill;
    }

    /**
     * Builds a one-line dump of every field; nested objects print through their own toString, so
     * waybill shows Object's default form or null.
     */
    @Override
    public String toString() {
        return "DriverDashItem{" +
                "id=" + id +
                ", terminalId=" + terminalId +
                ", airportId=" + airportId +
                ", itemType='" + itemType + '\'' +
                ", objectId=" + objectId +
                ", driverId=" + driverId +
                ", pickupOptionId=" + pickupOptionId +
                ", pickupOption=" + pickupOption +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", party=" + party +
                ", createdWithApp=" + createdWithApp +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", estimatedWaitTime='" + estimatedWaitTime + '\'' +
                ", taxiCustomer=" + taxiCustomer +
                ", oversizedLuggage=" + oversizedLuggage +
                ", driverPhoneNumber='" + driverPhoneNumber + '\'' +
                ", driverFirstName='" + driverFirstName + '\'' +
                ", driverLastName='" + driverLastName + '\'' +
                ", driverCar=" + driverCar +
                ", waybill=" + waybill +
                '}';
    }

    /**
     * Waybill carries no fields; only whether it is present or null survives JSON and parcel round
     * trips.
     */
    @Parcel
    public static class Waybill
    {
        public Waybill()
        {
            // Parcelable constructor
        }
    }

    /**
     * DriverCar holds four car description strings, filled by Gson from the driver_car object and
     * read back only through getters.
     */
    @Parcel
    public static class DriverCar
    {
        @SerializedName("make")
        protected String make;

        @SerializedName("model")
        protected String model;

        @SerializedName("plate")
        protected String plate;

        @SerializedName("color")
        protected String color;

        /**
         * The car reader in the DriverCar wrapper calls this constructor and then assigns the four
         * strings directly.
         */
        public DriverCar()
        {
            // Parcelable constructor
        }

        public String getMake()
        {
            return make;
        }

        public String getModel()
        {
            return model;
        }

        public String getPlate()
        {
            return plate;
        }

        public String getColor()
        {
            return color;
        }

        /**
         * Prints the four strings in make, model, plate, color order, which differs from the
         * parcel order.
         */
        @Override
        public String toString() {
            return "DriverCar{" +
                    "make='" + make + '\'' +
                    ", model='" + model + '\'' +
                    ", plate='" + plate + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }
}
