/*
 * Fetches every policy in one asynchronous request and posts the list body as GetAllPolicies on
 * the shared EventBus. Nothing is cached, so each getAll() call issues a fresh request and posts a
 * new event.
 */
package com.zentarix.services;

import com.zentarix.api.ZentarixCallback;
import com.zentarix.api.PolicyApi;
import com.zentarix.models.Policy;
import com.zentarix.services.events.PolicyEvent;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Singleton
public class PolicyService {

    private EventBus bus;
    private PolicyApi policyApi;

    /**
     * Bus and API come from PolicyService_Factory's providers.
     */
    @Inject
    public PolicyService(EventBus bus, PolicyApi policyApi) {
        this.bus = bus;
        this.policyApi = policyApi;
    }

    public void getAll() {
        policyApi.getAll().enqueue(new ZentarixCallback<ArrayList<Policy>>(bus) {
            @Override
            public void onSuccessfulResponse(Response<ArrayList<Policy>> response) {
                bus.post(new PolicyEvent.GetAllPolicies(response.body()));
            }
        });
    }
}
