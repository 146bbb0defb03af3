/*
 * Actions that WordAty's click handling calls: paging left and right, playing the current word's
 * audio, and going back.
 */
package com.syvotix.foreignteacher.index.home.word;

import com.syvotix.foreignteacher.base.IView;

public interface WordView extends IView {

	void onClickLeft();

	void onClickRight();

	void preItem();

	void nextItem();

	void onClickMiddle();

	void onClickBack();

    void playVoice(String url);
}
