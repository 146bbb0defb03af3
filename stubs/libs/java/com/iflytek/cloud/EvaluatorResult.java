/*
 * Stand-in for iFlytek MSC's EvaluatorResult (the SDK is not served by any registry): the
 * evaluation result as an XML string (see SpeechEvaluator for its shape).
 */
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String mResult;

    public EvaluatorResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
