/*
 * Parcels a PaymentMethod as an identity hash, then a -1 null marker or a 1 followed by five
 * fields in fixed order, and rebuilds it by reading the same sequence. The identity set and map
 * let one object referenced twice in a parcel be written once and restored as one instance.
 */
package com.zentarix.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethod$$Parcelable implements Parcelable, ParcelWrapper<PaymentMethod> {

	private PaymentMethod paymentMethod$$0;

	public static final Creator$$11 CREATOR = new Creator$$11();

	public PaymentMethod$$Parcelable(PaymentMethod paymentMethod$$2) {
		paymentMethod$$0 = paymentMethod$$2;
	}

	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(paymentMethod$$0, parcel$$0, flags, new HashSet());
	}

	public static void write(PaymentMethod paymentMethod$$1, Parcel parcel$$1, int flags, Set<Integer> identity$$0) {
		// Identity comes first in every record. Null hashes to 0, so a first null writes 0 then
		// -1, and any later null writes only 0.
		int identity$$1 = System.identityHashCode(paymentMethod$$1);
		parcel$$1.writeInt(identity$$1);
		if (!(identity$$0.contains(Integer.valueOf(identity$$1)))) {
			identity$$0.add(Integer.valueOf(identity$$1));
			if (paymentMethod$$1 == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				// read takes these four strings and one long in exactly this order; reordering
				// either side shifts every later value.
				parcel$$1.writeString(paymentMethod$$1.cardFunding);
				parcel$$1.writeString(paymentMethod$$1.stripeId);
				parcel$$1.writeString(paymentMethod$$1.cardKind);
				parcel$$1.writeLong(paymentMethod$$1.id);
				parcel$$1.writeString(paymentMethod$$1.cardLast4);
			}
		}
	}

	public int describeContents() {
		return 0;
	}

	public PaymentMethod getParcel() {
		return paymentMethod$$0;
	}

	public static PaymentMethod read(Parcel parcel$$3, Map<Integer, Object> identity$$1) {
		PaymentMethod paymentMethod$$7;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(Integer.valueOf(identity$$2))) {
			PaymentMethod paymentMethod$$3 = (PaymentMethod)identity$$1.get(Integer.valueOf(identity$$2));
			// A null stored under a nonzero identity marks an instance not yet built and stops the
			// read; identity 0 stands for the null record.
			if ((paymentMethod$$3 == null) && (identity$$2 != 0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			paymentMethod$$7 = paymentMethod$$3;
		} else if (parcel$$3.readInt() == -1) {
			paymentMethod$$7 = null;
			identity$$1.put(Integer.valueOf(identity$$2), null);
		} else {
			identity$$1.put(Integer.valueOf(identity$$2), null);
			PaymentMethod paymentMethod$$5 = new PaymentMethod();
			// The new object is registered before its fields are read, replacing the null
			// placeholder put just above.
			identity$$1.put(Integer.valueOf(identity$$2), paymentMethod$$5);
			paymentMethod$$5.cardFunding =  parcel$$3 .readString();
			paymentMethod$$5.stripeId =  parcel$$3 .readString();
			paymentMethod$$5.cardKind =  parcel$$3 .readString();
			paymentMethod$$5.id = parcel$$3.readLong();
			paymentMethod$$5.cardLast4 =  parcel$$3 .readString();
			paymentMethod$$7 = paymentMethod$$5;
		}
		return paymentMethod$$7;
	}

	public static final class Creator$$11 implements Parcelable.Creator<PaymentMethod$$Parcelable> {
		
		public PaymentMethod$$Parcelable createFromParcel(Parcel parcel$$2) {
			// Each createFromParcel starts from an empty map.
			return new PaymentMethod$$Parcelable(read(parcel$$2, new HashMap()));
		}
		
		public PaymentMethod$$Parcelable[] newArray(int size) {
			return new PaymentMethod$$Parcelable[size];
		}
		
	}

}
