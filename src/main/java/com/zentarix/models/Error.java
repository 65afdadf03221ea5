/*
 * Carries an error's details text, exposed read-only through getDetails.
 */
package com.zentarix.models;

public class Error
{
    protected String details;

    public String getDetails()
    {
        return details;
    }
}
