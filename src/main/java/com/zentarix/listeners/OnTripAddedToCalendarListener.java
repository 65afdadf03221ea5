package com.zentarix.listeners;

import com.zentarix.models.Trip;

/**
 * Callback for when a trip has been written to the calendar with the given name.
 */
public interface OnTripAddedToCalendarListener {
    void onTripAddedToCalendar(Trip trip, String calendarName);
}
