// Host part (Robolectric stands in for the device): the device setup applied to every test and the start runner.
package com.zentarix;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, a device stand-in setup: Robolectric builds this class in place of the
 * manifest's ZentarixApplication for every test and for the start runner (its "Test" + name
 * rule), as a new process would start, and it makes the process look like one on a device.
 * Retrofit tells Android by the VM name: with it, answers come on the main looper as on a device
 * (on the desktop VM they would come on OkHttp's threads). A new process also has a new default
 * EventBus, so screens left started by an earlier test do not listen in this one. Nothing leaves
 * this machine: libraries that call their own servers (Facebook's SDK, Stripe, HockeyApp) are
 * sent to a closed port on 127.0.0.1. There are no Google Play services on this device.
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
        // Kept for the rest of the run: the libraries' own requests may start after a test ends.
        if (!(ProxySelector.getDefault() instanceof LocalOnly)) {
            ProxySelector.setDefault(new LocalOnly());
        }
        // The bind that Facebook's SDK tries for the advertising id fails as it would on a device
        // without Play services (Robolectric would hand it a null binder).
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }

    /** Any host but 127.0.0.1 is reached through a closed port on 127.0.0.1, so never. */
    private static class LocalOnly extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            if ("127.0.0.1".equals(uri.getHost())) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }
}
