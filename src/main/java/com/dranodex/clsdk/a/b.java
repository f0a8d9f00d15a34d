package com.dranodex.clsdk.a;

import android.content.Context;
import android.content.res.Configuration;

/**
 * App proxy, named in the cl_single_game_proxy_name or cl_single_plugin_proxy_name meta-data.
 */
public interface b {

    /**
     * Each call follows the matching CLSingleApplication callback, passed on through CLSingleSdk.
     */
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
