/*
 * Holds an airline's id, name and iata fields, with no methods.
 */
package com.zentarix.models;

public class Airline {
    protected long id;
    protected String name;
    protected String iata;

}
