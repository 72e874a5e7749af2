/*
 * Reads two manifest meta-data entries into static fields that the rest of the SDK reads through
 * getters. load must run before getKey and getUcGameId return anything but null and 0, and calling
 * it again overwrites both.
 */
package com.lanrenia.sdk.market.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's settings, read from the application's manifest meta-data.
 */
public class AppConfig {
    /**
     * The names must match the meta-data entries in the app's manifest.
     */
    public static final String META_APP_KEY = "MixAppKey";
    public static final String META_UC_GAME_ID = "UCGameId";
    private static String key;
    private static int ucGameId;

    /**
     * Loads the app key and the UC game id. Returns what is missing, or null when both are there.
     */
    public static String load(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to an empty bundle, so load then reports the key as
            // missing.
            e.printStackTrace();
        }
        if (metaData == null) {
            metaData = Bundle.EMPTY;
        }
        key = metaData.getString(META_APP_KEY);
        // getInt gives 0 when the entry is absent or not an integer, hence the check for <= 0.
        ucGameId = metaData.getInt(META_UC_GAME_ID);
        // Encryption uses the key's first 16 characters, so shorter keys are rejected.
        if (key == null || key.length() < 16) {
            return META_APP_KEY + " is missing or shorter than 16 characters";
        }
        if (ucGameId <= 0) {
            return META_UC_GAME_ID + " is missing";
        }
        return null;
    }

    public static String getKey() {
        return key;
    }

    public static int getUcGameId() {
        return ucGameId;
    }
}
