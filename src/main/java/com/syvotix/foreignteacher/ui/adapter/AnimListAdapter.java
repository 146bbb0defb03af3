/*
 * Shows video items as thumbnails in a RecyclerView and opens AnimPlayAty for the tapped one.
 * setList swaps in a new list and refreshes every row. Each bind turns the item's relative video,
 * subtitle and image paths into full addresses on the video host. It then loads the image and
 * installs a click listener that passes those values on in a Bundle.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.token_version.Vest6_GetVideoQuestionList;
import com.syvotix.foreignteacher.index.home.anim.AnimPlayAty;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class AnimListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Vest6_GetVideoQuestionList.VideoListBean> mList;

    public AnimListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list by reference and redraws all rows; a null list yields zero items.
     */
    public void setList(List<Vest6_GetVideoQuestionList.VideoListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and RecyclerView
        // applies default layout params.
        View view = View.inflate(mContext, R.layout.item_qz_list, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_qz_list)
        ImageView mIvItemQzList;
        private View mItemView;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemView = itemView;
        }

        /**
         * Each path is appended to the video host; a null path would give an address ending in
         * "null".
         */
        void setData(Vest6_GetVideoQuestionList.VideoListBean videoListBean, int position) {
            int qid = videoListBean.getQID();
            String title = videoListBean.getTitle();
            String videoUrl = "http://video.learning-host.example" + videoListBean.getVideoUrl();
            String srtUrl = "http://video.learning-host.example" + videoListBean.getSrtUrl();
            String img_url = "http://video.learning-host.example" + videoListBean.getImgUrl();

            ImageUtils.loadImage(mContext, img_url, mIvItemQzList);

            // The listener is replaced on every bind and captures this item's values, so a
            // recycled holder always opens the item it currently shows.
            mItemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("qid", qid);
                bundle.putString("title", title);
                bundle.putString("videoUrl", videoUrl);
                bundle.putString("srtUrl", srtUrl);
                bundle.putString("img_url", img_url);
                ActivityUtils.startActivity(bundle, AnimPlayAty.class);

            });

        }
    }
}
