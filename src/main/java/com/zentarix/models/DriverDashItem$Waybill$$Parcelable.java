/*
 * Packs a DriverDashItem.Waybill into an Android Parcel and rebuilds it. A Waybill has no fields,
 * so write emits just the identity hash and a -1 or 1 null marker. read returns null or a fresh
 * empty Waybill registered in the identity map. Inside a DriverDashItem stream these one or two
 * ints sit between driverId and driverFirstName.
 */
package com.zentarix.models;

import java.util.HashMap;
import java.util.Map;

public class DriverDashItem$Waybill$$Parcelable implements android.os.Parcelable , org.parceler.ParcelWrapper<com.zentarix.models.DriverDashItem.Waybill> {

public static final com.zentarix.models.DriverDashItem$Waybill$$Parcelable.Creator$$7 CREATOR = new com.zentarix.models.DriverDashItem$Waybill$$Parcelable.Creator$$7();
private com.zentarix.models.DriverDashItem.Waybill waybill;

public DriverDashItem$Waybill$$Parcelable(com.zentarix.models.DriverDashItem.Waybill waybill) {
    this.waybill = waybill;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new seen set here covers only this standalone write.
    com.zentarix.models.DriverDashItem$Waybill$$Parcelable.write(waybill, parcel, flags, new java.util.HashSet<Integer>());
}

public static void write(com.zentarix.models.DriverDashItem.Waybill waybill, android.os.Parcel parcel, int flags, java.util.Set<Integer> seen) {
    int identity = System.identityHashCode(waybill);
    parcel.writeInt(identity);
    // A waybill already written in this pass takes one int, its identity.
    if (seen.contains(identity)) {
        return;
    }
    seen.add(identity);
    if (waybill == null) {
        parcel.writeInt(-1);
        return;
    } else {
        parcel.writeInt(1);
    }
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.zentarix.models.DriverDashItem.Waybill getParcel() {
    return waybill;
}

/**
 * Returns null, a reused instance, or a new Waybill, consuming one or two ints.
 */
public static com.zentarix.models.DriverDashItem.Waybill read(android.os.Parcel parcel, Map<Integer, Object> map) {
    int identity = parcel.readInt();
    com.zentarix.models.DriverDashItem.Waybill waybill;
    // A repeated identity reuses the stored Waybill without reading a marker; stored null with a
    // nonzero identity throws.
    if (map.containsKey(identity)) {
        waybill = (com.zentarix.models.DriverDashItem.Waybill) map.get(identity);
        if (waybill == null && identity != 0) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    } else if (parcel.readInt() == -1) {
        waybill = null;
        map.put(identity, null);
    } else {
        // No fields follow, so the placeholder is replaced at once by an empty Waybill.
        map.put(identity, null);
        waybill = new com.zentarix.models.DriverDashItem.Waybill();
        map.put(identity, waybill);
    }
    return waybill;
}

public static final class Creator$$7 implements android.os.Parcelable.Creator<com.zentarix.models.DriverDashItem$Waybill$$Parcelable> {


    public Creator$$7() {
    }

    @Override
    public com.zentarix.models.DriverDashItem$Waybill$$Parcelable createFromParcel(android.os.Parcel parcel) {
        // Builds a fresh identity map for this standalone read.
        return new com.zentarix.models.DriverDashItem$Waybill$$Parcelable(com.zentarix.models.DriverDashItem$Waybill$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public com.zentarix.models.DriverDashItem$Waybill$$Parcelable[] newArray(int size) {
        return new com.zentarix.models.DriverDashItem$Waybill$$Parcelable[size];
    }
}
}
