/*
 * Stand-in for iFlytek MSC's SpeechConstant (the SDK is not served by any registry): the
 * parameter names and values the app sets on the stand-in engines.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    /** speaking rate 0..100, 50 = normal */
    public static final String SPEED = "speed";
    /** volume 0..100 */
    public static final String VOLUME = "volume";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
}
