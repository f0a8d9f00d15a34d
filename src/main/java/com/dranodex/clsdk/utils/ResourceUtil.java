package com.dranodex.clsdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host package, so the SDK needs no R class.
 */
public class ResourceUtil {

  public static int getLayoutId(Context context, String name) {
    return getIdentifier(context, name, "layout");
  }

  public static int getId(Context context, String name) {
    return getIdentifier(context, name, "id");
  }

  public static int getStyleId(Context context, String name) {
    return getIdentifier(context, name, "style");
  }

  private static int getIdentifier(Context context, String name, String type) {
    // Returns 0 when no resource of that name and type exists, so callers get no exception and
    // must check for 0.
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
