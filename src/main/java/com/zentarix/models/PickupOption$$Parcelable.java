/*
 * Converts a PickupOption to and from an Android Parcel under the Parceler ParcelWrapper contract.
 * writeToParcel passes the wrapped instance to the static write method with a fresh set of seen
 * identities, and CREATOR.createFromParcel calls the static read method with a fresh identity map
 * before wrapping the result. write emits an identity hash, then a -1 or 1 presence marker, then
 * eleven fields in a fixed order. read consumes them in exactly that order, so any field added,
 * removed or moved in one method must change the same way in the other.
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

/**
* Auto-generated class by org.parceler.
* Do not modify this file as it will be overwritten during compilation.
* Make modifications to the original class instead.
*/
public class PickupOption$$Parcelable
implements Parcelable, ParcelWrapper<com.zentarix.models.PickupOption>
{

    /**
     * The wrapped instance may be null. System.identityHashCode(null) is 0, so write emits 0 and
     * then -1, and read turns that back into null.
     */
    public PickupOption$$Parcelable(com.zentarix.models.PickupOption pickupOption$$3) {
        pickupOption$$2 = pickupOption$$3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new set for each top-level write keeps identities from earlier writes from suppressing
        // this object's fields.
        write(pickupOption$$2, parcel, flags, new HashSet<Integer>());
    }

    private com.zentarix.models.PickupOption pickupOption$$2;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final PickupOption$$Parcelable.Creator$$12 CREATOR = new PickupOption$$Parcelable.Creator$$12();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An identity already in prior is written as the bare int with no marker or fields, and the
     * reader resolves it from its identity map. For example, a second null reference writes only
     * 0.
     */
    public static void write(com.zentarix.models.PickupOption pickupOption$$1, Parcel parcel$$1, int parcelableFlags, Set<Integer> prior) {
        int identity$$1 = System.identityHashCode(pickupOption$$1);
        parcel$$1 .writeInt(identity$$1);
        if (!prior.contains(identity$$1)) {
            prior.add(identity$$1);
            if (pickupOption$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                // Strings and longs go out in this exact sequence, which read mirrors field by
                // field.
                parcel$$1 .writeString(pickupOption$$1 .instructions);
                parcel$$1 .writeString(pickupOption$$1 .dispatchType);
                parcel$$1 .writeLong(pickupOption$$1 .airportId);
                parcel$$1 .writeString(pickupOption$$1 .kind);
                parcel$$1 .writeString(pickupOption$$1 .name);
                parcel$$1 .writeLong(pickupOption$$1 .id);
                parcel$$1 .writeString(pickupOption$$1 .eventType);
                parcel$$1 .writeString(pickupOption$$1 .image1);
                parcel$$1 .writeString(pickupOption$$1 .waitTime);
                // Booleans travel as ints, and read treats only 1 as true.
                parcel$$1 .writeInt((pickupOption$$1 .eventTypeDefault)?1 :0);
                parcel$$1 .writeString(pickupOption$$1 .image2);
            }
        }
    }

    @Override
    public com.zentarix.models.PickupOption getParcel() {
        return pickupOption$$2;
    }

    @SuppressWarnings("UnusedAssignment")
    public static com.zentarix.models.PickupOption read(Parcel parcel$$2, Map<Integer, Object> identityMap$$1) {
        com.zentarix.models.PickupOption pickupOption$$0;
        int identity$$0 = parcel$$2 .readInt();
        // A seen identity returns the stored instance. A stored null with a nonzero identity means
        // that object is still under construction, so this is a loop. Identity 0 is a null
        // reference and returns null without throwing.
        if (identityMap$$1 .containsKey(identity$$0)) {
            pickupOption$$0 = ((com.zentarix.models.PickupOption) identityMap$$1 .get(identity$$0));
            if (((pickupOption$$0 == null)&&(identity$$0 != 0))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            // This consumes the presence marker, where -1 means null, before any field is read.
            if (parcel$$2 .readInt() == -1) {
                pickupOption$$0 = null;
                identityMap$$1 .put(identity$$0, null);
            } else {
                // The null placeholder marks the identity as in progress. It is replaced by the
                // real instance before the fields are read, so nested reads of the same identity
                // get that instance.
                identityMap$$1 .put(identity$$0, null);
                com.zentarix.models.PickupOption pickupOption$$1 = new com.zentarix.models.PickupOption();
                identityMap$$1 .put(identity$$0, pickupOption$$1);
                pickupOption$$1 .instructions = parcel$$2 .readString();
                pickupOption$$1 .dispatchType = parcel$$2 .readString();
                pickupOption$$1 .airportId = parcel$$2 .readLong();
                pickupOption$$1 .kind = parcel$$2 .readString();
                pickupOption$$1 .name = parcel$$2 .readString();
                pickupOption$$1 .id = parcel$$2 .readLong();
                pickupOption$$1 .eventType = parcel$$2 .readString();
                pickupOption$$1 .image1 = parcel$$2 .readString();
                pickupOption$$1 .waitTime = parcel$$2 .readString();
                // Any value other than 1, including a corrupt one, becomes false.
                pickupOption$$1 .eventTypeDefault = parcel$$2 .readInt() == 1;
                pickupOption$$1 .image2 = parcel$$2 .readString();
                pickupOption$$0 = pickupOption$$1;
            }
        }
        return pickupOption$$0;
    }

    public static final class Creator$$12
    implements Parcelable.Creator<PickupOption$$Parcelable>
    {


        @Override
        public PickupOption$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level read starts with an empty identity map, so instances are shared only
            // within one parcel.
            return new PickupOption$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
        }

        @Override
        public PickupOption$$Parcelable[] newArray(int size) {
            return new PickupOption$$Parcelable[size] ;
        }

    }

}
