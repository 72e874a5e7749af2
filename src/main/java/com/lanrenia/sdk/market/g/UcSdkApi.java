/*
 * Adapts the UC game SDK to the lantero callback interfaces for init, login, pay, logout, exit and
 * account switching. Each request method stores its callback and calls UCGameSdk. The SDK later
 * answers through the anonymous receiver, whose event handlers forward the result to the stored
 * callback. Callbacks and the pending pay info are static, shared by all instances, and each new
 * request replaces them; login state and channel-switch data belong to each instance. init must
 * run first, since it registers the receiver and saves the activity that logout(callback) uses.
 */
package com.lanrenia.sdk.market.g;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lanrenia.sdk.market.callback.ExitProvider;
import com.lanrenia.sdk.market.callback.LoginProvider;
import com.lantero.common.ExitCallback;
import com.lantero.common.InitCallback;
import com.lantero.common.LoginCallback;
import com.lantero.common.LogoutCallback;
import com.lantero.common.PayCallback;
import com.lantero.common.SDKYXCallback;
import com.lantero.common.data.IPayInfo;
import com.lantero.common.data.IUserInfo;

public class UcSdkApi implements LoginProvider, ExitProvider {
    private static final String TAG = "UcApi";
    private Activity activity;
    /**
     * Static so the receiver's handlers can reach the callback of the latest request; each request
     * method overwrites its own slot.
     */
    private static PayCallback payCallback;
    private static LoginCallback loginCallback;
    private static InitCallback initCallback;
    private static ExitCallback exitCallback;
    private static LogoutCallback logoutCallback;
    private static IPayInfo payInfo;
    /**
     * Set by the channel logout event and cleared only by switchAccount; login checks it together
     * with userId.
     */
    private boolean accountSwitched = false;
    private String userId;
    // True from a login success until a logout success.
    private boolean loggedIn = false;

    /**
     * Handlers are picked by the event number in each Subscribe annotation. The receiver is
     * registered in init and removed by unregisterEvents.
     */
    private final SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSuccess() {
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        }

        @Subscribe(event = 2)
        private void onInitFailed(String message) {
            if (initCallback != null) {
                // Failures reported through SDK events use code -1, while exceptions thrown by the
                // SDK calls themselves are reported with -2.
                initCallback.onFaild(-1, "初始化失败:" + message);
            }
        }

        @Subscribe(event = 4)
        private void onLoginSuccess(String sid) {
            // Relies on login having stored loginCallback before this event arrives.
            loggedIn = true;
            // The user info carries only the SDK session id, in its third field; the first two are
            // empty strings.
            loginCallback.onSuccess(new IUserInfo("", "", sid));
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String message) {
            loginCallback.onFaild(-1, "登录失败：" + message);
        }

        // no action for this event
        @Subscribe(event = 16)
        private void onEvent16() {
        }

        //channel login and logout out
        @Subscribe(event = 23)
        private void onChannelLogout(String data) {
            // A channel-side account change is saved here. The next login reports this id without
            // calling the SDK, and switchAccount then sends the switch callback.
            userId = data;
            accountSwitched = true;
            SDKYXCallback.getInstance().getChannelLogoutCallback().channelLogout();
        }

        @Subscribe(event = 7)
        private void onPayLog(OrderInfo orderInfo) {
            if (orderInfo != null) {
                // The four fields are joined without separators, giving text such as
                // 'orderId':'A''orderAmount':'B'. It is only logged and reaches no callback.
                String info = String.format("'orderId':'%s'", orderInfo.getOrderId()) +
                        String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()) +
                        String.format("'payWay':'%s'", orderInfo.getPayWay()) +
                        String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                Log.e(TAG, info);
            }
        }

        @Subscribe(event = 8)
        private void onPayResult(OrderInfo orderInfo) {
            if (orderInfo != null) {
                // Success reports the IPayInfo stored by pay, not the SDK's order. A null order
                // counts as failure.
                payCallback.onSuccess(payInfo);
            } else {
                payCallback.onFaild(-1, "支付失败");
            }
        }

        @Subscribe(event = 15)
        private void onExitFinish() {
            // Depends on exit having stored exitCallback before this event; the logout handlers
            // depend on logoutCallback in the same way.
            exitCallback.exitFinish();
        }

        @Subscribe(event = 13)
        private void onLogoutSuccess() {
            loggedIn = false;
            logoutCallback.onSuccess();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            logoutCallback.onFailed(-1, "退出账号失败");
        }
    };

    public void unregisterEvents() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
    }

    public void init(final Activity activity, int gameId, InitCallback callback) {
        this.activity = activity;
        // Registration comes before initSdk so the receiver is in place for the init result
        // events.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        initCallback = callback;

        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(gameId);
        // Only SCREEN_ORIENTATION_LANDSCAPE maps to landscape; every other requested orientation,
        // including the sensor-landscape values, is passed as portrait.
        gameParamInfo.setOrientation(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", true);// 已自行处理好权限申请。

        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            initCallback.onFaild(-2, "初始化异常");
        }
    }

    //角色信息上报
    public void submitRoleData(Activity activity, SDKParams sdkParams) {
        // Failures here are only logged, and the caller gets no result.
        try {
            UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "参数错误异常处理：" + e.getLocalizedMessage());
        } catch (AliNotInitException e) {
            Log.e(TAG, "未初始化或正在初始化时：" + e.getLocalizedMessage());
        } catch (AliLackActivityException e) {
            Log.e(TAG, "activity为空：" + e.getLocalizedMessage());
        }
    }

    public void pay(Activity activity, SDKParams sdkParams, IPayInfo info, PayCallback callback) {

        // Stored before the SDK's pay() so the result event can find them; a second pay before the result
        // replaces them.
        payCallback = callback;
        payInfo = info;

        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (IllegalArgumentException e) {
            // Synchronous errors go to the callback argument, the same object just stored as
            // payCallback, without waiting for a result event.
            callback.onFaild(-2, "传\u2f0a参数错误异常");
        } catch (AliNotInitException e) {
            callback.onFaild(-2, "未初始化或正在初始化时");
        } catch (AliLackActivityException e) {
            callback.onFaild(-2, "activity为空");
        }
    }

    @Override
    public boolean isExitEnabled() {
        // The channel shows its own exit dialog.
        return true;
    }

    @Override
    public void exit(Activity activity, ExitCallback callback) {
        exitCallback = callback;
        try {
            // Null passes no extra parameters; the SDK answers with event 15.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliNotInitException | AliLackActivityException e) {
            // With no channel exit dialog to show, the exit finishes right away.
            callback.exitFinish();
        }
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // channel login check
        if (!TextUtils.isEmpty(userId) && accountSwitched) {
            loggedIn = true;
            callback.onSuccess(new IUserInfo("", "", userId));

            this.userId = null;
            return;
        }

        // Stored only on the SDK path; the shortcut above leaves the previous loginCallback in
        // place.
        loginCallback = callback;
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliNotInitException e) {
            callback.onFaild(-2, "初始化异常");
        } catch (AliLackActivityException e) {
            callback.onFaild(-2, "activity为空");
        }
    }

    @Override
    public void logout(LogoutCallback callback) {
        // Uses the activity saved by init, so init must have run on this instance.
        logout(activity, callback);
    }

    // 登出方法
    public void logout(Activity activity, LogoutCallback callback) {
        logoutCallback = callback;

        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliNotInitException e) {
            logoutCallback.onFailed(-2, "未初始化或正在初始化时");
        } catch (AliLackActivityException e) {
            logoutCallback.onFailed(-2, "activity为空");
        }
    }

    /// custom logic, use for pre-channel login result check
    public void switchAccount(Activity activity, SDKParams params) {

        // The flag is cleared before the SDK call, so one channel change leads to at most one
        // switch callback. Errors appear as toasts, not through any callback.
        if (accountSwitched) {
            Log.d(TAG, "switchAccountCallback() called with: activity = [" + activity + "], params = [" + params + "]");
            accountSwitched = false;
            try {
                UCGameSdk.defaultSdk().switchAccountCallback(activity, params);
            } catch (AliLackActivityException e) {
                Toast.makeText(activity, "activity为空", Toast.LENGTH_SHORT).show();
            } catch (AliNotInitException e) {
                Toast.makeText(activity, "未初始化或正在初始化时", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
