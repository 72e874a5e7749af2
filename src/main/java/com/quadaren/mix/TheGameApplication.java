/*
 * Hooks the MixSDKAPI singleton into the application's startup. The base-context hook and onCreate
 * each forward to the SDK after calling super. The outcome of application setup is only logged
 * under the Unity tag, never reported to the game.
 */
package com.quadaren.mix;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lantero.common.InitApplicationCallback;
import com.lanrenia.sdk.market.api.MixSDKAPI;

public class TheGameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MixSDKAPI.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MixSDKAPI.getInstance().onApplicationCreate(this, new InitApplicationCallback() {
            @Override
            public void onFaild(int resultCode, String msg) {
                Log.i("Unity", "onApplicationCreate onFaild");
            }

            @Override
            public void onSuccess() {
                Log.i("Unity", "onApplicationCreate Success");
            }
        });
    }

}
