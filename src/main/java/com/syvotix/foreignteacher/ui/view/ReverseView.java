/*
 * A card that flips between a back image and a front layout (image plus text) with a two-phase
 * rotation around the Y axis. It starts showing the back. flip asks reverse for an AnimatorSet:
 * the first half turns the visible face edge-on, the faces swap visibility and isFront toggles,
 * then the second half turns the other face in. mRunning blocks a new flip while one is playing.
 * An optional XML width ratio is passed to both images.
 */
package com.syvotix.foreignteacher.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.ImageUtils;

/**
 * className：ReverseView
 * packageName：com.syvotix.foreignteacher.ui.view
 * description：自定义视图，完成3d翻转效果
 */
public class ReverseView extends RelativeLayout {

    /**
     * Milliseconds per half when the back is showing; a flip from the front uses half of this per
     * phase.
     */
    private static final int DURATION = 300;

    @BindView(R.id.iv_back)
    RatioImageView mBackIv;
    @BindView(R.id.iv_front)
    RatioImageView mFrontIv;
    @BindView(R.id.layout_front)
    View mLayoutFront;
    @BindView(R.id.tv_text)
    TextView mTvText;

    private Context mContext;
    /**
     * False at start, matching the back visible and the front gone in the constructor.
     */
    private boolean isFront;
    /**
     * -1 means unset; setWidthRatio ignores values of zero or less.
     */
    private float mWidthRatio = -1;
    /**
     * True from the first half's start to the second half's end.
     */
    private boolean mRunning;

    public ReverseView(Context context) {
        this(context, null);
    }

    public ReverseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReverseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_reverse, this);
        ButterKnife.bind(this);

        mBackIv.setVisibility(VISIBLE);
        mLayoutFront.setVisibility(GONE);

        init(attrs);

        // Calls the super method directly because this class's override ignores background
        // requests, and resource 0 removes any background the attributes gave.
        super.setBackgroundResource(0);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ReverseView);
        // If the attribute is absent, the ratio stays -1 and nothing is applied.
        mWidthRatio = ta.getFloat(R.styleable.ReverseView_reverse_width_ratio, mWidthRatio);
        ta.recycle();

        setWidthRatio(mWidthRatio);
    }

    /**
     * The String argument resolves to String.valueOf(Object), so null shows as the text "null".
     */
    public void setText(String text) {
        mTvText.setText(String.valueOf(text));
    }

    /**
     * Non-positive ratios are ignored, so the default -1 leaves both images unchanged.
     */
    public void setWidthRatio(float widthRatio) {
        if (widthRatio <= 0) {
            return;
        }
        mBackIv.setWidthRatio(widthRatio);
        mFrontIv.setWidthRatio(widthRatio);
    }

    /**
     * Only the front image is loaded from the URL.
     */
    public void setImageUrl(String imgUrl) {
        ImageUtils.loadImage(mContext, imgUrl, mFrontIv);
    }

    /**
     * Overridden as a no-op so outside calls cannot set a background.
     */
    @Override
    public void setBackgroundResource(int resid) {
        //不响应来自父容器的背景设置
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * clockwise picks the rotation direction. A call made while a flip is running returns at once
     * and never invokes the listener.
     */
    public void flip(boolean clockwise, Animator.AnimatorListener listener) {
        if (mRunning) {
            return;
        }

        reverse(mLayoutFront, mBackIv, clockwise, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRunning = true;
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRunning = false;
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        }).start();
    }

    /**
     * The boolean named reverse only chooses the sign of the angle. The returned set is not
     * started.
     */
    public AnimatorSet reverse(final View viewFront, final View viewBack, boolean reverse,
                               final Animator.AnimatorListener listener) {

        // Example: clockwise gives angle 90, so the first half rotates 0→90 and the second rotates
        // -90→0, and the two turn the same way.
        int angle = reverse ? 90 : -90;
        // isFront picks the outgoing face for the first animator and the incoming one for the
        // second.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat((isFront ? viewFront : viewBack),
                "rotationY", 0f, angle);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat((isFront ? viewBack : viewFront),
                "rotationY", -angle, 0f);
        // Example: from the front each half lasts 150 ms (300 ms total); from the back each lasts
        // 300 ms (600 ms total).
        if (isFront) {
            anim1.setDuration(DURATION / 2);
            anim2.setDuration(DURATION / 2);
        } else {
            anim1.setDuration(DURATION);
            anim2.setDuration(DURATION);
        }
        anim1.setInterpolator(new LinearInterpolator());
        anim2.setInterpolator(new LinearInterpolator());
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The swap happens at 90°, when both faces are edge-on, so the change is not
                // visible. isFront flips here, before the second half starts.
                if (isFront) {
                    viewFront.setVisibility(View.GONE);
                    viewBack.setVisibility(View.VISIBLE);
                } else {
                    viewFront.setVisibility(View.VISIBLE);
                    viewBack.setVisibility(View.GONE);
                }
                isFront = !isFront;
            }
        });
        // The caller's end callback fires only after the second half, once the flip is complete.
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        // Runs the halves one after the other so the swap in the first half's end callback happens
        // between them.
        set.play(anim1).before(anim2);
        return set;
    }

}
