/*
 * Checks DeviceUtil and DeviceTool against ids planted in Settings.Secure. The device signature
 * must be 32 upper-case hex characters and repeat across calls. The device id must fall back to
 * DeviceUtil.getBuildId until an ANDROID_ID exists. GetDeviceInfo's JSON must carry the ANDROID_ID
 * and DeviceTool's UUID.
 */
package com.lanrenia.sdk.market.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.sx.device.DeviceTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device ids (DeviceUtil) and the device info that Unity reads (DeviceTool).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The shared application context, whose content resolver backs Settings.Secure in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceSignatureIsStableUpperCaseMd5() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String signature = DeviceUtil.getDeviceSignature(context);
        assertTrue(signature, signature.matches("[0-9A-F]{32}"));
        // A second call must give the same signature.
        assertEquals(signature, DeviceUtil.getDeviceSignature(context));
    }

    @Test
    public void deviceIdFallsBackToTheBuildId() {
        // Runs before any ANDROID_ID is set in this test, so the build-id fallback shows.
        assertEquals(DeviceUtil.getBuildId(), DeviceUtil.getDeviceId(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceUtil.getDeviceId(context));
    }

    @Test
    public void deviceInfoGivesTheResumedActivitysIdAndUuid() throws Exception {
        // setup brings an activity to resumed for DeviceTool to use.
        Robolectric.buildActivity(Activity.class).setup();
        DeviceTool tool = new DeviceTool();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        JSONObject info = new JSONObject(tool.GetDeviceInfo());
        assertEquals("a1b2c3d4e5f60718", info.getString("AndroidID"));
        assertEquals(tool.getUUID(), info.getString("UUID"));

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // With this other ANDROID_ID, the JSON's AndroidID comes back empty instead of the value.
        assertEquals("", new JSONObject(tool.GetDeviceInfo()).getString("AndroidID"));
    }
}
