/*
 * Shows the details of one public class and lets the user sign up or enter its live classroom.
 * onCreate reads a class id and a list index from the launching Intent and closes the screen if
 * either is missing. It then prepares the teacher list and requests the class info through the
 * presenter; the response fills the image, the teacher list, the text sections and the action
 * button. The loaded record, mDataBean, is shared by three places: the response handler sets it,
 * the click handler reads it to choose between signing up and entering the classroom, and the
 * sign-up handler changes its sign-up flag. A successful sign-up also posts an RxBus "SIGNUP"
 * event carrying mIndex. Each request shows a progress dialog on start and dismisses it on error
 * or completion.
 */
package com.syvotix.foreignteacher.ui.activity.public_class;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.public_class.AddSignUp;
import com.syvotix.foreignteacher.bean.public_class.GetIntoClassroom;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassInfo;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.presenter.PublicClassDetailsPresenter;
import com.syvotix.foreignteacher.ui.adapter.PublicClassRvAdapter;
import com.syvotix.foreignteacher.ui.decoration.CutDecoration;
import com.syvotix.foreignteacher.ui.view.DesignBtnView;
import com.syvotix.foreignteacher.ui.view.RatioImageView;
import com.syvotix.foreignteacher.ui.view.TitleView;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 公开课详情
 */

public class PublicClassDetailsAty extends BaseActivity<PublicClassDetailsPresenter> implements PublicClassDetailsView {

    @BindView(R.id.title_tv)
    TitleView mAtyPublicClassDetailsTitleTv;
    @BindView(R.id.img_iv)
    RatioImageView mImgIv;

    @BindView(R.id.public_class_det_teac_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.class_desc_tv)
    TextView mClassDescTv;
    @BindView(R.id.class_light_tv)
    TextView mClassLightTv;
    @BindView(R.id.applicable_crowd_tv)
    TextView mApplicableCrowdTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.time_desc_tv)
    TextView mTimeDescTv;
    @BindView(R.id.design_btv)
    DesignBtnView mDesignBtv;
    @BindView(R.id.img_fl)
    FrameLayout mImgFl;
    @BindView(R.id.kcjj_ll)
    LinearLayout mKcjjLl;
    @BindView(R.id.lsjj_ll)
    LinearLayout mLsjjLl;
    @BindView(R.id.kcld_ll)
    LinearLayout mKcldLl;
    @BindView(R.id.syrq_ll)
    LinearLayout mSyrqLl;
    @BindView(R.id.zbsj_ll)
    LinearLayout mZbsjLl;

    /**
     * Stays null until the detail response passes its code and empty-list checks. onViewClicked
     * ignores clicks while it is null.
     */
    private GetOpenClassInfo.DataBeanX.OpenClassListBean.DataBean mDataBean;
    private PublicClassRvAdapter mAdapter;
    /**
     * Class id from the Intent, where 0 means absent. It is sent as a decimal string to the
     * detail, sign-up and classroom requests.
     */
    private int mClassId;
    /**
     * Position of this class in the calling list, where -1 means absent. It is sent back unchanged
     * in the SIGNUP event.
     */
    private int mIndex;

    @Override
    protected PublicClassDetailsPresenter createPresenter() {
        return new PublicClassDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.aty_public_class_details);
        ButterKnife.bind(this);

        // After finish(), the return keeps initView and initData from running with invalid Intent
        // values.
        if (!getPreAtyData()) {
            ToastUtils.show("数据异常");
            finish();
            return;
        }

        initView();
        initData();
    }

    private boolean getPreAtyData() {
        Intent intent = getIntent();
        mClassId = intent.getIntExtra("KEY_CLASS_ID", 0);
        mIndex = intent.getIntExtra("index", -1);
        // For example, KEY_CLASS_ID 12 with index 3 gives true. If either extra is missing it
        // falls back to its default (0 or -1) and gives false. A real id of 0 or an index of -1 is
        // rejected the same way.
        return mClassId != 0 && mIndex != -1;
    }

    private void initData() {
        // For example, mClassId 12 is sent as "12".
        mPresenter.getGetOpenClassInfo(mClassId + "", new NetObserver<GetOpenClassInfo>() {
            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // Errors only close the dialog and show no message. mDataBean stays null, so the
                // button does nothing.
                dismissProgressDialog();
            }

            @Override
            public void onNext(GetOpenClassInfo bean) {
                int code = bean.getCode();
                // A non-zero code is shown in the toast, for example "数据异常 (3)". Nothing is filled
                // in.
                if (code != 0) {
                    ToastUtils.show("数据异常 (" + code + ")");
                } else {
                    List<GetOpenClassInfo.DataBeanX.OpenClassListBean> openClassList = bean.getData().getOpenClassList();
                    // Only the first class group and the first record in it are used. An empty
                    // list at either level stops here.
                    if (openClassList.isEmpty() || openClassList.get(0).getData().isEmpty()) {
                        ToastUtils.show("数据异常");
                        return;
                    }
                    GetOpenClassInfo.DataBeanX.OpenClassListBean itemClass = openClassList.get(0);
                    mDataBean = itemClass.getData().get(0);

                    // A NullPointerException from any getter or view call is logged. The views
                    // filled before that point keep their new content, and the later ones keep
                    // their old content.
                    try {
                        // The image path from the record is appended to a fixed host prefix.
                        ImageUtils.loadImage(mContext, "http://video.lessons.example" + mDataBean.getPathImg(), mImgIv);

                        List<GetOpenClassInfo.DataBeanX.OpenClassListBean.DataBean.TeacherListBean> teacherList = mDataBean.getTeacherList();
                        mAdapter.setList(teacherList);

                        String synopsis = mDataBean.getSynopsis();
                        // Appending "" turns a null value into the text "null". The line below
                        // then hides the whole section for null or empty values, so that text is
                        // never seen.
                        mClassDescTv.setText(synopsis + "");
                        if (synopsis == null || "".equals(synopsis)) mKcjjLl.setVisibility(View.GONE);

                        String highlights = mDataBean.getHighlights(); // 课堂亮点
                        mClassLightTv.setText(highlights + "");
                        if (highlights == null || highlights.equals("")) mKcldLl.setVisibility(View.GONE);

                        String applyCrowd = mDataBean.getApplyCrowd(); // 适用人群
                        mApplicableCrowdTv.setText(applyCrowd + "");
                        if (applyCrowd == null || applyCrowd.equals("")) mSyrqLl.setVisibility(View.GONE);

                        String dateTime = mDataBean.getDateTime();
                        mTimeTv.setText(dateTime + "");
                        // Fixed hint shown next to the live time, saying that registered users can
                        // enter the room half an hour before the broadcast.
                        mTimeDescTv.setText("报名成功的用户在直播前半小时可进入教室");
                        if (dateTime == null || dateTime.equals("")) mZbsjLl.setVisibility(View.GONE);

                        int status = mDataBean.getStatus();
                        int isSignUp = mDataBean.getIsSignUp();
                        // The button's first state comes from the server's status and sign-up
                        // flag.
                        setApplyble(status, isSignUp);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Logger.e("空指针哦");
                    }
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        // The adapter is created here because the detail callback calls mAdapter.setList. onCreate
        // runs initView before initData for this reason.
        mAdapter = new PublicClassRvAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CutDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Status 1 enables an orange button. With it, isSignUp 0 shows the sign-up text, 1 shows the
     * enter-classroom text, and any other value keeps the previous text. Status 2 shows a disabled
     * grey button with the class-full text. Any other status, for example 0 or 3, shows a disabled
     * grey button with the class-ended text. The default branch is listed first, but Java still
     * matches cases 1 and 2 before falling back to it.
     */
    private void setApplyble(int state, int isSignUp) {
        switch (state) {
            default:
                mDesignBtv.setEnabled(false);
                mDesignBtv.setText(getResources().getString(R.string.class_end2));
                mDesignBtv.setStyle(DesignBtnView.GREY);
                break;
            case 1:
                mDesignBtv.setEnabled(true);
                switch (isSignUp) {
                    case 0://点击报名
                        mDesignBtv.setText(getResources().getString(R.string.signup_now));
                        break;
                    case 1://已报名，点击进直播间
                        mDesignBtv.setText(getResources().getString(R.string.in_class_room));
                        break;
                }
                mDesignBtv.setStyle(DesignBtnView.ORANGE);
                break;
            case 2:
                mDesignBtv.setEnabled(false);
                mDesignBtv.setText(getResources().getString(R.string.class_filled));
                mDesignBtv.setStyle(DesignBtnView.GREY);
                break;
        }
    }

    /**
     * Acts only when status is 1, the same case in which setApplyble enables the button. isSignUp
     * 0 starts sign-up, and any other value enters the classroom. Before the detail request has
     * set mDataBean, or after it failed, the click does nothing.
     */
    @OnClick(R.id.design_btv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.design_btv:
                // 判断直播状态
                if (mDataBean == null) break;
                int status = mDataBean.getStatus();
                int isSignUp = mDataBean.getIsSignUp();
                if (status == 1) {
                    if (isSignUp == 0) {
                        signup(mClassId);
                    } else {
                        attendClass();
                    }
                }
                break;
        }
    }

    private void signup(int classId) {
        // Sends the sign-up request. On success it switches the button to the enter-classroom
        // state without reloading the details.
        mPresenter.getAddSignUp(classId + "", new NetObserver<AddSignUp>() {
            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(AddSignUp bean) {
                // A non-zero outer code only shows a toast, and the button is left as it was.
                if (bean.getCode() != 0) {
                    ToastUtils.show("数据有误");
                } else {
                    AddSignUp.DataBean data = bean.getData();
                    // The inner data field holds the sign-up result code. The server message is
                    // always shown, even when the sign-up failed.
                    int code = data.getData();
                    String msg = data.getMsg();
                    ToastUtils.show(msg + "");

                    // A message containing "已满" (full) returns before the result code is checked,
                    // so the button stays in the sign-up state.
                    if(msg != null && msg.contains("已满")) return;
                    // Result codes -1, 2, 4, 5, 7, 8 and 10 leave everything unchanged. Any other
                    // code, for example 0 or 1, is treated as signed up.
                    switch (code) {
                        case -1:
                        case 2:
                        case 10:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                            break;
                        default:
                            setApplyble(1, 1);
                            // Updating the cached flag makes the next click go to attendClass
                            // instead of signing up again.
                            mDataBean.setIsSignUp(1);
                            //通知列表更新报名状态
                            RxBus.getInstance().post(new EventMsg("SIGNUP", mIndex));
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void attendClass() {
        // Asks the server for the classroom URL of mClassId and opens it outside the app.
        mPresenter.getGetIntoClassroom(mClassId + "", new NetObserver<GetIntoClassroom>() {
            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                dismissProgressDialog();
                // Unlike the other request handlers, a failure here also shows a toast.
                ToastUtils.show("数据异常");
            }

            @Override
            public void onNext(GetIntoClassroom bean) {
                int code = bean.getCode();
                if (code != 0) {
                    ToastUtils.show("数据异常 (" + code + ")");
                    return;
                }
                GetIntoClassroom.DataBean data = bean.getData();
                int dataState = data.getData();
                String msg = data.getMsg();

                // A data value of -1 means entry was refused. The server's message is shown
                // instead of opening anything.
                if (dataState == -1) {
                    // 进入直播间错误时提示
                    ToastUtils.show(msg + "");
                    return;
                }

                // 成功则用浏览器打开url
                String url = data.getUrl();
                // A null URL, or one that is empty after trimming, is rejected before any Intent
                // is built.
                if (url == null || "".equals(url.trim())) {
                    ToastUtils.show("链接有误, 请尝试联系客服.");
                    return;
                }

                Intent intent = new Intent();
                // A VIEW intent with the URL as data lets the system choose an app to open it,
                // such as a browser.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }
}
