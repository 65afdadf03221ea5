/*
 * Lets a RentalCreate travel through an Android Parcel by wrapping it as a Parcelable.
 * writeToParcel hands the object to the static write, which emits an identity code, a presence
 * flag and then each field in a fixed order. Each add-on is passed to AddOn$$Parcelable.write,
 * which shares the same set of already-written identities. CREATOR runs the static read, which
 * consumes the same sequence and rebuilds the object, sharing one identity map with
 * AddOn$$Parcelable.read. The Parcel holds no field names, so reader and writer must keep exactly
 * the same field order and types.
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
public class RentalCreate$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.RentalCreate> {

  private com.zentarix.models.RentalCreate rentalCreate;

  public RentalCreate$$Parcelable(com.zentarix.models.RentalCreate rentalCreate) {
    this.rentalCreate = rentalCreate;
  }

  @Override
  public com.zentarix.models.RentalCreate getParcel() {
    return rentalCreate;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh set for each top-level write means identity tracking covers only this one object
    // graph.
    write(rentalCreate, parcel, flags, new HashSet());
  }

  public static void write(com.zentarix.models.RentalCreate rentalCreate, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    // Keys on the instance rather than equals, so two equal but distinct objects are still written
    // separately; a null object yields code 0.
    int identity = System.identityHashCode(rentalCreate);
    parcel.writeInt(identity);
    // If this instance was already written in this pass, only its code goes out, and read resolves
    // it from its identity map instead of reading fields.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (rentalCreate == null) {
      // -1 marks null, and read returns null when it sees it.
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      parcel.writeString(rentalCreate.dobRange);
      parcel.writeString(rentalCreate.size);
      parcel.writeString(rentalCreate.coupon);
      parcel.writeLong(rentalCreate.airportId);
      // -1 for a null list keeps it apart from an empty list, which writes 0 and no items; two
      // add-ons write 2 followed by two AddOn records.
      if (rentalCreate.addOns == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(rentalCreate.addOns.size());
        for (com.zentarix.models.AddOn _item : rentalCreate.addOns) {
          AddOn$$Parcelable.write(_item, parcel, parcelableFlags, filledIds);
        }
      }
      // Dates go through Java serialization, and luxury is stored as 1 or 0.
      parcel.writeSerializable(rentalCreate.start);
      parcel.writeInt(rentalCreate.luxury ? 1 : 0);
      parcel.writeSerializable(rentalCreate.end);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.zentarix.models.RentalCreate read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.RentalCreate rentalCreate;
    int _id = parcel.readInt();
    // A code already seen in this read returns the object built for it; a null entry under a
    // nonzero code means that object is still being built, so reading stops with an exception,
    // while code 0 (the null identity) may map to null.
    if (identityMap.containsKey(_id)) {
      rentalCreate = (com.zentarix.models.RentalCreate) identityMap.get(_id);
      if (rentalCreate == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      rentalCreate = null;
      identityMap.put(_id, null);
    } else {
      // The null placeholder goes in first, then the new instance, so nested reads that refer back
      // to this code find the instance instead of rebuilding it.
      identityMap.put(_id, null);
      rentalCreate = new com.zentarix.models.RentalCreate();
      identityMap.put(_id, rentalCreate);
      rentalCreate.dobRange = parcel.readString();
      rentalCreate.size = parcel.readString();
      rentalCreate.coupon = parcel.readString();
      rentalCreate.airportId = parcel.readLong();
      int _size = parcel.readInt();
      java.util.ArrayList<com.zentarix.models.AddOn> addOns;
      // A negative count restores a null list; otherwise the list is sized up front and filled by
      // exactly that many AddOn reads.
      if (_size < 0) {
        addOns = null;
      } else {
        addOns = new java.util.ArrayList<com.zentarix.models.AddOn>(_size);
        for (int i = 0; i < _size; i++) {
          com.zentarix.models.AddOn _item = AddOn$$Parcelable.read(parcel, identityMap);
          addOns.add(_item);
        }
      }
      rentalCreate.addOns = addOns;
      rentalCreate.start = (java.util.Date) parcel.readSerializable();
      // Only the value 1 reads as true.
      rentalCreate.luxury = parcel.readInt() == 1;
      rentalCreate.end = (java.util.Date) parcel.readSerializable();
    }
    return rentalCreate;
  }

  public static final Creator$$14 CREATOR = new Creator$$14();

  public static final class Creator$$14 implements Creator<RentalCreate$$Parcelable> {
    @Override
    public RentalCreate$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read gets its own identity map, matching the fresh set used in
      // writeToParcel.
      return new RentalCreate$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public RentalCreate$$Parcelable[] newArray(int size) {
      return new RentalCreate$$Parcelable[size];
    }
  }
}
