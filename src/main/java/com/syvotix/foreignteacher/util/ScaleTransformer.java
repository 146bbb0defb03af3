package com.syvotix.foreignteacher.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放切换: the current page at full size, the side pages shrunk (used with a negative page margin
 * so that the side pages show beside it).
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE;
        if (position >= -1 && position <= 1) {
            scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
