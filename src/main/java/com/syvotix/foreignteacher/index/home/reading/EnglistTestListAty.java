/*
 * Shows the reading lessons on a landscape screen in a horizontally scrolling grid of two rows,
 * and opens the detail screen for a tapped entry. onCreate inflates the layout, binds the views
 * and then runs initView. initView fetches the lessons from the presenter, builds the adapter and
 * wires the click and scroll listeners. mData is the same list the adapter displays, and the click
 * handler sends it to the detail screen together with the tapped position. A back-to-top button
 * appears once the grid has scrolled past its first item, and tapping it scrolls back.
 */
package com.syvotix.foreignteacher.index.home.reading;

import android.content.Intent;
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
import com.syvotix.foreignteacher.bean.EnglsitTestBean;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class EnglistTestListAty extends BaseActivity<EnglishTestListPresenter> {
    @BindView(R.id.iv_ky_list_back)
    ImageView mIvKyListBack;
    @BindView(R.id.rv_ky_list)
    RecyclerView mRvKyList;
    @BindView(R.id.iv_ky_list_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back2head)
    ImageView mIvBack2Head;//置顶按钮
    private BaseQuickAdapter<EnglsitTestBean, BaseViewHolder> mAdapter;

    /**
     * This is the same list instance given to the adapter, so a clicked adapter position indexes
     * straight into it.
     */
    public List<EnglsitTestBean> mData;

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    @Override
    protected EnglishTestListPresenter createPresenter() {
        return new EnglishTestListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_english_test_list);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which writes to those views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("英语阅读");
        mData = getPresenter().getEnglsitData();
        mAdapter = new BaseQuickAdapter<EnglsitTestBean, BaseViewHolder>(R.layout.item_englsit_test_class, mData) {
            @Override
            protected void convert(BaseViewHolder helper, EnglsitTestBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getEnTitle());
                helper.setText(R.id.tv_age, item.getAge());
                ImageView imageView = helper.getView(R.id.iv_bg);
                // A failed cover load is only logged. The cell's title, English title and age, set
                // just above, still show, and the list keeps working.
                try {
                    ImageUtils.loadImage(EnglistTestListAty.this,item.getRes(),imageView);
                } catch (Exception e) {
                    LogUtils.e("PublicClassActivity.图片加载出错");
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情
                Intent intent = new Intent();
                intent.setClass(EnglistTestListAty.this, EnglishTestDetailActivity.class);
                intent.putExtra("position", position);
                // The whole list is sent, not just the tapped bean. Tapping the third cell sends
                // position 2, and the detail screen can read that entry from the list.
                intent.putExtra("bean", ((Serializable) mData));
                startActivity(intent);
            }


        });
        // With HORIZONTAL orientation the span count of 2 means two rows, and items fill each
        // column top to bottom. Indices 0 and 1 therefore share the first column.
        mRvKyList.setLayoutManager(new GridLayoutManager(mContext, 2,GridLayoutManager.HORIZONTAL,false));
        mRvKyList.setAdapter(mAdapter);
        mRvKyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A result below 1 means item 0 is visible, or -1 when nothing is visible, so the
                // button hides. Because columns hold two items, the first visible position moves
                // in steps of 2, for example 0, 2, 4.
                if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < 1) {
                    mIvBack2Head.setVisibility(View.GONE);
                } else {
                    mIvBack2Head.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.iv_ky_list_back, R.id.iv_back2head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ky_list_back:
                onBackPressed();
                break;
            case R.id.iv_back2head:
                // The scroll listener hides the button again once item 0 is back in view.
                mRvKyList.smoothScrollToPosition(0);
                break;
        }
    }




}
