/*
 * Parcelable card record holding funding, kind, cardLast4, a stripeId and a numeric id, mapped
 * from snake_case JSON keys; cardFunding has no getter.
 */
package com.zentarix.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PaymentMethod {

    @SerializedName("card_funding")
    protected String cardFunding;

    @SerializedName("stripe_id")
    protected String stripeId;

    @SerializedName("card_kind")
    protected String cardKind;

    protected long id;

    @SerializedName("card_last_4")
    protected String cardLast4;

    public long getId() {
        return id;
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public String getStripeId() {
        return stripeId;
    }
}
