/*
 * Converts a User and everything it links to into an Android Parcel and back: scalar fields, four
 * lists, and the travel bank. writeToParcel and the CREATOR start a fresh identity set or map.
 * write and read hand these to the Listing, Rental, PaymentMethod, Car and TravelBank wrappers. An
 * object met twice is then stored once, and cycles such as user to car to owner end. Both methods
 * must stay in the same field order.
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
 * Wraps a User so it can cross an Android Parcel, including its trips, payment methods, cars and
 * travel bank.
 */
@SuppressWarnings("unchecked")
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.zentarix.models.User> {

  private com.zentarix.models.User user;

  public User$$Parcelable(com.zentarix.models.User user) {
    this.user = user;
  }

  @Override
  public com.zentarix.models.User getParcel() {
    return user;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // The new set limits identity de-duplication to this user's graph.
    write(user, parcel, flags, new HashSet());
  }

  /**
   * The layout is the identity hash, then -1 for null or 1 and the fields; nested objects go
   * through their own wrappers with the same filledIds, so a car whose owner is this user points
   * back to it.
   */
  public static void write(com.zentarix.models.User user, android.os.Parcel parcel, int parcelableFlags, Set<Integer> filledIds) {
    // A null user has identity 0 and writes 0 then -1; a repeat null writes only the 0.
    int identity = System.identityHashCode(user);
    parcel.writeInt(identity);
    // A repeated user, such as the owner of one of its own cars, is written as its identity alone.
    if (filledIds.contains(identity)) {
      return;
    }
    filledIds.add(identity);
    if (user == null) {
      parcel.writeInt(-1);
    } else {

      parcel.writeInt(1);
      parcel.writeLong(user.id);
      parcel.writeString(user.email);
      parcel.writeString(user.firstName);
      parcel.writeString(user.lastName);
      parcel.writeString(user.dob);
      parcel.writeString(user.country);
      parcel.writeString(user.state);
      parcel.writeString(user.address);
      parcel.writeString(user.address2);
      parcel.writeString(user.city);
      parcel.writeString(user.zipcode);
      parcel.writeString(user.aboutMe);
      parcel.writeString(user.userImageUrl);
      // The boolean goes in as an int; read treats only 1 as true.
      parcel.writeInt(user.canDriveManual ? 1 : 0);
      parcel.writeInt(user.completeness);
      parcel.writeLong(user.pickupDdiId);
      // Each list is written as -1 when null, otherwise as its size followed by one block per
      // item. An empty list writes just 0, so read restores null and empty lists as they were.
      // Example: two cars write 2 and then two Car blocks.
      if (user.relevantListings == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user.relevantListings.size());
        for (com.zentarix.models.Listing _item : user.relevantListings) {
          // Items share filledIds with the user, so an object that appears in more than one list
          // is written in full only the first time.
          Listing$$Parcelable.write(_item, parcel, parcelableFlags, filledIds);
        }
      }
      if (user.relevantRentals == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user.relevantRentals.size());
        for (com.zentarix.models.Rental _item : user.relevantRentals) {
          Rental$$Parcelable.write(_item, parcel, parcelableFlags, filledIds);
        }
      }
      if (user.paymentMethods == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user.paymentMethods.size());
        for (com.zentarix.models.PaymentMethod _item : user.paymentMethods) {
          PaymentMethod$$Parcelable.write(_item, parcel, parcelableFlags, filledIds);
        }
      }
      if (user.cars == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user.cars.size());
        for (com.zentarix.models.Car _item : user.cars) {
          // A car whose owner is this user calls User$$Parcelable.write again; that call finds
          // this identity in filledIds and writes only the hash.
          Car$$Parcelable.write(_item, parcel, parcelableFlags, filledIds);
        }
      }
      // travelBank comes after all four lists, and read takes it in that same position.
      TravelBank$$Parcelable.write(user.travelBank, parcel, parcelableFlags, filledIds);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mirrors write; the user is in identityMap before its cars are read, so their owner resolves
   * to it.
   */
  public static com.zentarix.models.User read(android.os.Parcel parcel, Map<Integer, Object> identityMap) {
    com.zentarix.models.User user;
    int _id = parcel.readInt();
    if (identityMap.containsKey(_id)) {
      user = (com.zentarix.models.User) identityMap.get(_id);
      // Key 0 is a null user read earlier and is returned as null without error.
      if (user == null && _id != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      user = null;
      identityMap.put(_id, null);
    } else {
      identityMap.put(_id, null);
      user = new com.zentarix.models.User();
      // The user is registered before any nested read, so a car's owner with this identity
      // resolves to this same object.
      identityMap.put(_id, user);
      user.id = parcel.readLong();
      user.email = parcel.readString();
      user.firstName = parcel.readString();
      user.lastName = parcel.readString();
      user.dob = parcel.readString();
      user.country = parcel.readString();
      user.state = parcel.readString();
      user.address = parcel.readString();
      user.address2 = parcel.readString();
      user.city = parcel.readString();
      user.zipcode = parcel.readString();
      user.aboutMe = parcel.readString();
      user.userImageUrl = parcel.readString();
      // Any value other than 1, including 0, reads as false.
      user.canDriveManual = parcel.readInt() == 1;
      user.completeness = parcel.readInt();
      user.pickupDdiId = parcel.readLong();
      int _relevantListingsSize = parcel.readInt();
      java.util.ArrayList<com.zentarix.models.Listing> relevantListings;
      // A size below zero means the list was null when written; any other size, including 0, gives
      // a new ArrayList.
      if (_relevantListingsSize < 0) {
        relevantListings = null;
      } else {
        // The ArrayList is sized from the count, and the loop reads exactly that many items so the
        // next field starts at the right place.
        relevantListings = new java.util.ArrayList<com.zentarix.models.Listing>(_relevantListingsSize);
        for (int i = 0; i < _relevantListingsSize; i++) {
          com.zentarix.models.Listing _item = Listing$$Parcelable.read(parcel, identityMap);
          relevantListings.add(_item);
        }
      }
      user.relevantListings = relevantListings;
      int _relevantRentalsSize = parcel.readInt();
      java.util.ArrayList<com.zentarix.models.Rental> relevantRentals;
      if (_relevantRentalsSize < 0) {
        relevantRentals = null;
      } else {
        relevantRentals = new java.util.ArrayList<com.zentarix.models.Rental>(_relevantRentalsSize);
        for (int i = 0; i < _relevantRentalsSize; i++) {
          com.zentarix.models.Rental _item = Rental$$Parcelable.read(parcel, identityMap);
          relevantRentals.add(_item);
        }
      }
      user.relevantRentals = relevantRentals;
      int _paymentMethodsSize = parcel.readInt();
      java.util.ArrayList<com.zentarix.models.PaymentMethod> paymentMethods;
      if (_paymentMethodsSize < 0) {
        paymentMethods = null;
      } else {
        paymentMethods = new java.util.ArrayList<com.zentarix.models.PaymentMethod>(_paymentMethodsSize);
        for (int i = 0; i < _paymentMethodsSize; i++) {
          com.zentarix.models.PaymentMethod _item = PaymentMethod$$Parcelable.read(parcel, identityMap);
          paymentMethods.add(_item);
        }
      }
      user.paymentMethods = paymentMethods;
      int _carsSize = parcel.readInt();
      java.util.ArrayList<com.zentarix.models.Car> cars;
      if (_carsSize < 0) {
        cars = null;
      } else {
        cars = new java.util.ArrayList<com.zentarix.models.Car>(_carsSize);
        for (int i = 0; i < _carsSize; i++) {
          // Example: user U owns car C. Reading C reaches its owner's identity, finds U already in
          // identityMap, and sets C's owner to U itself rather than to a copy.
          com.zentarix.models.Car _item = Car$$Parcelable.read(parcel, identityMap);
          cars.add(_item);
        }
      }
      user.cars = cars;
      // travelBank is read only after all four lists, as write placed it.
      user.travelBank = TravelBank$$Parcelable.read(parcel, identityMap);
    }
    return user;
  }

  public static final Creator$$17 CREATOR = new Creator$$17();

  public static final class Creator$$17 implements Creator<User$$Parcelable> {
    @Override
    public User$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read starts an empty identity map, matching the empty set that
      // writeToParcel starts.
      return new User$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  }
}
