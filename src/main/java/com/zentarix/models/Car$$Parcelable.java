/*
 * Converts a Car, with its CarModel and owning User, to and from an Android Parcel. Top-level
 * calls start a fresh HashSet of written identities or a HashMap of objects already read. write
 * and read pass these down to CarModel$$Parcelable and User$$Parcelable. An object reached twice
 * in one graph is therefore written once and read back as one shared instance. The field order in
 * write and read must match exactly.
 */
package com.zentarix.models;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Car so it can cross an Android Parcel, including its nested car model and owner.
 */
@SuppressWarnings("unchecked")
public class Car$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.Car> {

  private com.zentarix.models.Car car;

  public Car$$Parcelable(com.zentarix.models.Car car) {
    this.car = car;
  }

  @Override
  public com.zentarix.models.Car getParcel() {
    return car;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // The new set scopes de-duplication to this Car's graph only.
    write(car, parcel, flags, new HashSet());
  }

  /**
   * The layout is the identity hash, then -1 for null or 1 and the fields; carModel and owner go
   * through their own wrappers with the same filledIds, so an owner whose cars include this car is
   * written once.
   */
  public static void write(com.zentarix.models.Car car, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    int identity = System.identityHashCode(car);
    parcel.writeInt(identity);
    // Example: car C has owner U, and U's cars list holds C. Writing C writes C's hash, 1 and its
    // fields, then U's block. Inside U the nested write of C writes only C's hash and returns
    // here, which ends the recursion.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (car == null) {
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      parcel.writeLong(car.id);
      parcel.writeString(car.name);
      // The CarModel block sits between name and carModelId. read must call
      // CarModel$$Parcelable.read at the same point, or every later field is misread.
      CarModel$$Parcelable.write(car.carModel, parcel, parcelableFlags, filledIds);
      parcel.writeLong(car.carModelId);
      parcel.writeInt(car.year);
      parcel.writeInt(car.seats);
      parcel.writeString(car.mileage);
      parcel.writeString(car.transmission);
      User$$Parcelable.write(car.owner, parcel, parcelableFlags, filledIds);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mirrors write; carModel and owner are resolved through the shared identityMap.
   */
  public static com.zentarix.models.Car read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.Car car;
    int _id = parcel.readInt();
    if (identityMap.containsKey(_id)) {
      car = (com.zentarix.models.Car) identityMap.get(_id);
      // Key 0 is a null Car seen earlier, so it returns null without error.
      if (car == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      car = null;
      identityMap.put(_id, null);
    } else {
      identityMap.put(_id, null);
      car = new com.zentarix.models.Car();
      // The Car is in identityMap before its owner is read, so an owner whose cars list refers
      // back to this car gets this instance instead of hitting the loop check.
      identityMap.put(_id, car);
      car.id = parcel.readLong();
      car.name = parcel.readString();
      car.carModel = CarModel$$Parcelable.read(parcel, identityMap);
      car.carModelId = parcel.readLong();
      car.year = parcel.readInt();
      car.seats = parcel.readInt();
      car.mileage = parcel.readString();
      car.transmission = parcel.readString();
      // owner is the last field written, so it is read last.
      car.owner = User$$Parcelable.read(parcel, identityMap);
    }
    return car;
  }

  public static final Creator$$3 CREATOR = new Creator$$3();

  public static final class Creator$$3 implements Creator<Car$$Parcelable> {
    @Override
    public Car$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read uses an empty map, matching the empty set that writeToParcel starts.
      return new Car$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public Car$$Parcelable[] newArray(int size) {
      return new Car$$Parcelable[size];
    }
  }
}
