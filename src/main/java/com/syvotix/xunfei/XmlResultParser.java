package com.syvotix.xunfei;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the evaluator's result XML (result_level complete) into a Result. The scores sit on the
 * read_chapter element; read_sentence or read_word carry them when there is no chapter. Never
 * returns null: unreadable input gives a Result with except_info null.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        if (xml == null) return result;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            boolean found = false;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) continue;
                String name = parser.getName();
                boolean chapter = "read_chapter".equals(name);
                if (!chapter && (found || !("read_sentence".equals(name) || "read_word".equals(name)))) continue;
                String score = parser.getAttributeValue(null, "total_score");
                if (score == null) continue;
                result.total_score = Float.parseFloat(score);
                result.except_info = parser.getAttributeValue(null, "except_info");
                result.content = parser.getAttributeValue(null, "content");
                result.is_rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                found = true;
                if (chapter) break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
