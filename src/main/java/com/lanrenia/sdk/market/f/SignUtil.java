/*
 * Builds request signatures, converts JSON text into nested maps and encrypts parameter maps,
 * using AppConfig's key for both signing and encryption. Signing sorts the keys, concatenates
 * their values, appends the key and hashes the text through HashUtil. Encryption turns the map
 * into JSON and hands it to CryptoUtil.
 */
package com.lanrenia.sdk.market.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrenia.sdk.market.b.AppConfig;
import com.lanrenia.sdk.market.e.CryptoUtil;
import com.lanrenia.sdk.market.e.HashUtil;

public class SignUtil {
    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null) {
            // The message is turned into text with String.valueOf, so a null message gives the
            // text "null".
            throw new NullPointerException(String.valueOf(message));
        } else {
            return obj;
        }
    }

    /**
     * 签名Map
     *
     * @param map Map参数
     */
    public static String signParams(Map<String, Object> map) {
        // No keys are excluded here, so every map entry takes part in the signature.
        return SignUtil.hashSortedParams(map, AppConfig.getKey(), new ArrayList<>() /*excepts*/);

    }

    /**
     * 签名Map
     *
     * @param map Map参数
     */
    public static String hashSortedParams(Map<String, Object> map, String key, List<String> excepts) {

        StringBuilder text = new StringBuilder();
        if (map != null && map.size() > 0) {
            Set<String> keys = map.keySet();
            List<String> list = new ArrayList<>(keys);

            // Keys sort in natural, case-sensitive String order. For map {b=2, a=1} and key K, the
            // hashed text is "12K": only values are joined, and a null value appends "null".
            // excepts must not be null.
            Collections.sort(list);

            for (int i = 0; i < list.size(); i++) {
                if (!excepts.contains(list.get(i))) {
                    text.append(map.get(list.get(i)));
                }
            }
            // Logged before the key is appended, so the key never reaches the log.
            Logger.log("MD5 before:"+text);
            text.append(key);
            Logger.log("MD5 keys:"+list);
            Logger.log("MD5 after:"+ HashUtil.hash(text.toString()));
            return HashUtil.hash(text.toString());
        } else {
            // A null or empty map yields null rather than a hash of the key alone.
            return null;
        }

    }

    /**
     * Json转map
     */
    public static Map<String, Object> parseJson(String jsonText) {
        // The trimmed text must be non-empty, because its first character picks array or object
        // parsing. Any other first character gives an empty map.
        String jsonStr = jsonText.trim();
        Map<String, Object> map = new HashMap<>();
        try {
            if (jsonStr.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object jsonObj = jsonArray.get(i);
                    if (jsonObj instanceof JSONArray || jsonObj instanceof JSONObject) {
                        // Array elements are stored under their index as a string key, so
                        // ["x",["y"]] becomes {"0"="x", "1"={"0"="y"}}.
                        map.put(i + "", parseJson(jsonObj.toString().trim()));
                    } else {
                        map.put(i + "", jsonArray.getString(i));
                    }
                }
            } else if (jsonStr.charAt(0) == '{') {
                JSONObject json = new JSONObject(jsonStr);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object jsonObj = json.get(key);
                    if (jsonObj instanceof JSONArray || jsonObj instanceof JSONObject) {
                        map.put(key, parseJson(jsonObj.toString().trim()));
                    } else {
                        // Scalars are stored as trimmed strings, so numbers and booleans lose
                        // their type.
                        map.put(key, jsonObj.toString().trim());
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed, and the map built so far is returned.
            e.printStackTrace();
        }

        return map;
    }

    /**
     * map加密成string
     */
    public static String encryptParams(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        //注意，这里用于对称加密的秘钥需要有字符串组成的固定长度
        return CryptoUtil.encrypt(AppConfig.getKey().substring(0, 16), jsonObject.toString());
    }
}
