package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

/**
 * The token and user id returned by login, sign-up and social sign-in; SessionManager stores both.
 */
public class Session {

    @SerializedName("token")
    protected String token;

    @SerializedName("user_id")
    protected long userId;

    /**
     * Gson uses this constructor, and a missing user_id leaves userId at 0.
     */
    public Session() {
    }

    public Session(String token, long userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}
