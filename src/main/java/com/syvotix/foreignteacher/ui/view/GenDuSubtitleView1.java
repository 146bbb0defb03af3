/*
 * Same as GenDuSubtitleView0, but returns the second subtitle layout and its own pair of text view
 * ids, in the same order: layout at index 0, text views at indexes 1 and 2.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleView;

public class GenDuSubtitleView1 extends SubtitleView {
    public GenDuSubtitleView1(Context context) {
        super(context);
    }

    public GenDuSubtitleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] initViewsId() {
        // The slot order must match GenDuSubtitleView0, since both feed the same parent method.
        int[] ids = new int[3];
        ids[0] = R.layout.view_gsgd_subtitle_1;
        ids[1] = R.id.gendu_text_1_0;
        ids[2] = R.id.gendu_text_1_1;
        return ids;
    }
}
