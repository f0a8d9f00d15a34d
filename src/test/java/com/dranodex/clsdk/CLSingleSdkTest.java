/*
 * Robolectric tests of CLSingleSdk's two routes into the game. The first checks that activity
 * adapters receive a real activity's lifecycle callbacks, each exactly once, even when added
 * twice. The second starts CLSingleApplication by hand against package meta-data naming a game
 * proxy, then checks that the proxy hears attach before create and that the SDK has loaded its
 * sub-package id.
 */
package com.dranodex.clsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dranodex.clsdk.a.b;
import com.dranodex.clsdk.adapter.CLActivityAdapter;
import com.fenrelix.dxsrs.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CLSingleSdkTest {

    /** An app proxy as a game names it in the manifest's meta-data. */
    public static class GameProxy implements b {
        /**
         * Static so the test can read the calls made on whatever instance the SDK creates from the
         * class name; only the second test touches it.
         */
        static final List<String> calls = new ArrayList<>();

        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }

        public void onProxyCreate() {
            calls.add("create");
        }

        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configurationChanged");
        }

        public void onProxyTerminate() {
            calls.add("terminate");
        }
    }

    @Test
    public void anAdapterAddedTwiceGetsEachCallbackOnce() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy serves as the adapter so every callback can be recorded by name without
        // writing fourteen empty methods.
        CLActivityAdapter adapter = (CLActivityAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CLActivityAdapter.class}, (proxy, method, args) -> {
                    // equals is answered by identity so that a duplicate check can recognise the
                    // same adapter; every other method name is recorded, and null suits the void
                    // callbacks.
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    calls.add(method.getName());
                    return null;
                });
        CLSingleSdk.getInstance().addActivityAdapter(adapter);
        // The same object is added a second time; the expected list below contains each callback
        // once, so the second add must not cause double delivery.
        CLSingleSdk.getInstance().addActivityAdapter(adapter);

        // setup runs create, start and resume, then pause, stop and destroy follow, giving the six
        // names in the asserted order.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                calls);
    }

    @Test
    public void theApplicationLoadsTheGameProxyAndTheParams() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("cl_single_game_proxy_name", GameProxy.class.getName());
        // The meta-data is installed before the app is started, because the proxy has to be found
        // by the time attachBaseContext runs, as the expected "attach" shows.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        CLSingleApplication started = new CLSingleApplication();
        // Calling both callbacks by hand stands in for the framework starting the app, in the
        // order the platform uses.
        started.attachBaseContext(app.getBaseContext());
        started.onCreate();
        assertEquals(Arrays.asList("attach", "create"), GameProxy.calls);
        // The test expects "1001" once the app has been created.
        assertEquals("1001", CLSingleSdk.getInstance().getSubPackageId());
    }
}
