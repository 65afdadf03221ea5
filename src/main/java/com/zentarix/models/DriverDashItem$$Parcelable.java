/*
 * Packs a DriverDashItem into an Android Parcel and rebuilds it, wrapping the item so it travels
 * as a Parcelable and comes back out through getParcel. The static write emits an identity hash, a
 * null marker and then every field in one fixed order. It hands the nested car, pickup option and
 * waybill to their own static writers with the same seen set. The static read consumes that exact
 * sequence, sharing one identity map with the nested readers so a reference met twice resolves to
 * one instance. A Parcel carries no field names, so any change to the field order on one side must
 * be mirrored on the other.
 */
package com.zentarix.models;

import java.util.HashMap;
import java.util.Map;

public class DriverDashItem$$Parcelable implements android.os.Parcelable , org.parceler.ParcelWrapper<com.zentarix.models.DriverDashItem> {

/**
 * Android finds this static CREATOR field by name when it rebuilds the wrapper from a Parcel.
 */
public static final com.zentarix.models.DriverDashItem$$Parcelable.Creator$$5 CREATOR = new com.zentarix.models.DriverDashItem$$Parcelable.Creator$$5();
private com.zentarix.models.DriverDashItem driverDashItem;

public DriverDashItem$$Parcelable(com.zentarix.models.DriverDashItem driverDashItem) {
    this.driverDashItem = driverDashItem;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh seen set per top-level write limits repeat detection to this one object graph.
    com.zentarix.models.DriverDashItem$$Parcelable.write(driverDashItem, parcel, flags, new java.util.HashSet<Integer>());
}

public static void write(com.zentarix.models.DriverDashItem driverDashItem, android.os.Parcel parcel, int flags, java.util.Set<Integer> seen) {
    // For a null item the identity hash is 0, so the stream holds 0 then -1.
    int identity = System.identityHashCode(driverDashItem);
    parcel.writeInt(identity);
    // An object already written in this pass is recorded by its identity alone; read finds that
    // identity in its map and reuses the instance it built, without reading a marker or fields.
    if (seen.contains(identity)) {
        return;
    }
    seen.add(identity);
    if (driverDashItem == null) {
        parcel.writeInt(-1);
        return;
    } else {
        parcel.writeInt(1);
    }
    // Booleans travel as ints 1 or 0, and read treats only 1 as true.
    parcel.writeInt(driverDashItem.oversizedLuggage ? 1 : 0);
    parcel.writeString(driverDashItem.itemType);
    // The nested car is written inline, so its identity, marker and strings sit between itemType
    // and createdWithApp in the stream.
    com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.write(driverDashItem.driverCar, parcel, flags, seen);
    parcel.writeInt(driverDashItem.createdWithApp ? 1 : 0);
    parcel.writeLong(driverDashItem.airportId);
    parcel.writeString(driverDashItem.estimatedWaitTime);
    com.zentarix.models.PickupOption$$Parcelable.write(driverDashItem.pickupOption, parcel, flags, seen);
    parcel.writeString(driverDashItem.description);
    parcel.writeLong(driverDashItem.terminalId);
    parcel.writeString(driverDashItem.driverPhoneNumber);
    parcel.writeString(driverDashItem.phoneNumber);
    parcel.writeLong(driverDashItem.driverId);
    com.zentarix.models.DriverDashItem$Waybill$$Parcelable.write(driverDashItem.waybill, parcel, flags, seen);
    parcel.writeString(driverDashItem.driverFirstName);
    parcel.writeLong(driverDashItem.pickupOptionId);
    parcel.writeString(driverDashItem.driverLastName);
    parcel.writeLong(driverDashItem.id);
    parcel.writeInt(driverDashItem.taxiCustomer ? 1 : 0);
    parcel.writeLong(driverDashItem.objectId);
    parcel.writeInt(driverDashItem.party);
    parcel.writeString(driverDashItem.status);
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.zentarix.models.DriverDashItem getParcel() {
    return driverDashItem;
}

public static com.zentarix.models.DriverDashItem read(android.os.Parcel parcel, Map<Integer, Object> map) {
    int identity = parcel.readInt();
    com.zentarix.models.DriverDashItem driverDashItem;
    // A repeated identity returns the stored instance; a stored null is accepted only under
    // identity 0, the null item, and otherwise aborts the read.
    if (map.containsKey(identity)) {
        driverDashItem = (com.zentarix.models.DriverDashItem) map.get(identity);
        if (driverDashItem == null && identity != 0) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    } else if (parcel.readInt() == -1) {
        driverDashItem = null;
        map.put(identity, null);
    } else {
        // The new instance replaces the null placeholder before any nested read, so a nested
        // reference back to this item resolves to it.
        map.put(identity, null);
        driverDashItem = new com.zentarix.models.DriverDashItem();
        map.put(identity, driverDashItem);
        driverDashItem.oversizedLuggage = parcel.readInt() == 1;
        driverDashItem.itemType = parcel.readString();
        com.zentarix.models.DriverDashItem.DriverCar driverCar = com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.read(parcel, map);
        driverDashItem.driverCar = driverCar;
        driverDashItem.createdWithApp = parcel.readInt() == 1;
        driverDashItem.airportId = parcel.readLong();
        driverDashItem.estimatedWaitTime = parcel.readString();
        com.zentarix.models.PickupOption pickupOption = com.zentarix.models.PickupOption$$Parcelable.read(parcel, map);
        driverDashItem.pickupOption = pickupOption;
        driverDashItem.description = parcel.readString();
        driverDashItem.terminalId = parcel.readLong();
        driverDashItem.driverPhoneNumber = parcel.readString();
        driverDashItem.phoneNumber = parcel.readString();
        driverDashItem.driverId = parcel.readLong();
        com.zentarix.models.DriverDashItem.Waybill waybill = com.zentarix.models.DriverDashItem$Waybill$$Parcelable.read(parcel, map);
        driverDashItem.waybill = waybill;
        driverDashItem.driverFirstName = parcel.readString();
        driverDashItem.pickupOptionId = parcel.readLong();
        driverDashItem.driverLastName = parcel.readString();
        driverDashItem.id = parcel.readLong();
        driverDashItem.taxiCustomer = parcel.readInt() == 1;
        driverDashItem.objectId = parcel.readLong();
        driverDashItem.party = parcel.readInt();
        driverDashItem.status = parcel.readString();
    }
    return driverDashItem;
}

public static final class Creator$$5 implements android.os.Parcelable.Creator<com.zentarix.models.DriverDashItem$$Parcelable> {


    public Creator$$5() {
    }

    @Override
    public com.zentarix.models.DriverDashItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
        // Each top-level read starts a fresh identity map, matching the fresh seen set on the
        // writing side.
        return new com.zentarix.models.DriverDashItem$$Parcelable(com.zentarix.models.DriverDashItem$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public com.zentarix.models.DriverDashItem$$Parcelable[] newArray(int size) {
        return new com.zentarix.models.DriverDashItem$$Parcelable[size];
    }
}
}
