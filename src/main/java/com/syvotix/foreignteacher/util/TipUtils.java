/*
 * Lays a tip view over an activity's content frame until it is tapped. Dismissal is recorded per
 * tag in the share_tip preference group, so a tagged tip does not show again, while an untagged
 * tip shows every time and is never recorded. The listener runs after dismissal, or at once when
 * the tip is skipped.
 */
package com.syvotix.foreignteacher.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TipUtils {
    private static final String SHARE_TIP = "share_tip";
    /**
     * Created lazily by getInstance; the class holds no other state.
     */
    private static TipUtils ins;

    private TipUtils() {
    }

    public static TipUtils getInstance() {
        return ins == null ? ins = new TipUtils() : ins;
    }

    public void show(Activity activity, int resImgId, String tipTag) {
        show(activity, resImgId, tipTag, null);
    }

    public void show(Activity activity, View tip, String tipTag) {
        show(activity, tip, tipTag, null);
    }

    /**
     * 默认提示的显示
     */
    public void show(Activity activity, View tip, Listener listener) {
        show(activity, tip, null, listener);
    }

    public void show(Activity activity, int resImgId, String tipTag, TipUtils.Listener listener) {
        ImageView imageView = new ImageView(activity);
        // FIT_XY with MATCH_PARENT stretches the image over the whole content frame, so a tap
        // anywhere on it dismisses the tip.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(resImgId);
        show(activity, imageView, tipTag, listener);
    }

    public void show(Activity activity, View view, String tipTag, TipUtils.Listener listener) {
        // The default of true makes a tag that was never stored count as not yet shown. Once false
        // is saved on dismissal, later calls skip the overlay but still run the listener, so the
        // caller's flow continues.
        if (tipTag != null && !((boolean) SPUtils.getFrom(activity, SHARE_TIP, tipTag, true))) {
            if (listener != null) {
                listener.after();
            }
            return;
        }
        final FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(view);
        view.setOnClickListener(v -> {
            content.removeView(view);
            if (tipTag != null) {
                SPUtils.putTo(activity, SHARE_TIP, tipTag, false);
            }
            if (listener != null) {
                listener.after();
            }
        });
    }

    /**
     * 设置所有的在次显示
     */
    public void reappear(Context activity) {
        // Clears the whole SHARE_TIP group, so every tagged tip shows again.
        SPUtils.clearFrom(activity, SHARE_TIP);
    }

    public interface Listener {
        void after();
    }
}
