/*
 * Exercises MainActivity's Unity-facing calls end to end through MixSDKAPI and the UCGameSdk class
 * on the test classpath. Each reported event is recorded as S or F, the event id, a colon and the
 * parameter, e.g. "S100:" for a successful init. Tests start the activity, register the callback,
 * idle the main looper so posted results arrive, and take exactly one event with last().
 * UCGameSdk's switchAccountOnChannel and setPayAnswersPaid let a test trigger what the channel
 * does on its own side.
 */
package com.quadaren.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanrenia.sdk.market.api.MixSDKAPI;
import com.lanrenia.sdk.market.b.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;

/**
 * The Unity bridge jobs, through MainActivity as the app joins it, with the UC stand-in underneath.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Events in arrival order; helpers clear it between steps.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The singletons outlive a test in Robolectric's class loader.
        clearStatic(MixSDKAPI.class, "instance");
        clearStatic(UCGameSdk.class, "sdk");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Reflection reaches the private static field so it can be reset to null;
        // MixSDKAPI.getInstance then builds a new facade with no stored activity.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private void start() {
        // setup runs the activity through create, start and resume before the callback exists.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Installed after setup, so nothing reported during startup is captured.
        activity.SetCallBackFunc(new CallBackInterface() {
            @Override
            public void Success(int EventId, String param) {
                events.add("S" + EventId + ":" + param);
            }

            @Override
            public void Failure(int EventId, String param) {
                events.add("F" + EventId + ":" + param);
            }
        });
    }

    private void idle() {
        // Results are posted to the main looper; without idling, events stays empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startAndInit() {
        start();
        activity.SDKInit();
        idle();
        // Drops the S100 init event so last() sees only the call under test.
        events.clear();
    }

    private String last() {
        // Requires exactly one event; the failure message shows the whole list.
        assertEquals(events.toString(), 1, events.size());
        return events.remove(0);
    }

    private static boolean channelLogged(String text) {
        // The channel class writes its trace under the UCGameSdk tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartLoadsSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheGameApplication);
        assertEquals("mixDevAppKey0123456789abcdefghij", AppConfig.getKey());
        // Values from the test manifest's meta-data, loaded when TheGameApplication starts.
        assertEquals(1000001, AppConfig.getUcGameId());
    }

    @Test
    public void initSucceeds() {
        start();
        activity.SDKInit();
        idle();
        assertEquals("S100:", last());
    }

    @Test
    public void initWithoutGameIdFails() {
        Application app = RuntimeEnvironment.getApplication();
        // The game id is removed from the package's meta-data before the activity starts; init
        // then reports F100 with an empty parameter.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(AppConfig.META_UC_GAME_ID);
        start();
        activity.SDKInit();
        idle();
        assertEquals("F100:", last());
    }

    @Test
    public void loginReportsTheChannelSession() throws Exception {
        startAndInit();
        activity.SDKLogin();
        idle();
        String event = last();
        assertTrue(event, event.startsWith("S300:"));
        // substring(5) skips the "S300:" prefix.
        JSONObject user = new JSONObject(event.substring(5));
        // The channel session leaves id and name empty but gives a non-empty token.
        assertEquals("", user.getString("userId"));
        assertEquals("", user.getString("userName"));
        assertTrue(user.getString("userToken").length() > 0);
    }

    @Test
    public void loginBeforeInitFails() {
        start();
        activity.SDKLogin();
        idle();
        // The failure parameter starts with code -2, then an underscore and the message.
        assertTrue(events.toString(), last().startsWith("F300:-2_"));
    }

    @Test
    public void logoutAfterLoginSucceedsOnce() {
        startAndInit();
        activity.SDKLogin();
        idle();
        events.clear();
        activity.SDKLogout();
        idle();
        assertEquals("S400:", last());
        // With the session already ended, a second logout reports F500.
        activity.SDKLogout();
        idle();
        assertEquals("F500:", last());
    }

    @Test
    public void payIsUnpaidUnlessTheChannelPays() throws Exception {
        startAndInit();
        activity.SDKPay(UnityHostExample.PAY_ROLE_JSON, UnityHostExample.ORDER_JSON);
        idle();
        // By default the channel does not pay, so the result is failure code -1.
        assertTrue(events.toString(), last().startsWith("F600:-1_"));

        UCGameSdk.defaultSdk().setPayAnswersPaid(true);
        activity.SDKPay(UnityHostExample.PAY_ROLE_JSON, UnityHostExample.ORDER_JSON);
        idle();
        String event = last();
        assertTrue(event, event.startsWith("S600:"));
        JSONObject info = new JSONObject(event.substring(5));
        assertEquals("gem_60", info.getString("ProductId"));
        assertEquals("cp-1001", info.getString("CpOrderId"));
        assertEquals("60 Gems", info.getString("ProductName"));
        // Extension equals the product id because pay sends the product id as callbackInfo.
        assertEquals("gem_60", info.getString("Extension"));
    }

    @Test
    public void payWithAKeyMissingReportsNothing() {
        startAndInit();
        // Renaming the Amount key must produce no event at all.
        activity.SDKPay(UnityHostExample.PAY_ROLE_JSON, UnityHostExample.ORDER_JSON.replace("\"Amount\":6", "\"Price\":6"));
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void roleUploadReachesTheChannel() {
        startAndInit();
        activity.UploadPlayerInfo(UnityHostExample.ROLE_JSON);
        idle();
        assertTrue(channelLogged("submitRoleData"));
        // "r42" is the role id in ROLE_JSON.
        assertTrue(channelLogged("roleId=r42"));
        // No switch happened, so the channel logs no switch callback.
        assertFalse(channelLogged("switchAccountCallback"));
    }

    @Test
    public void backKeyExitsThroughTheChannelDialog() {
        startAndInit();
        // A back key-down goes to the channel's exit flow, which reports S700.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("S700:", last());
    }

    @Test
    public void channelSwitchIsReportedThenLoggedInAndCalledBack() throws Exception {
        startAndInit();
        // Returns the new account and reports the switch to the game as S200.
        String account = UCGameSdk.defaultSdk().switchAccountOnChannel();
        idle();
        assertEquals("S200:", last());

        activity.SDKLogin();
        idle();
        // The next login's token is the account the channel switched to.
        assertEquals(account, new JSONObject(last().substring(5)).getString("userToken"));

        activity.UploadPlayerInfo(UnityHostExample.ROLE_JSON);
        idle();
        // After a channel-side switch, the role upload's switchAccount call now logs its callback.
        assertTrue(channelLogged("switchAccountCallback"));
    }

    @Test
    public void channelNameIsTheFlavor() {
        start();
        // "uc" is BuildConfig.FLAVOR, returned through MixSDKAPI.getChannel.
        assertEquals("uc", activity.GetChannal());
    }

    @Test
    public void destroyDropsLaterChannelEvents() {
        startAndInit();
        // After destroy, a channel switch must produce no event.
        controller.pause().stop().destroy();
        UCGameSdk.defaultSdk().switchAccountOnChannel();
        idle();
        assertTrue(events.isEmpty());
    }
}
