package com.zentarix;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Host part of the tests: Robolectric builds this class in place of the manifest's
 * ZentarixApplication for every test (its "Test" + name rule), as a new process would start.
 * Retrofit tells Android by the VM name: with it, answers come on the main looper as on a device
 * (on the desktop VM they would come on OkHttp's threads). A new process also has a new default
 * EventBus, so screens left started by an earlier test do not listen in this one.
 */
public class TestZentarixApplication extends ZentarixApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
