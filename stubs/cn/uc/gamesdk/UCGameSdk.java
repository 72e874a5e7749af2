/*
 * Imitates the channel SDK in memory: one shared instance from defaultSdk holds the receivers, an
 * initialised flag and the current session id. initSdk must first succeed with a positive game id
 * under "gameParams". Until then, login, logout, exit, pay and the role calls fail in checkReady
 * with AliNotInitException, and a null activity gives AliLackActivityException. Required
 * parameters that are missing or empty make require throw IllegalArgumentException. Outcomes come
 * back as numbered events, which raise queues on the main looper and deliver passes by reflection
 * to matching annotated methods, with or without the argument.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

/**
 * Stand-in for the UC channel game SDK, a sign-in and billing service that is not rebuilt here.
 * It keeps a session instead of signing anyone in, and answers every payment unpaid unless a test
 * sets it to pay. Events reach each registered receiver's methods annotated {@link Subscribe} with
 * that event id, posted to the main looper, so they arrive after the call that raised them.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static UCGameSdk sdk;
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean initialised = false;
    private String sessionId;
    private boolean payAnswersPaid = false;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        ParamInfo gameParams = (ParamInfo) params.get("gameParams");
        if (gameParams == null || gameParams.getGameId() <= 0) {
            raise(2, "no valid game id");
            return;
        }
        initialised = true;
        raise(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        sessionId = UUID.randomUUID().toString();
        raise(4, sessionId);
    }

    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        if (sessionId != null) {
            sessionId = null;
            raise(13, null);
        } else {
            raise(14, null);
        }
    }

    /**
     * Plays the player confirming the channel's exit dialog.
     */
    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        raise(15, null);
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        String amount = require(params, "amount");
        require(params, "cpOrderId");
        if (!payAnswersPaid) {
            raise(8, null);
            return;
        }
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), amount, 0, "stand-in");
        raise(7, order);
        raise(8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkRole(activity, params);
        Log.i(TAG, "submitRoleData " + params);
    }

    public void switchAccountCallback(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkRole(activity, params);
        Log.i(TAG, "switchAccountCallback " + params);
    }

    /**
     * Plays the channel's own account-switch screen: the player signs in to another account there.
     * Returns the new account's id, which event 23 carries.
     */
    public String switchAccountOnChannel() {
        sessionId = UUID.randomUUID().toString();
        raise(23, sessionId);
        return sessionId;
    }

    /**
     * For tests only: whether the next payments are answered paid.
     */
    public void setPayAnswersPaid(boolean paid) {
        payAnswersPaid = paid;
    }

    private void checkReady(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!initialised) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void checkRole(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        require(params, "roleId");
        require(params, "roleName");
    }

    private static String require(SDKParams params, String key) {
        Object value = params == null ? null : params.get(key);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            throw new IllegalArgumentException(key + " is required");
        }
        return value.toString();
    }

    private void raise(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    deliver(receiver, event, arg);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object arg) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) {
                continue;
            }
            method.setAccessible(true);
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(receiver);
                } else {
                    method.invoke(receiver, arg);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
