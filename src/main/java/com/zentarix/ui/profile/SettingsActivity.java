/*
 * Sets no layout of its own; once the base activity's onCreate has run, it only receives its event
 * bus and session manager from the application component.
 */
package com.zentarix.ui.profile;

import android.os.Bundle;

import com.zentarix.ZentarixApplication;
import com.zentarix.SessionManager;
import com.zentarix.ui.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Not opened by any screen.
 */
public class SettingsActivity extends BaseActivity {

    @Inject
    EventBus bus;
    @Inject
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZentarixApplication.getApplicationComponent().inject(this);
    }
}
