/*
 * Holds a failure's id, description and creation Date without any accessors.
 */
package com.zentarix.models;

import java.util.Date;

public class Failure
{
    protected long id;

    protected String description;

    protected Date created;
}
