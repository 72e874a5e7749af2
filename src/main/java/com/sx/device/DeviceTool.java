/*
 * Collects device identifiers and returns them as a JSON string holding an Android ID and a
 * derived UUID. GetDeviceInfo drives the work. It gets a Context from getCurrentActivity, which
 * reflects into the framework's ActivityThread to find a non-paused activity, and passes it to
 * getAndroidID. It then calls getUUID, which hashes Build field lengths together with the result
 * of getSerialNo. The string lookups report failure as an empty string rather than null.
 */
package com.sx.device;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息
 */
public class DeviceTool {

    // 需要过滤的android id
    private final String INVALID_ANDROID_ID = "9774d56d682e549c";

    // 需要过滤的Serial NO
    private final String INVALID_Serial_No = "unknown";

    // 获取当前的activity
    public static Activity getCurrentActivity() {
        Activity activity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            // mActivities is a private framework map of activity records, so reading it needs
            // setAccessible. Any reflection failure is printed and leaves activity null.
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the first record whose paused flag is false, in the map's iteration order.
            // If every activity is paused, or there are none, the loop ends and null is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return activity;
    }

    public String GetDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            // getCurrentActivity may return null, and then getAndroidID yields an empty string
            // without querying settings.
            json.put("AndroidID", getAndroidID(getCurrentActivity()));
            json.put("UUID", getUUID());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAndroidID(Context baseActivity) {
        String androidID = null == baseActivity
                ? ""
                : Settings.Secure.getString(baseActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null, empty and the filtered constant ID all collapse to the empty string, so this
        // method never returns null.
        if (!TextUtils.isEmpty(androidID)) {
            if (INVALID_ANDROID_ID.equals(androidID)) {
                androidID = "";
            }
        } else {
            androidID = "";
        }
        Log.i("Unity", "androidId:" + androidID);
        return androidID;
    }

    //获取设备的序列号
    public String getSerialNo() {
        String serial = "";
        try {
            // Branches by API level: 28 and up call Build.getSerial, which needs READ_PHONE_STATE;
            // 25 to 27 read Build.SERIAL; 24 and below read the ro.serialno property through
            // SystemProperties by reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    Log.i("Unity", "getSerialNo 2");
                    serial = Build.SERIAL;
                } else {
                    Log.i("Unity", "getSerialNo 3");
                    //通过 SystemProperties 读取 ro.serialno
                    Class c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serial = (String) get.invoke(c, "ro.serialno");
                }
            } else {
                // Without the permission the method returns at once and skips the final check;
                // that path also yields an empty string.
                if (ActivityCompat.checkSelfPermission(getCurrentActivity(), READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    Log.i("Unity", "getSerialNo 1");
                    serial = Build.getSerial();
                } else {
                    //未授予权限
                    return "";
                }
            }
        } catch (Exception e) {
            // Any exception, including a reflection failure, is logged and leaves serial at its
            // initial empty value.
            e.printStackTrace();
            Log.e("e", "读取设备序列号异常：" + e.toString());
        }
        // TextUtils.isEmpty also treats null as empty, so a null serial is normalised to an empty
        // string as well.
        if (TextUtils.isEmpty(serial) || INVALID_Serial_No.equals(serial)) {
            serial = "";
        }
        return serial;
    }

    /**
     * 得到设备的唯一ＩＤ
     * 由 Build 各字段长度和设备序列号生成
     */
    public String getUUID() {

        // Builds a 15-digit string: the prefix 358, then the last digit of the length of each of
        // twelve Build fields in a fixed order. For example, a six-character BRAND adds 6, and a
        // twelve-character field adds 2.
        StringBuffer sbActualIMEI = new StringBuffer();

        // 358 + 12位
        sbActualIMEI.append("358").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
                .append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10);
        Log.i("Unity", "BOARD:" + Build.BOARD);
        Log.i("Unity", "BRAND:" + Build.BRAND);
        Log.i("Unity", "DEVICE:" + Build.DEVICE);
        Log.i("Unity", "DISPLAY:" + Build.DISPLAY);
        Log.i("Unity", "HOST:" + Build.HOST);
        Log.i("Unity", "ID:" + Build.ID);
        Log.i("Unity", "MANUFACTURER:" + Build.MANUFACTURER);
        Log.i("Unity", "MODEL:" + Build.MODEL);
        Log.i("Unity", "PRODUCT:" + Build.PRODUCT);
        Log.i("Unity", "TAGS:" + Build.TAGS);
        Log.i("Unity", "TYPE:" + Build.TYPE);
        Log.i("Unity", "USER:" + Build.USER);

        String sn = getSerialNo();
        Log.i("Unity", "serial：" + sn);
        // The digit string's hashCode fills the high 64 bits and the serial's hashCode fills the
        // low 64 bits, each sign-extended from int. The result repeats on every call as long as
        // the Build fields and the serial stay the same.
        UUID deviceUuid = new UUID(sbActualIMEI.toString().hashCode(), sn.hashCode());
        Log.i("Unity", "uuid：" + deviceUuid.toString());
        return deviceUuid.toString();
    }

}
