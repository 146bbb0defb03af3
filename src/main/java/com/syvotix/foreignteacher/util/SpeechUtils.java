/*
 * Reads text aloud through a speech synthesizer. speech builds, configures and starts a
 * synthesizer, and pause and resumeSpeaking then act on that same instance. A private listener
 * forwards the end of each session to an optional SpeakListenr. The isPause flag reflects only the
 * calls made through this class, and isSpeaking reads it.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechUtils {

    private SpeechSynthesizer mTts;
    /**
     * Starts as true, so isSpeaking reports false before the first speech call.
     */
    private boolean isPause = true;
    Context context;
    private SpeakListenr speakListenr;

    public SpeechUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces mTts with a freshly created synthesizer, so all parameters are set again
     * every time before speaking starts.
     */
    public void speech(String txt) {

        mTts = SpeechSynthesizer.createSynthesizer(context, null);

        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");//设置发音人
        mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
        mTts.setParameter(SpeechConstant.VOLUME, "80");//设置音量，范围0~100
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD); //设置云端
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");

        mTts.startSpeaking(txt, mSynListener);
        isPause = false;
    }

    /**
     * Requires an earlier speech call, because mTts stays null until then.
     */
    public void pause() {
        mTts.pauseSpeaking();
        isPause = true;
    }

    public void resumeSpeaking() {
        mTts.resumeSpeaking();
        isPause = false;
    }

    public boolean isSpeaking() {
        return !this.isPause;
    }

    /**
     * Only onCompleted and onSpeakProgress do any work. onCompleted notifies speakListenr whatever
     * the error value is, and the error itself is not passed on.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
            if (speakListenr!=null){
                speakListenr.onCompleted();
            }
        }

        //缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        //开始播放
        public void onSpeakBegin() {
        }

        //暂停播放
        public void onSpeakPaused() {
        }

        //播放进度回调
        //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.i("SynthesizerListener", "onSpeakProgress percent = " + percent);
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
        }

        //会话事件回调接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public interface SpeakListenr {
        void onCompleted();
    }

    public SpeakListenr getSpeakListenr() {
        return speakListenr;
    }

    /**
     * May be null; onCompleted checks for null before calling it.
     */
    public void setSpeakListenr(SpeakListenr speakListenr) {
        this.speakListenr = speakListenr;
    }
}
