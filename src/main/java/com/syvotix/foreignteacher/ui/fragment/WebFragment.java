/*
 * Hosts a WebView page whose URL, optional request headers, title and full-screen flag travel
 * through the fragment arguments built by the static factories. Once the activity is created,
 * initView reads those arguments, falling back to the overridable getPageTitle and getUrl. It then
 * wires the title bar, retry buttons, WebView clients and settings, and calls loadData. The client
 * callbacks switch between the LoadView states and the WebView through showProgress, hideProgress
 * and onLinkErr, sharing the loadFailure flag so a finished page does not cover an error screen.
 * Back presses step through WebView history before falling to the base fragment.
 */
package com.syvotix.foreignteacher.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.listener.IJsInterfaceAndName;
import com.syvotix.foreignteacher.ui.view.LoadView;
import com.syvotix.foreignteacher.ui.view.TitleView;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.acs.UrlUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment {

    /**
     * Argument keys shared by the factories and initView; renaming one side alone leaves that
     * value unread.
     */
    protected final static String KEY_URL = "KEY_URL";
    protected final static String KEY_HEADERS = "KEY_HEADERS";
    protected final static String KEY_TITLE = "KEY_TITLE";
    protected final static String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";
    protected WebView webView;
    protected LoadView loadView;
    protected TitleView titleView;
    /**
     * Stays true only when the fragment has no arguments; initView also defaults a missing key to
     * true, while the overloads that take no flag pass false.
     */
    protected boolean fullScreen = true;
    protected String title;
    protected String url;
    /**
     * JSON object string, present only when a non-empty header map reached a factory; loadData
     * parses it back on every load.
     */
    protected String headersJson;

    public WebFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These overloads fill what they do not take with null headers, a null title and fullScreen
     * false, then delegate to the protected four-argument factory.
     */
    public static WebFragment instanceFragment(String url) {
        return instanceFragment(null, url, null, false);
    }

    public static WebFragment instanceFragment(String url, String title) {
        return instanceFragment(null, url, title, false);
    }

    public static WebFragment instanceFragment(String url, boolean fullScreen) {
        return instanceFragment(null, url, null, fullScreen);
    }

    public static WebFragment instanceFragment(Map<String, String> headers, String url) {
        return instanceFragment(headers, url, null, false);
    }

    public static WebFragment instanceFragment(Map<String, String> headers, String url, String title) {
        return instanceFragment(headers, url, title, false);
    }

    public static WebFragment instanceFragment(Map<String, String> headers, String url, boolean fullScreen) {
        return instanceFragment(headers, url, null, fullScreen);
    }

    /**
     * A url not starting with http (which also matches https) is treated as relative and prefixed
     * with baseUrl, then the whole URL is percent-encoded into the RedirecUrl query of baseUrl's
     * login page, and a token header with a Bearer value from AppUserInfo is attached. Example:
     * baseUrl B and url /a?b=1 give B/sso/login.aspx?RedirecUrl= followed by B/a?b=1 with ? as %3F
     * and = as %3D. A null url throws NullPointerException at the startsWith check.
     */
    public static WebFragment ssoInstanceFragment(String baseUrl, String url) {
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        try {
            url = baseUrl + "/sso/login.aspx?RedirecUrl=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", "Bearer " + AppUserInfo.getToken());
        return instanceFragment(headers, url, null, false);
    }

    /**
     * Same wrapping and token header as the two-argument version, with the caller's full-screen
     * flag passed through.
     */
    public static WebFragment ssoInstanceFragment(String baseUrl, String url, boolean fullScreen) {
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        try {
            url = baseUrl + "/sso/login.aspx?RedirecUrl=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", "Bearer " + AppUserInfo.getToken());
        return instanceFragment(headers, url, null, fullScreen);
    }

    /**
     * Headers are serialized with Gson into a string argument; a null or empty map stores no key,
     * so loadData later uses the header-less loadUrl.
     */
    protected static WebFragment instanceFragment(Map<String, String> headers, String url, String title, boolean fullScreen) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        if (headers != null && !headers.isEmpty())
            args.putString(KEY_HEADERS, new Gson().toJson(headers));
        args.putString(KEY_TITLE, title);
        args.putBoolean(KEY_FULL_SCREEN, fullScreen);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Consumes the back press while the WebView has history to step back through; otherwise the
     * base fragment decides.
     */
    @Override
    public boolean onBackPressed() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView looks its children up through getView(), so it has to run after onCreateView
        // has produced the layout.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Left empty: loading starts from initView rather than from the lazy-load hook.
     */
    @Override
    protected void lazyLoad() {
    }

    public void initView() {
        webView = getView().findViewById(R.id.web_view);
        loadView = getView().findViewById(R.id.load_view);
        titleView = getView().findViewById(R.id.title_view);
        // The iv_xx2 control does not act on this fragment; it only posts a CLOSE_USER_INFO_PAGE
        // event on RxBus for whatever subscribes to it.
        getView().findViewById(R.id.iv_xx2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new EventMsg<>("CLOSE_USER_INFO_PAGE", null));
            }
        });
        // Argument values override the field defaults; title and url fall back to the subclass
        // hooks only while still empty, so a subclass can supply its page without arguments.
        Bundle args = getArguments();
        if (null != args) {
            fullScreen = args.getBoolean(KEY_FULL_SCREEN, true);
            title = args.getString(KEY_TITLE);
            url = args.getString(KEY_URL);
            headersJson = args.getString(KEY_HEADERS);
        }
        if (TextUtils.isEmpty(title)) {
            title = getPageTitle();
        }
        if (TextUtils.isEmpty(url)) {
            url = getUrl();
        }

        // The title bar shows only when not full screen; its left view routes through
        // onBackPressed, so it also walks WebView history first.
        titleView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        titleView.setTitle(title);
        titleView.getLeftView().setOnClickListener(v -> onBackPressed());

        // With no URL the error screen is shown and initView stops before the retry buttons,
        // clients and settings are installed.
        if (TextUtils.isEmpty(url)) {
            onLinkErr();
            return;
        }

        // Every retry button reruns loadData, which clears loadFailure before loading again.
        loadView.getViewHolder().btnErrRetry.setOnClickListener(v -> loadData());
        loadView.getViewHolder().btnEmptyRetry.setOnClickListener(v -> loadData());
        loadView.getViewHolder().btnCustomRetry.setOnClickListener(v -> loadData());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The getActivity check skips UI work once the fragment is detached.
                if (null != getActivity()) {
                    showProgress();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // loadFailure keeps the error screen up when an error callback already fired
                // during this load, instead of switching to the success state.
                if (null != getActivity() && !loadFailure) {
                    hideProgress();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // In this callback url is the fragment field that loadData rewrote, so only the
                // main document counts. Example: a 404 for an image just reveals the page, while a
                // 404 for url clears history and shows the error screen; statuses outside 400,
                // 404, 500 and 503 never do.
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
                // Here url is the navigation target parameter, shadowing the field. Any URL
                // containing tel: goes to the dialer and is never loaded; the text after the first
                // tel: is what the toast shows if the dialer cannot start, e.g. tel:12345 shows
                // 12345.
                if (url.contains("tel:")) {
                    String mobile = url.substring(url.indexOf("tel:") + 4);
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Please dial manually:\n" + mobile, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Unlike the HTTP-error path, history is cleared on every network error,
                // subresources included; only a failure of the main url shows the error screen.
                view.clearHistory();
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
                // Below API 23 onReceivedHttpError is not delivered, so the page title is scanned
                // for 404, 500 or Error as the failure check instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        view.clearHistory();
                        onLinkErr();
                    }
                }
                // The page's own title fills the bar only when neither the arguments nor
                // getPageTitle gave one.
                if (TextUtils.isEmpty(WebFragment.this.title)) {
                    titleView.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        // Handles the hardware back key while the WebView has focus, mirroring onBackPressed;
        // returning false lets the key propagate when there is no history.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });

        // Pages load with no cache, JavaScript and DOM storage on, file access and password saving
        // off, and a wide-viewport overview layout.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a user tap.
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // webview中存在http链接不走https解决方案
        }

        // Focus is requested so the key listener above receives back-key events.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Loading starts last, after the clients and settings are installed, so the first
        // onPageStarted already reaches them.
        loadData();
    }

    /**
     * Set by onLinkErr, cleared at the start of each loadData, and read only by onPageFinished.
     */
    private boolean loadFailure;

    private void loadData() {
        loadFailure = false;
        // The field itself is reassigned, so a retry passes the already-rewritten value through
        // UrlUtils again, and the error callbacks compare against this rewritten form.
        url = UrlUtils.toLocalServer(UrlUtils.addPublicParams(url));
        Logger.t("Request/Html").d(url);
        if (!TextUtils.isEmpty(headersJson)) {
            // Headers are decoded from headersJson on each load and sent with the main request.
            Map<String, String> headers = new Gson().fromJson(headersJson, Map.class);
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Needs webView, so it only works after initView has run.
     */
    protected void addJavascriptInterface(IJsInterfaceAndName jsInterfaceAndName) {
        webView.addJavascriptInterface(jsInterfaceAndName.getJsInterface(), jsInterfaceAndName.getName());
    }

    /**
     * Reached for a missing url, a main-page HTTP or network error, or an error-looking title on
     * older APIs; the WebView is hidden rather than removed, so a retry reuses it.
     */
    protected void onLinkErr() {
        loadFailure = true;
        webView.setVisibility(View.INVISIBLE);
        loadView.setShowType(LoadView.ERR);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                webView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                webView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView ran.
        try {
            if (null != webView)
                webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        // The WebView becomes invisible rather than gone, so it keeps its layout size while the
        // loading state shows.
        webView.setVisibility(View.INVISIBLE);
        loadView.setShowType(LoadView.LOADING);
    }

    @Override
    public void hideProgress() {
        webView.setVisibility(View.VISIBLE);
        loadView.setShowType(LoadView.SUCCEED);
    }

    /**
     * Subclass hooks, consulted only when the arguments give no title or url; returning null lets
     * the web page supply the title, and a null url shows the error screen.
     */
    protected String getPageTitle() {
        return null;
    }

    protected String getUrl() {
        return null;
    }

}
