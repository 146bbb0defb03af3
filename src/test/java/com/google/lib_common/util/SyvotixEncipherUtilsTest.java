/*
 * Checks SyvotixEncipherUtils' signature: keys are lower-cased, empty values and any old sign are
 * dropped, and the rest are joined as key=value with & in alphabetical order. The class's SECRET
 * is appended and the MD5 is taken as 32 upper-case hex digits. appid is added to the map but not
 * signed.
 */
package com.google.lib_common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The request signing every presenter goes through. */
public class SyvotixEncipherUtilsTest {

    @Test
    public void signLowerCasesKeysDropsEmptyValuesAndLeavesAppIdOutOfTheSignedString() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("Phone", "13800000000");
        params.put("SMSType", "0");
        params.put("Empty", "");
        params.put("sign", "stale");

        String sign = SyvotixEncipherUtils.getSignAndSort(params);

        assertEquals(md5Upper("phone=13800000000&smstype=0" + secret()), sign);
        assertEquals("13800000000", params.get("phone"));
        assertFalse(params.containsKey("Phone"));
        assertFalse(params.containsKey("empty"));
        assertFalse(params.containsKey("sign"));
        assertEquals(appId(), params.get("appid"));

        // encryptParameter must store the same signature under sign.
        SyvotixEncipherUtils.encryptParameter(params);
        assertEquals(sign, params.get("sign"));
    }

    private static String secret() throws Exception {
        return constant("SECRET");
    }

    private static String appId() throws Exception {
        return constant("APP_ID");
    }

    private static String constant(String name) throws Exception {
        // Reads the class's private static constants by reflection, so the test follows their
        // values.
        java.lang.reflect.Field f = SyvotixEncipherUtils.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as positive, and %032X keeps leading zeros, so every
        // result has 32 digits.
        return String.format("%032X", new BigInteger(1, d));
    }
}
