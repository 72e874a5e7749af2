/*
 * Routes the game's SDK calls to UcSdkApi, one adapter object that also serves as the login and
 * exit provider. onApplicationCreate loads AppConfig first. init then stores the activity and
 * registers the channel-logout callback before starting the channel with the configured game id.
 * Login, exit and role upload reuse that stored activity. pay and setGameRoleInfo copy model
 * fields into SDKParams, and pay signs its params through SignUtil. onDestroy drops the channel's
 * event registrations, and the remaining lifecycle hooks do nothing.
 */
package com.lanrenia.sdk.market.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lantero.common.ChannelLogoutCallback;
import com.lantero.common.ExitCallback;
import com.lantero.common.InitApplicationCallback;
import com.lantero.common.InitCallback;
import com.lantero.common.LoginCallback;
import com.lantero.common.LogoutCallback;
import com.lantero.common.PayCallback;
import com.lantero.common.SDKYXCallback;
import com.lantero.common.data.IPayInfo;
import com.lanrenia.sdk.market.BuildConfig;
import com.lanrenia.sdk.market.b.AppConfig;
import com.lanrenia.sdk.market.callback.ExitProvider;
import com.lanrenia.sdk.market.callback.LoginProvider;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.f.SignUtil;
import com.lanrenia.sdk.market.g.UcSdkApi;

import cn.gundam.sdk.shell.param.SDKParams;

/**
 * The facade the game calls. It runs each job through the channel adapter of this flavor, the UC
 * channel's UcSdkApi.
 */
public class MixSDKAPI {
    /**
     * Built lazily by getInstance and kept for the process. Tests null it by reflection so the
     * next getInstance builds a fresh facade.
     */
    private static MixSDKAPI instance;
    /**
     * The same object backs loginProvider and exitProvider, so login, logout and exit all act on
     * one channel session.
     */
    private final UcSdkApi ucSdkApi = new UcSdkApi();
    private final LoginProvider loginProvider = ucSdkApi;
    private final ExitProvider exitProvider = ucSdkApi;
    // Kept by init for the calls that take no activity.
    private Activity activity;

    /**
     * Synchronized so two threads asking at once cannot build two facades with separate adapters.
     */
    public static synchronized MixSDKAPI getInstance() {
        if (instance == null) {
            instance = new MixSDKAPI();
        }
        return instance;
    }

    /**
     * Loads the SDK's settings; running it again only reloads them.
     */
    public void onApplicationCreate(Application application, InitApplicationCallback callback) {
        // Returns null when both settings are present. Otherwise it returns a message naming the
        // first missing one; for example, a 10-character key yields the MixAppKey message.
        String missing = AppConfig.load(application);
        if (missing == null) {
            callback.onSuccess();
        } else {
            // Failure always carries code -1 and AppConfig's text.
            callback.onFaild(-1, missing);
        }
    }

    public void init(Activity activity, InitCallback callback, ChannelLogoutCallback channelLogoutCallback) {
        // Stored first because login, exit and role upload take no activity and use this one.
        // Before init they pass null.
        this.activity = activity;
        // Set before the channel starts, so the adapter can find it in SDKYXCallback from the
        // first event on. A later init replaces it.
        SDKYXCallback.getInstance().setChannelLogoutCallback(channelLogoutCallback);
        // Uses whatever AppConfig last loaded, which is 0 if the id was absent or load never ran.
        ucSdkApi.init(activity, AppConfig.getUcGameId(), callback);
    }

    public void login(LoginCallback callback) {
        loginProvider.login(activity, callback);
    }

    public boolean isSupportLogout() {
        // Answers with the provider's current logged-in state, so the result follows the session
        // rather than being fixed for the channel.
        return loginProvider.isLoggedIn();
    }

    public void logout(LogoutCallback callback) {
        loginProvider.logout(callback);
    }

    public boolean isSupportExitDialog() {
        return exitProvider.isExitEnabled();
    }

    public void exit(ExitCallback callback) {
        // Uses the activity stored by init, not one passed by the caller.
        exitProvider.exit(activity, callback);
    }

    public void pay(Activity activity, GameRoleInfo roleInfo, OrderInfo orderInfo, PayCallback callback) {
        // The product id travels as callbackInfo and later as IPayInfo's extension, e.g. "gem_60"
        // in both.
        String callbackInfo = orderInfo.getProductID();
        SDKParams sdkParams = new SDKParams();
        // Sent as decimal text, so an amount of 6 becomes "6".
        sdkParams.put("amount", String.valueOf(orderInfo.getAmount()));
        sdkParams.put("cpOrderId", orderInfo.getCPOrderID());
        // The account id comes from the role info, not from the order.
        sdkParams.put("accountId", roleInfo.getUserId());
        sdkParams.put("callbackInfo", callbackInfo);
        // Signed before "sign" and "signType" are added, so they take no part in it.
        sdkParams.put("sign", SignUtil.signParams(sdkParams));
        sdkParams.put("signType", "MD5");

        // This is the object PayCallback.onSuccess hands back, carrying callbackInfo as its
        // extension.
        IPayInfo payInfo = new IPayInfo(orderInfo.getProductID(), orderInfo.getCPOrderID(), orderInfo.getProductName(), callbackInfo);
        ucSdkApi.pay(activity, sdkParams, payInfo, callback);
    }

    public void setGameRoleInfo(GameRoleInfo roleInfo) {
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleInfo.getGameRoleID());
        sdkParams.put("roleName", roleInfo.getGameRoleName());
        // The casts box level and creation time as Long rather than Integer.
        sdkParams.put("roleLevel", (long) roleInfo.getGameRoleLevel());
        sdkParams.put("roleCTime", (long) roleInfo.getGameRoleCTime());
        sdkParams.put("zoneId", roleInfo.getServerID());
        sdkParams.put("zoneName", roleInfo.getServerName());
        // Role data is submitted first, then the same params go to switchAccount. The channel logs
        // a switch callback only after a switch made in its own UI.
        ucSdkApi.submitRoleData(activity, sdkParams);
        ucSdkApi.switchAccount(activity, sdkParams);
    }

    public String getChannel() {
        // The build flavor name, "uc" for this channel.
        return BuildConfig.FLAVOR;
    }

    public void onDestroy(Activity activity) {
        // Drops the adapter's channel event registrations, so channel-side switches after this
        // reach no game callback.
        ucSdkApi.unregisterEvents();
    }

    // The lifecycle hooks below are forwarded by the game; the UC channel needs nothing from them.

    public void attachBaseContext(Context base) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttachedToWindow(Activity activity) {
    }

    public void onDetachedFromWindow(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
