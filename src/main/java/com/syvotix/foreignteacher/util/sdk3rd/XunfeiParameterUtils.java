/*
 * Sets up an iFlytek speech evaluator to score US-English reading of a word or a sentence, using
 * the audio file path given and 5000 ms limits.
 */
package com.syvotix.foreignteacher.util.sdk3rd;

import com.iflytek.cloud.SpeechEvaluator;

public class XunfeiParameterUtils {
    public static void setParams(SpeechEvaluator evaluator, boolean isWord, String pathName) {
        // A null evaluator makes the call return without effect.
        if (evaluator == null) return;
        //设置评测语言
        evaluator.setParameter("language", "en_us");
        //设置评测题型
        evaluator.setParameter("category", isWord?"read_word":"read_sentence");
        //设置文本编码格式
        evaluator.setParameter("text_encoding", "utf-8");
        //选择评测录音格式
        evaluator.setParameter("audio_format", "wav");
        //设置评测音频文件路径
        evaluator.setParameter("ise_audio_path", pathName);
        //设置前端点超时时间
        evaluator.setParameter("vad_bos", "5000");
        //设置录音尾静音检测时间
        evaluator.setParameter("vad_eos", "5000");
        //设置录音总时长
        evaluator.setParameter("speech_timeout", "5000");
    }
}
