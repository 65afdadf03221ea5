/*
 * Checks that SessionManager keeps a started session in storage tied to the Application, so that a
 * second instance made on the same Application reads it back, and that destroy leaves nothing for
 * a later instance to restore.
 */
package com.zentarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zentarix.models.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session survives in the preferences, as a new SessionManager at app start finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void newInstanceRestoresStartedSession() {
        Application app = RuntimeEnvironment.getApplication();
        // The first manager is dropped at once, so only what start wrote through the Application
        // can reach the second one.
        new SessionManager(app).start(new Session("abc123", 42));

        Session restored = new SessionManager(app).current();
        assertEquals("abc123", restored.getToken());
        assertEquals(42, restored.getUserId());
    }

    @Test
    public void destroyedSessionIsNotRestored() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new SessionManager(app);
        sessionManager.start(new Session("abc123", 42));
        sessionManager.destroy();

        // A fresh instance is asked, so this checks the stored state rather than the fields of the
        // manager that was destroyed.
        assertFalse(new SessionManager(app).isActive());
    }
}
