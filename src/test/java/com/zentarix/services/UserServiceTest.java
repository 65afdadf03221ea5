/*
 * Builds UserService through the generated factories, wired the way the app component wires it,
 * and points it at a BackendServer started on a free port for each test. Each test then waits for
 * the single event that a call produces on the default EventBus. The cases cover a successful
 * login, a wrong password, a token the server does not know, and a server that is not listening.
 */
package com.zentarix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentarix.ApplicationModule;
import com.zentarix.ApplicationModule_ProvidesBusFactory;
import com.zentarix.SessionManager;
import com.zentarix.api.ApiModule;
import com.zentarix.api.ApiModule_ProvideUserApiFactory;
import com.zentarix.models.Session;
import com.zentarix.services.events.ErrorEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UserService against the backend stand-in on 127.0.0.1, joined as DaggerApplicationComponent
 * joins it; results arrive on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private BackendServer server;
    private SessionManager sessionManager;
    /**
     * volatile, so that a write made by a subscriber on another thread is seen by the polling loop
     * in awaitEvent.
     */
    private volatile Object event;

    @Subscribe
    public void onEvent(UserEvent.Login e) { event = e; }

    @Subscribe
    public void onEvent(ErrorEvent.Unsuccessful e) { event = e; }

    @Subscribe
    public void onEvent(ErrorEvent.Failure e) { event = e; }

    @Before
    public void setUp() throws Exception {
        // A null seed starts the server with its default data and also sets the API URL property
        // that the app reads.
        server = AppTestSupport.startStandIn(null);
        sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        // Registering on the default bus means each onEvent overload records whichever result
        // event reaches it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters first, because the default bus outlives the test and would otherwise keep
        // delivering events to this instance.
        EventBus.getDefault().unregister(this);
        // Also clears the API URL property.
        AppTestSupport.stopStandIn(server);
    }

    private UserService userService() {
        ApplicationModule applicationModule =
                new ApplicationModule(RuntimeEnvironment.getApplication(), sessionManager);
        // Each call wires a new UserService from a new ApplicationModule and ApiModule, both
        // sharing the test's sessionManager.
        return UserService_Factory.create(ApplicationModule_ProvidesBusFactory.create(applicationModule),
                ApiModule_ProvideUserApiFactory.create(new ApiModule(sessionManager))).get();
    }

    private Object awaitEvent() throws Exception {
        // await runs the main looper between checks and fails the test after 30 seconds.
        AppTestSupport.await("an event", () -> event != null);
        return event;
    }

    @Test
    public void loginPostsSession() throws Exception {
        userService().login("demo@zentarix.test", "demo1234");

        // The cast throws if an error event arrived instead of a login.
        Session session = ((UserEvent.Login) awaitEvent()).session;
        assertEquals(1, session.getUserId());
        assertTrue(session.getToken().length() > 0);
    }

    @Test
    public void wrongPasswordPostsServerMessage() throws Exception {
        userService().login("demo@zentarix.test", "wrong");

        assertEquals("Unable to log in with provided credentials.",
                ((ErrorEvent.Unsuccessful) awaitEvent()).message);
    }

    @Test
    public void unknownTokenPostsInvalidToken() throws Exception {
        // The server does not know the token "stale", so the authenticated get is refused.
        sessionManager.start(new Session("stale", 1));
        userService().get(1);

        assertEquals("Invalid token", ((ErrorEvent.Unsuccessful) awaitEvent()).message);
    }

    @Test
    public void nothingListeningPostsFailure() throws Exception {
        // With the server stopped, no HTTP response exists, so the service is expected to post
        // Failure rather than Unsuccessful.
        server.stop();
        userService().login("demo@zentarix.test", "demo1234");

        assertTrue(awaitEvent() instanceof ErrorEvent.Failure);
    }
}
