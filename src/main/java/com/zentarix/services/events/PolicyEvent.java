/*
 * Wraps the full list of policies in one event; the ArrayList stays mutable and is shared by every
 * subscriber.
 */
package com.zentarix.services.events;

import com.zentarix.models.Policy;

import java.util.ArrayList;

public class PolicyEvent {
    public static class GetAllPolicies {
        public final ArrayList<Policy> policies;

        public GetAllPolicies(ArrayList<Policy> policies) { this.policies = policies; }
    }
}
