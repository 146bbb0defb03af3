/*
 * Hosts one WebView page in a screen with a title bar and a LoadView that shows loading, error and
 * retry states. The static starters pack the url, optional request headers (as Gson JSON), title
 * and full-screen flag into a Bundle. ssoStartActivityForResult first wraps the target in the SSO
 * login redirect and adds a bearer token header. onCreate reads those extras, falls back to the
 * getUrl and getPageTitle hooks that subclasses override, wires the WebView clients and settings,
 * then calls loadData. The loadFailure flag, set by onLinkErr and cleared by loadData, keeps the
 * error view up when the page later reports finished.
 */
package com.syvotix.foreignteacher.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.listener.IJsInterfaceAndName;
import com.syvotix.foreignteacher.ui.view.LoadView;
import com.syvotix.foreignteacher.ui.view.TitleView;
import com.syvotix.foreignteacher.util.acs.UrlUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys that startActivityForResult writes and onCreate reads back.
     */
    protected static final String KEY_URL = "KEY_URL";
    protected static final String KEY_HEADERS = "KEY_HEADERS";
    protected static final String KEY_TITLE = "KEY_TITLE";
    protected static final String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";

    /**
     * Convenience overloads that all end in the four-argument startActivity, with missing headers
     * or title passed as null and fullScreen as false.
     */
    public static void startActivity(String url) {
        startActivity(null, url, null, false);
    }

    public static void startActivity(String url, String title) {
        startActivity(null, url, title, false);
    }

    public static void startActivity(String url, boolean fullScreen) {
        startActivity(null, url, null, fullScreen);
    }

    public static void startActivity(Map<String, String> headers, String url) {
        startActivity(headers, url, null, false);
    }

    public static void startActivity(Map<String, String> headers, String url, String title) {
        startActivity(headers, url, title, false);
    }

    public static void startActivity(Map<String, String> headers, String url, boolean fullScreen) {
        startActivity(headers, url, null, fullScreen);
    }

    /**
     * Starts without waiting for a result: the null activity makes startActivityForResult do a
     * plain start, so the -1 request code is never used.
     */
    protected static void startActivity(Map<String, String> headers, String url, String title, boolean fullScreen) {
        startActivityForResult(null, -1, headers, url, title, fullScreen);
    }

    /**
     * The SSO variants also pass a null activity, so they start without waiting for a result.
     */
    public static void ssoStartActivity(String httpUrl, String url) {
        ssoStartActivity(null, httpUrl, url);
    }

    public static void ssoStartActivity(Map<String, String> headers, String httpUrl, String url) {
        ssoStartActivityForResult(null, -1, headers, httpUrl, url, null, false);
    }

    public static void ssoStartActivityForResult(Activity activity, int requestCode, Map<String, String> headers, String httpUrl, String url, String title, boolean fullScreen) {
        // Any url starting with "http", "https" included, is kept as is; anything else, for
        // example "/a?b=1", becomes httpUrl + "/a?b=1". url must not be null here.
        if (!url.startsWith("http")) {
            url = httpUrl + url;
        }
        // Open the SSO login page, which redirects to the target url
        try {
            // The whole target is percent-encoded so its own query survives inside RedirecUrl: "/"
            // becomes %2F, "?" becomes %3F and "=" becomes %3D.
            url = httpUrl + "/sso/login.aspx?RedirecUrl=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }

        // A map passed by the caller is used directly, so it gains the token entry too; a null map
        // gets a fresh HashMap. Concatenation turns a null token into "Bearer null".
        Map<String, String> newHeaders = headers == null ? new HashMap<String, String>() : headers;
        newHeaders.put("token", "Bearer " + AppUserInfo.getToken());

        startActivityForResult(activity, requestCode, newHeaders, url, title, fullScreen);
    }

    /**
     * Always launches WebActivity itself, never a subclass. Headers travel as a JSON string
     * because the Bundle holds only simple values. A null or empty map is left out, so onCreate
     * then loads the page without extra headers.
     */
    protected static void startActivityForResult(Activity activity, int requestCode, Map<String, String> headers, String url, String title, boolean fullScreen) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        if (headers != null && !headers.isEmpty()) {
            bundle.putString(KEY_HEADERS, new Gson().toJson(headers));
        }
        bundle.putString(KEY_TITLE, title);
        bundle.putBoolean(KEY_FULL_SCREEN, fullScreen);

        // A null activity means no result is wanted, and requestCode is ignored.
        if (activity == null) {
            ActivityUtils.startActivity(bundle, WebActivity.class);
        } else {
            ActivityUtils.startActivityForResult(bundle, activity, WebActivity.class, requestCode);
        }
    }

    protected WebView webView;
    protected LoadView loadView;
    protected TitleView titleView;
    /**
     * loadData rewrites url on every load, and the error callbacks compare request urls against
     * its current value; headersJson stays as it was received.
     */
    protected String title, url, headersJson;
    /**
     * Set by onLinkErr and cleared at the start of each loadData; while it is set, onPageFinished
     * leaves the error view in place.
     */
    private boolean loadFailure;

    /**
     * Steps back through WebView history first. Only when no history is left does it return
     * RESULT_OK to a caller that used a request code, then close. The title bar's left button
     * calls this as well.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Order matters: extras are read before the subclass fallbacks, and the title bar is set up
     * before the url check so the error screen still has a title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.colorPrimarySecond));

        webView = findViewById(R.id.web_view);
        loadView = findViewById(R.id.load_view);
        titleView = findViewById(R.id.title_view);

        boolean fullScreen = getIntent().getBooleanExtra(KEY_FULL_SCREEN, false);
        title = getIntent().getStringExtra(KEY_TITLE);
        url = getIntent().getStringExtra(KEY_URL);
        headersJson = getIntent().getStringExtra(KEY_HEADERS);

        // Extras take priority; getPageTitle and getUrl fill in only when the extra is null or
        // empty, which is how ContractActivity and PrivacyActivity supply their page.
        if (TextUtils.isEmpty(title)) {
            title = getPageTitle();
        }
        if (TextUtils.isEmpty(url)) {
            url = getUrl();
        }

        // Full-screen mode only hides the title bar; the WebView and LoadView are unaffected.
        titleView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        titleView.setTitle(title);
        titleView.getLeftView().setOnClickListener(v -> onBackPressed());

        // With no url at all, the error view is shown and setup stops here, before any retry
        // listener, WebView client or setting is installed.
        if (TextUtils.isEmpty(url)) {
            onLinkErr();
            return;
        }

        // Every retry button reloads through loadData, which clears loadFailure before loading
        // again.
        loadView.getViewHolder().btnErrRetry.setOnClickListener(v -> loadData());
        loadView.getViewHolder().btnEmptyRetry.setOnClickListener(v -> loadData());
        loadView.getViewHolder().btnCustomRetry.setOnClickListener(v -> loadData());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Callbacks can arrive after the activity is gone, so progress is shown only while
                // getActivity() is non-null.
                if (getActivity() != null) {
                    showProgress();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load; the loadFailure check stops the
                // page from replacing onLinkErr's error view.
                if (getActivity() != null && !loadFailure) {
                    hideProgress();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Here url is the activity field holding the last loaded address. Only a 400, 404,
                // 500 or 503 on that exact address shows the error view. For example, a 404 on an
                // image or a 403 on the page itself just reveals the WebView.
                int statusCode = errorResponse.getStatusCode();
                if (TextUtils.equals(request.getUrl().toString(), url)
                        && (400 == statusCode || 404 == statusCode || 500 == statusCode || 503 == statusCode)) {
                    view.clearHistory();
                    onLinkErr();
                } else {
                    hideProgress();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel:")) {
                    final String phone = url.substring(url.indexOf("tel:") + 4);
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in. If no app
                        // handles it, the exception is caught and a toast asks the user to dial by
                        // hand. startActivity here is the activity's Intent method, not the static
                        // url starters.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Please dial manually:\n" + phone, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // All other urls use the default behaviour and load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // History is cleared for every resource error, main page or not, before the code
                // chooses which view to show.
                view.clearHistory();
                // As with HTTP errors, only a failure of the current main url shows the error
                // view; any other failure reveals whatever loaded.
                if (TextUtils.equals(request.getUrl().toString(), url)) {
                    onLinkErr();
                } else {
                    hideProgress();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own document title is used only when neither the extras nor
                // getPageTitle gave one.
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    titleView.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });


        webView.setOnKeyListener((v, keyCode, event) -> {
            // Consumes the back key only while the WebView has history. Otherwise it returns
            // false, so the activity's back handling closes the screen.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
            return false;
        });

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        // Pages are always fetched from the network, never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must stay on for objects added through addJavascriptInterface to be callable
        // from the page.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // This setting exists from API 17; it lets page media start without a user tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Mixed content mode exists from API 21; compatibility mode lets an https page load some
        // http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Focus lets the WebView receive key events, including the back key handled by the
        // listener above.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Loading starts only after every client and setting is in place, so all callbacks for the
        // first page are seen.
        loadData();
    }

    /**
     * Clears the failure flag so a successful retry can hide the progress state again. The stored
     * url is replaced by the result of addPublicParams (on the local server under the setting), and
     * the error callbacks compare against that value.
     */
    protected void loadData() {
        loadFailure = false;
        url = UrlUtils.toLocalServer(UrlUtils.addPublicParams(url));
        Logger.t("Request/Html").d(url);
        if (!TextUtils.isEmpty(headersJson)) {
            // Gson with the raw Map.class gives a map whose values are strings here, because the
            // JSON came from a Map<String, String> in startActivityForResult.
            Map<String, String> headers = new Gson().fromJson(headersJson, Map.class);
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }

    }

    /**
     * Subclasses register a Java object under a JavaScript name; an object added after a page has
     * loaded reaches scripts only after the next load.
     */
    protected void addJavascriptInterface(IJsInterfaceAndName jsInterfaceAndName) {
        webView.addJavascriptInterface(jsInterfaceAndName.getJsInterface(), jsInterfaceAndName.getName());
    }

    /**
     * Shared error path for the missing-url, HTTP-error and resource-error cases; the flag it sets
     * is what onPageFinished checks.
     */
    protected void onLinkErr() {
        loadFailure = true;
        webView.setVisibility(View.INVISIBLE);
        loadView.setShowType(LoadView.ERR);
    }

    /**
     * Hook for subclasses; the base returns null, so a plain WebActivity relies on the KEY_TITLE
     * extra or the page's own title.
     */
    protected String getPageTitle() {
        return null;
    }

    /**
     * Hook for subclasses; returning null when there is no KEY_URL extra sends onCreate straight
     * to the error view.
     */
    protected String getUrl() {
        return null;
    }

    @Override
    protected void onResume() {
        // Lifecycle calls are passed on to the WebView; any exception is printed and swallowed so
        // it cannot crash the activity.
        super.onResume();
        try {
            webView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            webView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides BaseActivity; INVISIBLE keeps the WebView's layout space while LoadView shows its
     * loading state.
     */
    @Override
    public void showProgress() {
        webView.setVisibility(View.INVISIBLE);
        loadView.setShowType(LoadView.LOADING);
    }

    @Override
    public void hideProgress() {
        webView.setVisibility(View.VISIBLE);
        loadView.setShowType(LoadView.SUCCEED);
    }

}
