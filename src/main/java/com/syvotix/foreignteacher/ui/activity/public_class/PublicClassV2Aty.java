/*
 * Shows the current user's public classes as swipeable ViewPager pages, in landscape. onCreate
 * first sets up the pager with an empty adapter, then requests the class list for AppUserInfo's
 * user id. For each returned class, the response builds a PublicClassFragmentV2 that receives its
 * position and the class parcel, then hands the fragments to the adapter and sets the adapter on
 * the pager again. The back icon calls onBackPressed.
 */
package com.syvotix.foreignteacher.ui.activity.public_class;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.GetOpenClassListByChildEnglish;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.presenter.PublicClassV2Presenter;
import com.syvotix.foreignteacher.ui.adapter.MyVPAdapter;
import com.syvotix.foreignteacher.ui.fragment.PublicClassFragmentV2;
import com.syvotix.foreignteacher.util.ScaleTransformer;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课列表V2版
 */

public class PublicClassV2Aty extends BaseActivity<PublicClassV2Presenter> implements PublicClassV2View {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<GetOpenClassListByChildEnglish.DataBean.OpenClassListBean> mList;
    private int pageIndex;
    private final int pageSize = 10;
    /**
     * Reused for each response and cleared before it is rebuilt, so a repeated response replaces
     * the pages instead of adding more.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyVPAdapter mAdapter;

    @Override
    protected PublicClassV2Presenter createPresenter() {
        return new PublicClassV2Presenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_public_class_v2);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        initLoadNetData();
    }

    private void initLoadNetData() {
        // The user id is read when the request is made and passed to the presenter to select the
        // list.
        int uid = AppUserInfo.getUID();
        mPresenter.getGetOpenClassListByChildEnglish(uid, new NetObserver<GetOpenClassListByChildEnglish>() {
            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // Errors only close the dialog, and the pager keeps its empty adapter.
                dismissProgressDialog();
            }

            @Override
            public void onNext(GetOpenClassListByChildEnglish bean) {
                int code = bean.getCode();
                if (code != 0) {
                    // A non-zero code only shows a toast, and the existing pages stay as they are.
                    ToastUtils.show("数据异常 (" + code + ")");
                } else {
                    mList = bean.getData().getOpenClassList();
                    mFragmentList.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        GetOpenClassListByChildEnglish.DataBean.OpenClassListBean openClassListBean = mList.get(i);
                        // The fragment gets its list position through newInstance. The class data
                        // goes into the arguments bundle below under the key "OpenClassListBean".
                        PublicClassFragmentV2 fragment = PublicClassFragmentV2.newInstance(i);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("OpenClassListBean", openClassListBean);
                        fragment.setArguments(bundle);
                        mFragmentList.add(fragment);
                    }
                    mAdapter.setData(mFragmentList);
                    // The adapter is set on the pager again after setData, which makes the pager
                    // rebuild its pages from the new list.
                    mViewPager.setAdapter(mAdapter);
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        mAdapter = new MyVPAdapter(getSupportFragmentManager());
        // Each page is passed through ScaleTransformer while it scrolls. false keeps the normal
        // child drawing order.
        mViewPager.setPageTransformer(false, new ScaleTransformer());
        // A negative margin the size of the dp60 dimension makes neighbouring pages overlap the
        // current one, so their edges show beside it.
        mViewPager.setPageMargin(-(int) getResources().getDimension(R.dimen.dp60));
        // Keeps up to two pages on each side of the current one created, so swiping to them does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected int initScreenOrientation() {
        // The screen orientation that BaseActivity reads for this screen. It is fixed to
        // landscape.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }
}
