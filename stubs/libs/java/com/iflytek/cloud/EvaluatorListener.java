/*
 * Stand-in for iFlytek MSC's EvaluatorListener (the SDK is not served by any registry): the
 * events of one evaluation, all delivered on the main thread.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface EvaluatorListener {
    /** volume 0..30 of the latest recorded piece, and that piece (16 bit PCM) */
    void onVolumeChanged(int volume, byte[] data);

    /** recording started */
    void onBeginOfSpeech();

    /** recording ended */
    void onEndOfSpeech();

    /** the result; the stand-in gives one, with isLast true */
    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
