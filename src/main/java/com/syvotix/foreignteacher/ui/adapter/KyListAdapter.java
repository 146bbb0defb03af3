/*
 * Lists video items as thumbnails in a RecyclerView and opens KyPlayAty for the tapped one.
 * setList replaces the list and refreshes all rows. Each bind builds the image address on the
 * video host and loads it. It also converts the item into a GetVideoQuestionList.VideoListBean,
 * which travels in the launch Intent along with the item id and image address.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetAllVideoQuestionList;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;
import com.syvotix.foreignteacher.index.home.spoken.KyPlayAty;
import com.syvotix.foreignteacher.util.ImageUtils;

import java.util.List;

public class KyListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Child_V2_GetAllVideoQuestionList.VideoListBean> mList;

    public KyListAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Keeps the list reference and redraws every row; null means zero items.
     */
    public void setList(List<Child_V2_GetAllVideoQuestionList.VideoListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView supplies default layout params for the item
        // root.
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
            this.mItemView = itemView;
        }

        void setData(Child_V2_GetAllVideoQuestionList.VideoListBean videoListBean, int position) {
            String title = videoListBean.getTitle();
            if (title != null) {
                title = title.trim();
            }
            String imgUrl = "http://video.learning-host.example" + videoListBean.getImgUrl();

            String age = videoListBean.getMinAge() + "-" + videoListBean.getMaxAge() + mContext.getString(R.string.years_sui);

            // qid, imgUrl and bean are captured by the click listener, so each bind gives the
            // holder a listener for the item it currently shows.
            final int qid = videoListBean.getQID();
            ImageUtils.loadImage(mContext, imgUrl, mIvItemQzList);

            // The bean is converted once per bind; since it goes through putExtra, it must be
            // Serializable or Parcelable.
            GetVideoQuestionList.VideoListBean bean = new GetVideoQuestionList.VideoListBean(videoListBean);

            // The player is started from the context passed to the adapter's constructor.
            mItemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, KyPlayAty.class);
                intent.putExtra("videoListBean", bean);
                intent.putExtra("qid", qid);
                intent.putExtra("img_url", imgUrl);
                mContext.startActivity(intent);
            });
        }
    }
}
