/*
 * Overlays loading, empty, error and custom prompt panels on top of page content and switches
 * between them. Construction inflates view_load into this frame, binds its children through one
 * ViewHolder, and gives the three retry buttons a rounded outline style. Callers fill in text and
 * click handlers with setEmptyView, setErrView or setCustomView, then pick the visible panel with
 * setShowType. SUCCEED hides the whole overlay.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.UiUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * className：LoadView
 * packageName：com.syvotix.foreignteacher.ui.view
 * description：加载时封装提示的对象
 */
public class LoadView extends FrameLayout {

    /**
     * State codes for setShowType: LOADING, EMPTY, ERR and CUSTOM each show one panel, and SUCCEED
     * hides them all.
     */
    public static final int LOADING = 0;
    public static final int SUCCEED = 1;
    public static final int EMPTY = 2;
    public static final int ERR = 3;
    public static final int CUSTOM = 4;

    private Context mContext;
    /**
     * Created once in init; every setter and setShowType reach the child views through it.
     */
    private ViewHolder mViewHolder;

    /**
     * Lets callers reach the holder's public fields, such as the images of each panel.
     */
    public ViewHolder getViewHolder() {
        return mViewHolder;
    }

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs once per instance.
     */
    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Because the layout is attached to this frame, inflate returns the LoadView itself, so
        // the holder's rootView is this view.
        View root = inflate(context, R.layout.view_load, this);
        mViewHolder = new ViewHolder(root);
        // Styling has to come after the holder is built, since the buttons are only reachable
        // through it.
        setButtonBackground(mViewHolder.btnEmptyRetry);
        setButtonBackground(mViewHolder.btnErrRetry);
        setButtonBackground(mViewHolder.btnCustomRetry);
    }

    /**
     * The same listener goes on the retry button and on the whole empty panel, so a tap anywhere
     * on the panel triggers the action.
     */
    public void setEmptyView(String tvText, String btnText, View.OnClickListener listener) {
        mViewHolder.tvEmptyText.setText(tvText);
        mViewHolder.btnEmptyRetry.setText(btnText);
        mViewHolder.btnEmptyRetry.setOnClickListener(listener);
        mViewHolder.viewEmpty.setOnClickListener(listener);
    }

    public void setErrView(String tvText, String btnText, OnClickListener listener) {
        mViewHolder.tvErrText.setText(tvText);
        mViewHolder.btnErrRetry.setText(btnText);
        mViewHolder.btnErrRetry.setOnClickListener(listener);
        mViewHolder.viewErr.setOnClickListener(listener);
    }

    public void setCustomView(String tvText, String btnText, OnClickListener listener) {
        mViewHolder.tvCustomText.setText(tvText);
        mViewHolder.btnCustomRetry.setText(btnText);
        mViewHolder.btnCustomRetry.setOnClickListener(listener);
        mViewHolder.viewCustom.setOnClickListener(listener);
    }

    /**
     * Each panel is shown only when type equals its code. For example, ERR leaves just the error
     * panel and the root visible, while SUCCEED sets all panels and the root to GONE. A value
     * outside 0–4 hides every panel but keeps the root visible.
     */
    public void setShowType(@LoadViewStatus int type) {
        mViewHolder.viewLoading.setVisibility(type == LOADING ? VISIBLE : GONE);
        mViewHolder.viewEmpty.setVisibility(type == EMPTY ? VISIBLE : GONE);
        mViewHolder.viewErr.setVisibility(type == ERR ? VISIBLE : GONE);
        mViewHolder.viewCustom.setVisibility(type == CUSTOM ? VISIBLE : GONE);
        mViewHolder.rootView.setVisibility(type == SUCCEED ? GONE : VISIBLE);
    }

    /**
     * Builds a pill-shaped background: an unpressed state with a 2dp orange outline and a pressed
     * state filled with the same orange, both with 22dp corners.
     */
    private void setButtonBackground(Button button) {
        GradientDrawable stroke = new GradientDrawable();
        stroke.setShape(GradientDrawable.RECTANGLE);
        stroke.setCornerRadius(ConvertUtils.dp2px(22));
        stroke.setStroke(ConvertUtils.dp2px(2), getResources().getColor(R.color.orange_f3cbad));

        GradientDrawable solid = new GradientDrawable();
        solid.setShape(GradientDrawable.RECTANGLE);
        solid.setCornerRadius(ConvertUtils.dp2px(22));
        solid.setColor(getResources().getColor(R.color.orange_f3cbad));

        StateListDrawable back = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty state set matches
        // everything, so it must be added last or the pressed fill would never show.
        back.addState(new int[]{android.R.attr.state_pressed}, solid);
        back.addState(new int[]{}, stroke);

        // setElevation exists only from API 21, so the shadow is removed only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setElevation(0);
        }
        button.setBackground(back);
        // The text colours come from a state list that UiUtils builds from dark grey and white.
        button.setTextColor(UiUtils.setColorStateList(getResources().getColor(R.color.black_333333), Color.WHITE));
    }

    /**
     * Marks int parameters as state codes. It is kept only in source and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadViewStatus {
    }

    /**
     * Holds the bound child views. Fields without public stay package-visible so the binding class
     * in this package can assign them.
     */
    public static class ViewHolder {

        @BindView(R.id.view_loading)
        LoaddingView viewLoading;

        @BindView(R.id.iv_custom_img)
        public ImageView ivCustomImg;
        @BindView(R.id.tv_custom_text)
        public TextView tvCustomText;
        @BindView(R.id.btn_custom_retry)
        public Button btnCustomRetry;
        @BindView(R.id.view_custom)
        View viewCustom;

        @BindView(R.id.iv_err_img)
        public ImageView ivErrImg;
        @BindView(R.id.tv_err_text)
        public TextView tvErrText;
        @BindView(R.id.btn_err_retry)
        public Button btnErrRetry;
        @BindView(R.id.view_err)
        View viewErr;

        @BindView(R.id.iv_empty_img)
        public ImageView ivEmptyImg;
        @BindView(R.id.tv_empty_text)
        public TextView tvEmptyText;
        @BindView(R.id.btn_empty_retry)
        public Button btnEmptyRetry;
        @BindView(R.id.view_empty)
        View viewEmpty;

        /**
         * Not bound by annotation; the constructor sets it.
         */
        View rootView;

        /**
         * rootView is stored before binding. bind throws if any annotated id is missing from the
         * view.
         */
        ViewHolder(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }

}
