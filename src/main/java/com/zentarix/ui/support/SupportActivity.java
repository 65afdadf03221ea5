/*
 * Offers two call actions. It is on the event bus only while started: it registers in onStart and
 * unregisters in onStop, before the superclass stop runs.
 */
package com.zentarix.ui.support;

import android.os.Bundle;
import android.view.View;

import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.ui.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user call the support numbers.
 */
public class SupportActivity extends BaseActivity {

    @Inject
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Injection runs in onCreate, so bus is already set when onStart registers with it.
        ZentarixApplication.getApplicationComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    public void callPickup(View view) {
        // Each handler passes a fixed Utils number constant to Utils.callPhone and ignores its
        // View argument.
        Utils.callPhone(this, Utils.PHONE_PICKUP);
    }

    public void callCar(View view) {
        Utils.callPhone(this, Utils.PHONE_FLT_CAR);
    }
}
