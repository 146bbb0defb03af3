/*
 * A HarryVideoPlayer with its own layout that, after the parent's init, looks up a language
 * TextView and a SubtitleView and hands them out through getters. All touch, seek and button
 * behaviour comes from HarryVideoPlayer.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleView;

public class AnimPlayer extends HarryVideoPlayer {
    private TextView mCnOrEnTv;
    private SubtitleView mSubtitleView;

    public AnimPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AnimPlayer(Context context) {
        super(context);
    }

    public AnimPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // findViewById returns null if the layout lacks the id, so both getters can return null.
        mCnOrEnTv = (TextView) findViewById(R.id.language);
        mSubtitleView = (SubtitleView) findViewById(R.id.subtitle_view);
    }

    public TextView getCnOrEnTv() {
        return mCnOrEnTv;
    }

    public SubtitleView getSubtitleView() {
        return mSubtitleView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_anim_player;
    }
}
