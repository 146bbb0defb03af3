/*
 * Moves the selected dot in step with page swipes, using pointDis as the distance between two
 * pages. It shows the start button with a fade-in only on the last page.
 */
package com.syvotix.foreignteacher.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

class GuidePageListener implements ViewPager.OnPageChangeListener {

    final GuideAty guide;

    GuidePageListener(GuideAty guide) {
        this.guide = guide;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cast requires mImageView to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) guide.mImageView.getLayoutParams();
        // For example, with pointDis 40, position 1 and offset 0.5, the margin is 20 + 40 = 60 px,
        // halfway between the second and third dots.
        para.leftMargin = (int) (guide.pointDis * positionOffset) + position * guide.pointDis;
        guide.mImageView.setLayoutParams(para);
    }

    @Override
    public void onPageSelected(int position) {
        // On the last page the button appears and fades in from transparent to opaque over 1500
        // ms. On any other page its animation is cleared and it is hidden but still takes up
        // space.
        if (position == guide.mViewList.size() - 1) {
            guide.mButton.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1500);
            guide.mButton.setAnimation(alphaAnimation);
        } else {
            guide.mButton.clearAnimation();
            guide.mButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
