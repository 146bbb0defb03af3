/*
 * Shows word cards in a RecyclerView, each an image loaded from the video host with its word text,
 * bound from a list that setList replaces as a whole.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordMemoryForCard;
import com.syvotix.foreignteacher.util.ImageUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    private List<Child_V2_WordMemoryForCard.ShowListBean> mList;
    private Context mContext;

    public CardAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the list reference and redraws every row; a null list shows nothing.
     */
    public void setList(List<Child_V2_WordMemoryForCard.ShowListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's layout params and
        // lets RecyclerView add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_word, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setList(mList, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_text)
        TextView mTvText;

        private View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, mItemView);
        }

        /**
         * Receives the whole list and picks its own row; RecyclerView only passes positions below
         * getItemCount, so the index is in range.
         */
        void setList(List<Child_V2_WordMemoryForCard.ShowListBean> list, int position) {
            Child_V2_WordMemoryForCard.ShowListBean bean = list.get(position);
            // Image paths are relative and are prefixed with the video host before loading.
            String img_url = "http://video.learning-host.example" + bean.getImg_url();

            String word_text = bean.getWord_text();

            ImageUtils.loadImage(mContext, img_url, mIvImg);
            mTvText.setText(word_text);

        }
    }
}
