/*
 * Signs and encrypts request data. getSignAndSort rewrites the caller's map in place (lowercase
 * keys, appid added, sign and empty values removed) and returns an MD5 of the sorted key=value
 * pairs followed by SECRET; encryptParameter then stores that result under "sign". encipherAES
 * separately AES-encrypts a content string to Base64.
 */
package com.google.lib_common.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 加密util
 */

public class SyvotixEncipherUtils {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECRET = "YOUR_SECRET";
    /**
     * 密钥
     */
    private static final String KEY_AES = "YOUR_AES_KEY_16B";

    /**
     * ECB mode takes no IV, which is why encipherAES passes null for it.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 使用AES加密请求内容
     * @param content 公共参数+业务参数
     * @return base64编码后的加密字符串
     */
    public static String encipherAES(String content) throws Exception {
        // Content and key are encoded with the platform default charset, and the key bytes are
        // used directly as the AES key.
        return new String(EncryptUtils.encryptAES2Base64(content.getBytes(), KEY_AES.getBytes(), TRANSFORMATION, null));
    }

    /**
     * Sign Parameter
     * @param parameters 需要加密的参数,不包括公共参数
     */
    public static void encryptParameter(Map<String, String> parameters) {
        // The sign is added only after getSignAndSort has rewritten the map, so it sits alongside
        // the normalized parameters it was computed over.
        parameters.put("sign", getSignAndSort(parameters));
    }

    /**
     * 根据规则计算出sign
     * 1. 按公共参数+业务参数ASCII顺序排列，不包含sign字段，sign需要作为业务参数添加到最后
     * 2. 拼成：参数=参数值&参数=参数值……的格式,最后添加SECRET参数
     * 3. MD5加密
     * @param parameters 请求参数
     */
    public static String getSignAndSort(Map<String, String> parameters) {

        // 1. 创建一个 TreeMap 来按 key 的 ASCII 顺序排序参数
        Map<String, String> sortedParams = new TreeMap<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // Keys that differ only in case collapse into one entry, and the value met last in the
            // source map's iteration wins.
            sortedParams.put(entry.getKey().toLowerCase(), entry.getValue());
        }

        // 添加APPID
        sortedParams.put("appid", APP_ID);

        // 2. 拼接参数字符串
        StringBuilder sb = new StringBuilder();
        if (!sortedParams.isEmpty()) {
            // 迭代参数，构建请求字符串
            Iterator<Map.Entry<String, String>> iteratorParameters = sortedParams.entrySet().iterator();

            while (iteratorParameters.hasNext()) {
                Map.Entry<String, String> entry = iteratorParameters.next();
                String key = entry.getKey();
                String value = entry.getValue();

                if ("sign".equalsIgnoreCase(key)) {
                    // 移除所有sign参数
                    iteratorParameters.remove();
                    continue;
                }

                // appid stays in the map for the request but is left out of the signed string.
                if ("appid".equalsIgnoreCase(key)) {
                    continue;
                }

                if (value == null || value.isEmpty()) {
                    // 移除值为空的参数
                    iteratorParameters.remove();
                    continue;
                }

                // For {B:"2", a:"1"} this builds "a=1&b=2&"; the replace below drops that final
                // '&', so SECRET follows "b=2" directly.
                sb.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
        }
        // 3. 拼接加密密钥
        sb.append(SECRET);

        // 4. 使用 MD5 加密
        String signature = EncryptUtils.encryptMD5ToString(sb.toString().replace("&" + SECRET, SECRET));

        // The caller's map loses its original keys and gets the normalized copy.
        parameters.clear();
        parameters.putAll(sortedParams);

        return signature;
    }

}
