/*
 * Wraps one Gson-parsed validity flag, read through isValid.
 */
package com.zentarix.models;

public class Valid {

    protected boolean valid;

    public boolean isValid() {
        return valid;
    }
}
