/*
 * Gson-mapped user image record holding an id and the profile image string from "profile_image".
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class UserImage {

    protected long id;

    @SerializedName("profile_image")
    protected String profileImage;

    public long getId() {
        return id;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
