/*
 * RecyclerView adapter with one row per teacher of an open class. Each row shows the teacher's
 * picture as a circle image, the name and the introduction. The list comes from setList, which
 * redraws every row; until then, or with a null list, the adapter shows no rows.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassInfo;
import com.syvotix.foreignteacher.util.ImageUtils;

import java.util.List;

/**
 * Teacher rows of the public class details: picture, name and introduction.
 */
public class PublicClassRvAdapter extends RecyclerView.Adapter {
    private List<GetOpenClassInfo.DataBeanX.OpenClassListBean.DataBean.TeacherListBean> mList;
    private Context mContext;

    public PublicClassRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself; null is allowed and counts as empty in getItemCount.
     */
    public void setList(List<GetOpenClassInfo.DataBeanX.OpenClassListBean.DataBean.TeacherListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_public_class_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind calls come only for positions below getItemCount, so mList is non-null here.
        GetOpenClassInfo.DataBeanX.OpenClassListBean.DataBean.TeacherListBean bean = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Same image host as the class picture on the details screen.
        ImageUtils.loadCircleImage(mContext, "http://video.lessons.example" + bean.getTeacherImg(), viewHolder.mIvHead);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText; the introduction below works the same way.
        viewHolder.mTvName.setText("" + bean.getTeacherName());
        viewHolder.mTvSynopsis.setText("" + bean.getTeachSynopsis());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so no bind call reaches the null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the three row views once per holder, so binding a recycled row doesn't search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvSynopsis;

        ViewHolder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_teacher_head);
            mTvName = itemView.findViewById(R.id.tv_teacher_name);
            mTvSynopsis = itemView.findViewById(R.id.tv_teacher_synopsis);
        }
    }
}
