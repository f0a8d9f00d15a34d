/*
 * Forwards each Application lifecycle callback to the CLSingleSdk singleton, passing the
 * application itself. Every override runs the platform's super method first, so the app is fully
 * set up (for attach, it has its base context) before the SDK acts on it.
 */
package com.dranodex.clsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application the manifest names; it hands the app's lifecycle to CLSingleSdk.
 */
public class CLSingleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CLSingleSdk.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLSingleSdk.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CLSingleSdk.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CLSingleSdk.getInstance().onAppTerminate();
    }
}
