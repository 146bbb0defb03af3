/*
 * Shows the full list of spoken-practice video questions in a landscape, two-row horizontal grid.
 * On creation it asks KyPresenter for every item in one request and hands a non-empty result to
 * KyListAdapter; an error, a non-zero error code or an empty list shows a toast and closes the
 * screen instead. A scroll listener shows a back-to-start button once the grid has moved past its
 * first item. The screen also closes when a "GO2GC" event arrives.
 */
package com.syvotix.foreignteacher.index.home.spoken;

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
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetAllVideoQuestionList;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.ui.adapter.KyListAdapter;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.util.List;

public class KyListAty extends BaseActivity<KyPresenter> {
    @BindView(R.id.iv_ky_list_title)
    TextView mTvTitle;
    @BindView(R.id.iv_ky_list_back)
    ImageView mIvKyListBack;
    @BindView(R.id.rv_ky_list)
    RecyclerView mRvKyList;
    @BindView(R.id.iv_back2head)
    ImageView mIvBack2Head;


    /**
     * Replaced by each successful response; the adapter receives this same list reference.
     */
    private List<Child_V2_GetAllVideoQuestionList.VideoListBean> mVideoList;
    private KyListAdapter mAdapter;
    /**
     * Only ever set to 0 here, so every request asks for the first page.
     */
    private int mPageIndex;
    /**
     * Combined with page 0, this makes one request cover the whole list; it is sent as the string
     * "2147483647".
     */
    private final static int PAGE_SIZE = Integer.MAX_VALUE;

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected KyPresenter createPresenter() {
        return new KyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_qz_list);
        ButterKnife.bind(this);

        // The request starts before initView creates mAdapter, so onNext relies on the adapter
        // existing by the time a response is delivered.
        initData();
        initView();
    }

    private void initView() {
        mTvTitle.setText("口语练习");
        mAdapter = new KyListAdapter(mContext);
        // With HORIZONTAL orientation the span count of 2 is the number of rows, and the grid
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        mRvKyList.setLayoutManager(gridLayoutManager);
        mRvKyList.setAdapter(mAdapter);

        // Show the back-to-head button once the first item has scrolled away
        mRvKyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // A position of 0, or -1 when nothing is visible, hides the button.
                if (firstVisibleItemPosition < 1) {
                    mIvBack2Head.setVisibility(View.GONE);
                } else
                    mIvBack2Head.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        mPageIndex = 0;
        getNetData();
    }

    private void getNetData() {
        mPresenter.getGetAllVideoQuestionList(mPageIndex, PAGE_SIZE, new NetObserver<BaseBean<Child_V2_GetAllVideoQuestionList>>() {
            @Override
            protected void onStart() {
                // The callback passed with the dialog finishes the activity, so ending the dialog
                // that way also leaves the list.
                showProgressDialog(dialog -> finish());
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // The error path dismisses the dialog itself before closing the screen.
                dismissProgressDialog();
                ToastUtils.show(getString(R.string.net_err_toast));
                finish();
            }

            @Override
            public void onNext(BaseBean<Child_V2_GetAllVideoQuestionList> bean) {
                int code = bean.getErrorCode();
                // Any non-zero error code counts as failure; the code is shown in the toast, e.g.
                // 500 appears as "(500)".
                if (code != 0) {
                    ToastUtils.show("数据异常 (" + code + ")");
                    finish();
                    return;
                }
                mVideoList = bean.getBody().getVideoList();
                // A null or empty list closes the screen rather than showing an empty grid.
                if (mVideoList == null || mVideoList.size() == 0) {
                    ToastUtils.show("暂无数据");
                    finish();
                    return;
                }
                mAdapter.setList(mVideoList);

            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.iv_ky_list_back, R.id.iv_back2head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2head:
                // Scrolling back to 0 makes the scroll listener hide this button again.
                mRvKyList.smoothScrollToPosition(0);
                break;
            case R.id.iv_ky_list_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void distributeEvent(EventMsg eventMsg) {
        String tag = eventMsg.getTag();
        if ("GO2GC".equals(tag)) {
            finish();
        }
    }
}
