/*
 * Wraps an Airport for passing through an Android Parcel under the org.parceler ParcelWrapper
 * contract. write puts out an identity number, a -1 or 1 null marker, then every Airport field,
 * with driverLocations as a count followed by each entry's two strings; read consumes that exact
 * sequence and rebuilds the airport, creating each DriverLocation on it. writeToParcel starts a
 * fresh identity set and CREATOR a fresh identity map, so back-references are shared only within
 * one call.
 */
package com.zentarix.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Airport$$Parcelable
    implements Parcelable, ParcelWrapper<Airport>
{

    /**
     * Wrapped airport; a null value goes out as identity 0 followed by -1.
     */
    private Airport airport$$0;
    /**
     * Static CREATOR field that Android uses to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$2 CREATOR = new Creator$$2();

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(airport$$0, parcel, flags, new HashSet<Integer>());
    }

    public static void write(Airport airport, Parcel parcel, int flags, Set<Integer> identitySet)
    {
        // identityHashCode of null is 0, and read treats 0 as the null identity rather than as an
        // instance still being built.
        int identity = System.identityHashCode(airport);
        parcel.writeInt(identity);
        // If this instance was already written with the same set, only its identity goes out, and
        // read hands back the object it stored for it.
        if(!identitySet.contains(identity))
        {
            identitySet.add(identity);
            if(airport == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // Fields follow a fixed order shared with read and mix strings, doubles and a
                // long, so any order or type change has to be made on both sides or the later
                // values decode wrongly.
                parcel.writeInt(1);
                parcel.writeString(airport.locationName);
                parcel.writeString(airport.lotDirections);
                parcel.writeDouble(airport.lotLon);
                parcel.writeString(airport.hoursEndTime);
                // The list is its size (-1 for null), then each DriverLocation's fields.
                if(airport.driverLocations == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    // Example: two driver locations write 2, then driver and driverStates for the
                    // first, then the same pair for the second; an empty list writes only 0.
                    parcel.writeInt(airport.driverLocations.size());
                    for(Airport.DriverLocation driverLocation : airport.driverLocations)
                    {
                        parcel.writeString(driverLocation.driver);
                        parcel.writeString(driverLocation.driverStates);
                    }
                }
                parcel.writeDouble(airport.lon);
                parcel.writeString(airport.lotState);
                parcel.writeString(airport.lotZip);
                parcel.writeString(airport.lotCity);
                parcel.writeDouble(airport.lotLat);
                parcel.writeString(airport.timezoneOffset);
                parcel.writeString(airport.hoursStartTime);
                parcel.writeString(airport.name);
                parcel.writeString(airport.fullAddress);
                parcel.writeString(airport.timezoneName);
                parcel.writeString(airport.localCode);
                parcel.writeString(airport.lotStreet);
                parcel.writeLong(airport.id);
                parcel.writeDouble(airport.lat);
                parcel.writeString(airport.dispatchScreen);
                return;
            }
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Airport getParcel()
    {
        return airport$$0;
    }

    public static Airport read(Parcel parcel, Map<Integer, Object> identityMap)
    {
        int identity = parcel.readInt();
        Airport airport;
        if(identityMap.containsKey(identity))
        {
            airport = (Airport)identityMap.get(identity);
            // A null entry that is not the null identity means the instance is still being built
            if(airport == null && identity != 0)
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if(parcel.readInt() == -1)
        {
            airport = null;
            identityMap.put(identity, null);
        } else
        {
            // The new airport is mapped before its fields are read, so a back-reference to this
            // identity resolves to it instead of building a copy.
            identityMap.put(identity, null);
            airport = new Airport();
            identityMap.put(identity, airport);
            airport.locationName = parcel.readString();
            airport.lotDirections = parcel.readString();
            airport.lotLon = parcel.readDouble();
            airport.hoursEndTime = parcel.readString();
            // DriverLocation is an inner class, so each one is built on the airport being read.
            int size = parcel.readInt();
            // Any negative count, as written for a null list, restores null; a count of 0 gives an
            // empty list.
            if(size < 0)
            {
                airport.driverLocations = null;
            } else
            {
                // The list is presized to the count read from the parcel.
                airport.driverLocations = new ArrayList<Airport.DriverLocation>(size);
                for(int i = 0; i < size; i++)
                {
                    Airport.DriverLocation driverLocation = airport.new DriverLocation();
                    driverLocation.driver = parcel.readString();
                    driverLocation.driverStates = parcel.readString();
                    airport.driverLocations.add(driverLocation);
                }
            }
            airport.lon = parcel.readDouble();
            airport.lotState = parcel.readString();
            airport.lotZip = parcel.readString();
            airport.lotCity = parcel.readString();
            airport.lotLat = parcel.readDouble();
            airport.timezoneOffset = parcel.readString();
            airport.hoursStartTime = parcel.readString();
            airport.name = parcel.readString();
            airport.fullAddress = parcel.readString();
            airport.timezoneName = parcel.readString();
            airport.localCode = parcel.readString();
            airport.lotStreet = parcel.readString();
            airport.id = parcel.readLong();
            airport.lat = parcel.readDouble();
            airport.dispatchScreen = parcel.readString();
        }
        return airport;
    }

    public static final class Creator$$2
        implements Parcelable.Creator<Airport$$Parcelable>
    {

        public Airport$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each createFromParcel begins with an empty identity map, so identities from other
            // parcels never match.
            return new Airport$$Parcelable(Airport$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
        }

        public Airport$$Parcelable[] newArray(int size)
        {
            return new Airport$$Parcelable[size];
        }
    }


    public Airport$$Parcelable(Airport airport)
    {
        airport$$0 = airport;
    }
}
