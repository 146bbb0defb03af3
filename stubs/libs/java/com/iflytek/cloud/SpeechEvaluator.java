/*
 * Stand-in for iFlytek MSC's SpeechEvaluator (the SDK is not served by any registry).
 * Own code written from the app's callers (KyPlayAty, XunfeiParameterUtils, RecordListener).
 *
 * iFlytek's speech scoring runs in its cloud, which can't be rebuilt here. This stand-in does the
 * local part for real and scores locally instead: startEvaluating records 16 kHz mono 16-bit
 * audio from the microphone (android.media.AudioRecord) into the WAV file named by the
 * "ise_audio_path" parameter, stops on stopEvaluating(), on "speech_timeout", on "vad_bos" ms
 * without speech at the start or "vad_eos" ms of silence after speech, and then hands the
 * listener one final result (isLast = true). The result is the XML of the real service's
 * "complete" level, computed from the recording against the text:
 *
 *   <xml_result><read_sentence lan="en" type="study" version="stand-in"><rec_paper>
 *     <read_chapter content=".." except_info="0" is_rejected="false" total_score="3.851200"
 *        accuracy_score fluency_score integrity_score standard_score word_count beg_pos end_pos>
 *       <sentence content=".." index="0" total_score=".." word_count beg_pos end_pos>
 *         <word content=".." index=".." total_score=".." dp_message="0|16" beg_pos end_pos/>…
 *   </sentence></read_chapter></rec_paper></read_sentence></xml_result>
 *
 * (the outer element is the "category" parameter, read_sentence or read_word; positions are in
 * 10 ms units). Scores are 0..5: integrity = how much of the time the text needs (400 ms a word,
 * a Han character counting as a word)
 * the speech covers, fluency = how continuous the speech is, accuracy = how clearly the voice
 * stands above the background; total = 5·(0.4·integrity + 0.3·fluency + 0.3·accuracy).
 * Speech is a 20 ms frame at least 3x as loud as the background (the quietest tenth of the
 * frames, taken as 30..500 RMS) and at least 400 RMS.
 * A recording with less than 0.2 s of speech gets except_info="28673" (no or too quiet audio).
 * Events are delivered on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
    private static final String TAG = "SpeechEvaluator";
    /** error codes of the stand-in */
    public static final int ERROR_AUDIO_RECORD = 20006;
    public static final int ERROR_EMPTY_TEXT = 20009;
    public static final int ERROR_ENGINE_BUSY = 21003;
    /** except_info for a recording without (audible) speech */
    static final String EXCEPT_NO_AUDIO = "28673";

    private static final int SAMPLE_RATE = 16000;
    /** samples in one 20 ms analysis frame */
    private static final int FRAME = SAMPLE_RATE / 50;
    /** a frame is speech when its RMS reaches this and 3x the background */
    private static final double MIN_VOICE_RMS = 400;
    /** the background is taken as at most this loud (a take without a quiet moment) */
    private static final double MAX_NOISE_RMS = 500;
    private static final double MS_PER_WORD = 400;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private volatile Session mSession;

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) evaluator.mMain.post(() -> listener.onInit(0));
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) return false;
        if (value == null) mParams.remove(key);
        else mParams.put(key, value);
        return true;
    }

    /**
     * Starts recording and evaluating text. params: extra "key=value" pairs joined by ','
     * (may be null). Returns 0, or an error code (then the listener gets no result).
     */
    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (mSession != null) return ERROR_ENGINE_BUSY;
        if (text == null || text.trim().isEmpty()) {
            if (listener != null)
                mMain.post(() -> listener.onError(new SpeechError(ERROR_EMPTY_TEXT, "评测文本为空")));
            return ERROR_EMPTY_TEXT;
        }
        Map<String, String> p = new HashMap<>(mParams);
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Session session = new Session(text.trim(), p, listener);
        mSession = session;
        new Thread(session, "ise-recorder").start();
        return 0;
    }

    public boolean isEvaluating() {
        return mSession != null;
    }

    /** Ends the recording; the result follows. */
    public void stopEvaluating() {
        Session session = mSession;
        if (session != null) session.stopRequested = true;
    }

    /** Ends the recording without a result. */
    public void cancel() {
        Session session = mSession;
        mSession = null;
        if (session != null) session.cancelled = true;
    }

    /** Releases the evaluator; a recording still running ends without a result. */
    public boolean destroy() {
        cancel();
        return true;
    }

    private static long param(Map<String, String> p, String key, long def) {
        try {
            return Long.parseLong(p.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    private final class Session implements Runnable {
        final String text;
        final String category;
        final String audioPath;
        final long bosMs, eosMs, timeoutMs;
        final EvaluatorListener listener;
        volatile boolean stopRequested, cancelled;

        Session(String text, Map<String, String> p, EvaluatorListener listener) {
            this.text = text;
            this.listener = listener;
            String c = p.get("category");
            category = c == null || c.isEmpty() ? "read_sentence" : c;
            audioPath = p.get("ise_audio_path");
            bosMs = param(p, "vad_bos", 5000);
            eosMs = param(p, "vad_eos", 1800);
            timeoutMs = param(p, "speech_timeout", 60000);
        }

        private void deliver(Runnable r) {
            mMain.post(() -> {
                if (!cancelled && listener != null) r.run();
            });
        }

        private void finish(Runnable last) {
            mMain.post(() -> {
                if (mSession != this || cancelled) return;
                mSession = null;
                if (listener != null) last.run();
            });
        }

        @Override
        public void run() {
            AudioRecord rec = null;
            try {
                int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, SAMPLE_RATE / 5) * 2);
                if (rec.getState() != AudioRecord.STATE_INITIALIZED)
                    throw new IllegalStateException("recorder not initialized");
                rec.startRecording();
                if (rec.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
                    throw new IllegalStateException("recorder did not start");
            } catch (Exception e) {
                Log.w(TAG, "recording failed: " + e);
                if (rec != null) rec.release();
                finish(() -> listener.onError(new SpeechError(ERROR_AUDIO_RECORD, "录音启动失败，请检查录音权限")));
                return;
            }
            deliver(() -> listener.onBeginOfSpeech());

            WavWriter wav = WavWriter.open(audioPath);
            List<Double> frames = new ArrayList<>();
            short[] buf = new short[SAMPLE_RATE / 10];
            long samples = 0, lastVoice = -1;
            double noise = Double.MAX_VALUE, frameSum = 0;
            int frameFill = 0;
            while (!stopRequested && !cancelled) {
                int n = rec.read(buf, 0, buf.length);
                if (n < 0) break;
                if (n == 0) {
                    sleep();
                    continue;
                }
                if (wav != null) wav.write(buf, n);
                double chunkSum = 0;
                for (int i = 0; i < n; i++) {
                    double s = buf[i];
                    chunkSum += s * s;
                    frameSum += s * s;
                    if (++frameFill == FRAME) {
                        double rms = Math.sqrt(frameSum / FRAME);
                        frames.add(rms);
                        noise = Math.min(noise, Math.max(30, Math.min(rms, MAX_NOISE_RMS)));
                        if (rms >= Math.max(MIN_VOICE_RMS, noise * 3)) lastVoice = samples + i;
                        frameSum = 0;
                        frameFill = 0;
                    }
                }
                final int volume = volume(Math.sqrt(chunkSum / n));
                final byte[] data = toBytes(buf, n);
                deliver(() -> listener.onVolumeChanged(volume, data));
                samples += n;
                long ms = samples * 1000 / SAMPLE_RATE;
                if (timeoutMs > 0 && ms >= timeoutMs) break;
                if (lastVoice < 0 && bosMs > 0 && ms >= bosMs) break;
                if (lastVoice >= 0 && eosMs > 0 && (samples - lastVoice) * 1000 / SAMPLE_RATE >= eosMs) break;
            }
            try {
                rec.stop();
            } catch (IllegalStateException ignore) {
            }
            rec.release();
            if (wav != null) wav.close();
            if (cancelled) return;
            double[] rms = new double[frames.size()];
            for (int i = 0; i < rms.length; i++) rms[i] = frames.get(i);
            final String xml = evaluate(category, text, rms);
            deliver(() -> listener.onEndOfSpeech());
            finish(() -> listener.onResult(new EvaluatorResult(xml), true));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** RMS of 16-bit samples → 0..30 (-60..0 dBFS) */
    private static int volume(double rms) {
        if (rms <= 0) return 0;
        double db = 20 * Math.log10(rms / 32768.0);
        return (int) Math.max(0, Math.min(30, (db + 60) / 2));
    }

    private static byte[] toBytes(short[] buf, int n) {
        byte[] b = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            b[2 * i] = (byte) buf[i];
            b[2 * i + 1] = (byte) (buf[i] >> 8);
        }
        return b;
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }

    /** the result XML for text, from the RMS of each 20 ms frame of the recording */
    static String evaluate(String category, String text, double[] rms) {
        List<String> words = new ArrayList<>();
        for (String w : text.split("[^\\p{L}\\p{N}']+")) {
            if (w.isEmpty()) continue;
            if (w.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
                w.codePoints().forEach(c -> words.add(new String(Character.toChars(c)))); // a Han character is a word
            } else {
                words.add(w);
            }
        }
        if (words.isEmpty()) words.add(text);

        double[] sorted = rms.clone();
        Arrays.sort(sorted);
        double noise = sorted.length == 0 ? 30 : Math.max(30, Math.min(MAX_NOISE_RMS, sorted[(int) (sorted.length * 0.1)]));
        double threshold = Math.max(MIN_VOICE_RMS, noise * 3);
        int first = -1, last = -1, voiced = 0;
        double voicedSum = 0;
        boolean[] isVoice = new boolean[rms.length];
        for (int i = 0; i < rms.length; i++) {
            if (rms[i] >= threshold) {
                isVoice[i] = true;
                voiced++;
                voicedSum += rms[i];
                if (first < 0) first = i;
                last = i;
            }
        }

        String except = "0";
        double integrity = 0, fluency = 0, accuracy = 0, total = 0;
        int beg = 0, end = 0;
        double[] wordScores = new double[words.size()];
        boolean[] wordMissing = new boolean[words.size()];
        int[] wordBeg = new int[words.size()], wordEnd = new int[words.size()];
        if (voiced * 20 < 200) {
            except = EXCEPT_NO_AUDIO;
            Arrays.fill(wordMissing, true);
        } else {
            int span = last - first + 1;
            double expectedMs = MS_PER_WORD * words.size() + 200;
            integrity = clamp(span * 20 / expectedMs);
            fluency = clamp((voiced / (double) span - 0.3) / 0.5);
            if (span * 20 > 2.5 * expectedMs) fluency *= 2.5 * expectedMs / (span * 20);
            double snrDb = 20 * Math.log10((voicedSum / voiced) / noise);
            accuracy = clamp((snrDb - 6) / 24);
            total = 5 * (0.4 * integrity + 0.3 * fluency + 0.3 * accuracy);
            beg = first * 2;
            end = (last + 1) * 2;
            // each word gets an equal share of the speech; its score follows how much of it is voice
            for (int w = 0; w < words.size(); w++) {
                int from = first + span * w / words.size();
                int to = Math.max(from + 1, first + span * (w + 1) / words.size());
                int v = 0;
                for (int i = from; i < to; i++) if (isVoice[i]) v++;
                double share = v / (double) (to - from);
                wordMissing[w] = share < 0.1;
                wordScores[w] = 5 * clamp(share / 0.6) * (0.5 + 0.5 * accuracy);
                wordBeg[w] = from * 2;
                wordEnd[w] = to * 2;
            }
        }

        String content = escape(text);
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?>\n<xml_result><").append(category)
                .append(" lan=\"en\" type=\"study\" version=\"stand-in\"><rec_paper>")
                .append("<read_chapter content=\"").append(content)
                .append("\" except_info=\"").append(except)
                .append("\" is_rejected=\"").append(!"0".equals(except))
                .append("\" total_score=\"").append(fmt(total))
                .append("\" accuracy_score=\"").append(fmt(5 * accuracy))
                .append("\" fluency_score=\"").append(fmt(5 * fluency))
                .append("\" integrity_score=\"").append(fmt(5 * integrity))
                .append("\" standard_score=\"").append(fmt(5 * (accuracy + fluency) / 2))
                .append("\" word_count=\"").append(words.size())
                .append("\" beg_pos=\"").append(beg).append("\" end_pos=\"").append(end).append("\">")
                .append("<sentence content=\"").append(content).append("\" index=\"0\" total_score=\"")
                .append(fmt(total)).append("\" word_count=\"").append(words.size())
                .append("\" beg_pos=\"").append(beg).append("\" end_pos=\"").append(end).append("\">");
        for (int w = 0; w < words.size(); w++) {
            sb.append("<word content=\"").append(escape(words.get(w))).append("\" index=\"").append(w)
                    .append("\" total_score=\"").append(fmt(wordScores[w]))
                    .append("\" dp_message=\"").append(wordMissing[w] ? 16 : 0)
                    .append("\" beg_pos=\"").append(wordBeg[w]).append("\" end_pos=\"").append(wordEnd[w])
                    .append("\"/>");
        }
        sb.append("</sentence></read_chapter></rec_paper></").append(category).append("></xml_result>");
        return sb.toString();
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.6f", v);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** a 16 kHz mono 16-bit WAV file whose header sizes are filled in on close */
    private static final class WavWriter {
        private final RandomAccessFile mFile;
        private long mDataBytes;

        private WavWriter(RandomAccessFile file) {
            mFile = file;
        }

        static WavWriter open(String path) {
            if (path == null || path.isEmpty()) return null;
            try {
                File f = new File(path);
                File dir = f.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                raf.setLength(0);
                raf.write(header(0));
                return new WavWriter(raf);
            } catch (IOException e) {
                Log.w(TAG, "cannot write " + path + ": " + e);
                return null;
            }
        }

        void write(short[] buf, int n) {
            try {
                mFile.write(toBytes(buf, n));
                mDataBytes += n * 2L;
            } catch (IOException e) {
                Log.w(TAG, "write failed: " + e);
            }
        }

        void close() {
            try {
                mFile.seek(0);
                mFile.write(header(mDataBytes));
                mFile.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed: " + e);
            }
        }

        private static byte[] header(long dataBytes) {
            int byteRate = SAMPLE_RATE * 2;
            byte[] h = new byte[44];
            putAscii(h, 0, "RIFF");
            putInt(h, 4, (int) (36 + dataBytes));
            putAscii(h, 8, "WAVE");
            putAscii(h, 12, "fmt ");
            putInt(h, 16, 16);
            h[20] = 1; // PCM
            h[22] = 1; // mono
            putInt(h, 24, SAMPLE_RATE);
            putInt(h, 28, byteRate);
            h[32] = 2; // block align
            h[34] = 16; // bits per sample
            putAscii(h, 36, "data");
            putInt(h, 40, (int) dataBytes);
            return h;
        }

        private static void putAscii(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
        }

        private static void putInt(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
            b[at + 2] = (byte) (v >> 16);
            b[at + 3] = (byte) (v >> 24);
        }
    }
}
