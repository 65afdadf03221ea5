/*
 * Packs a DriverDashItem.DriverCar into an Android Parcel and rebuilds it, either on its own
 * through CREATOR or nested inside the item's stream. write emits the identity hash, a -1 or 1
 * null marker, then the four strings. read consumes them in the same order and registers the new
 * car in the shared identity map. Both sides must keep color, model, plate, make as the order.
 */
package com.zentarix.models;

import java.util.HashMap;
import java.util.Map;

public class DriverDashItem$DriverCar$$Parcelable implements android.os.Parcelable , org.parceler.ParcelWrapper<com.zentarix.models.DriverDashItem.DriverCar> {

/**
 * CREATOR rebuilds a standalone wrapped car; nested cars are read through the static read instead.
 */
public static final com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.Creator$$6 CREATOR = new com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.Creator$$6();
private com.zentarix.models.DriverDashItem.DriverCar driverCar;

public DriverDashItem$DriverCar$$Parcelable(com.zentarix.models.DriverDashItem.DriverCar driverCar) {
    this.driverCar = driverCar;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Standalone writes get their own seen set, while nested writes reuse the caller's.
    com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.write(driverCar, parcel, flags, new java.util.HashSet<Integer>());
}

public static void write(com.zentarix.models.DriverDashItem.DriverCar driverCar, android.os.Parcel parcel, int flags, java.util.Set<Integer> seen) {
    int identity = System.identityHashCode(driverCar);
    parcel.writeInt(identity);
    // A car already written in this pass is sent as its identity only, with no marker or strings.
    if (seen.contains(identity)) {
        return;
    }
    seen.add(identity);
    if (driverCar == null) {
        parcel.writeInt(-1);
        return;
    } else {
        parcel.writeInt(1);
    }
    parcel.writeString(driverCar.color);
    parcel.writeString(driverCar.model);
    parcel.writeString(driverCar.plate);
    parcel.writeString(driverCar.make);
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.zentarix.models.DriverDashItem.DriverCar getParcel() {
    return driverCar;
}

public static com.zentarix.models.DriverDashItem.DriverCar read(android.os.Parcel parcel, Map<Integer, Object> map) {
    int identity = parcel.readInt();
    com.zentarix.models.DriverDashItem.DriverCar driverCar;
    // A seen identity skips all further reads, matching the early return in write; a null entry
    // under a nonzero identity aborts.
    if (map.containsKey(identity)) {
        driverCar = (com.zentarix.models.DriverDashItem.DriverCar) map.get(identity);
        if (driverCar == null && identity != 0) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    } else if (parcel.readInt() == -1) {
        driverCar = null;
        map.put(identity, null);
    } else {
        map.put(identity, null);
        driverCar = new com.zentarix.models.DriverDashItem.DriverCar();
        map.put(identity, driverCar);
        driverCar.color = parcel.readString();
        driverCar.model = parcel.readString();
        driverCar.plate = parcel.readString();
        driverCar.make = parcel.readString();
    }
    return driverCar;
}

public static final class Creator$$6 implements android.os.Parcelable.Creator<com.zentarix.models.DriverDashItem$DriverCar$$Parcelable> {


    public Creator$$6() {
    }

    @Override
    public com.zentarix.models.DriverDashItem$DriverCar$$Parcelable createFromParcel(android.os.Parcel parcel) {
        // createFromParcel builds a new map, so identities are shared only within this single
        // read.
        return new com.zentarix.models.DriverDashItem$DriverCar$$Parcelable(com.zentarix.models.DriverDashItem$DriverCar$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public com.zentarix.models.DriverDashItem$DriverCar$$Parcelable[] newArray(int size) {
        return new com.zentarix.models.DriverDashItem$DriverCar$$Parcelable[size];
    }
}
}
