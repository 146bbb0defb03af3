/*
 * Grid adapter over a fixed array of five share target names. Each cell shows one name, and a tap
 * hands the cell's current position to the listener set with setListener.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

/**
 * Share targets of SharePopupWindow, one cell each in its five-column grid; a tap reports the
 * target's position to the listener.
 */
public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * The order is what the listener's position means: 0 is the first name, 4 the last.
     */
    private static final String[] TARGETS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    private Context mContext;
    private boolean mFromCourse;
    private ClickShareListener mListener;

    public interface ClickShareListener {
        void onClickShare(int position);
    }

    public ShareAdapter(Context context, boolean fromCourse) {
        mContext = context;
        mFromCourse = fromCourse;
    }

    public void setListener(ClickShareListener listener) {
        // May stay null or be set later; a tap with no listener does nothing.
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves when the cell
        // has nothing to cache.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_share_name);
        tv.setText(TARGETS[position]);
        // Each bind sets a new click listener, replacing the one the recycled cell had.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it follows later changes; during a layout
            // change it can be NO_POSITION (-1).
            if (mListener != null) mListener.onClickShare(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return TARGETS.length;
    }
}
