package com.syvotix.xunfei;

/**
 * One pronunciation evaluation as read by XmlResultParser from the evaluator's XML: the attributes
 * of its read_chapter (or read_sentence / read_word) element.
 */
public class Result {
    /** "0" for a normal take; any other code means the take could not be scored. */
    public String except_info;
    /** Overall score, 0..5. */
    public float total_score;
    /** The text that was read. */
    public String content;
    public boolean is_rejected;

    @Override
    public String toString() {
        return "Result{except_info=" + except_info + ", total_score=" + total_score
                + ", is_rejected=" + is_rejected + ", content=" + content + "}";
    }
}
