/*
 * Keeps one draggable button in an overlay window above other apps, plus a cancel target anchored
 * to the bottom-end corner. init stores the image and click listener, and showWindow adds each
 * view only while its field is null, then rebinds touch handling. Dragging moves the button by
 * rewriting its window layout params. On release, a center inside the cancel rect dismisses both
 * views; otherwise the button bounces to the nearer side edge. Movements under the touch slop
 * count as taps and fire the click listener. The singleton's fields carry this state across calls,
 * so views are added again only after dismissWindow has cleared them.
 */
package cn.raltatec.float_button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;

public class WindowUtil {

    private WindowManager mWindowManager;

    private ImageView mFloatView;

    private CustomCancelView mCustomCancelView;

    /**
     * Zero means no image was chosen. The two-argument init keeps whatever value an earlier call
     * set.
     */
    private int res;

    private View.OnClickListener listener;


    private WindowManager.LayoutParams mFloatViewLayoutParams;

    /**
     * Screen size in pixels, refreshed at each touch-down so that a rotation is taken into
     * account.
     */
    private Point point = new Point();

    /**
     * If the button's center is dropped inside this rectangle, the button is removed. It is
     * rebuilt at each touch-down.
     */
    private Rect mDeleteRect = new Rect();

    /**
     * Both sizes are in dp and are converted to pixels with ConvertUtils.dp2px.
     */
    private static final int mCancelViewSize = 80;

    private static final int mViewWidth = 50;

    /**
     * Subtracted from the raw touch y while dragging. It stays 0 when the platform dimen is not
     * found.
     */
    private int statusBarHeight = 0;

    /**
     * Uses the holder idiom: INSTANCE is created on the first call, and class initialisation makes
     * that creation thread-safe.
     */
    public static WindowUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private WindowUtil() {
    }

    private static class SingletonInstance {
        private static final WindowUtil INSTANCE = new WindowUtil();
    }

    public void init(Context context, View.OnClickListener listener) {
        this.listener = listener;
        showWindow(context);
    }

    public void init(Context context, int res, View.OnClickListener listener) {
        this.res = res;
        this.listener = listener;
        showWindow(context);
    }

    /**
     * Each view is added only while its field is null, so repeated calls just rebind listeners.
     * The screen size is read here and again at each touch-down on the button.
     */
    private void showWindow(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = mWindowManager.getDefaultDisplay();
            defaultDisplay.getSize(point);
        }

        if (mFloatView == null) {
            mFloatView = new ImageView(context);
            // The 20x20 size is overwritten at once by 30dp.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
            layoutParams.width = ConvertUtils.dp2px(30);
            layoutParams.height = ConvertUtils.dp2px(30);
            mFloatView.setLayoutParams(layoutParams);
            mFloatView.setImageResource(res == 0 ? android.R.mipmap.sym_def_app_icon : res);
            mFloatViewLayoutParams = new WindowManager.LayoutParams();
            // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions
            // use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFloatViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mFloatViewLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            mFloatViewLayoutParams.format = PixelFormat.RGBA_8888;
            // START|TOP makes x and y offsets from the top-left corner, which the drag code writes
            // directly.
            mFloatViewLayoutParams.gravity = Gravity.START  | Gravity.TOP;
            // NOT_FOCUSABLE leaves key input with the app underneath. NOT_TOUCH_MODAL lets touches
            // outside the button reach other windows.
            mFloatViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mFloatViewLayoutParams.width = ConvertUtils.dp2px(mViewWidth);
            mFloatViewLayoutParams.height = ConvertUtils.dp2px(mViewWidth);
            mWindowManager.addView(mFloatView, mFloatViewLayoutParams);
        }

        if (mCustomCancelView == null) {
            mCustomCancelView = new CustomCancelView(context);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            // The cancel view never gets touches; hits are tested against mDeleteRect instead.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = ConvertUtils.dp2px(mCancelViewSize);
            layoutParams.height = ConvertUtils.dp2px(mCancelViewSize);
            mWindowManager.addView(mCustomCancelView, layoutParams);
        }

        // Runs on every call, so a new click listener replaces the old one even when no views were
        // added.
        initListener(context);
    }

    /**
     * The button is removed at once. The cancel view and all three fields are cleared only in the
     * callback passed to startAnimate, so showWindow adds no views before that callback runs.
     */
    public void dismissWindow() {
        if (mWindowManager != null && mFloatView != null) {
            mWindowManager.removeViewImmediate(mFloatView);
            mCustomCancelView.startAnimate(false, v -> {
                mWindowManager.removeViewImmediate(mCustomCancelView);
                mWindowManager = null;
                mCustomCancelView = null;
                mFloatView = null;
            });
        }
    }

    private void initListener(Context context) {
        mFloatView.setOnClickListener(listener);
        //是否执行点击事件
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // An identifier of 0 means the framework dimen was not found.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }

        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // isPerformClick stays true from touch-down until the finger passes the slop. startX
            // and startY are the grab point inside the button, and finalMoveX is the x of the edge
            // to snap to.
            boolean isPerformClick;
            boolean isRemove;
            int finalMoveX;
            int startX;
            int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Built at each touch-down, when the cancel view has been measured, from the
                // screen size of the moment, which a rotation changes.
                // Left and top move inward by half the button. Example: screen 1080x1920, cancel
                // 240px, button 150px gives (915, 1755, 1080, 1920).
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mWindowManager.getDefaultDisplay().getSize(point);
                    mDeleteRect.set(point.x - mCustomCancelView.getMeasuredWidth(), point.y - mCustomCancelView.getMeasuredHeight(), point.x, point.y);
                    mDeleteRect.left += mFloatView.getWidth() / 2;
                    mDeleteRect.top += mFloatView.getHeight() / 2;
                }
                Log.d("click", "onTouch: " + event.getAction());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPerformClick = true;
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float dx = Math.abs(startX - event.getX());
                        final float dy = Math.abs(startY - event.getY());

                        // Example: with a slop of 24px, a 10px move is still a tap and a 30px move
                        // becomes a drag.
                        if (dx >= touchSlop || dy >= touchSlop) {
                            isPerformClick = false;
                        }

                        // Subtracting the grab offset keeps the grabbed point under the finger.
                        // Example: grab (20, 20), raw (500, 800), status bar 60 gives x=480,
                        // y=720.
                        mFloatViewLayoutParams.x = (int) (event.getRawX() - startX);
                        mFloatViewLayoutParams.y = (int) (event.getRawY() - startY - statusBarHeight);

                        Log.e("TAG", "x---->" + mFloatViewLayoutParams.x);
                        Log.e("TAG", "y---->" + mFloatViewLayoutParams.y);
                        updateViewLayout();
                        mCustomCancelView.startAnimate(true);
                        // The test uses the button's center; >> 1 halves the measured size.
                        boolean remove = isRemove(mFloatViewLayoutParams.x + (mFloatView.getMeasuredWidth() >> 1), mFloatViewLayoutParams.y + (mFloatView.getMeasuredHeight() >> 1));
                        mCustomCancelView.isInSide(remove);

                        break;
                    case MotionEvent.ACTION_UP:
                        if (isPerformClick) {
                            mFloatView.performClick();
                        }

                        isRemove = isRemove(mFloatViewLayoutParams.x + (mFloatView.getMeasuredWidth() >> 1), mFloatViewLayoutParams.y + (mFloatView.getMeasuredHeight() >> 1));

                        // Example: screen width 1080, button 150. A center at 600 is at least 540,
                        // so finalMoveX is 930; a center at 400 gives 0.
                        if ((mFloatViewLayoutParams.x + mFloatView.getMeasuredWidth() / 2) >= mWindowManager.getDefaultDisplay().getWidth() / 2) {
                            finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mFloatView.getMeasuredWidth();
                        } else {
                            finalMoveX = 0;
                        }

                        // onClose runs before dismissWindow, while the views still exist.
                        if (isRemove) {
                            onClose();
                            dismissWindow();
                        }else {
                            mCustomCancelView.startAnimate(false);
                            stickToSide();
                        }

                        if (isPerformClick) {
                            mCustomCancelView.resetClose();
                        }
                        // A tap returns false and a drag returns true.
                        return  !isPerformClick;

                    default:
                        return false;
                }

                // Returning true for down and move keeps the rest of the gesture coming to this
                // listener.
                return true;
            }

            private void stickToSide() {
                // The duration in ms equals the distance in pixels. Example: 930px takes 930ms,
                // and a button already at the edge takes 0.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(mFloatViewLayoutParams.x, finalMoveX).setDuration(Math.abs(mFloatViewLayoutParams.x - finalMoveX));
                valueAnimator.setInterpolator(new BounceInterpolator());
                valueAnimator.addUpdateListener(animator -> {
                    mFloatViewLayoutParams.x = (int) animator.getAnimatedValue();
                    updateViewLayout();
                });
                valueAnimator.start();
            }
        });
    }

    /**
     * Callers pass the button's center in window coordinates.
     */
    private boolean isRemove(int x, int y) {
        return mDeleteRect.contains(x, y);
    }

    private void onClose() {

    }

    /**
     * Skips once dismissWindow's callback has cleared mFloatView, for example when a late
     * stickToSide tick arrives.
     */
    private void updateViewLayout() {
        if (mFloatView != null && mFloatViewLayoutParams != null) {
            mWindowManager.updateViewLayout(mFloatView, mFloatViewLayoutParams);
        }
    }

    /**
     * Only visibility changes here. The views stay attached, so a later init adds nothing new.
     */
    public void hideWindow() {
        if (mFloatView!=null) {
            mFloatView.setVisibility(View.GONE);
        }
        if (mCustomCancelView!=null) {
            mCustomCancelView.setVisibility(View.GONE);
        }
    }

    public void visibleWindow() {
        if (mFloatView!=null) {
            mFloatView.setVisibility(View.VISIBLE);
        }
        if (mCustomCancelView!=null) {
            mCustomCancelView.setVisibility(View.VISIBLE);
        }
    }
}
