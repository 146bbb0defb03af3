/*
 * Shows the home screen with the user's name and head image, plus entries that open the letter,
 * word, spoken, anim, reading, public class and personal info screens. When the view is created it
 * fills the header from cached AppUserInfo values, hides the public class entry and asks the
 * presenter for fresh personal data. The presenter writes the new name and image into AppUserInfo
 * and reports back with request code 1, after which the header is redrawn from that cache. An
 * UPDATE_USER_INFO_VIEW event triggers the same redraw.
 */
package com.syvotix.foreignteacher.index.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.index.home.anim.AnimListAty;
import com.syvotix.foreignteacher.index.home.letter.LetterListAty;
import com.syvotix.foreignteacher.index.home.my_info.MyInfoAty;
import com.syvotix.foreignteacher.index.home.reading.EnglistTestListAty;
import com.syvotix.foreignteacher.index.home.spoken.KyListAty;
import com.syvotix.foreignteacher.index.home.word.WordListAty;
import com.syvotix.foreignteacher.ui.activity.public_class.PublicClassV2Aty;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

public class NewHomeFragment extends BaseFragment<NewHomePresenter> implements NewHomeView {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_new_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Runs after initView, so the cached header shows first and is replaced once the request
        // answers.
        mPresenter.Vest_MyPersonalData();
    }

    private void initView() {
        setUserInfoView();
        // requireNonNull fails fast if initView is ever called when the fragment has no view.
        Objects.requireNonNull(getView()).findViewById(R.id.iv_public_class).setVisibility(View.GONE);
    }

    /**
     * Reads only from AppUserInfo, so it shows whatever the presenter last stored. A null, empty
     * or blank name, e.g. "  ", falls back to the default name string, and the sex value goes to
     * ImageUtils with the image URL.
     */
    private void setUserInfoView() {
        // 获取头像和name
        String userName = AppUserInfo.getUSER_NAME();
        String faceUrl = AppUserInfo.getUSER_HEAD_IMAGE();
        int sex = AppUserInfo.getChildSex();

        if (userName == null || userName.trim().length() == 0) {
            tvName.setText(getString(R.string.user_name_default));
        } else {
            tvName.setText(userName);
        }
        ImageUtils.loadHeadImg(getActivity(), faceUrl, ivHead, sex, false);
    }

    @Override
    protected void distributeEvent(EventMsg msg) {
        // Events with other tags are ignored.
        switch (msg.getTag()) {
            case "UPDATE_USER_INFO_VIEW":
                setUserInfoView();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings so the fragment holds no views of a destroyed layout; a second
        // unbind throws.
        unbinder.unbind();
    }

    @Override
    protected NewHomePresenter createPresenter() {
        return new NewHomePresenter(this);
    }

    /**
     * Head image and name both open the personal info screen; each other id maps to one screen.
     */
    @OnClick({R.id.iv_head, R.id.iv_public_class, R.id.tv_name, R.id.iv_item_0, R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                onClickHead();
                break;
            case R.id.iv_public_class:
                onClickPublicClass();
                break;
            case R.id.iv_item_0:
                onClickLetter();
                break;
            case R.id.iv_item_1:
                onClickWord();
                break;
            case R.id.iv_item_2:
                onClickSpoken();
                break;
            case R.id.iv_item_3:
                onClickAnim();
                break;
            case R.id.iv_item_4:
                onClickReading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickLetter() {
        ActivityUtils.startActivity(LetterListAty.class);
    }

    @Override
    public void onClickWord() {
        ActivityUtils.startActivity(WordListAty.class);
    }

    @Override
    public void onClickAnim() {
        ActivityUtils.startActivity(AnimListAty.class);
    }

    @Override
    public void onClickSpoken() {
        ActivityUtils.startActivity(KyListAty.class);
    }

    @Override
    public void onClickReading() {
        ActivityUtils.startActivity(EnglistTestListAty.class);
    }

    @Override
    public void onClickPublicClass() {
        ActivityUtils.startActivity(PublicClassV2Aty.class);
    }

    @Override
    public void onClickHead() {
        ActivityUtils.startActivity(MyInfoAty.class);
    }

    /**
     * Request code 1 is the personal data call. AppUserInfo already holds the new name and image,
     * so redrawing from it is enough.
     */
    @Override
    public void onSucceed(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                setUserInfoView();
                break;
        }
    }

    @Override
    public void onFail(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                // result is the server message or the presenter's fallback text; concatenating
                // with an empty string shows "null" rather than crashing if it is null.
                ToastUtils.showShort("" + result);
                break;
        }
    }

    @Override
    public void onErr(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                // Errors arrive with a null result, so a fixed network error string is shown.
                ToastUtils.showShort(getString(R.string.net_err));
                break;
        }
    }
}
