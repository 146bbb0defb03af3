/*
 * Adapter over the iFlytek evaluator listener that leaves the volume, speech-boundary and event
 * callbacks empty and makes subclasses implement only result and error handling.
 */
package com.syvotix.foreignteacher.listener;

import android.os.Bundle;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

public abstract class RecordListener implements EvaluatorListener
{

    @Override
    public void onVolumeChanged(int volume, byte[] data)
    {

    }

    @Override
    public void onBeginOfSpeech()
    {

    }

    @Override
    public void onEndOfSpeech()
    {

    }

    @Override
    public abstract void onResult(EvaluatorResult result, boolean isLast);



    @Override
    public abstract void onError(SpeechError speechError);

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
    {

    }
}
