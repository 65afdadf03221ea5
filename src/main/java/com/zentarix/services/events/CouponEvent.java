/*
 * Wraps the boolean result of a coupon validation in a one-field event.
 */
package com.zentarix.services.events;

public class CouponEvent {
    public static class ValidateCoupon {
        public final boolean valid;

        public ValidateCoupon(boolean valid) { this.valid = valid; }
    }
}
