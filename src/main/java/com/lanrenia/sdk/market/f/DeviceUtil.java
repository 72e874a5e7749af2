/*
 * Gathers hardware and system identifiers and combines them into device ids. getDeviceId returns
 * the first non-empty value of Android ID, the IMEI lookup and a digit string built from Build
 * field lengths. getDeviceSignature joins every identifier source and hashes the result into an
 * uppercase hex string.
 */
package com.lanrenia.sdk.market.f;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtil {
    @SuppressLint("HardwareIds")
    public static String getBluetoothMac() {
        // getDefaultAdapter returns null on devices without Bluetooth, so the NullPointerException
        // is caught and the method returns the empty string.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String macAddress = "";
        try {
            macAddress = bluetoothAdapter.getAddress();
        } catch (NullPointerException e) {
            //蓝牙无法使用
            e.printStackTrace();
        }
        return macAddress;
    }


    /**
     * android_id，为空时依次回退到 IMEI 和 Build 组合id
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each fallback runs only when the previous source gave null or "", so the last resort is
        // the 15-character build id.
        if (TextUtils.isEmpty(androidId)) {
            androidId = getImei(context);
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = getBuildId();
        }
        return androidId;
    }

    /**
     * Build组合id
     */
    public static String getBuildId() {
        // The result is "35" followed by one digit per Build field, 15 characters in all. For
        // example, a BRAND of "google" (length 6) adds 6 and a 12-character BOARD adds 2. Devices
        // whose field lengths agree mod 10 get the same id.
        StringBuilder sb = new StringBuilder("35");
        //截取每个部分的长度%10后，拼接在一起
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.DISPLAY.length() % 10);
        sb.append(Build.HOST.length() % 10);
        sb.append(Build.ID.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER.length() % 10);
        return sb.toString();
    }

    /**
     * 设备标识
     */
    @SuppressLint("DefaultLocale")
    public static String getDeviceSignature(Context context) {
        // The order of the parts fixes the hash, so reordering them changes every device's
        // signature; empty parts add nothing.
        StringBuilder sb = new StringBuilder();
        sb.append(getImei(context));
        sb.append(getBuildId());
        sb.append(getDeviceId(context));
        sb.append(getWifiMac(context));
        sb.append(getBluetoothMac());
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] byteArray = sb.toString().getBytes();
        md5.update(byteArray, 0, sb.length());
        byte[] md5Bytes = md5.digest();
        StringBuilder hexValue = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits. Byte 0x0A gives val 10, which gets a
        // leading "0" to form "0a", so the text has 32 characters before uppercasing.
        for (byte md5Byte : md5Bytes) {
            int val = md5Byte & 0xff;
            if (val <= 0xf) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toUpperCase();
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String ret = "";
        try {
            // getImei can throw, for instance SecurityException without the phone-state
            // permission. The catch applies the same ANDROID_ID fallback as the empty-result
            // branch, so the caller gets "" rather than null.
            ret = tm.getImei();
            if (TextUtils.isEmpty(ret)) {
                ret = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(ret)) {
                    ret = "";
                }
            }
        } catch (Exception e) {
            Log.v("DeviceUtil", "getDeviceId Error, replace with androidid.");
            if (TextUtils.isEmpty(ret)) {
                ret = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(ret)) {
                    ret = "";
                }
            }
        }
        return ret;
    }

    @SuppressLint("HardwareIds")
    public static String getWifiMac(Context context) {
        // A null manager or null connection info lands in the catch and leaves mac as "".
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = "";
        try {
            mac = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }
}
