/*
 * Defines two error payloads. Unsuccessful carries a message string, and Failure carries the
 * Throwable that was raised.
 */
package com.zentarix.services.events;

public class ErrorEvent {
    public static class Unsuccessful {
        public final String message;

        public Unsuccessful(String message) {
            this.message = message;
        }
    }

    public static class Failure {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
