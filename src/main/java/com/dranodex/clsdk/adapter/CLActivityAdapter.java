/*
 * Each method receives the activity it concerns plus the same arguments as the Activity callback
 * of that name, so one adapter can serve several activities. CLSingleSdkTest checks that an
 * adapter added twice still gets each callback once, and that a UnityPlayerActivity run delivers
 * onCreate, onStart, onResume, onPause, onStop and onDestroy in that order.
 */
package com.dranodex.clsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity callbacks forwarded by CLSingleSdk to each adapter added with addActivityAdapter.
 */
public interface CLActivityAdapter {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
