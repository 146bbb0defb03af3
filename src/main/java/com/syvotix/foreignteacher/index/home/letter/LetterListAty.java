/*
 * Shows the alphabet as a horizontally scrolling background page in a WebView, with 26 tappable
 * letter icons laid over it. Once the scroll view's child has been measured, the icon size and the
 * 26 centre points are computed in proportion to its size. When the page finishes loading, the
 * icons are added, and each one is moved onto its centre after its own layout. Tapping an icon
 * opens LetterAty with that icon's zero-based index.
 */
package com.syvotix.foreignteacher.index.home.letter;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.ui.view.LetterIconView;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母表
 * <p>
 * 实现思路:
 * <p>
 * 使用WebView:
 * 1.加载背景页面
 * <p>
 * 2.根据背景尺寸计算出字母图标在画布上的位置并绘制字母图标(LetterIconView)
 */
public class LetterListAty extends BaseActivity<LetterListPresenter> implements LetterListView {
    /**
     * Intent extra key for the zero-based letter index that LetterAty reads.
     */
    public static final String KEY_INTENT_INDEX = "KEY_INTENT_INDEX";

    /**
     * X_LOC and Y_LOC are the width and height of the reference space the centres are defined in;
     * each coordinate is divided by them and multiplied by the measured content size.
     */
    private static final float X_LOC = 9781;
    private static final float Y_LOC = 750;
    /**
     * Horizontal step between successive icon centres in the reference space.
     */
    private static final float ICON_D = 360.875F;
    /**
     * One {x, y} centre in real pixels per letter, in alphabet order, filled by initLocation; the
     * posted positioning callbacks in initLetterIcon read it.
     */
    private final List<int[]> mLocationList = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.layer_letter_icon)
    RelativeLayout layerLetterIcon;

    @Override
    protected LetterListPresenter createPresenter() {
        return new LetterListPresenter(this);
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private int mScrollViewHeight;
    private int mScrollViewWidth;
    /**
     * Only a default; after measurement it becomes a quarter of the content height.
     */
    private int letterIconSize = 256;//字母view默认尺寸

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_letter_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Posting defers these reads until after layout, when the child has real dimensions.
        scrollView.post(() -> {
            mScrollViewHeight = scrollView.getChildAt(0).getHeight();
            mScrollViewWidth = scrollView.getChildAt(0).getWidth();
            // Example: content 1000 px tall gives icons 250 px wide and 256 px tall (250 × 1.024).
            letterIconSize = mScrollViewHeight / 4;
            initLocation();
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                // Icons are built only after the background page has loaded.
                initLetterIcon();
            }
        });
        webView.loadUrl("file:///android_asset/letter_list_bg/letter_list_bg.html");
    }

    /**
     * 将字母图标覆盖到背景图片上
     */
    private void initLetterIcon() {
        // Clearing first stops a second page load from stacking duplicate icons.
        layerLetterIcon.removeAllViews();
        for (int i = 0; i < 26; i++) {
            LetterIconView icon = new LetterIconView(getActivity(), i);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(letterIconSize, ((int) (letterIconSize * 1.024f))));
            layerLetterIcon.addView(icon);

            // Effectively final copy of the loop index so the lambdas can capture it.
            int index = i;
            /*根据不同设备分辨率适应坐标位置*/
            icon.post(() -> {
                // Runs after the icon's own layout, so its actual size is known even if it differs
                // from the requested one.
                int halfIconW = icon.getWidth() >> 1;
                int halfIconH = icon.getHeight() >> 1;
                // Subtracting half the size moves the centre to the corner passed to setLoc; e.g.
                // centre (300, 200) with a 100 × 102 icon gives (250, 149).
                icon.setLoc(mLocationList.get(index)[0] - halfIconW, mLocationList.get(index)[1] - halfIconH);
            });

            /*设置点击事件*/
            icon.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The index stays zero-based; LetterAty adds one.
                bundle.putInt(KEY_INTENT_INDEX, index);
                ActivityUtils.startActivity(bundle, LetterAty.class);
            });
        }
    }

    private void initLocation() {
        for (int i = 0; i < 26; i++) {
            // For i = 2 the reference x is 2 × 360.875 + 594 = 1315.75, which on a content width
            // of 4000 scales to about 538.
            float x = i * ICON_D + 594;
            x = x / X_LOC * mScrollViewWidth;
            // Even indices use 390 and odd ones 506, so the icons alternate between two rows; 506
            // on content 750 high stays 506.
            float y = i % 2 == 0 ? 390 : 506;
            y = y / Y_LOC * mScrollViewHeight;
            // The int cast drops the fractional part.
            int[] location = {((int) x), ((int) y)};
            mLocationList.add(location);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
