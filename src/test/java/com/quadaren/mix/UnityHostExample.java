/*
 * Drives the app under Robolectric from its launcher intent through the splash's privacy dialog
 * into MainActivity, then calls MainActivity's SDK methods in turn (callback and component name,
 * init, login, role upload, pay, channel and device info, logout, back key) and prints each answer
 * and callback to standard output. After each step that may post work, the main looper is idled so
 * posted tasks, and any callbacks they fire, run before the next step. Nothing is asserted, so the
 * printout is the only result.
 */
package com.quadaren.mix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanrenia.sdk.market.ChannelSplashActivity;
import com.sx.device.DeviceTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays the Unity host under Robolectric and prints what comes back.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Role fields sent through UploadPlayerInfo.
     */
    public static final String ROLE_JSON = "{\"ServerID\":\"s1\",\"ServerName\":\"Server 1\",\"GameRoleName\":\"Hero\","
            + "\"GameRoleID\":\"r42\",\"GameRoleLevel\":12,\"GameRolePower\":3400,\"Chapter\":\"3\",\"GameRoleCTime\":1700000000,\"Type\":1}";
    /**
     * The same role plus VIP level, balance, guild, pay history and user id, passed as SDKPay's
     * first argument.
     */
    public static final String PAY_ROLE_JSON = "{\"ServerID\":\"s1\",\"ServerName\":\"Server 1\",\"GameRoleName\":\"Hero\","
            + "\"GameRoleID\":\"r42\",\"Chapter\":\"3\",\"GameRolePower\":3400,\"GameRoleLevel\":12,\"vipLevel\":2,\"balance\":\"80\","
            + "\"partyName\":\"Guild\",\"GameRoleCTime\":1700000000,\"TotalPayAmount\":\"30\",\"TotalPayTimes\":1,"
            + "\"LastLoginTime\":1700000100,\"FirstPayTime\":1700000050,\"LastPayTime\":1700000050,\"userId\":\"u7\"}";
    /**
     * The order passed to SDKPay: client order id, product and an Amount of 6.
     */
    public static final String ORDER_JSON = "{\"CPOrderID\":\"cp-1001\",\"ProductID\":\"gem_60\",\"ProductName\":\"60 Gems\","
            + "\"ProductDesc\":\"A pouch of gems\",\"Amount\":6}";

    @Test
    public void playUnity() {
        // Sends android.util.Log output to standard output so log lines print among the results.
        ShadowLog.stream = System.out;
        // Resolves the manifest's launcher intent, so the splash starts from the same intent the
        // home screen would use.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ChannelSplashActivity splash = Robolectric.buildActivity(ChannelSplashActivity.class, launch).setup().get();
        // Advances the looper clock by three seconds and runs the delayed posts due by then,
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null if no dialog has been shown yet, in which case the next line throws.
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("privacy dialog showing: " + privacy.isShowing());
        // Clicks the dialog's agree button; the idle after it runs any work the click posted.
        privacy.findViewById(R.id.mix_tv_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the splash started nothing, in which case the print below throws; otherwise this
        // same intent launches MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());

        MainActivity unity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Set first so it is in place for every later call, and prints each Success and Failure
        // with its event id and parameter.
        unity.SetCallBackFunc(new CallBackInterface() {
            @Override
            public void Success(int EventId, String param) {
                System.out.println("Success(" + EventId + ", " + param + ")");
            }

            @Override
            public void Failure(int EventId, String param) {
                System.out.println("Failure(" + EventId + ", " + param + ")");
            }
        });
        unity.SetUnityComponentName("SDKBridge");
        unity.SDKInit();
        // Runs the tasks SDKInit posted to the main looper, so their callbacks print before login
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        unity.SDKLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows, so anything this posts runs together with the pay's tasks at the next
        // idle.
        unity.UploadPlayerInfo(ROLE_JSON);
        unity.SDKPay(PAY_ROLE_JSON, ORDER_JSON);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GetChannal: " + unity.GetChannal());
        System.out.println("GetDeviceInfo: " + new DeviceTool().GetDeviceInfo());
        unity.SDKLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // Simulates the back key on MainActivity; the idle after it runs whatever onKeyDown
        // posted.
        unity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
