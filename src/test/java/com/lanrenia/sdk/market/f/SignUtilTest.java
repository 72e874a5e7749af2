/*
 * Pins down SignUtil's rules with the development app key. signParams is the MD5 of the values
 * joined in key order, followed by the key. hashSortedParams does the same with a given key and
 * exclusions, and gives null for an empty map. parseJson turns nested JSON into string-valued
 * maps. encryptParams is AES over the map's JSON with the key's first 16 characters.
 */
package com.lanrenia.sdk.market.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing, with the app key that the app start loads from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {
    /**
     * The same key appStartLoadsSettings shows loaded from the manifest. It is 32 characters, of
     * which encryption uses the first 16.
     */
    private static final String KEY = "mixDevAppKey0123456789abcdefghij";

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Sign 1 makes BigInteger read the digest as positive, and %032x restores leading zeros
        // that BigInteger drops.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signParamsIsMd5OfValuesInKeyOrderThenKey() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        map.put("c", 3);
        // Sorted keys a, b, c give "1", "2", 3, so the hash input is "123" followed by the key;
        // the integer joins as its text.
        assertEquals(md5("123" + KEY), SignUtil.signParams(map));
        // No log line may contain the app key.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(KEY));
        }
    }

    @Test
    public void hashSortedParamsLeavesOutExceptsAndEmptyMaps() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", "old");
        map.put("amount", "6");
        // "sign" is excluded, leaving only "6" and then "K", so the result is md5("6K").
        assertEquals(md5("6K"), SignUtil.hashSortedParams(map, "K", Arrays.asList("sign")));
        assertNull(SignUtil.hashSortedParams(new HashMap<String, Object>(), "K", Arrays.<String>asList()));
    }

    @Test
    public void parseJsonNestsArraysAndObjectsAsMaps() {
        Map<String, Object> map = SignUtil.parseJson(" {\"id\":7,\"tags\":[\"x\",{\"n\":true}],\"o\":{\"k\":\"v\"}} ");
        assertEquals("7", map.get("id"));
        Map<?, ?> tags = (Map<?, ?>) map.get("tags");
        // Arrays become maps keyed by index strings, numbers and booleans come back as strings,
        // and the spaces around the JSON are tolerated.
        assertEquals("x", tags.get("0"));
        assertEquals("true", ((Map<?, ?>) tags.get("1")).get("n"));
        assertEquals("v", ((Map<?, ?>) map.get("o")).get("k"));
    }

    @Test
    public void encryptParamsIsAesWithTheKeysFirst16Characters() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("cpOrderId", "cp-1001");
        map.put("amount", "6");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(SignUtil.encryptParams(map))), StandardCharsets.UTF_8);
        // The plaintext must equal JSONObject's rendering of the same map.
        assertEquals(new JSONObject(map).toString(), plain);
    }
}
