/*
 * Holds a list of reimbursement items, each with a kind, notes and an integer amount.
 */
package com.zentarix.models;

import java.util.ArrayList;

public class Reimbursement {
    protected ArrayList<Item> items;

    protected class Item {
        protected String kind;

        protected String notes;

        protected int amount;
    }

}
