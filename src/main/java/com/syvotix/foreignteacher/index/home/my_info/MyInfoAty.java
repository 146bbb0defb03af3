/*
 * Landscape settings screen for the signed-in user: it shows the avatar, name, version and cache
 * size, and swaps child fragments into a right-hand frame as rows are tapped. Taps arrive at
 * onViewClicked, which routes them to the MyInfoView callbacks; these either switch fragments or
 * open confirmation dialogs. The presenter reports two requests by flag: 0 is the version check
 * and 1 is the personal-data fetch, and results come back through onSucceed, onFail and onErr.
 * Changing the avatar runs camera or album, then crop, then downscale, and posts the saved path on
 * RxBus. Updating downloads an APK, polls its progress every second and installs it when done.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.broadcast.UpdateUtils;
import com.syvotix.foreignteacher.index.home.my_info.about.AboutUsFragment;
import com.syvotix.foreignteacher.index.home.my_info.modify_info.ModifyInfoFragment;
import com.syvotix.foreignteacher.listener.OnDownloadListener;
import com.syvotix.foreignteacher.listener.UploadImageListener;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.ui.fragment.WebFragment;
import com.syvotix.foreignteacher.ui.view.CustomDialog;
import com.syvotix.foreignteacher.ui.view.UploadImagePop;
import com.syvotix.foreignteacher.util.BitmapUtils;
import com.syvotix.foreignteacher.util.CommonUtils;
import com.syvotix.foreignteacher.util.DataCleanManager;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.RxUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.TimeUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.UriUtils;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MyInfoAty extends BaseActivity<MyInfoPresenter> implements MyInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Fragments are built once in initView and reused, so each switch shows the same instance
     * again rather than a fresh one.
     */
    private MyInfoDefaultFragment defaultFragment;
    private ModifyInfoFragment modifyInfoFragment;
    private AboutUsFragment aboutUsFragment;
    private WebFragment mUserAgreenebtWebFragment,mUserSecretsWebFragment,mDestoryAccountWebFragment;
    private boolean mGetNew;//防止重复获取新版本
    /**
     * Once-a-second download progress poller; it is disposed before a new one starts and when the
     * download succeeds or fails.
     */
    Disposable mDisposable;
    /**
     * Taken from the last version response; the download-finished dialog reads it to decide
     * whether to offer a "not now" button.
     */
    boolean mustUpdate;


    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_info);
        ButterKnife.bind(this);
        initView();
        // The fetch runs after initView because its success path (flag 1) redraws views that
        // initView first filled.
        mPresenter.Vest_MyPersonalData();
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound views; it fills the header,
     * version and cache rows, then builds every fragment and shows the default one.
     */
    private void initView() {
        //头像姓名设置
        setUserInfoView();
        //版本号
        String versionName = SystemUtils.getAppVersionName(mContext);
        if (!TextUtils.equals("product", "product")) {
            versionName = "product_" + versionName;
        }
        // In debug builds the label gains a prefix, so a version name of "1.2.0" is shown as
        // "debug_1.2.0".
        if (com.blankj.utilcode.util.AppUtils.isAppDebug())
            versionName = "debug_" + versionName;

        tvVersion.setText(versionName);

        //缓存
        try {
            // The cache size lookup can throw; in that case the row shows "0KB".
            tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            tvCache.setText("0KB");
            e.printStackTrace();
        }

        //初始化fragment
        defaultFragment = new MyInfoDefaultFragment();
        modifyInfoFragment = new ModifyInfoFragment();
        aboutUsFragment = new AboutUsFragment();
        // Each web fragment is bound to one fixed page here, and the agreement, privacy and
        // cancellation rows later show these same instances.
        mUserAgreenebtWebFragment = WebFragment.ssoInstanceFragment("https://www.company.example","https://www.company.example/lps/protocol/registerProtocol.htm", true);
        mUserSecretsWebFragment = WebFragment.ssoInstanceFragment("https://www.company.example","https://www.company.example/lps/protocol/privacyPolicy.htm", true);
        mDestoryAccountWebFragment = WebFragment.ssoInstanceFragment("https://www.company.example","https://www.company.example/wx/newwx/cancellationAcc.aspx", true);
        switchFragment(defaultFragment);
    }

    /**
     * Redraws the header from the values cached in AppUserInfo; it runs at start and again after a
     * successful personal-data fetch. A null or blank head image path makes the tip visible, and a
     * blank name falls back to the default name string.
     */
    private void setUserInfoView() {
        String headImg = AppUserInfo.getUSER_HEAD_IMAGE();
        if (null == headImg || headImg.trim().length() == 0)
            tvTip.setVisibility(View.VISIBLE);
        String userName = AppUserInfo.getUSER_NAME();
        int childSex = AppUserInfo.getChildSex();
        if (null == userName || userName.trim().length() == 0)
            tvName.setText(getString(R.string.user_name_default));
        else
            tvName.setText(userName);
        // The child's sex is handed to the head-image loader along with the path.
        ImageUtils.loadHeadImg(getActivity(), headImg, ivHead, childSex, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9527 returns from the unknown-sources settings screen that the download listener
        // opens when install permission is missing; on OK it installs the APK saved in
        // mDownloadFileUri.
        if (requestCode == 9527) {
            //缺安装权限
            if (resultCode == Activity.RESULT_OK) {
                installFromUri(mDownloadFileUri);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                com.blankj.utilcode.util.ToastUtils.showLong("请打开安装权限重试");
            }
        }
        switch (requestCode) {
            // The camera wrote straight into takePhotoFile through EXTRA_OUTPUT, so data is not
            // read and that file goes to cropping.
            case 94://拍照
                if (resultCode != Activity.RESULT_OK)
                    break;
                try {
                    cropImage(Uri.fromFile(takePhotoFile));
                } catch (Exception e) {
                    e.printStackTrace();
                    com.blankj.utilcode.util.ToastUtils.showShort("设置失败,请重试");
                }
                break;
            // Album results carry the picked image Uri in data, and both the album code 93 and the
            // crop library's pick code send it on to cropping.
            case 93://相册
            case Crop.REQUEST_PICK:
                if (data != null)
                    cropImage(data.getData());
                break;
            // The crop output is decoded down to about the avatar view's size, saved as a jpg in
            // the cache dir, and posted through showHeadImg. A null bitmap or a failed save stops
            // with a failure toast and leaves mHasImg as it was.
            case Crop.REQUEST_CROP://裁剪
                if (data != null) {
                    Uri imageUri = Crop.getOutput(data);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(CommonUtils.getRealFilePath(mContext, imageUri), ivHead.getHeight(), ivHead.getWidth());
                    if (null == bitmap) {
                        com.blankj.utilcode.util.ToastUtils.showShort("设置失败,请重试");
                        return;
                    }
                    // The previous scaled copy is deleted first, so only the latest one stays on
                    // disk.
                    if (smallPicPath != null) {
                        File file = new File(smallPicPath);
                        if (file.exists())
                            file.delete();
                    }
                    // The timestamp pattern gives a name of seventeen digits plus ".jpg", with
                    // millisecond precision, so quick repeats get distinct files.
                    smallPicPath = BitmapUtils.saveBitmap(bitmap, Constants.CACHE_DIR
                            , TimeUtils.getDate("yyyyMMddHHmmssSSS") + ".jpg");
                    if (null == smallPicPath) {
                        com.blankj.utilcode.util.ToastUtils.showShort("设置失败,请重试");
                        return;
                    }
                    showHeadImg(smallPicPath);
                    mHasImg = true;
                }
                break;
        }
    }

    /**
     * Resolves the downloaded Uri to a file and hands it to the system installer. A missing file,
     * or any exception thrown along the way, ends with the same failure toast.
     */
    final void installFromUri(Uri uri) {
        try {
            File file = UriUtils.uri2File(uri);
            if (!file.exists()) {
                com.blankj.utilcode.util.ToastUtils.showShort("更新失败,请重试或者从应用商店更新");
                return;
            }
            com.blankj.utilcode.util.AppUtils.installApp(file);
        } catch (Exception e) {
            e.printStackTrace();
            com.blankj.utilcode.util.ToastUtils.showShort("更新失败,请重试或者从应用商店更新");
        }
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onClickInfo() {
        switchFragment(modifyInfoFragment);
    }

    @Override
    public void onClickContact() {
        contact();
    }

    @Override
    public void onClickAboutUs() {
        switchFragment(aboutUsFragment);
    }

    @Override
    public void onClickUserAgrent() {
        switchFragment(mUserAgreenebtWebFragment);
    }

    @Override
    public void onClickUserSecretst() {
        switchFragment(mUserSecretsWebFragment);
    }

    @Override
    public void onClickDestoryAccount() {
        switchFragment(mDestoryAccountWebFragment);
    }

    @Override
    public void onClickCache() {
        clearCache();
    }

    @Override
    public void onClickVersion() {
        checkUpdate();
    }

    /**
     * All bound view ids route through this single handler. The head image and the name both open
     * the edit fragment, while layout_item_1 shows the report-contact dialog rather than the
     * about-us fragment.
     */
    @OnClick({R.id.iv_back, R.id.iv_head, R.id.tv_name, R.id.layout_item_0, R.id.layout_item_1
            , R.id.layout_item_2, R.id.layout_item_3, R.id.tv_exit,
            R.id.layout_item_finish, R.id.layout_item_user_agrment, R.id.layout_item_user_secrets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onClickBack();
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                onClickInfo();
                break;
            case R.id.layout_item_0:
                onClickContact();
                break;
            case R.id.layout_item_1:
                onClickAboutUsNew();
                break;
            case R.id.layout_item_2:
                onClickCache();
                break;
            case R.id.layout_item_3:
                onClickVersion();
                break;
            case R.id.tv_exit:
                onClickExit();
                break;
            case R.id.layout_item_finish:
                onClickDestoryAccount();
                break;
            case R.id.layout_item_user_agrment:
                onClickUserAgrent();
                break;
            case R.id.layout_item_user_secrets:
                onClickUserSecretst();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog only displays two fixed contact lines; no action is attached to either button.
     */
    private void onClickAboutUsNew() {
        new CustomDialog(mContext).setLeftIconStyle(true)
                .setTwoButtonStyle(false, true)
                .setMsg("不良信息和违法举报：400-000-0000")
                .setMsg2("举报邮箱：report@company.example")
                .setMsg3("security@company.example")
                .setOnLeftListener("取消", null)
                .setOnRightListener("确定", null)
                .show();
    }

    /**
     * Replaces the right frame's content, tagging it with the fragment's simple class name; commit
     * schedules the change rather than applying it at once.
     */
    @Override
    public void switchFragment(BaseFragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_right, to, to.getClass().getSimpleName());
        transaction.commit();

        // The title shows only while the edit fragment is in the frame; any other fragment hides
        // it.
        tvTitle.setVisibility(to instanceof ModifyInfoFragment ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickExit() {
        logout();
    }

    /**
     * The hotline number comes from a string resource. Confirming dials it through PhoneUtils, and
     * if that throws, a toast shows the number so the user can dial it by hand.
     */
    @Override
    public void contact() {
        final String tel = getString(R.string.phone_syvotix);
        new CustomDialog(getActivity())
                .setIcon(R.drawable.me_bnt_tel)
                .setTitle("联系我们")
                .setTwoButtonStyle(false, true)
                .setMsg("确认拨打我们的客服热线吗？")
                .setMsg2Bold(true)
                .setMsg2(tel)
                .setOnLeftListener("取消", dialog -> {
                    dialog.dismiss();
                }).setOnRightListener("确定", dialog -> {
            try {
                PhoneUtils.dial(tel);
            } catch (Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort("拨号失败, 请手动拨打:\n" + tel);
            }
        }).show();
    }

    /**
     * On confirm, all cache is cleared and its size re-read to refresh the row; if the re-read
     * throws, the row keeps its old text.
     */
    @Override
    public void clearCache() {
        new CustomDialog(mContext).setLeftIconStyle(true)
                .setTwoButtonStyle(false, true)
                .setMsg("是否清理缓存？")
                .setOnLeftListener("否", null)
                .setOnRightListener("是", dialog -> {
                    //清除缓存
                    DataCleanManager.clearAllCache(mContext);
                    com.blankj.utilcode.util.ToastUtils.showShort("清理完成");
                    try {
                        tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * mGetNew makes repeated taps during one request send only a single check. Every flag-0 result
     * path clears it, so a new check is possible after any outcome; the current version code is
     * sent to the presenter.
     */
    @Override
    public void checkUpdate() {
        if (mGetNew)
            return;
        mGetNew = true;
        int versionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        mPresenter.getCheckNewVersionByNum(versionCode);
    }


    /**
     * Asks for confirmation, then leaves the actual sign-out to AppUserInfo.logout.
     */
    @Override
    public void logout() {
        new CustomDialog(mContext).setLeftIconStyle(true)
                .setTwoButtonStyle(false, true)
                .setMsg("是否退出当前账号？")
                .setOnLeftListener("否", null)
                .setOnRightListener("是", dialog -> {
                    AppUserInfo.logout();
                }).show();
    }

    /**
     * Opens the picker popup over the decor view; avatarListener handles its two choices.
     */
    @Override
    public void chooseHead() {
        new UploadImagePop(getActivity(), getWindow().getDecorView(), avatarListener).show();
    }

    /**
     * Each choice first requests runtime permissions. requestEachCombined emits one merged result,
     * so the camera path needs both camera and write-storage granted. A denial that can still be
     * asked again shows one toast, and a permanent denial shows a toast pointing to the system
     * settings.
     */
    private UploadImageListener avatarListener = new UploadImageListener() {
        @Override
        public void photo() {
            //相册
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions
                    .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            selectFromAlbum();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.show("需要授予相关权限");
                        } else {
                            ToastUtils.show("您拒绝了相关权限,需要到设置中授予权限");
                        }
                    });
        }

        @Override
        public void camera() {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions
                    .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            takePhoto();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.show("需要授予相关权限");
                        } else {
                            ToastUtils.show("您拒绝了相关权限,需要到设置中授予权限");
                        }
                    });
        }
    };

    /**
     * takePhotoFile receives the camera output, cropFile the crop result and smallPicPath the
     * scaled avatar. Each is replaced one file at a time and removed in onDestroy.
     */
    private File takePhotoFile, cropFile;
    private String smallPicPath;
    /**
     * Becomes true once a scaled avatar has been saved.
     */
    private boolean mHasImg;

    /**
     * Deletes whichever of the three temporary images still exist, so the cache dir keeps none
     * after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (takePhotoFile != null && takePhotoFile.exists())
            takePhotoFile.delete();
        if (cropFile != null && cropFile.exists())
            cropFile.delete();
        if (smallPicPath != null) {//删除缓存图
            File file = new File(smallPicPath);
            if (file.exists())
                file.delete();
        }
    }

    /**
     * The file name joins the uid with a millisecond timestamp inside the cache dir, whose folders
     * are created first. The previous photo is deleted, and request code 94 is what
     * onActivityResult matches. Any exception shows its message in a toast and is logged.
     */
    private void takePhoto() {
        try {
            String photoName = AppUserInfo.getUID() + TimeUtils.getDate("yyyyMMddHHmmssSSS");
            String picCachePath = Constants.CACHE_DIR;
            File cacheDir = new File(picCachePath);
            cacheDir.mkdirs();
            if (takePhotoFile != null && takePhotoFile.exists())
                takePhotoFile.delete();
            takePhotoFile = new File(picCachePath, photoName);
            // utilcode's file2Uri gives no Uri for a file that does not exist yet
            takePhotoFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = UriUtils.file2Uri(takePhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 94);
        } catch (Exception e) {
            ToastUtils.show("未知错误 (" + e.getMessage() + ")");
            Logger.e(e.getMessage());
            e.printStackTrace();
        }
    }

    private void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Code 93 is matched in onActivityResult together with the crop library's pick code.
        startActivityForResult(intent, 93);// 打开相册
    }

    /**
     * The temp name is the last path segment of the source Uri plus ".temp", so ".../media/42"
     * gives "42.temp". Any older crop file is deleted first. The crop is square, 1:1, and its
     * result comes back under Crop.REQUEST_CROP.
     */
    private void cropImage(Uri source) {
        String sourceText = source.toString();
        int lastSlash = sourceText.lastIndexOf("/");
        String cachePath = sourceText.substring(lastSlash + 1) + ".temp";

        if (cropFile != null && cropFile.exists())
            cropFile.delete();
        cropFile = new File(Constants.CACHE_DIR, cachePath);
        Crop.of(source, Uri.fromFile(cropFile)).withAspect(1, 1).start(getActivity());
    }

    /**
     * Posts the image path on RxBus under a fixed tag for subscribers to show.
     */
    private void showHeadImg(Object source) {
        RxBus.getInstance().post(new EventMsg("AFTER_CHOOSE_HEAD_INFO_PAGE", source));
    }

    /**
     * Flag 0 is the version check and flag 1 the personal-data fetch; other flags are ignored.
     */
    @Override
    public void onSucceed(int flag, Object obj) {
        if (0 == flag) {
            mGetNew = false;
            // The cast is unchecked, so the presenter must deliver a BaseBean of the version type
            // for flag 0.
            Version_CheckNewVersionByNum data = ((BaseBean<Version_CheckNewVersionByNum>)obj).getBody();
            final String path = data.getDownPath();

            // A value of 1 means a newer build exists. When isMustUpdate is also 1, the dialog
            // cannot be dismissed, "no" exits the app, and "yes" downloads with the force flag
            // set. Otherwise "no" just closes the dialog.
            if (data.getHaveNewVersion() == 1) {
                CustomDialog dialog = new CustomDialog(mContext);
                mustUpdate = data.getIsMustUpdate()==1;
                CustomDialog.DialogCallback negativeClick;
                CustomDialog.DialogCallback positiveClick;
                if (mustUpdate) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    negativeClick = dialog1 -> AppUtils.exitApp();
                    positiveClick = dialog1 -> {
                        UpdateUtils.getInstance().downloadAPK(getActivity(), path, true, mListener);
                    };
                } else {
                    negativeClick = dialog1 -> {
                        dialog1.dismiss();
                    };
                    positiveClick = dialog1 -> {
                        UpdateUtils.getInstance().downloadAPK(getActivity(), path, false, mListener);
                    };
                }

                dialog.setLeftIconStyle(true)
                        .setTwoButtonStyle(false, true)
                        .setMsg("检测到新版本，是否更新？")
                        .setOnLeftListener("否", negativeClick)
                        .setOnRightListener("是", positiveClick)
                        .show();
            } else {
                // No newer build, so only a toast is shown.
                ToastUtils.show("暂无更新");
            }

        } else if (1 == flag) {
            // After a fresh fetch, the header is redrawn from AppUserInfo and other screens are
            // told to refresh through RxBus.
            setUserInfoView();
            RxBus.getInstance().post(new EventMsg("UPDATE_USER_INFO_VIEW", null));
        }
    }

    /**
     * UpdateUtils calls this with the download id. It shows a progress dialog that cannot be
     * cancelled; a button to keep downloading in the background is added only when the update is
     * not forced.
     */
    private UpdateUtils.Listener mListener = new UpdateUtils.Listener() {
        @Override
        public void action(long id, boolean forceUpdate) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("正在更新");
            dialog.setProgress(0);
            dialog.setMax(100);
            if (!forceUpdate)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog1, which) -> {
                    dialog.dismiss();
                });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Disposes any earlier poller so that two subscriptions never drive the same progress
            // dialog.
            RxUtils.dispose(mDisposable);
            // Polls the download status once a second; the lifecycle binding stops polling when
            // the activity is destroyed.
            mDisposable = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(aLong -> {
                        UpdateUtils.updateProgress(getActivity(), id, new OnDownloadListener() {
                            @Override
                            public void onStatusSuccessful(Uri uri) {
                                RxUtils.dispose(mDisposable);
                                dialog.dismiss();

                                mDownloadFileUri = uri;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        && !getActivity().getPackageManager().canRequestPackageInstalls()) {
                                    ToastUtils.show("请勾选,允许应用安装更新");
                                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                    getActivity().startActivityForResult(intent, 9527);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setCancelable(false);
                                    builder.setTitle("下载完成")
                                            .setMessage("是否安装新版本?");
                                    if (!mustUpdate)
                                        builder.setNegativeButton("暂不安装", (dialog, which) -> {
                                            dialog.cancel();
                                        });

                                    // The positive button is given a listener only after show,
                                    // since getButton returns it only once the dialog is shown. A
                                    // listener set this way does not close the dialog, so it stays
                                    // open after tapping install.
                                    builder.setPositiveButton("马上安装", null);
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                                    button.setOnClickListener((v) -> {
                                        installFromUri(mDownloadFileUri);
                                    });
                                }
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
                                // The float is truncated against a max of 100, so 37.9 shows as
                                // 37.
                                dialog.setProgress((int)progress);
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
     * Set when a download finishes; read by the install button and by the 9527 branch of
     * onActivityResult.
     */
    Uri mDownloadFileUri;

    /**
     * For flag 0 the guard is cleared so the user can check again. For flag 1 obj is shown as
     * text, which reads "null" when obj is null.
     */
    @Override
    public void onFail(int flag, Object obj) {
        if (0 == flag) {
            com.blankj.utilcode.util.ToastUtils.showShort("获取版本信息失败");
            mGetNew = false;
        } else if (1 == flag) {
            com.blankj.utilcode.util.ToastUtils.showShort(obj + "");
        }
    }

    /**
     * Network-level errors: flag 0 clears the version-check guard, and flag 1 shows the generic
     * network error string.
     */
    @Override
    public void onErr(int flag, Object obj) {
        if (0 == flag) {
            mGetNew = false;
            com.blankj.utilcode.util.ToastUtils.showShort("检测失败");
        } else if (1 == flag) {
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.net_err));
        }
    }

    /**
     * Reacts to RxBus tags: closing the edit page returns to the default fragment, a head request
     * opens the picker, and a refresh request refetches from the server. Unknown tags are ignored.
     */
    @Override
    protected void distributeEvent(EventMsg message) {
        switch (message.getTag()) {
            case "CLOSE_USER_INFO_PAGE":
                switchFragment(defaultFragment);
                break;
            case "CHOOSE_HEAD_INFO_PAGE":
                chooseHead();
                break;
            case "UPDATE_USER_INFO_FROM_NET":
                mPresenter.Vest_MyPersonalData();
                break;
        }
    }

    /**
     * The presenter's progress calls map to the base activity's shared progress dialog.
     */
    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
