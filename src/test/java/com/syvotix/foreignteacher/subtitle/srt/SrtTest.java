/*
 * Checks SubtitleUtils.getSrtListFromPath on SRT text written into temporary files. It covers cue
 * numbers, start and end times in milliseconds, English text split from the Chinese line, and
 * which malformed cues are dropped. Each test writes its input through write, which returns the
 * absolute path the parser reads.
 */
package com.syvotix.foreignteacher.subtitle.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SubtitleUtils.getSrtListFromPath, which AnimPlayAty and KyPlayAty feed their subtitle views with. */
@RunWith(RobolectricTestRunner.class)
public class SrtTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes UTF-8 bytes into a new file in the per-test folder, which TemporaryFolder deletes
     * afterwards.
     */
    private String write(String text) throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f.getAbsolutePath();
    }

    @Test
    public void wellFormedFileGivesCuesInMillisWithEnglishAndChineseLines() throws Exception {
        // Starts with a byte-order mark and uses CRLF line ends; the first cue must still parse
        // with index 1.
        ArrayList<SubtitlesModel> list = SubtitleUtils.getSrtListFromPath(write(
                "\uFEFF1\r\n00:00:01,000 --> 00:00:02,500\r\nHello!\r\n你好！\r\n\r\n"
                        + "2\r\n01:01:02,050 --> 01:01:04,000\r\nGood morning,\r\nTom.\r\n早上好，汤姆。\r\n"));
        assertEquals(2, list.size());
        SubtitlesModel a = list.get(0), b = list.get(1);
        assertEquals(1, a.node);
        assertEquals(1000, a.start);
        assertEquals(2500, a.end);
        assertEquals("Hello!", a.contextE);
        assertEquals("你好！", a.contextC);
        assertEquals(2, b.node);
        // 01:01:02,050 is 3600000 + 60000 + 2000 + 50 = 3662050 ms.
        assertEquals(3662050, b.start);
        assertEquals(3664000, b.end);
        // Two English lines are joined by a newline, and the Chinese line goes to contextC.
        assertEquals("Good morning,\nTom.", b.contextE);
        assertEquals("早上好，汤姆。", b.contextC);
    }

    @Test
    public void malformedCuesAreSkippedAndAMissingFileGivesAnEmptyList() throws Exception {
        // The first three cues are each broken once: a "->" arrow without milliseconds, a
        // non-numeric index, and an end before the start. Only cue 4 survives.
        ArrayList<SubtitlesModel> list = SubtitleUtils.getSrtListFromPath(write(
                "1\n00:00:01 -> 00:00:02\nbroken arrow\n\n"
                        + "two\n00:00:03,000 --> 00:00:04,000\nbad index\n\n"
                        + "3\n00:00:06,000 --> 00:00:05,000\nends before it starts\n\n"
                        + "4\n00:00:07,000 --> 00:00:08,000\nKept\n保留\n"));
        assertEquals(1, list.size());
        assertEquals(4, list.get(0).node);
        assertEquals(7000, list.get(0).start);
        assertEquals("Kept", list.get(0).contextE);
        assertTrue(SubtitleUtils.getSrtListFromPath(write("no subtitles here")).isEmpty());
        // A file that does not exist also gives an empty list rather than an exception.
        assertTrue(SubtitleUtils.getSrtListFromPath(new File(tmp.getRoot(), "none.srt").getPath()).isEmpty());
    }
}
