/*
 * Writes debug messages to Android's log under the MixSDK tag.
 */
package com.lanrenia.sdk.market.f;

import android.util.Log;

public class Logger {
    private static final String TAG = "MixSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
