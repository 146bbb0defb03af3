/*
 * Shows a fixed grid of word categories in landscape and opens WordAty for the one tapped. No
 * request is made. RvAdapter holds a built-in list of category ids and draws each cell with a
 * bundled picture for that id. On tap, it starts WordAty with the id in the "id" extra that
 * WordAty reads. The back button reaches onBackPressed through WordListAty_ViewBinding and
 * onViewClicked.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 单词列表
 */
public class WordListAty extends BaseActivity<WordListPresenter> implements WordListView {

	private static final boolean LIMIT = true;

	@BindView(R.id.word_list_rv)
	RecyclerView wordListRv;
	private RvAdapter rvAdapter;
	public static int sCateId = 2;

	@Override
	protected WordListPresenter createPresenter() {
		return new WordListPresenter<>(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_word_list);
		ButterKnife.bind(this);
		initView();
		loadData();
	}

	@Override
	protected boolean initImmersion() {
		return true;
	}

	@Override
	protected int initScreenOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	@Override
	public void showProgress() {
		showProgressDialog();
	}

	@Override
	public void hideProgress() {
		dismissProgressDialog();
	}

	private void initView() {
		rvAdapter = new RvAdapter(getActivity());
		wordListRv.setAdapter(rvAdapter);
		// Two rows laid out horizontally, so the eight categories form four columns that scroll
		// sideways.
		wordListRv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
	}

	private void loadData() {
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		onClickBack();
	}

	@Override
	public void onClickBack() {
		onBackPressed();
	}

	public class RvAdapter extends RecyclerView.Adapter<RvHolder> {

		/**
		 * Category ids shown in order. Each needs a matching case below to get a picture, and the
		 * same value is sent to WordAty as its category id.
		 */
		private int[] list = new int[]{12, 13, 14, 15, 16, 17, 18, 19};
		private Context context;

		public RvAdapter(Context context) {
			this.context = context;
		}

		@NonNull
		@Override
		public RvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new RvHolder(LayoutInflater.from(context).inflate(R.layout.item_word_list, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull RvHolder viewHolder, int i) {
			final int cateId = list[i];
			// Both visibilities are reset on every bind because holders are recycled; otherwise a
			// cell last used by the default branch would keep layoutReal shown.
			viewHolder.layoutReal.setVisibility(View.GONE);
			viewHolder.ivLocalImg.setVisibility(View.VISIBLE);
			switch (cateId) {
				case 12:
					ImageUtils.loadImage(context, R.drawable.word12, viewHolder.ivLocalImg);
					break;
				case 13:
					ImageUtils.loadImage(context, R.drawable.word13, viewHolder.ivLocalImg);
					break;
				case 14:
					ImageUtils.loadImage(context, R.drawable.word14, viewHolder.ivLocalImg);
					break;
				case 15:
					ImageUtils.loadImage(context, R.drawable.word15, viewHolder.ivLocalImg);
					break;
				case 16:
					ImageUtils.loadImage(context, R.drawable.word16, viewHolder.ivLocalImg);
					break;
				case 17:
					ImageUtils.loadImage(context, R.drawable.word17, viewHolder.ivLocalImg);
					break;
				case 18:
					ImageUtils.loadImage(context, R.drawable.word18, viewHolder.ivLocalImg);
					break;
				case 19:
					ImageUtils.loadImage(context, R.drawable.word19, viewHolder.ivLocalImg);
					break;
				// An id with no bundled picture shows layoutReal instead; none of the ids 12 to 19
				// in the list reaches this branch.
				default:
					viewHolder.layoutReal.setVisibility(View.VISIBLE);
					viewHolder.ivLocalImg.setVisibility(View.GONE);
					break;
			}
			// Each bind replaces the listener and captures that position's cateId, so a recycled
			// holder opens the category it currently shows.
			viewHolder.itemView.setOnClickListener(v -> {
				Bundle bundle = new Bundle();
				bundle.putInt("id", cateId);
				ActivityUtils.startActivity(bundle, WordAty.class);
			});
		}

		@Override
		public int getItemCount() {
			return list == null ? 0 : list.length;
		}
	}

	public class RvHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv)
		TextView tv;
		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.layout_real)
		View layoutReal;
		@BindView(R.id.iv_local_img)
		ImageView ivLocalImg;

		public RvHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
