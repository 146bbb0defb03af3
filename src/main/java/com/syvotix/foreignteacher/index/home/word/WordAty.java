/*
 * Shows the word cards of one category as a landscape pager. The category id comes from the
 * launching intent, WordPresenter fetches the list, and onSucceed turns each entry into a
 * WordFragment page. The field index mirrors the current page: the page-change listener, preItem,
 * nextItem and onSucceed keep it in step with the pager, and onClickMiddle uses it to pick which
 * entry's audio to play. Clicks on the four image buttons arrive through onViewClicked and fan out
 * to the WordView callbacks. A failure for request flag 0 shows a toast and closes the screen.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.token_version.GetVoiceQuestionList;
import com.syvotix.foreignteacher.listener.PlayerListener;
import com.syvotix.foreignteacher.ui.activity.v2.Base1PlayerAty;
import com.syvotix.foreignteacher.ui.adapter.MyVPAdapter;
import com.syvotix.foreignteacher.ui.view.CustomViewPager;
import com.syvotix.foreignteacher.ui.view.WaveView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单词模块
 */
public class WordAty extends Base1PlayerAty<WordPresenter> implements WordView {

	/**
	 * Category id read from the intent extra "id"; -1 means the extra was missing.
	 */
	private int id;
	private List<GetVoiceQuestionList.VoiceListBean> voiceList;
	/**
	 * Position of the shown page in voiceList; stays -1 until the list has loaded, then ranges
	 * from 0 to voiceList.size() - 1.
	 */
	private int index = -1;
	private MyVPAdapter adapter;

	@BindView(R.id.vp)
	CustomViewPager vp;
    @BindView(R.id.iv_middle_play)
    ImageView mIvPlaying;
    @BindView(R.id.wave_view)
    WaveView mWaveView;

	@Override
	protected WordPresenter createPresenter() {
		return new WordPresenter<>(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_word);
		ButterKnife.bind(this);
		// A missing extra yields the -1 default, so the screen ends before any view setup or
		// request is made.
		id = getIntent().getIntExtra("id", -1);
		if (id == -1) {
			ToastUtils.showShort("数据异常");
			finish();
			return;
		}
		initView();
		loadData();
	}

	@Override
	public void showProgress() {
		showProgressDialog();
	}

	@Override
	public void hideProgress() {
		dismissProgressDialog();
	}

	private void loadData() {
		// Asks for page 0 with a page size of 999, so the category arrives in one response; the
		// result comes back through onSucceed, onFail or onErr with flag 0.
		mPresenter.getGetVoiceQuestionListBean(id, 0, 999);
	}

	private void initView() {
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swipes reach index only through here, so it follows the pager even when the
				// arrow buttons are not used.
				index = position;
			}
		});
        // The cast needs iv_middle_play to hold an AnimationDrawable in the layout; the animation
        // is started once and left running.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvPlaying.getDrawable();
        if (!animationDrawable.isRunning()){
            animationDrawable.start();
        }
	}

	@Override
	public void onSucceed(int flag, Object result) {
		if (flag == 0) {
			try {
				GetVoiceQuestionList data = (GetVoiceQuestionList) result;
				voiceList = data.getVoiceList();
				// An empty list ends like a server failure; a null list throws here and reaches
				// the same onFail through the catch below.
				if (voiceList.size() <= 0) {
					onFail(flag, "出错了");
					return;
				}
				// Reversed in place before pages are built, so page 0 shows the last entry the
				// server sent, and voiceList positions still equal page positions for
				// onClickMiddle.
				Collections.reverse(voiceList);
				adapter = new MyVPAdapter(getSupportFragmentManager());
				ArrayList<Fragment> fragmentList = new ArrayList<>();
				for (GetVoiceQuestionList.VoiceListBean bean : voiceList) {
					// Server paths are appended to the media host prefix; the fragment receives
					// only the image URL, the word text and its translation.
					String imgUrl = "http://video.example" + bean.getImgUrl();
					String recWordText = bean.getRecWordText();
					String recWordTrans = bean.getRecWordTrans();
					String recWordFile = "http://video.example" + bean.getRecWordFile();
					Bundle bundle = new Bundle();
					bundle.putString("imgUrl", imgUrl);
					bundle.putString("recWordText", recWordText);
					bundle.putString("recWordTrans", recWordTrans);
					WordFragment fragment = new WordFragment();
					fragment.setArguments(bundle);
					fragment.setArguments(bundle);
					fragmentList.add(fragment);
				}

				adapter.setData(fragmentList);
				vp.setAdapter(adapter);
				vp.setCurrentItem(0);
				// Set directly because selecting page 0 on a fresh adapter may not fire
				// onPageSelected.
				index = 0;

			} catch (Exception e) {
				e.printStackTrace();
				onFail(flag, "出错了");
			}

		}
	}

	@Override
	public void onFail(int flag, Object msg) {
		if (flag == 0) {
			// Concatenating with an empty string turns a null msg into text instead of throwing.
			ToastUtils.showShort("" + msg);
			finish();
		}
	}

	@Override
	public void onErr(int flag, Object msg) {
		if (flag == 0) {
			// The exception passed in is not shown; the user sees the generic network error text.
			ToastUtils.showShort(getString(R.string.net_err));
			finish();
		}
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
	public void onClickLeft() {
		preItem();
	}

	@Override
	public void onClickRight() {
		nextItem();
	}

	@Override
	public void onClickMiddle() {
		// Needs a loaded voiceList and index >= 0; before the list arrives a tap does nothing.
		if (index < 0) return;
		String recWordFile = "http://video.example" + voiceList.get(index).getRecWordFile();
		playVoice(recWordFile);
	}

	@Override
	public void onClickBack() {
		onBackPressed();
	}

	@Override
	public void playVoice(String url) {
		// A tap while audio is still playing is ignored rather than restarting it; mPlayer comes
		// from the base player activity.
		if (mPlayer != null && mPlayer.isPlaying()){
			return;
		}
		// The two-argument overload in the base class does the playback; this listener only runs
		// the wave animation from start to end.
		playVoice(url, new PlayerListener() {
			@Override
			public void onStart(MediaPlayer mp) {
				super.onStart(mp);
				mWaveView.start();
			}

			@Override
			public void onEnd(MediaPlayer mp) {
				super.onEnd(mp);
				mWaveView.stop();
			}
		});
	}

	@Override
	public void preItem() {
		// Stops at page 0, so index never goes below zero once the list has loaded.
		if (index > 0) {
			index--;
		}
		vp.setCurrentItem(index);
	}

	@Override
	public void nextItem() {
		// Stops at the last page, so index never exceeds voiceList.size() - 1. Before the list
		// arrives (index -1) there is no page to move to.
		if (index < 0) return;
		if (index < voiceList.size() - 1) {
			index++;
		}
		vp.setCurrentItem(index);
	}

	/**
	 * WordAty_ViewBinding routes debounced clicks from the four buttons here.
	 */
	@OnClick({R.id.iv_back, R.id.iv_middle, R.id.iv_left, R.id.iv_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onClickBack();
				break;
			case R.id.iv_left:
				onClickLeft();
				break;
			case R.id.iv_middle:
				onClickMiddle();
				break;
			case R.id.iv_right:
				onClickRight();
				break;
			default:
				break;
		}
	}
}
