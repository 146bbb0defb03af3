/*
 * Shows the animated-English video list as a landscape grid of two rows that scrolls sideways.
 * onCreate binds the views, starts the list request through AnimListPresenter, and then builds the
 * adapter and the scroll listener. The request's observer shows a cancellable progress dialog. It
 * closes the screen on a network error, a nonzero error code or an empty list, and otherwise hands
 * the videos to AnimListAdapter. A scroll listener shows the back-to-start button once the first
 * items leave view, and tapping that button scrolls back to position 0.
 */
package com.syvotix.foreignteacher.index.home.anim;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Vest6_GetVideoQuestionList;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.ui.adapter.AnimListAdapter;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.util.List;

/**
 * 动画英语
 */

public class AnimListAty extends BaseActivity<AnimListPresenter> implements AnimListView {

    @BindView(R.id.iv_anim_list_title)
    TextView mTvTitle;
    @BindView(R.id.iv_anim_list_back)
    ImageView mIvAnimListBack;
    @BindView(R.id.rv_anim_list)
    RecyclerView mRvAnimList;
    @BindView(R.id.iv_back2head)
    ImageView mIvBack2Head;
    private int mPageIndex;
    private static final int PAGE_SIZE = Integer.MAX_VALUE;
    private AnimListAdapter mAdapter;
    private List<Vest6_GetVideoQuestionList.VideoListBean> mVideoList;

    /**
     * Gives the presenter this activity as its view, which RetrofitClient later receives when the
     * list request is subscribed.
     */
    @Override
    protected AnimListPresenter createPresenter() {
        return new AnimListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_anim_list);
        // Views must be bound before initView, which sets the title text and wires up the
        // RecyclerView and the back-to-start button.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        mTvTitle.setText("动画英语");
        mAdapter = new AnimListAdapter(mContext);
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways, which
        // suits the landscape orientation returned by initScreenOrientation.
        mRvAnimList.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        mRvAnimList.setAdapter(mAdapter);
        mRvAnimList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();// 寻找第1个可见条目的位置
                // Position 0 hides the button, and so does RecyclerView.NO_POSITION (-1), which is
                // returned when nothing is laid out. Any later first position shows it, for
                // example 2 once the first column, holding items 0 and 1, has scrolled off.
                if (firstVisibleItemPosition < 1){
                    mIvBack2Head.setVisibility(View.GONE);
                }else {
                    mIvBack2Head.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        mPageIndex = 0;
        getNetData();
    }

    private void getNetData() {
        mPresenter.getGetAllVideoQuestionList(new NetObserver<BaseBean<Vest6_GetVideoQuestionList>>() {
            @Override
            protected void onStart() {
                // Cancelling the dialog closes the whole screen, so no empty list is left behind.
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // Dismisses the dialog itself before showing the network-error toast and closing
                // the screen.
                dismissProgressDialog();
                ToastUtils.show(getString(R.string.net_err_toast));
                finish();
            }

            @Override
            public void onNext(BaseBean<Vest6_GetVideoQuestionList> response) {
                int errorCode = response.getErrorCode();
                // Any nonzero code is shown in the toast, for example a code of 3 shows 数据异常 (3),
                // and the return stops before the body is read.
                if (errorCode != 0) {
                    ToastUtils.show("数据异常 (" + errorCode + ")");
                    finish();
                    return;
                }
                // The null check on the body keeps getVideoList from being called on null.
                mVideoList = response.getBody() == null ? null : response.getBody().getVideoList();
                // A missing body, or a null or empty list, closes the screen rather than leaving an
                // empty grid.
                if (null == mVideoList || mVideoList.size() == 0){
                    ToastUtils.show("暂无数据");
                    finish();
                    return;
                }
                // Only a non-empty list reaches the adapter.
                mAdapter.setList(mVideoList);
            }

            @Override
            public void onComplete() {
                // Closes the dialog that onStart opened once the request finishes.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected void distributeEvent(EventMsg msg) {
        // Calling equals on the constant keeps a null tag from throwing, and an event tagged GO2GC
        // closes this screen.
        if ("GO2GC".equals(msg.getTag())) {
            finish();
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_anim_list_back, R.id.iv_back2head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_anim_list_back:
                // Goes through onBackPressed, so the on-screen back button and the system back key
                // behave alike.
                onBackPressed();
                break;
            case R.id.iv_back2head:
                mRvAnimList.smoothScrollToPosition(0);
                break;
        }
    }
}
