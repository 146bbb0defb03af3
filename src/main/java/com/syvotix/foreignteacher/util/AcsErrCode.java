/*
 * Turns negative integer error codes into Chinese user-facing messages, one table for login and
 * account errors and one for verification-code requests. Codes not listed fall back to a generic
 * message that includes the number.
 */
package com.syvotix.foreignteacher.util;

public class AcsErrCode {

    /**
     * 错误 code 转 msg
     */
    public static String getErrMsg(int errCode) {
        // The same code means different things in the two tables: -4 is user-not-found here but
        // IP-locked in getCheckCodeErrMsg.
        switch (errCode) {
            case -7: return "验证不通过";
            case -6: return "帐号或密码错误";
            case -4: return "用户不存在";
            default: return "出错了 (" + errCode + ")";
        }
    }

    /**
     * 获取验证码错误的 code 转 msg
     */
    public static String getCheckCodeErrMsg(int errCode) {
        switch (errCode) {
            case -1: return "已获取多次";
            case -2: return "60秒只可获取1次";
            case -3: return "获取验证码失败";
            case -4: return "IP已锁";
            case -5: return "手机已锁";
            case -7: return "请输入正确的手机号";
            case -8: return "手机号码为空";
            case -9: return "号码已注册";
            default: return "未知错误 (" + errCode + ")";
        }
    }

}
