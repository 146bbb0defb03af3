/*
 * Parses a whole .srt file into cue models. The file is read into memory as UTF-8 and split into
 * blank-line-separated blocks. In each block a regex matches the time line, which becomes
 * milliseconds, and each text line goes to English or Chinese depending on whether it holds a CJK
 * character. A block that can't be read as a cue is dropped, and the rest of the file is still
 * parsed.
 */
package com.syvotix.foreignteacher.subtitle.srt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SubRip (.srt) files: blocks separated by blank lines, each an index line, a
 * "hh:mm:ss,mmm --> hh:mm:ss,mmm" line and the text lines (English, then Chinese).
 */
public class SubtitleUtils {
    /**
     * Groups 1 to 4 are the start hours, minutes, seconds and fraction, and 5 to 8 the same for
     * the end; a comma or a dot may precede the fraction, and anything after the end time is
     * ignored.
     */
    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3}).*");
    /**
     * CJK punctuation, unified ideographs and full-width forms; one such character anywhere sends
     * the whole line to the Chinese text.
     */
    private static final Pattern CJK = Pattern.compile("[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef]");

    /**
     * Cues in file order; a missing or unreadable file gives an empty list, a block without a
     * valid time line is skipped.
     */
    public static ArrayList<SubtitlesModel> getSrtListFromPath(String absolutePath) {
        ArrayList<SubtitlesModel> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // readLine drops both \n and \r\n endings, so the text rebuilt here uses \n only and the
        // block split works on Windows line endings too.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(absolutePath), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append('\n');
        } catch (IOException e) {
            return list;
        }
        String text = sb.toString();
        // A leading byte order mark would otherwise stick to the first cue number and make it fail
        // to parse.
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        // A line holding only spaces or tabs separates blocks too.
        String[] blocks = text.split("\n\\s*\n");
        for (String block : blocks) {
            String[] lines = block.trim().split("\n");
            int t = 0;
            while (t < lines.length && !TIME_LINE.matcher(lines[t].trim()).matches()) t++;
            // The time line must be the first line (no number) or the second (number before it); a
            // block with it later or without it is skipped.
            if (t >= lines.length || t > 1) continue;
            Matcher m = TIME_LINE.matcher(lines[t].trim());
            // A fresh matcher must run matches() again before its groups can be read.
            m.matches();
            SubtitlesModel model = new SubtitlesModel();
            // With no number line, a cue takes its place among the cues kept so far, e.g. the
            // third kept cue gets 3.
            model.node = list.size() + 1;
            if (t == 1) {
                try {
                    model.node = Integer.parseInt(lines[0].trim());
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            model.start = toMillis(m, 1);
            model.end = toMillis(m, 5);
            // A cue ending before it starts is dropped; equal start and end are kept.
            if (model.end < model.start) continue;
            StringBuilder en = new StringBuilder(), cn = new StringBuilder();
            for (int i = t + 1; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.isEmpty()) continue;
                StringBuilder to = CJK.matcher(line).find() ? cn : en;
                // Lines of one language are joined with newlines, e.g. "Hi" and "there" give
                // "Hi\nthere".
                if (to.length() > 0) to.append('\n');
                to.append(line);
            }
            model.contextE = en.toString();
            model.contextC = cn.toString();
            list.add(model);
        }
        return list;
    }

    private static int toMillis(Matcher m, int group) {
        // Pads the fraction to three digits so it reads as milliseconds: "5" becomes "500", "05"
        // becomes "050".
        String ms = (m.group(group + 3) + "00").substring(0, 3);
        // Example: 01:02:03,450 gives ((1*60+2)*60+3)*1000+450 = 3723450; the int holds spans up
        // to about 596 hours.
        return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
                + Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(ms);
    }
}
