/*
 * Wraps a Listing for an Android Parcel by writing its fields, and its nested activities, car and
 * airport, as one fixed sequence, then rebuilding them from that same sequence. writeToParcel and
 * the Creator each start a fresh identity set or map. write and read pass that set or map into the
 * Activity, Car and Airport helpers, so an object reached twice in one parcel is written once and
 * restored as one shared instance.
 */
package com.zentarix.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Listing$$Parcelable implements Parcelable, ParcelWrapper<Listing> {

	private Listing listing$$0;

	public static final Creator$$8 CREATOR = new Creator$$8();

	public Listing$$Parcelable(Listing listing$$2) {
		listing$$0 = listing$$2;
	}

	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(listing$$0, parcel$$0, flags, new HashSet());
	}

	public static void write(Listing listing$$1, Parcel parcel$$1, int flags, Set<Integer> identity$$0) {
		// The identity hash always comes first. If it is already in the set, nothing more is
		// written and the reader takes the object from its map. Null hashes to 0, so the first
		// null writes 0 then -1, and any later null writes only 0.
		int identity$$1 = System.identityHashCode(listing$$1);
		parcel$$1.writeInt(identity$$1);
		if (!(identity$$0.contains(Integer.valueOf(identity$$1)))) {
			identity$$0.add(Integer.valueOf(identity$$1));
			if (listing$$1 == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				// This order is the wire format: read must take exactly the same sequence, so a
				// field added or moved here must be added or moved there too.
				parcel$$1.writeInt(listing$$1.currentMileage);
				parcel$$1.writeString(listing$$1.arrival);
				if (listing$$1.activities == null) {
					parcel$$1.writeInt(-1);
				} else {
					// A null list is written as -1 and an empty one as 0; a list of two activities
					// writes 2 followed by two Activity records.
					parcel$$1.writeInt(listing$$1.activities.size());
					Iterator itr$$1 = listing$$1.activities.iterator();
					while (itr$$1.hasNext()) {
						Activity activity$$0 = (Activity)itr$$1.next();
						Activity$$Parcelable.write(activity$$0, parcel$$1, flags, identity$$0);
					}
				}
				parcel$$1.writeInt(listing$$1.checkedInGas);
				parcel$$1.writeInt(listing$$1.checkedInMileage);
				Car$$Parcelable.write(listing$$1.car, parcel$$1, flags, identity$$0);
				parcel$$1.writeLong(listing$$1.driverDashItemId);
				parcel$$1.writeSerializable(listing$$1.checkedInTime);
				parcel$$1.writeSerializable(listing$$1.start);
				parcel$$1.writeSerializable(listing$$1.checkedOutTime);
				// Booleans go as 1 or 0, and read treats only 1 as true.
				parcel$$1.writeInt(listing$$1.cancelled ? 1 : 0);
				parcel$$1.writeSerializable(listing$$1.end);
				parcel$$1.writeInt(listing$$1.history ? 1 : 0);
				parcel$$1.writeLong(listing$$1.id);
				parcel$$1.writeString(listing$$1.confirmation);
				parcel$$1.writeString(listing$$1.type == null ? null : listing$$1.type.name());
				Airport$$Parcelable.write(listing$$1.airport, parcel$$1, flags, identity$$0);
			}
		}
	}

	public int describeContents() {
		return 0;
	}

	public Listing getParcel() {
		return listing$$0;
	}

	public static Listing read(Parcel parcel$$3, Map<Integer, Object> identity$$1) {
		Listing listing$$7;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(Integer.valueOf(identity$$2))) {
			Listing listing$$3 = (Listing)identity$$1.get(Integer.valueOf(identity$$2));
			// A null stored under a nonzero identity marks an instance that is registered but not
			// yet built, so reading stops. Identity 0 is the null listing and maps to null
			// legitimately.
			if ((listing$$3 == null) && (identity$$2 != 0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			listing$$7 = listing$$3;
		} else if (parcel$$3.readInt() == -1) {
			listing$$7 = null;
			identity$$1.put(Integer.valueOf(identity$$2), null);
		} else {
			identity$$1.put(Integer.valueOf(identity$$2), null);
			Listing listing$$5 = new Listing();
			// Registering the instance before reading its fields lets nested records that refer
			// back to this identity resolve to it.
			identity$$1.put(Integer.valueOf(identity$$2), listing$$5);
			listing$$5.currentMileage =  parcel$$3 .readInt();
			listing$$5.arrival =  parcel$$3 .readString();
			int int$$0 = parcel$$3.readInt();
			ArrayList list$$0;
			if (int$$0 < 0) {
				list$$0 = null;
			} else {
				list$$0 = new ArrayList(int$$0);
				for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
					Activity activity$$2 = Activity$$Parcelable.read(parcel$$3, identity$$1);
					list$$0.add(activity$$2);
				}
			}
			listing$$5.activities = list$$0;
			listing$$5.checkedInGas = parcel$$3.readInt();
			listing$$5.checkedInMileage = parcel$$3.readInt();
			Car car$$1 = Car$$Parcelable.read(parcel$$3, identity$$1);
			listing$$5.car = car$$1;
			listing$$5.driverDashItemId = parcel$$3.readLong();
			listing$$5.checkedInTime = (Date)parcel$$3.readSerializable();
			listing$$5.start = (Date)parcel$$3.readSerializable();
			listing$$5.checkedOutTime = (Date)parcel$$3.readSerializable();
			listing$$5.cancelled = (parcel$$3.readInt() == 1);
			listing$$5.end = (Date)parcel$$3.readSerializable();
			listing$$5.history = (parcel$$3.readInt() == 1);
			listing$$5.id = parcel$$3.readLong();
			listing$$5.confirmation =  parcel$$3 .readString();
			String enum$$0 = parcel$$3.readString();
			// Enum.valueOf throws IllegalArgumentException if the stored name is not a Trip.Type
			// constant.
			listing$$5.type = (enum$$0 == null ? null : (Trip.Type)Enum.valueOf(Trip.Type.class, enum$$0));
			Airport airport$$1 = Airport$$Parcelable.read(parcel$$3, identity$$1);
			listing$$5.airport = airport$$1;
			listing$$7 = listing$$5;
		}
		return listing$$7;
	}

	public static final class Creator$$8 implements Parcelable.Creator<Listing$$Parcelable> {
		
		public Listing$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new Listing$$Parcelable(read(parcel$$2, new HashMap()));
		}
		
		public Listing$$Parcelable[] newArray(int size) {
			return new Listing$$Parcelable[size];
		}
		
	}

}
