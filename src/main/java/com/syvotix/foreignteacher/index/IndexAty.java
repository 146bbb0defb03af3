/*
 * Runs the app's main landscape screen: a four-page pager driven by a bottom tab bar, with a title
 * bar and a top background image that change with the selected tab. On creation it binds views,
 * builds the tabs, may show a one-time registration dialog, and asks the presenter for a version
 * check and a reward-dialog check. Presenter results return through onSucceed, where `what` 0 is
 * the version check and 1 is the reward check. An accepted update starts a download through
 * UpdateUtils. mListener then polls its progress every second and installs the file only after the
 * install permission and a signature match are confirmed. Lifecycle callbacks and tab changes post
 * "ChangeTimePlayerList" events on RxBus with codes 0, 1 or 2.
 */
package com.syvotix.foreignteacher.index;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.OM_CheckAction;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.broadcast.UpdateUtils;
import com.syvotix.foreignteacher.index.home.NewHomeFragment;
import com.syvotix.foreignteacher.index.login.LoginNewAty;
import com.syvotix.foreignteacher.listener.OnDownloadListener;
import com.syvotix.foreignteacher.p.IndexPresenter;
import com.syvotix.foreignteacher.ui.activity.AttentionRewardActivity;
import com.syvotix.foreignteacher.ui.activity.public_class.PublicClassV2Aty;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.ui.view.CustomDialog;
import com.syvotix.foreignteacher.ui.view.CustomViewPager;
import com.syvotix.foreignteacher.ui.view.RewardDialog;
import com.syvotix.foreignteacher.ui.view.TitleView;
import com.syvotix.foreignteacher.util.AtyUtils;
import com.syvotix.foreignteacher.util.HandleBackUtil;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.RxUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndexAty extends BaseActivity<IndexPresenter> implements IndexView {

    @BindView(R.id.index_aty_top_bg)
    ImageView mIndexAtyTopBg;
    @BindView(R.id.main_bottom_switcher_container)
    LinearLayout mBottomLayout;
    @BindView(R.id.title_bar)
    TitleView mTitleView;
    @BindView(R.id.main_vp)
    CustomViewPager mViewPager;

    /**
     * Pager adapter that holds the same list object as mFragmentList, so list positions are pager
     * positions.
     */
    private VPAdapter mAdapter;

    private int mCurIndex;
    /**
     * Fragment order is the tab order: the fragment at index i belongs to the bottom bar child at
     * index i.
     */
    ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Indexed by tab index in initSelectIndex, so its four entries must cover every bottom bar
     * child index. All four entries resolve the same app_name string when the activity is
     * constructed.
     */
    private String[] titles = {
            App.sContext.getString(R.string.app_name),
            App.sContext.getString(R.string.app_name),
            App.sContext.getString(R.string.app_name),
            App.sContext.getString(R.string.app_name)};

    // 记录第一次触发回退按钮的时间,以便判断是" 继续点击返回按钮退出程序  "
    private double mFirstClickTime;
    /**
     * Drawable id received through the "ChangAtyBg" event. 0 means none was received, so tab 2
     * falls back to bg_time; a new value shows only the next time tab 2 is selected.
     */
    private int mTimeBgId;

    @Override
    protected IndexPresenter createPresenter() {
        // The presenter gets this activity as its IndexView and reports back through onSucceed,
        // onFail and onErr.
        return new IndexPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_index);
        // Binding must come before initView, because the annotated view fields are null until this
        // call.
        ButterKnife.bind(this);
        // initView ends with initSelectIndex(0), so the first tab is selected before any dialog
        // opens.
        initView();
        isRegister();
        getUpdate();
        initData();
        requestDialog();
        checkLoginInfo();
        // When the launching intent carries the extra "JpushMessageReceiver" with that same string
        // as its value, the public class screen is opened on top of this one.
        if ("JpushMessageReceiver".equals(getIntent().getStringExtra("JpushMessageReceiver"))) {
            startActivity(new Intent(this, PublicClassV2Aty.class));
        }
    }

    private void initData() {
        // The UID is requested only when the stored value is 0, meaning it is not known yet.
        if (AppUserInfo.getUID() == 0)
            mPresenter.GetCurrentUserUID();
    }

    private void requestDialog() {
        mPresenter.checkDialog();
    }

    @Override
    protected void onPause() {
        // Code 1 is posted on pause, 2 on stop and 0 on destroy; refreshFragmentByIndex also posts
        // code 1 when any tab other than 2 is selected.
        RxBus.getInstance().post(new EventMsg("ChangeTimePlayerList", 1, null));
        super.onPause();
    }

    @Override
    protected void onStop() {
        RxBus.getInstance().post(new EventMsg("ChangeTimePlayerList", 2, null));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().post(new EventMsg("ChangeTimePlayerList", 0, null));
        super.onDestroy();
    }

    /**
     * Shows an expired-login toast, opens the login screen and finishes every other activity, so
     * Back cannot return here.
     */
    private void staleUser() {
        ToastUtils.show("登录信息已过期,请重新登录");
        ActivityUtils.startActivity(LoginNewAty.class);
        ActivityUtils.finishOtherActivities(LoginNewAty.class);
    }

    private void getUpdate() {
        // The installed versionCode is sent to the server; the answer comes back as `what == 0` in
        // onSucceed.
        int appVersionCode = AppUtils.getAppVersionCode();
        mPresenter.getCheckNewVersionByNum(appVersionCode);
    }


    private void isRegister() {
        // The flag makes the free trial dialog a one-shot. Both the button and cancelling set it
        // back to false, so a later onCreate skips the dialog.
        if (!App.isRegister) return;
        new CustomDialog(mContext)
                .setIcon(R.drawable.me_icon_package)
                .setMsg("您的宝宝获得了一节免费的真人外教一对一教学试听课，快来开启孩子的成长大门吧！")
                .setMsg2("稍后我们的客服将会联系您")
                .setCanceledOnTouchOutside(false)
                .setOnClickListener("我知道了", dialog -> App.isRegister = false)
                .setOnCancelListener(dialog -> App.isRegister = false)
                .show();

    }

    /**
     * Public static category ids, numbered 1 to 6.
     */
    public static int CATE_ID_ABC = 1;
    public static int CATE_ID_XK = 2;
    public static int CATE_ID_GSGD = 3;
    public static int CATE_ID_QJXX = 4;
    public static int CATE_ID_QZKY = 5;
    public static int CATE_ID_SLEEP = 6;

    @Override
    protected void distributeEvent(EventMsg msg) {
        // "GO2GC" switches to tab 2 through the full selection path, so the title, background and
        // tab highlight all update. "ChangAtyBg" only stores the id. "BECOME_VIP" calls
        // changeVipFragment.
        switch (msg.getTag()) {
            case "GO2GC":
                initSelectIndex(2);
                break;
            case "ChangAtyBg":
                mTimeBgId = (int) msg.getMessage();
                break;
            case "BECOME_VIP":
                changeVipFragment();
                break;
        }
    }

    private void initView() {
        initFragments();
        initViewPager();
        initBottomBar();
        initSelectIndex(0);
    }

    private void initFragments() {
        // Any fragments from an earlier build are destroyed before the list is cleared; on the
        // first call the list is empty and the loop does nothing.
        for (BaseFragment fragment : mFragmentList) {
            fragment.onDestroy();
        }
        mFragmentList.clear();
        // Each of the four tabs gets its own NewHomeFragment instance.
        NewHomeFragment home1 = new NewHomeFragment();
        NewHomeFragment home2 = new NewHomeFragment();
        NewHomeFragment home3 = new NewHomeFragment();
        NewHomeFragment home4 = new NewHomeFragment();
        mFragmentList.add(home1);
        mFragmentList.add(home2);
        mFragmentList.add(home3);
        mFragmentList.add(home4);
    }

    private void changeVipFragment() {
        if (mFragmentList == null)
            return;
    }

    private void initViewPager() {
        // The limit equals the list size (4), so after creation every page is kept alive rather
        // than recreated on swipe.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // A swipe only moves the tab highlight. Taps go through initSelectIndex, which also
        // updates the title and background.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabByIndex(position);
            }
        });
        // The adapter stores the mFragmentList reference itself, so later changes to that list are
        // what the pager sees.
        mAdapter = new VPAdapter(getSupportFragmentManager());
        mAdapter.setData(mFragmentList);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * Subscription for the one-second progress poll. It is disposed before a new poll starts and
     * when the download succeeds or fails.
     */
    Disposable mDisposable;
    /**
     * Kept in a field so onActivityResult can install the file once the user returns from the
     * install-permission settings screen.
     */
    Uri mDownloadFileUri;
    /**
     * Set in onSucceed from the server's must-update flag and read here to decide whether the
     * install dialog offers a "not now" button.
     */
    boolean mustUpdate;
    /**
     * Passed to UpdateUtils.downloadAPK, which calls action with the download id and whether the
     * update is forced.
     */
    private UpdateUtils.Listener mListener = new UpdateUtils.Listener() {
        @Override
        public void action(long downloadId, boolean forceUpdate) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("正在更新");
            dialog.setProgress(0);
            dialog.setMax(100);
            // "后台下载" (download in background) only closes the progress dialog. For a forced update
            // there is no button and the dialog cannot be cancelled, so the user has to wait.
            if (!forceUpdate)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (di, i) -> dialog.dismiss());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Disposing first ensures that a second download does not leave an older poll updating
            // the UI.
            RxUtils.dispose(mDisposable);
            // The first tick arrives after one second. bindUntilEvent ends the poll when the
            // activity is destroyed, even if the download never finishes.
            mDisposable =
                    Observable.interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(aLong -> {
                                // 进度查询
                                UpdateUtils.updateProgress(getActivity(), downloadId, new OnDownloadListener() {
                                    @Override
                                    public void onStatusSuccessful(Uri uri) {
                                        RxUtils.dispose(mDisposable);
                                        dialog.dismiss();
                                        mDownloadFileUri = uri;
                                        // On Android 8.0 and later, installing needs the
                                        // unknown-sources permission. If it is missing, the
                                        // settings screen is opened with request code 9527 and
                                        // onActivityResult continues the flow.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                                            if (!haveInstallPermission) {
                                                ToastUtils.show("请勾选,允许应用安装更新");
                                                //注意这个是8.0新API
                                                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                getActivity().startActivityForResult(intent, 9527);
                                                return;
                                            }
                                        }
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setCancelable(false);
                                        builder.setTitle("下载完成");
                                        builder.setMessage("是否安装新版本?");
                                        if (!mustUpdate) {
                                            builder.setNegativeButton("暂不安装", (dialog1, which) -> dialog1.cancel());
                                        }
                                        // The listener is attached to the button after show(). A
                                        // click then does not dismiss the dialog, so it stays open
                                        // if the install fails and can be retried.
                                        builder.setPositiveButton("马上安装", null);
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                        Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                                        button.setOnClickListener(view -> installFromUri(mDownloadFileUri));
                                    }

                                    @Override
                                    public void onStatusFailed() {
                                        RxUtils.dispose(mDisposable);
                                        dialog.cancel();
                                        ToastUtils.show("安装包下载失败");
                                    }

                                    @Override
                                    public void onStatusPending() {
                                        ToastUtils.show("等待下载");
                                    }

                                    @Override
                                    public void onStatusRunning(float progress) {
                                        // The dialog's max is 100, so the value is shown as a
                                        // percentage, truncated to an int.
                                        dialog.setProgress((int) progress);
                                    }

                                    @Override
                                    public void onStatusPaused() {
                                        ToastUtils.show("下载已暂停");
                                    }
                                });
                            });
        }
    };

    /**
     * Resolves the file behind the uri, requires that it exists and is signed like this app, then
     * hands it to the system installer. Every failure, including exceptions, shows the same
     * "update failed, retry or use the app store" toast.
     */
    final void installFromUri(Uri uri) {
        try {
            File file = UriUtils.uri2File(uri);
            if (!file.exists()) {
                ToastUtils.show("更新失败,请重试或者从应用商店更新");
                return;
            }
            if (!hasSameSignatureAsApp(file)) {
                ToastUtils.show("更新失败,请重试或者从应用商店更新");
                return;
            }
            AppUtils.installApp(file);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("更新失败,请重试或者从应用商店更新");
        }
    }

    /**
     * Returns false when the archive cannot be parsed, has a different package name or carries no
     * signatures. Otherwise it compares both signature arrays element by element, so count and
     * order must match. NameNotFoundException from getPackageInfo is caught by installFromUri.
     */
    private boolean hasSameSignatureAsApp(File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        return Arrays.equals(archive.signatures, own.signatures);
    }

    @Override
    public void onSucceed(int what, Object result) {
        if (what == 0) {
            BaseBean<Version_CheckNewVersionByNum> baseBean = (BaseBean<Version_CheckNewVersionByNum>) result;
            Version_CheckNewVersionByNum body = baseBean.getBody();
            String downPath = body.getDownPath();
            int haveNewVersion = body.getHaveNewVersion();
            // Only a value of 1 shows the dialog; any other value leaves the screen unchanged.
            if (haveNewVersion == 1) {
                CustomDialog dialog = new CustomDialog(mContext);
                mustUpdate = body.getIsMustUpdate() == 1;
                CustomDialog.DialogCallback negativeClick;
                CustomDialog.DialogCallback positiveClick;
                // For a forced update the dialog cannot be dismissed and "否" (no) exits the app.
                // Otherwise "否" just closes the dialog. Either "是" (yes) starts the download with
                // the matching force flag.
                if (mustUpdate) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    negativeClick = (d) -> AppUtils.exitApp();
                    positiveClick = d -> UpdateUtils.getInstance().downloadAPK(getActivity(), downPath, true, mListener);
                } else {
                    negativeClick = d -> d.dismiss();
                    positiveClick = d -> UpdateUtils.getInstance().downloadAPK(getActivity(), downPath, false, mListener);

                }
                dialog.setLeftIconStyle(true)
                        .setTwoButtonStyle(false, true)
                        .setMsg("检测到新版本，是否更新？")
                        .setOnLeftListener("否", negativeClick)
                        .setOnRightListener("是", positiveClick)
                        .show();
            }
        } else if (what == 1) {
            OM_CheckAction action = (OM_CheckAction) result;
            OM_CheckAction.DataBean data = action.getData();
            String dataAction = data.getAction();
            // An action of "0" means the reward dialog is shown. The flag is stored in
            // App.sRewardTag and posted as "ATTENTION_REWARD" so that listeners elsewhere learn
            // the same result.
            boolean isDialog = "0".equals(dataAction);
            App.sRewardTag = isDialog;
            RxBus.getInstance().post(new EventMsg("ATTENTION_REWARD", isDialog));
            if (isDialog) {
                RewardDialog dialog = new RewardDialog(getActivity());
                dialog.setListener(v -> clickDialogAction(),
                        v -> dialog.dismiss());
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9527 matches the permission request made in onStatusSuccessful. RESULT_OK retries the
        // install with the stored uri, RESULT_CANCELED shows a toast, and any other result is
        // ignored.
        if (requestCode == 9527) {
            if (resultCode == RESULT_OK) {
                installFromUri(mDownloadFileUri);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showLong("请打开安装权限重试");
            }
        }
    }

    private void clickDialogAction() {
        ActivityUtils.startActivity(AttentionRewardActivity.class);
    }

    @Override
    public void onFail(int what, Object errMsg) {
        // Only version-check failures show a toast; a failed reward check stays silent.
        if (what == 0) {
            ToastUtils.show("获取更新失败");
        }
    }

    @Override
    public void onErr(int what, Object throwable) {
        if (what == 0) {
            ToastUtils.show("检测更新失败");
        }
    }

    /**
     * Serves the fragments of the list given to setData, in list order.
     */
    class VPAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> mList;

        VPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        public void setData(List<BaseFragment> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter finds already-attached fragments by this id. Basing it on the
            // instance's hashCode keeps a rebuilt list of new instances from matching stale
            // fragments, as long as the hash codes differ.
            return mList.get(position).hashCode();
        }
    }

    /**
     * 　初始化底部bar
     */
    private void initBottomBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
        // Clears any margins the layout gave the bottom bar.
        layoutParams.setMargins(0, 0, 0, 0);
        mBottomLayout.setLayoutParams(layoutParams);
        int childCount = mBottomLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mBottomLayout.getChildAt(i);
            // The index is read when the click happens. Each child's index must be a valid index
            // into titles and mFragmentList.
            childAt.setOnClickListener(view -> {
                initSelectIndex(mBottomLayout.indexOfChild(childAt));
            });

        }
    }

    /**
     * 　选择底部tab
     *
     * @param index tab索引
     */
    private void initSelectIndex(int index) {
        // The index must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException here.
        String title = titles[index];
        mTitleView.setTitle(title);
        refreshFragmentByIndex(index);
        refreshTabByIndex(index);
    }

    /**
     * 　刷新tab
     **/
    private void refreshTabByIndex(int index) {
        // Every tab is deselected first, so exactly one tab ends up selected.
        for (int i = 0; i < mBottomLayout.getChildCount(); i++) {
            mBottomLayout.getChildAt(i).setSelected(false);
        }
        mBottomLayout.getChildAt(index).setSelected(true);

    }

    /**
     * 　刷新内容
     **/
    private void refreshFragmentByIndex(int currentIndex) {
        mCurIndex = currentIndex;
        mViewPager.setCurrentItem(currentIndex);
        // Tab 2 uses the background from "ChangAtyBg", or bg_time when none arrived. Every other
        // tab uses me_bg_yell and posts "ChangeTimePlayerList" with code 1.
        if (currentIndex == 2) {
            if (mTimeBgId == 0)
                changeBg(R.drawable.bg_time);
            else
                changeBg(mTimeBgId);
        } else {
            changeBg(R.drawable.me_bg_yell);
            RxBus.getInstance().post(new EventMsg("ChangeTimePlayerList", 1, null));
        }
        if (currentIndex == 1 || currentIndex == 2 || currentIndex == 3) {
            changeVipFragment();
        }
        // The top background image is hidden on tab 0 and shown on the other tabs.
        mIndexAtyTopBg.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the press first; if it consumes it, nothing else happens.
        if (HandleBackUtil.handleBackPress(this)) return;
        double currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms is more than 2000 ms after the stored 0, so it shows the
        // toast and stores 10000. A press at 11500 ms is only 1500 ms later, so the app goes to
        // the home screen. This activity is not finished.
        if (currentTime - mFirstClickTime > 2000) {
            ToastUtils.show(getString(R.string.double_click_exit_info));
            mFirstClickTime = currentTime;
        } else {// 点击两次
            AtyUtils.backPhoneHomePage();
        }
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        // HORIZONTAL comes from BaseActivity and fixes this screen's orientation.
        return HORIZONTAL;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public void changeBg(int resId) {
        mIndexAtyTopBg.setBackgroundResource(resId);
    }

    private void checkLoginInfo() {
    }

}
