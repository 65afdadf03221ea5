/*
 * Carries a Trip through an Android Parcel, including its nested Car and Airport. write records an
 * identity code and a presence flag, then writes the car through Car$$Parcelable, the scalar, date
 * and string fields, the type enum by name, and the airport through Airport$$Parcelable, all
 * sharing one set of written identities. read consumes the same sequence in the same order with
 * one shared identity map, so an object reached twice in one pass is rebuilt only once. Any change
 * to the field order must be made in both methods.
 */
package com.zentarix.models;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Trip$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.Trip> {

  private com.zentarix.models.Trip trip;

  public Trip$$Parcelable(com.zentarix.models.Trip trip) {
    this.trip = trip;
  }

  @Override
  public com.zentarix.models.Trip getParcel() {
    return trip;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh set for each top-level write limits identity tracking to this one graph.
    write(trip, parcel, flags, new HashSet());
  }

  public static void write(com.zentarix.models.Trip trip, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    int identity = System.identityHashCode(trip);
    parcel.writeInt(identity);
    // If this instance was already written in this pass, only the code goes out, so read can
    // resolve it from its map.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (trip == null) {
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      // The car comes first and is written in place through its own wrapper, with the same flags
      // and identity set.
      Car$$Parcelable.write(trip.car, parcel, parcelableFlags, filledIds);
      parcel.writeLong(trip.driverDashItemId);
      parcel.writeSerializable(trip.checkedInTime);
      parcel.writeSerializable(trip.start);
      parcel.writeSerializable(trip.checkedOutTime);
      // Booleans are stored as 1 or 0, and only 1 reads back as true.
      parcel.writeInt(trip.cancelled ? 1 : 0);
      parcel.writeSerializable(trip.end);
      parcel.writeInt(trip.history ? 1 : 0);
      parcel.writeLong(trip.id);
      parcel.writeString(trip.confirmation);
      com.zentarix.models.Trip.Type type = trip.type;
      // The enum travels as its constant name, or null when unset; renaming a constant makes
      // parcels written with the old name fail to read.
      parcel.writeString(type == null ? null : type.name());
      Airport$$Parcelable.write(trip.airport, parcel, parcelableFlags, filledIds);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.zentarix.models.Trip read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.Trip trip;
    int _id = parcel.readInt();
    // A known code returns the instance already built; a null under a nonzero code means this Trip
    // is still being filled, so reading stops with an exception.
    if (identityMap.containsKey(_id)) {
      trip = (com.zentarix.models.Trip) identityMap.get(_id);
      if (trip == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      trip = null;
      identityMap.put(_id, null);
    } else {
      // The placeholder and then the instance are registered before the car and airport are read,
      // so nested references back to this Trip resolve to it.
      identityMap.put(_id, null);
      trip = new com.zentarix.models.Trip();
      identityMap.put(_id, trip);
      trip.car = Car$$Parcelable.read(parcel, identityMap);
      trip.driverDashItemId = parcel.readLong();
      trip.checkedInTime = (java.util.Date) parcel.readSerializable();
      trip.start = (java.util.Date) parcel.readSerializable();
      trip.checkedOutTime = (java.util.Date) parcel.readSerializable();
      trip.cancelled = parcel.readInt() == 1;
      trip.end = (java.util.Date) parcel.readSerializable();
      trip.history = parcel.readInt() == 1;
      trip.id = parcel.readLong();
      trip.confirmation = parcel.readString();
      String typeName = parcel.readString();
      // Rebuilds the constant from its name; a name not found in Type makes valueOf throw
      // IllegalArgumentException.
      trip.type = typeName == null ? null : (com.zentarix.models.Trip.Type) Enum.valueOf(com.zentarix.models.Trip.Type.class, typeName);
      trip.airport = Airport$$Parcelable.read(parcel, identityMap);
    }
    return trip;
  }

  public static final Creator$$16 CREATOR = new Creator$$16();

  public static final class Creator$$16 implements Creator<Trip$$Parcelable> {
    @Override
    public Trip$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Trip$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public Trip$$Parcelable[] newArray(int size) {
      return new Trip$$Parcelable[size];
    }
  }
}
