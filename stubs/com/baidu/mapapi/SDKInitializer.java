package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer. The stand-in map has no native library and no
 * key to check, so there is nothing to load.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
