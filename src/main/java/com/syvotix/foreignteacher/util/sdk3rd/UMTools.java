/*
 * Packs the device's Android ID and MAC address, read through utilcode's DeviceUtils, into a JSON
 * string.
 */
package com.syvotix.foreignteacher.util.sdk3rd;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;

import org.json.JSONObject;

/**
 * 友盟工具
 */
public class UMTools {

    private UMTools() {
    }

    /**
     * 测试设备信息 as UMeng's integration test asks for it: {"device_id": …, "mac": …}.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", DeviceUtils.getAndroidID());
            json.put("mac", DeviceUtils.getMacAddress());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the caller then gets null.
        return null;
    }
}
