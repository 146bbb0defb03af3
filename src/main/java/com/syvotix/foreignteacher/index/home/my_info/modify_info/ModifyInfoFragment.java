/*
 * Lets the user edit their nickname and head image and then save them. Both fields start from the
 * values cached in AppUserInfo. Picking an image is requested by posting CHOOSE_HEAD_INFO_PAGE on
 * RxBus. The picked image comes back through distributeEvent as an AFTER_CHOOSE_HEAD_INFO_PAGE
 * event and is kept in res. Saving passes the trimmed name to ModifyInfoPresenter, plus res when
 * it names an existing file. A successful save is broadcast as UPDATE_USER_INFO_FROM_NET, and
 * closing is also only requested over RxBus.
 */
package com.syvotix.foreignteacher.index.home.my_info.modify_info;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.syvotix.foreignteacher.util.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

public class ModifyInfoFragment extends BaseFragment<ModifyInfoPresenter> implements ModifyInfoView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    /**
     * Set in onCreateView and released in onDestroyView; ivHead and etName are usable only between
     * those two calls.
     */
    Unbinder unbinder;

    @Override
    protected ModifyInfoPresenter createPresenter() {
        return new ModifyInfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // Binding here fills ivHead and etName before onViewCreated calls initView, which writes
        // to them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        final String head = AppUserInfo.getUSER_HEAD_IMAGE();
        String userName = AppUserInfo.getUSER_NAME();
        int childSex = AppUserInfo.getChildSex();
        // A null or blank cached name shows the default name string instead. For example, a cached
        // name of "  " trims to length 0 and gets the default, which is then what save sends
        // unless the user edits it.
        if (userName == null || userName.trim().length() == 0) {
            etName.setText(getString(R.string.user_name_default));
        } else {
            etName.setText(userName);
        }
        ImageUtils.loadHeadImg(getActivity(), head, ivHead, childSex, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners, so the destroyed view tree is no
        // longer held.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_xx, R.id.iv_head, R.id.layout_head, R.id.layout_name,R.id.tv_save})
    public void onViewClicked(View view) {
        // iv_head and layout_head share one branch, so tapping either the image or its whole row
        // posts the head-choice request.
        switch (view.getId()) {
            case R.id.iv_xx:
                onClickXX();
                break;
            case R.id.iv_head:
            case R.id.layout_head:
                onClickHead();
                break;
            case R.id.layout_name:
                // Focus moves to the edit field before the keyboard is shown, so typing goes into
                // the name.
                etName.requestFocus();
                KeyboardUtils.showSoftInput(etName);
                break;
            case R.id.tv_save:
                onClickSave();
                break;
        }
    }

    // -----------------------------中转部分-------------------------------------------//
    @Override
    public void onClickXX() {
        closePage();
    }

    @Override
    public void onClickHead() {
        chooseHead();
    }

    @Override
    public void onClickSave() {
        save();
    }
    // -----------------------------真实部分-------------------------------------------//

    @Override
    public void closePage() {
        // This only requests the close; whatever listens on RxBus removes the page.
        RxBus.getInstance().post(new EventMsg<>("CLOSE_USER_INFO_PAGE", null));
    }

    @Override
    public void chooseHead() {
        RxBus.getInstance().post(new EventMsg<>("CHOOSE_HEAD_INFO_PAGE", null));
    }

    @Override
    public void setHead(Object res) {
        // res is kept so onResume can load the picked image again, because initView would
        // otherwise show the cached one after the view is rebuilt.
        this.res = res;
        ImageUtils.loadCircleImageWithNoCache(getActivity(), res, ivHead);
    }

    @Override
    public String getUserName() {
        // Trimmed, so a name of only spaces is sent as an empty string.
        return etName.getText().toString().trim();
    }

    @Override
    public void save() {
        String nickName = getUserName();
        Logger.d("头像:" + res + "\n昵称:" + nickName);
        // Only an existing local file is uploaded. For example, a null res becomes "null", which
        // is no file, so headPath is null and only the name is sent.
        String headPath = String.valueOf(res);
        if (!new File(headPath).exists()) {
            headPath = null;
        }
        // A null headPath tells the presenter to send the name only.
        mPresenter.Vest_UpdateUserInfo(nickName, headPath);
    }

    /**
     * The head image picked in this session, exactly as the event delivered it. It stays null
     * until a pick, and while it is null the cached image from initView stays shown.
     */
    private Object res;

    @Override
    protected void distributeEvent(EventMsg eventMsg) {
        String tag = eventMsg.getTag();
        // Only the picked-head tag is handled; any other tag is ignored.
        switch (tag) {
            case "AFTER_CHOOSE_HEAD_INFO_PAGE":
                setHead(eventMsg.getMessage());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so a picked image is not replaced by the cached one that
        // initView loads.
        if (res != null) {
            setHead(res);
        }
    }

    @Override
    public void onSucceed(int what, Object o) {
        // The presenter uses only code 1. On success, other screens are told to refresh the user
        // info from the server.
        if (what == 1) {
            RxBus.getInstance().post(new EventMsg<>("UPDATE_USER_INFO_FROM_NET", null));
        }
    }

    @Override
    public void onFail(int what, Object message) {
        if (what == 1) {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of failing.
            ToastUtils.showShort("" + message);
        }
    }

    @Override
    public void onErr(int what, Object msg) {
        if (what == 1) {
            ToastUtils.showShort(getString(R.string.net_err));
        }
    }
}
