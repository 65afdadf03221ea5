package com.zentarix;

import android.app.Application;

import com.zentarix.api.ApiModule;

/**
 * Builds the one component the screens inject from. Both modules share one SessionManager: the
 * API interceptor reads the token from the same instance the screens start and destroy.
 */
public class ZentarixApplication extends Application {

    private static ApplicationComponent applicationComponent;

    /**
     * Returns null until onCreate has run.
     */
    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SessionManager sessionManager = new SessionManager(this);

        applicationComponent = DaggerApplicationComponent.builder()
                .apiModule(new ApiModule(sessionManager))
                .applicationModule(new ApplicationModule(this, sessionManager))
                .build();
        // Runs after the static field is set, so code reached from this injection can already call
        // getApplicationComponent().
        applicationComponent.inject(this);
    }
}
