/*
 * Moves a TravelBank through an Android Parcel. write emits the object's identity code and a
 * presence flag, then balance, cash balance, id and day balance. read takes the same values back,
 * in the same order, into a new TravelBank. The identity set and map let an object that appears
 * more than once in one pass be written once and shared when read.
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
public class TravelBank$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.TravelBank> {

  private com.zentarix.models.TravelBank travelBank;

  public TravelBank$$Parcelable(com.zentarix.models.TravelBank travelBank) {
    this.travelBank = travelBank;
  }

  @Override
  public com.zentarix.models.TravelBank getParcel() {
    return travelBank;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(travelBank, parcel, flags, new HashSet());
  }

  public static void write(com.zentarix.models.TravelBank travelBank, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    // identityHashCode keys on the instance itself, so a null TravelBank writes code 0.
    int identity = System.identityHashCode(travelBank);
    parcel.writeInt(identity);
    // If this instance was already written in this pass, only the code goes out, with no flag or
    // fields.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (travelBank == null) {
      // -1 tells read to return null.
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      // The order here must match read: float, float, long, int.
      parcel.writeFloat(travelBank.balance);
      parcel.writeFloat(travelBank.cashBalance);
      parcel.writeLong(travelBank.id);
      parcel.writeInt(travelBank.dayBalance);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.zentarix.models.TravelBank read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.TravelBank travelBank;
    int _id = parcel.readInt();
    // A known code returns the stored instance; a null stored under a nonzero code means that
    // instance is mid-construction, so reading stops with an exception.
    if (identityMap.containsKey(_id)) {
      travelBank = (com.zentarix.models.TravelBank) identityMap.get(_id);
      if (travelBank == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      travelBank = null;
      identityMap.put(_id, null);
    } else {
      // Registering the code before any field is read lets a reference back to this code find this
      // instance.
      identityMap.put(_id, null);
      travelBank = new com.zentarix.models.TravelBank();
      identityMap.put(_id, travelBank);
      travelBank.balance = parcel.readFloat();
      travelBank.cashBalance = parcel.readFloat();
      travelBank.id = parcel.readLong();
      travelBank.dayBalance = parcel.readInt();
    }
    return travelBank;
  }

  public static final Creator$$15 CREATOR = new Creator$$15();

  public static final class Creator$$15 implements Creator<TravelBank$$Parcelable> {
    @Override
    public TravelBank$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read gets a new identity map.
      return new TravelBank$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public TravelBank$$Parcelable[] newArray(int size) {
      return new TravelBank$$Parcelable[size];
    }
  }
}
