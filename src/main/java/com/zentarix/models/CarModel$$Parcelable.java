/*
 * Writes a CarModel into an Android Parcel and rebuilds it from one, wrapping the model so it can
 * travel as a Parcelable. writeToParcel starts a fresh set of seen identity hash codes and hands
 * off to write, while CREATOR.createFromParcel starts a fresh map and calls read. Each record
 * opens with the object's identity hash code, so a reference already written shrinks to that
 * single int. read must consume fields in exactly the order write emits them.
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

public class CarModel$$Parcelable implements Parcelable, ParcelWrapper<CarModel> {
    private CarModel carModel;

    public static final Creator$$4 CREATOR = new Creator$$4();

    public CarModel$$Parcelable(CarModel carModel) {
        this.carModel = carModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Set<Integer> parcelable_set = new HashSet<Integer>();
        {
            CarModel sParcelableInst = carModel;
            write(sParcelableInst, dest, flags, parcelable_set);
        }
    }

    /**
     * For a null model, System.identityHashCode returns 0, so the first null written produces 0
     * then -1; a second reference to an object already in the set writes only its hash.
     */
    public static void write(CarModel carModel, android.os.Parcel dest, int flags, Set<Integer> parcelable_set) {
        int this_identityhashcode = System.identityHashCode(carModel);

        dest.writeInt(this_identityhashcode);
        if (!parcelable_set.contains(this_identityhashcode)) {
            parcelable_set.add(this_identityhashcode);

            if (carModel == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(1);
                {
                    dest.writeString(carModel.maker);
                }
                {
                    dest.writeString(carModel.model);
                }
                {
                    dest.writeLong(carModel.id);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CarModel getParcel() {
        return carModel;
    }

    public static CarModel read(android.os.Parcel source, Map<Integer, Object> parcelable_map) {
        int spare_identityhashcode = source.readInt();

        CarModel new_carModel;
        if (!parcelable_map.containsKey(spare_identityhashcode)) {
            {
                int flag = source.readInt();
                if (flag == -1) {
                    new_carModel = null;
                    parcelable_map.put(spare_identityhashcode, null);
                } else {
                    // A null placeholder is stored before construction; if the same hash turns up
                    // again while the entry is still null, the else branch below reports an
                    // instance loop.
                    parcelable_map.put(spare_identityhashcode, null);
                    CarModel sParcelableInst = new CarModel();
                    parcelable_map.put(spare_identityhashcode, sParcelableInst);
                    {
                        sParcelableInst.maker = source.readString();
                    }
                    {
                        sParcelableInst.model = source.readString();
                    }
                    {
                        // The order maker, model, id mirrors write exactly; any mismatch would
                        // read the strings and the long from the wrong positions.
                        sParcelableInst.id = source.readLong();
                    }
                    new_carModel = sParcelableInst;
                }
            }
        } else {
            new_carModel = (CarModel) parcelable_map.get(spare_identityhashcode);
            // Hash 0 is exempt because a null model is written as 0 and legitimately maps to null,
            // so a repeated null reference returns null instead of throwing.
            if (new_carModel == null && spare_identityhashcode != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return new_carModel;
    }

    public static final class Creator$$4 implements android.os.Parcelable.Creator<CarModel$$Parcelable> {
        @Override
        public CarModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CarModel$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public CarModel$$Parcelable[] newArray(int size) {
            return new CarModel$$Parcelable[size];
        }
    }
}
