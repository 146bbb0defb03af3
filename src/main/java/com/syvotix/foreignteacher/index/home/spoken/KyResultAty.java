/*
 * Shows the score for a finished practice run and uploads its recorded results. onCreate first
 * reads the question id, result list, video bean and subtitle list from the launching intent; if
 * any of them is missing it shows a toast and closes. Otherwise it posts the results through
 * KyResultPresenter, keeping the returned ids and share link, and retries failed requests up to
 * ten times. It also shows the truncated average of the result scores. The buttons can close the
 * screen, close it and broadcast a redo event, or open KyResultEndAty with the same data plus the
 * returned ids.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.RecordUploadJsonBean;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.EndLearned;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.subtitle.srt.SubtitlesModel;
import com.syvotix.foreignteacher.ui.view.DesignBtnView;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class KyResultAty extends BaseActivity<KyResultPresenter> {
    @BindView(R.id.qjxx_result_fen)
    TextView mTextView;
    @BindView(R.id.qjxx_result_back)
    ImageView mBackIv;
    @BindView(R.id.qjxx_result_redo)
    DesignBtnView mRedoView;
    @BindView(R.id.qjxx_result_scan)
    DesignBtnView mScanView;

    /**
     * Holds -1 when the launching intent has no "qid" extra, and onCreate treats that as missing
     * data.
     */
    private int mQid;
    private GetVideoQuestionList.VideoListBean mVideoListBean;
    ArrayList<SubtitlesModel> mSrtList;
    private ArrayList<RecordUploadJsonBean> mJsonBeanList;
    /**
     * mSids and mShareLink stay null until an upload succeeds, and mSids is forwarded as it is
     * when the scan button is pressed.
     */
    private String mSids, mShareLink, mImgPath, mImgUrl;
    private int mAverageScore;
    /**
     * Retry budget: mTryAgain counts down from fTryTime on each failed upload.
     */
    private final int fTryTime = 10;
    private int mTryAgain = fTryTime;
    private boolean clickable = true;


    @Override
    protected boolean initFullscreen() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected KyResultPresenter createPresenter() {
        return new KyResultPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreAtyData();
        // mImgPath and mImgUrl are not checked here and may be null.
        if (mSrtList != null && mQid != -1
                && mVideoListBean != null
                && mJsonBeanList != null) {
            setContentView(R.layout.aty_qjxx_result);
            // Binding has to come before initView, which writes to the bound score TextView.
            ButterKnife.bind(this);

            postFile();
            initView();
            initData();
        } else {
            ToastUtils.show("数据异常");
            finish();
        }
    }

    @Override
    protected void distributeEvent(EventMsg eventMsg) {
        String tag = eventMsg.getTag();
        if ("GO2GC".equals(tag)) finish();
    }

    private void postFile() {
        mPresenter.postEndLearnedBean(IndexAty.CATE_ID_QJXX, mQid, mJsonBeanList,
                new NetObserver<BaseBean<EndLearned>>() {

                    @Override
                    protected void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean<EndLearned> t) {
                        int code = t.getErrorCode();
                        // On a non-zero code the screen closes without retrying; the retry path
                        // only handles transport errors.
                        if (code != 0) {
                            Logger.d("code=" + code + ", msg=" + t.getMsg());
                            finish();
                            ToastUtils.show("数据同步异常,请重试 (" + code + ")");
                            return;
                        }
                        mSids = t.getBody().getSids();
                        mShareLink = t.getBody().getShareLink();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        Logger.e(e.getMessage());
                        // The dialog is dismissed before retrying because the new request's
                        // onStart shows it again.
                        dismissProgressDialog();
                        // With fTryTime 10, the first failure sets mTryAgain to 9 and shows retry
                        // 1. After the tenth retry mTryAgain is 0, so further errors only log, and
                        // the screen stays open with mSids unset.
                        if (mTryAgain > 0) {
                            mTryAgain--;
                            ToastUtils.show("请求失败,重试" + (fTryTime - mTryAgain));
                            postFile();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    private void getPreAtyData() {
        mQid = getIntent().getIntExtra("qid", -1);
        mJsonBeanList = getIntent().getParcelableArrayListExtra("mJsonBeanList");
        mVideoListBean = getIntent().getParcelableExtra("videoListBean");
        mSrtList = getIntent().getParcelableArrayListExtra("mSrtList");
        mImgPath = getIntent().getStringExtra("mImgPath");
        mImgUrl = getIntent().getStringExtra("img_url");
    }

    private void initView() {
        View starView = findViewById(R.id.ll_anim_yellow_star);
        // The layout's background for this view must be an AnimationDrawable, or this cast throws.
        AnimationDrawable background = (AnimationDrawable) starView.getBackground();
        background.start();

        int zongfen = 0,score;

        String terms = "";
        for (int i = 0; i < mJsonBeanList.size(); i++) {

            // Each score is truncated to an int before it is summed, e.g. 79.9 counts as 79.
            score = (int) mJsonBeanList.get(i).getScore();
            zongfen += score;

            terms += score;
            if (i != mJsonBeanList.size() - 1) {
                terms += " + ";
            }
        }
        // Integer division truncates: scores 80, 91 and 75 give 246 / 3 = 82, and 79 and 80 give
        // 159 / 2 = 79.
        mAverageScore = (zongfen / mJsonBeanList.size());
        mTextView.setText(mAverageScore + "");


        // For the scores above this logs the terms "80 + 91 + 75", the total 246, and "246/3 =
        // 82".
        String msg = "总分 = " + terms + " = " + zongfen
                + ", 得分 = " + zongfen + "/" + mJsonBeanList.size() + " = " + mAverageScore;
        Logger.t("分数").d(msg);
    }


    private void initData() {
    }


    @OnClick({R.id.qjxx_result_back, R.id.qjxx_result_redo,
            R.id.qjxx_result_scan
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qjxx_result_back:
                MobclickAgent.onEvent(mContext, "scenescore_back");
                finish();
                break;
            case R.id.qjxx_result_redo:
                MobclickAgent.onEvent(mContext, "scenescore_again");
                // The event is posted after finish is called, so a listener elsewhere can restart
                // the practice once this screen is leaving.
                finish();
                RxBus.getInstance().post(new EventMsg("QJXX_REDO", null));
                break;
            case R.id.qjxx_result_scan:
                MobclickAgent.onEvent(mContext, "scenescore_check");
                // Forwards the same intent data plus mSids and the image url; mImgPath is not
                // passed on.
                Intent intent = new Intent(mContext, KyResultEndAty.class);
                intent.putExtra("qid", mQid);
                intent.putExtra("videoListBean", mVideoListBean);
                intent.putParcelableArrayListExtra("mSrtList", mSrtList);
                intent.putParcelableArrayListExtra("mJsonBeanList", mJsonBeanList);
                intent.putExtra("mSids", mSids);
                intent.putExtra("img_url", mImgUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is recorded after the default back handling has started finishing
        // the activity.
        MobclickAgent.onEvent(mContext, "scenescore_back");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
