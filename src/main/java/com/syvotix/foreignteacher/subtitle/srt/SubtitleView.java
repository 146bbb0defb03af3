package com.syvotix.foreignteacher.subtitle.srt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

import java.util.ArrayList;

/**
 * Shows the subtitle cue for a playing position (seekTo) or a cue number (seekToNode): the
 * English line (contextE) and the Chinese line (contextC). Language 0 shows English only, 1
 * Chinese only, 2 both. Subclasses give their own layout and two text ids in initViewsId().
 */
public class SubtitleView extends FrameLayout {
    private TextView mTextE;
    private TextView mTextC;
    private ArrayList<SubtitlesModel> mData = new ArrayList<>();
    private SubtitlesModel mCurrent;
    private int mLanguage = 2;

    public SubtitleView(Context context) {
        super(context);
        initView(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * {layout, id of the English TextView, id of the Chinese TextView}
     */
    protected int[] initViewsId() {
        return new int[]{R.layout.view_subtitle, R.id.subtitle_text_0, R.id.subtitle_text_1};
    }

    private void initView(Context context) {
        int[] ids = initViewsId();
        LayoutInflater.from(context).inflate(ids[0], this, true);
        mTextE = findViewById(ids[1]);
        mTextC = findViewById(ids[2]);
        show(null);
    }

    public void setData(ArrayList<SubtitlesModel> data) {
        mData = data == null ? new ArrayList<>() : data;
        show(null);
    }

    /**
     * Shows the cue whose [start, end] holds the position in ms, or nothing between cues.
     */
    public void seekTo(int position) {
        SubtitlesModel found = null;
        for (SubtitlesModel model : mData) {
            if (position >= model.start && position <= model.end) {
                found = model;
                break;
            }
        }
        show(found);
    }

    public void seekToNode(int node) {
        SubtitlesModel found = null;
        for (SubtitlesModel model : mData) {
            if (model.node == node) {
                found = model;
                break;
            }
        }
        show(found);
    }

    public void setLanguage(int language) {
        mLanguage = language;
        show(mCurrent);
    }

    private void show(SubtitlesModel model) {
        mCurrent = model;
        mTextE.setText(model == null ? "" : model.contextE);
        mTextC.setText(model == null ? "" : model.contextC);
        mTextE.setVisibility(mLanguage == 1 ? View.GONE : View.VISIBLE);
        mTextC.setVisibility(mLanguage == 0 ? View.GONE : View.VISIBLE);
    }
}
