/*
 * Holds a policy record from JSON, where only displayName maps to a different key (display_name)
 * and the other fields use their own names as keys. Only displayName can be changed after loading.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

public class Policy {
    protected long id;

    @SerializedName("display_name")
    protected String displayName;

    protected String text;

    protected String kind;

    protected boolean active;

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getText() {
        return text;
    }

    public String getKind() {
        return kind;
    }

    public boolean isActive() {
        return active;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
