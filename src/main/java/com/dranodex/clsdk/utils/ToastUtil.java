/*
 * Shows msg in a long-duration toast over the given activity.
 */
package com.dranodex.clsdk.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

  public static void defL(String msg, Activity activity) {
    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
  }
}
