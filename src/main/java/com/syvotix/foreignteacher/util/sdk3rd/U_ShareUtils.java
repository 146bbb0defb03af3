package com.syvotix.foreignteacher.util.sdk3rd;

/**
 * 分享
 */
public class U_ShareUtils {
}
