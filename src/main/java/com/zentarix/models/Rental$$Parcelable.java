/*
 * Moves a Rental through an Android Parcel and back, handing its nested Car and Airport to their
 * own Parcelable helpers with the same identity set or map. Because that set and map are shared,
 * an object reached twice in one graph is written once and rebuilt as one shared instance. The
 * parcel holds no field names, so write and read must list the fields in exactly the same order,
 * nested calls included.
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

/**
* Auto-generated class by org.parceler.
* Do not modify this file as it will be overwritten during compilation.
* Make modifications to the original class instead.
*/
public class Rental$$Parcelable
implements Parcelable, ParcelWrapper<com.zentarix.models.Rental>
{

    public Rental$$Parcelable(com.zentarix.models.Rental rental$$3) {
        rental$$2 = rental$$3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity set for each top-level write means only objects within this one graph are
        // deduplicated.
        write(rental$$2, parcel, flags, new HashSet<Integer>());
    }

    private com.zentarix.models.Rental rental$$2;
    public static final Rental$$Parcelable.Creator$$13 CREATOR = new Rental$$Parcelable.Creator$$13();

    @Override
    public int describeContents() {
        return 0;
    }

    public static void write(com.zentarix.models.Rental rental$$1, Parcel parcel$$1, int parcelableFlags, Set<Integer> prior) {
        int identity$$1 = System.identityHashCode(rental$$1);
        parcel$$1 .writeInt(identity$$1);
        if (!prior.contains(identity$$1)) {
            prior.add(identity$$1);
            if (rental$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeString(rental$$1 .vehicleClass);
                // The Car's bytes sit inline between vehicleClass and driverDashItemId, so read
                // must call Car$$Parcelable.read at the same point.
                Car$$Parcelable.write(rental$$1 .car, parcel$$1 , parcelableFlags, prior);
                parcel$$1 .writeLong(rental$$1 .driverDashItemId);
                // Dates go out as Serializable objects and are cast back to Date on read.
                parcel$$1 .writeSerializable(rental$$1 .checkedInTime);
                parcel$$1 .writeSerializable(rental$$1 .start);
                parcel$$1 .writeSerializable(rental$$1 .checkedOutTime);
                parcel$$1 .writeInt((rental$$1 .cancelled)?1 :0);
                parcel$$1 .writeSerializable(rental$$1 .end);
                parcel$$1 .writeInt((rental$$1 .history)?1 :0);
                parcel$$1 .writeLong(rental$$1 .id);
                parcel$$1 .writeString(rental$$1 .confirmation);
                // The enum is stored by name, with null kept as null. Renaming a Trip.Type
                // constant makes parcels written with the old name throw IllegalArgumentException
                // from valueOf on read.
                Trip.Type type$$0 = rental$$1 .type;
                parcel$$1 .writeString(((type$$0 == null)?null:type$$0 .name()));
                Airport$$Parcelable.write(rental$$1 .airport, parcel$$1 , parcelableFlags, prior);
            }
        }
    }

    @Override
    public com.zentarix.models.Rental getParcel() {
        return rental$$2;
    }

    @SuppressWarnings("UnusedAssignment")
    public static com.zentarix.models.Rental read(Parcel parcel$$2, Map<Integer, Object> identityMap$$1) {
        com.zentarix.models.Rental rental$$0;
        int identity$$0 = parcel$$2 .readInt();
        // A stored null with a nonzero identity means the Rental is still being built further up
        // the stack, which is a loop. Identity 0 is a plain null reference.
        if (identityMap$$1 .containsKey(identity$$0)) {
            rental$$0 = ((com.zentarix.models.Rental) identityMap$$1 .get(identity$$0));
            if (((rental$$0 == null)&&(identity$$0 != 0))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel$$2 .readInt() == -1) {
                rental$$0 = null;
                identityMap$$1 .put(identity$$0, null);
            } else {
                // The instance is registered before Car and Airport are read, so a nested object
                // that points back to this Rental gets the partly built instance instead of
                // triggering the loop error.
                identityMap$$1 .put(identity$$0, null);
                com.zentarix.models.Rental rental$$1 = new com.zentarix.models.Rental();
                identityMap$$1 .put(identity$$0, rental$$1);
                rental$$1 .vehicleClass = parcel$$2 .readString();
                com.zentarix.models.Car car = Car$$Parcelable.read(parcel$$2, identityMap$$1);
                rental$$1 .car = car;
                rental$$1 .driverDashItemId = parcel$$2 .readLong();
                rental$$1 .checkedInTime = ((Date) parcel$$2 .readSerializable());
                rental$$1 .start = ((Date) parcel$$2 .readSerializable());
                rental$$1 .checkedOutTime = ((Date) parcel$$2 .readSerializable());
                rental$$1 .cancelled = parcel$$2 .readInt() == 1;
                rental$$1 .end = ((Date) parcel$$2 .readSerializable());
                rental$$1 .history = parcel$$2 .readInt() == 1;
                rental$$1 .id = parcel$$2 .readLong();
                rental$$1 .confirmation = parcel$$2 .readString();
                String name$$0 = parcel$$2 .readString();
                // A null name restores a null type rather than calling valueOf.
                Trip.Type type$$0 = ((name$$0 == null)?null:Trip.Type.valueOf(name$$0));
                rental$$1 .type = type$$0;
                com.zentarix.models.Airport airport = Airport$$Parcelable.read(parcel$$2, identityMap$$1);
                rental$$1 .airport = airport;
                rental$$0 = rental$$1;
            }
        }
        return rental$$0;
    }

    public static final class Creator$$13
    implements Parcelable.Creator<Rental$$Parcelable>
    {


        @Override
        public Rental$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each parcel gets its own identity map, so shared references resolve only within that
            // parcel.
            return new Rental$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
        }

        @Override
        public Rental$$Parcelable[] newArray(int size) {
            return new Rental$$Parcelable[size] ;
        }

    }

}
