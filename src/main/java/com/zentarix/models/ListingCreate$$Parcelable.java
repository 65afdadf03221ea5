/*
 * Carries a ListingCreate across an Android Parcel by writing its fields in one fixed order and
 * reading them back in the same order. Each record is an identity hash, then -1 for null or 1
 * followed by the fields; an object already written is reduced to its hash alone. writeToParcel
 * and the Creator each supply a fresh set or map, so sharing is tracked only within one parcel.
 */
package com.zentarix.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListingCreate$$Parcelable implements Parcelable, ParcelWrapper<ListingCreate> {

	private ListingCreate listingCreate$$0;

	public static final Creator$$9 CREATOR = new Creator$$9();

	public ListingCreate$$Parcelable(ListingCreate listingCreate$$2) {
		listingCreate$$0 = listingCreate$$2;
	}

	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(listingCreate$$0, parcel$$0, flags, new HashSet());
	}

	public static void write(ListingCreate listingCreate$$1, Parcel parcel$$1, int flags, Set<Integer> identity$$0) {
		// Null hashes to 0, so the first null writes 0 and -1, and later nulls write only 0.
		int identity$$1 = System.identityHashCode(listingCreate$$1);
		parcel$$1.writeInt(identity$$1);
		if (!(identity$$0.contains(Integer.valueOf(identity$$1)))) {
			identity$$0.add(Integer.valueOf(identity$$1));
			if (listingCreate$$1 == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				// Every field here is a primitive, String or Date, so no nested helper is called.
				// read must mirror this order exactly, or values land in the wrong fields.
				parcel$$1.writeString(listingCreate$$1.purposeOfTrip);
				parcel$$1.writeLong(listingCreate$$1.carModelId);
				parcel$$1.writeLong(listingCreate$$1.airportId);
				parcel$$1.writeString(listingCreate$$1.carTransmission);
				parcel$$1.writeSerializable(listingCreate$$1.start);
				parcel$$1.writeString(listingCreate$$1.confirmation);
				parcel$$1.writeString(listingCreate$$1.carNickname);
				parcel$$1.writeInt(listingCreate$$1.carYear);
				parcel$$1.writeLong(listingCreate$$1.carId);
				parcel$$1.writeInt(listingCreate$$1.carNumberOfSeats);
				// smoking is sent as 1 or 0 and read back as true only for 1.
				parcel$$1.writeInt(listingCreate$$1.smoking ? 1 : 0);
				parcel$$1.writeSerializable(listingCreate$$1.end);
				parcel$$1.writeLong(listingCreate$$1.id);
				parcel$$1.writeString(listingCreate$$1.carMileage);
			}
		}
	}

	public int describeContents() {
		return 0;
	}

	public ListingCreate getParcel() {
		return listingCreate$$0;
	}

	public static ListingCreate read(Parcel parcel$$3, Map<Integer, Object> identity$$1) {
		ListingCreate listingCreate$$7;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(Integer.valueOf(identity$$2))) {
			ListingCreate listingCreate$$3 = (ListingCreate)identity$$1.get(Integer.valueOf(identity$$2));
			// A stored null under a nonzero identity means an unfinished instance; identity 0 is
			// the legitimate null record.
			if ((listingCreate$$3 == null) && (identity$$2 != 0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			listingCreate$$7 = listingCreate$$3;
		} else if (parcel$$3.readInt() == -1) {
			listingCreate$$7 = null;
			identity$$1.put(Integer.valueOf(identity$$2), null);
		} else {
			identity$$1.put(Integer.valueOf(identity$$2), null);
			ListingCreate listingCreate$$5 = new ListingCreate();
			// Registering the new object before filling it lets later references to the same
			// identity resolve to it.
			identity$$1.put(Integer.valueOf(identity$$2), listingCreate$$5);
			listingCreate$$5.purposeOfTrip =  parcel$$3 .readString();
			listingCreate$$5.carModelId = parcel$$3.readLong();
			listingCreate$$5.airportId = parcel$$3.readLong();
			listingCreate$$5.carTransmission =  parcel$$3 .readString();
			// Dates go through Java serialization and are cast back; a null Date comes back as
			// null.
			listingCreate$$5.start = (Date)parcel$$3.readSerializable();
			listingCreate$$5.confirmation =  parcel$$3 .readString();
			listingCreate$$5.carNickname =  parcel$$3 .readString();
			listingCreate$$5.carYear = parcel$$3.readInt();
			listingCreate$$5.carId = parcel$$3.readLong();
			listingCreate$$5.carNumberOfSeats = parcel$$3.readInt();
			listingCreate$$5.smoking = (parcel$$3.readInt() == 1);
			listingCreate$$5.end = (Date)parcel$$3.readSerializable();
			listingCreate$$5.id = parcel$$3.readLong();
			listingCreate$$5.carMileage =  parcel$$3 .readString();
			listingCreate$$7 = listingCreate$$5;
		}
		return listingCreate$$7;
	}

	public static final class Creator$$9 implements Parcelable.Creator<ListingCreate$$Parcelable> {
		
		public ListingCreate$$Parcelable createFromParcel(Parcel parcel$$2) {
			// A fresh HashMap per call keeps identities from one parcel out of the next.
			return new ListingCreate$$Parcelable(read(parcel$$2, new HashMap()));
		}
		
		public ListingCreate$$Parcelable[] newArray(int size) {
			return new ListingCreate$$Parcelable[size];
		}
		
	}

}
