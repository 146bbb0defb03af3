/*
 * Stand-in for iFlytek MSC's SpeechSynthesizer (the SDK is not served by any registry).
 * Own code written from the app's callers (util/SpeechUtils). iFlytek's cloud voices can't be
 * had here; the stand-in speaks through the device's own text-to-speech engine
 * (android.speech.tts.TextToSpeech) with the "speed" (0..100, 50 = normal) and "volume"
 * (0..100) parameters; the voice name, engine type and audio file path are not used.
 * pauseSpeaking stops at the current word and resumeSpeaking goes on from there.
 * Events reach the SynthesizerListener on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int ERROR_ENGINE = 20999;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private final TextToSpeech mTts;
    private boolean mReady, mInitDone;
    private String mText;
    /** where in mText the current utterance starts, and the latest word spoken */
    private int mFrom, mSpoken;
    private boolean mPaused, mStarted;
    private int mUtterance;
    private SynthesizerListener mListener;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        mTts = new TextToSpeech(context.getApplicationContext(), status -> mMain.post(() -> {
            mInitDone = true;
            mReady = status == TextToSpeech.SUCCESS;
            if (initListener != null) initListener.onInit(mReady ? 0 : ERROR_ENGINE);
            if (mText != null && !mPaused) speakFrom(mFrom);
        }));
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Every key is stored, but only "speed" and "volume" are ever read. The voice name, engine
     * type and "tts_audio_path" have no effect here, unlike iFlytek's SDK, which picks the voice
     * by name and saves the synthesized audio to that path.
     */
    public boolean setParameter(String key, String value) {
        if (key == null) return false;
        if (value == null) mParams.remove(key);
        else mParams.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        mTts.stop();
        mText = text == null ? "" : text;
        mListener = listener;
        mFrom = 0;
        mSpoken = 0;
        mPaused = false;
        mStarted = false;
        if (mInitDone) return speakFrom(0);
        return 0;
    }

    public void pauseSpeaking() {
        if (mText == null || mPaused) return;
        mPaused = true;
        mUtterance++; // events of the stopped utterance are dropped
        mTts.stop();
        if (mListener != null) mListener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (mText == null || !mPaused) return;
        mPaused = false;
        if (mListener != null) mListener.onSpeakResumed();
        if (mInitDone) speakFrom(mSpoken);
    }

    private int speakFrom(int from) {
        if (!mReady) {
            SynthesizerListener l = mListener;
            mText = null;
            if (l != null) l.onCompleted(new SpeechError(ERROR_ENGINE, "没有可用的语音合成引擎"));
            return ERROR_ENGINE;
        }
        mFrom = Math.max(0, Math.min(from, mText.length()));
        final String id = String.valueOf(++mUtterance);
        final int total = Math.max(1, mText.length());
        mTts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                onMain(utteranceId, () -> {
                    if (mStarted) return;
                    mStarted = true;
                    // Buffering is reported only once, as 100 percent of the whole text, when
                    // speech starts. iFlytek's SDK instead reports buffering progress as the cloud
                    // audio arrives.
                    mListener.onBufferProgress(100, 0, mText.length(), null);
                    mListener.onSpeakBegin();
                });
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                onMain(utteranceId, () -> {
                    mSpoken = mFrom + start;
                    mListener.onSpeakProgress(mSpoken * 100 / total, mFrom + start, mFrom + end);
                });
            }

            @Override
            public void onDone(String utteranceId) {
                onMain(utteranceId, () -> {
                    mText = null;
                    mListener.onSpeakProgress(100, total, total);
                    mListener.onCompleted(null);
                });
            }

            @Override
            public void onError(String utteranceId) {
                onMain(utteranceId, () -> {
                    mText = null;
                    mListener.onCompleted(new SpeechError(ERROR_ENGINE, "语音合成失败"));
                });
            }

            private void onMain(String utteranceId, Runnable r) {
                mMain.post(() -> {
                    if (id.equals(utteranceId) && String.valueOf(mUtterance).equals(utteranceId)
                            && mListener != null) r.run();
                });
            }
        });
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 50) / 100f);
        int r = mTts.speak(mText.substring(mFrom), TextToSpeech.QUEUE_FLUSH, params, id);
        return r == TextToSpeech.SUCCESS ? 0 : ERROR_ENGINE;
    }

    private int number(String key, int def) {
        try {
            return Integer.parseInt(mParams.get(key));
        } catch (Exception e) {
            return def;
        }
    }
}
