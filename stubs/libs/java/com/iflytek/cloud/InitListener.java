/*
 * Stand-in for iFlytek MSC's InitListener (the SDK is not served by any registry): told when
 * an engine made by createEvaluator/createSynthesizer is ready (code 0 = ready).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
