/*
 * Supplies the Context, the SessionManager and the default EventBus to the component. The first
 * two are handed in through the constructor, so each provide method returns the same object every
 * time.
 */
package com.zentarix;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class ApplicationModule {
    private final Context context;
    private final SessionManager sessionManager;

    public ApplicationModule(Context context, SessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }

    @Provides @Singleton public Context provideContext() { return context; }

    @Provides @Singleton public SessionManager provideSessionManager () { return sessionManager; }

    @Provides @Singleton public EventBus providesBus() { return EventBus.getDefault(); }
}
