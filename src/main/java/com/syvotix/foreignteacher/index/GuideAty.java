/*
 * Shows the first-run guide as three full-screen images in a ViewPager. Tapping the last image
 * opens IndexAty when a token is stored, or RegisterAty when it is empty. It then stores false
 * under a first-run key tied to the app version and finishes. Because USE_CUS_UI is true, the dot
 * indicator is hidden and its page and layout listeners are never attached. Pressing back twice
 * within two seconds sends the user to the phone's home screen.
 */
package com.syvotix.foreignteacher.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.index.login.RegisterAty;
import com.syvotix.foreignteacher.util.AtyUtils;
import com.syvotix.foreignteacher.util.SPUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseActivity {


    /**
     * While true, onCreate hides the indicator layout and skips attaching GuidePageListener and
     * GuideLayoutListener.
     */
    private static final boolean USE_CUS_UI = true;
    /**
     * 避免重复按两次退出
     */
    private long mFirstClickTime;
    @BindView(R.id.guide_aty_vp)
    ViewPager mViewPager;
    @BindView(R.id.guide_aty_btn_start)
    Button mButton;
    @BindView(R.id.guide_aty_ll_indicator)
    LinearLayout mLinearLayout;
    @BindView(R.id.guide_aty_iv_indicator_selected)
    ImageView mImageView;
    /**
     * The order of this array is the page order, and only the last image gets the click handler
     * that leaves the guide.
     */
    private int[] imgIds = {
            R.drawable.xxwj_guide_1, R.drawable.xxwj_guide_2,
            R.drawable.xxwj_guide_3
    };
    /**
     * Filled by initData. The adapter and GuidePageListener use this same list.
     */
    List<View> mViewList;
    private View.OnClickListener onClickListener;
    /**
     * The pixel gap between the first two indicator dots. GuideLayoutListener writes it and
     * GuidePageListener reads it.
     */
    int pointDis;

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_guide);
        ButterKnife.bind(this);
        onClickListener = v -> {
            if (!TextUtils.isEmpty(AppUserInfo.getToken()))
                startActivity(new Intent(mContext, IndexAty.class));
            else
                startActivity(new Intent(mContext, RegisterAty.class));
            // The version code is part of the key, so the flag is stored separately for each app
            // version.
            SPUtils.put(mContext, "APP_FIRST_RUN" + SystemUtils.getAppVersionCode(mContext), false);
            // Finishing removes the guide from the back stack, so pressing back on the next screen
            // does not return here.
            finish();
        };

        // Must run after onClickListener is assigned, because initData attaches that listener to
        // the last image. Calling it earlier would attach null.
        initData();
        mViewPager.setAdapter(new MyPagerAdapter(mViewList));
        if (USE_CUS_UI) {
            /*隐藏指示器*/
            findViewById(R.id.layout_indicator).setVisibility(View.GONE);
        } else {
            /*使用指示器*/
            mViewPager.addOnPageChangeListener(new GuidePageListener(this));
            ViewTreeObserver viewTreeObserver = mImageView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new GuideLayoutListener(this));
        }
    }

    private void initData() {
        mViewList = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            ImageView imageView = new ImageView(mContext);
            // The same drawable is set as both background and image, and FIT_XY stretches the
            // image to fill the page.
            imageView.setBackgroundResource(imgIds[i]);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imgIds[i]);
            mViewList.add(imageView);
            if (i == imgIds.length - 1) {
                imageView.setOnClickListener(onClickListener);
            }
        }
        // Sets the picture of the moving dot that marks the selected page.
        mImageView.setImageResource(R.drawable.shape_guide_point_1);
    }




    /**
     * Pages come from the prebuilt views instead of being inflated. Each view is also the key
     * returned by instantiateItem, which is why isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        // mFirstClickTime starts at 0, so the first press always shows the toast. For example, a
        // press at t and another at t+1500 ms gives 1500 ≤ 2000, so it goes home. A second press
        // at t+2500 ms instead shows the toast again and restarts the window.
        int backTime = 2000;
        long now = System.currentTimeMillis();
        if (now - mFirstClickTime > backTime) {
            ToastUtils.show(getString(R.string.double_click_exit_info));
            mFirstClickTime = now;
        } else {
            AtyUtils.backPhoneHomePage();
        }
    }
}
