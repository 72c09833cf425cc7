package com.appnext.base;

import android.content.Context;

/**
 * Stand-in for the Appnext SDK's start-up (no ad service here): nothing to set up.
 */
public class Appnext {
    public static void init(Context context) {
    }
}
