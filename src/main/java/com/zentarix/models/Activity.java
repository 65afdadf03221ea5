/*
 * Activity data: title, text, location, image and its type, and start and end dates; Gson maps the
 * three snake_case keys, and @Parcel marks it for Parceler.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Activity {
    protected String image;

    @SerializedName("end_date")
    protected Date endDate;

    protected String location;
    protected String text;
    protected String title;

    @SerializedName("image_type")
    protected String imageType;

    @SerializedName("start_date")
    protected Date startDate;

}
