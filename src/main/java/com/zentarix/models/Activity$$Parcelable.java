/*
 * Wraps an Activity so Android can pass it through a Parcel under the org.parceler ParcelWrapper
 * contract. write puts out an identity number, a -1 or 1 null marker, then the seven fields in a
 * fixed order; read consumes the same sequence and rebuilds the object. CREATOR gives read a fresh
 * identity map for each unparcel, and writeToParcel gives write a fresh identity set. Through that
 * set and map a repeated instance is written once and read back as the same object.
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

public class Activity$$Parcelable
    implements Parcelable, ParcelWrapper<Activity>
{

    /**
     * The wrapped Activity; null is allowed and is written as -1 after its identity.
     */
    private Activity activity$$0;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(activity$$0, parcel, flags, new HashSet<Integer>());
    }

    public static void write(Activity activity, Parcel parcel, int flags, Set<Integer> identitySet)
    {
        // System.identityHashCode gives 0 for null, so a null activity goes out as 0 followed by
        // -1.
        int identity = System.identityHashCode(activity);
        parcel.writeInt(identity);
        // An instance already in the set is written as its identity alone; a read with the
        // matching map returns the object stored under that number.
        if(!identitySet.contains(identity))
        {
            identitySet.add(identity);
            if(activity == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // Field order here must match read exactly; reordering either side shifts every
                // later value onto the wrong field.
                parcel.writeInt(1);
                parcel.writeString(activity.image);
                parcel.writeSerializable(activity.endDate);
                parcel.writeString(activity.location);
                parcel.writeString(activity.text);
                parcel.writeString(activity.title);
                parcel.writeString(activity.imageType);
                parcel.writeSerializable(activity.startDate);
                return;
            }
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Activity getParcel()
    {
        return activity$$0;
    }

    public static Activity read(Parcel parcel, Map<Integer, Object> identityMap)
    {
        int identity = parcel.readInt();
        Activity activity;
        if(identityMap.containsKey(identity))
        {
            activity = (Activity)identityMap.get(identity);
            // A null entry that is not the null identity means the instance is still being built
            if(activity == null && identity != 0)
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if(parcel.readInt() == -1)
        {
            activity = null;
            identityMap.put(identity, null);
        } else
        {
            // The new instance is mapped before its fields are read, so any later back-reference
            // to this identity resolves to it.
            identityMap.put(identity, null);
            activity = new Activity();
            identityMap.put(identity, activity);
            activity.image = parcel.readString();
            // Dates travel as Serializable objects, so the cast back must match what write put in.
            activity.endDate = (Date)parcel.readSerializable();
            activity.location = parcel.readString();
            activity.text = parcel.readString();
            activity.title = parcel.readString();
            activity.imageType = parcel.readString();
            activity.startDate = (Date)parcel.readSerializable();
        }
        return activity;
    }

    public static final class Creator$$0
        implements Parcelable.Creator<Activity$$Parcelable>
    {

        public Activity$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Activity$$Parcelable(Activity$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
        }

        public Activity$$Parcelable[] newArray(int size)
        {
            return new Activity$$Parcelable[size];
        }
    }


    public Activity$$Parcelable(Activity activity)
    {
        activity$$0 = activity;
    }
}
