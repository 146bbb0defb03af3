/*
 * A compound layout that inflates the score layout into itself and shows a star image picked from
 * a numeric score. The constructor inflates first and then builds the holder, which binds the
 * image, so setScore can rely on mViewHolder being ready.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;

public class ScoreView extends RelativeLayout {

    private ViewHolder mViewHolder;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the holder can find iv_score among this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_score, this);
        mViewHolder = new ViewHolder(this);
    }

    class ViewHolder {
        @BindView(R.id.iv_score)
        ImageView mIvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Scores fall into bands of 20: 85 gives star_img5, 45 gives star_img3, 10 gives star_img1,
     * and 0 or any negative score gives star_img0. Scores above 100 still give star_img5.
     */
    public ScoreView setScore(int score) {
        int scoreID;
        if (score >= 80) {
            scoreID = R.drawable.star_img5;
        } else if (score >= 60) {
            scoreID = R.drawable.star_img4;
        } else if (score >= 40) {
            scoreID = R.drawable.star_img3;
        } else if (score >= 20) {
            scoreID = R.drawable.star_img2;
        } else {
            if (score > 0)
                scoreID = R.drawable.star_img1;
            else
                scoreID = R.drawable.star_img0;
        }
        mViewHolder.mIvScore.setImageResource(scoreID);
        // Returns this view so calls can be chained.
        return ScoreView.this;
    }
}
