/*
 * Converts an AddOn to and from an Android Parcel. writeToParcel and the CREATOR start a fresh
 * identity set or map and pass it to the static write and read. Wrappers of larger objects call
 * those same methods with their own shared set or map. The Parcel carries no field names, so write
 * and read must handle the same fields in the same order.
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
 * Wraps an AddOn so it can cross an Android Parcel; a subclass instance is written and read back
 * as a plain AddOn with its id and quantity.
 */
@SuppressWarnings("unchecked")
public class AddOn$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.AddOn> {

  private com.zentarix.models.AddOn addOn;

  public AddOn$$Parcelable(com.zentarix.models.AddOn addOn) {
    this.addOn = addOn;
  }

  @Override
  public com.zentarix.models.AddOn getParcel() {
    return addOn;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // The new HashSet limits identity de-duplication to this one call tree; a second wrapper
    // written to the same Parcel starts with an empty set.
    write(addOn, parcel, flags, new HashSet());
  }

  /**
   * The layout is the identity hash, then -1 for null or 1 followed by id and quantity.
   */
  public static void write(com.zentarix.models.AddOn addOn, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    // System.identityHashCode(null) is 0, so a null AddOn writes 0 then -1, and a later null in
    // the same call tree writes only the 0.
    int identity = System.identityHashCode(addOn);
    parcel.writeInt(identity);
    // An object already written costs only its identity int; read finds it in identityMap instead
    // of reading fields again.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (addOn == null) {
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      parcel.writeLong(addOn.id);
      parcel.writeInt(addOn.quantity);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Fields are read in the order write uses.
   */
  public static com.zentarix.models.AddOn read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.AddOn addOn;
    int _id = parcel.readInt();
    if (identityMap.containsKey(_id)) {
      addOn = (com.zentarix.models.AddOn) identityMap.get(_id);
      // Key 0 is a null AddOn read earlier, so only a non-zero key still mapped to null counts as
      // an instance still under construction.
      if (addOn == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      addOn = null;
      identityMap.put(_id, null);
    } else {
      // The placeholder is replaced at once by the real object before any field is read, so any
      // later lookup of this identity returns the AddOn.
      identityMap.put(_id, null);
      addOn = new com.zentarix.models.AddOn();
      identityMap.put(_id, addOn);
      addOn.id = parcel.readLong();
      addOn.quantity = parcel.readInt();
    }
    return addOn;
  }

  public static final Creator$$1 CREATOR = new Creator$$1();

  public static final class Creator$$1 implements Creator<AddOn$$Parcelable> {
    @Override
    public AddOn$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read starts an empty identity map, matching the empty set that
      // writeToParcel starts.
      return new AddOn$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public AddOn$$Parcelable[] newArray(int size) {
      return new AddOn$$Parcelable[size];
    }
  }
}
