package com.syvotix.foreignteacher.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.syvotix.foreignteacher.util.acs.UrlUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

public class AttentionRewardActivity extends BaseActivity implements AttentionRewardView {

    /**
     * Never loaded as written; initView passes it through UrlUtils.toLocalServer first.
     */
    public static final String URL = "https://ies.teaching-site.example/ips/activity/yy.htm";
    @BindView(R.id.wv)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_attention_reward);
        // Binding must follow setContentView so the view with id wv exists; initView then depends
        // on mWebview being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.setWebViewClient(new HelloWebViewClient());
        mWebview.setWebChromeClient(new WebViewClientChrome());
        // Shown before the load starts. When the dialog's callback fires, the lambda finishes the
        // activity.
        showProgressDialog(dialog -> finish());

        mWebview.loadUrl(UrlUtils.toLocalServer(URL));
    }

    private void toWechat(String url) {
        try {
            // If no installed app handles the scheme, startActivity throws
            // ActivityNotFoundException; a toast is shown instead of a crash.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("打开失败, 请尝试联系客服");
            e.printStackTrace();
        }
    }

    private class WebViewClientChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Intermediate progress values leave the dialog up; only a full load dismisses it.
            if (newProgress == 100)
                dismissProgressDialog();
            super.onProgressChanged(view, newProgress);
        }
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("url=" + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            } else if (url.startsWith("weixin://")) {
                toWechat(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // When there is no WebView history left, the activity's default back behaviour runs.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
