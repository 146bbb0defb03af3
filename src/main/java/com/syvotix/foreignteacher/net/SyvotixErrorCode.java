package com.syvotix.foreignteacher.net;

public interface SyvotixErrorCode
{
    /**
     * These codes are compared against BaseBean.getErrorCode() in SyvotixObserver and
     * CustomInterceptor.
     */
    int Suceess = 0;
    int Failed = 100;
    int TokenFailed = -101;
    int SignFailed = -102;
    int ShowMessageCode = 999;
}
