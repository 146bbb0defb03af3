/*
 * Display helpers: dp-to-pixel conversion and a text colour list for the pressed and normal
 * states.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.content.res.ColorStateList;

public class UiUtils {

    private UiUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 1.5 dp at
        // density 3 gives 4.5 + 0.5, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 文字颜色: normal, and pressed while the view is pressed */
    public static ColorStateList setColorStateList(int normal, int pressed) {
        // The pressed state must come first, because the empty state set matches any state and the
        // first match wins.
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {}};
        return new ColorStateList(states, new int[]{pressed, normal});
    }
}
