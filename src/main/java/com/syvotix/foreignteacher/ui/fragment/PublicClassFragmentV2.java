/*
 * Shows one open class as a page: picture, title, audience, time, teacher, signup count, three
 * switchable text tabs and a signup or enter-classroom button. newInstance stores the page index
 * in the arguments; onViewCreated reads the class bean from the arguments under
 * "OpenClassListBean", and the inner ViewHolder renders it. The button calls signup or
 * attendClass, which go through PublicClassFragmentV2Presenter and drive the host BaseActivity's
 * progress dialog. A successful signup, or a SIGNUP bus event carrying this page's index, marks
 * the bean as signed up and renders it again.
 */
package com.syvotix.foreignteacher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.GetOpenClassListByChildEnglish;
import com.syvotix.foreignteacher.bean.token_version.AddSignUp_New;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.GetIntoClassroom_New;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.ui.activity.public_class.PublicClassDetailsAty;
import com.syvotix.foreignteacher.ui.view.RatioImageView;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class PublicClassFragmentV2 extends BaseFragment<PublicClassFragmentV2Presenter> {

    /**
     * Unbinder from binding the fragment itself in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Host context taken in onCreate; the network callbacks cast it to BaseActivity and start
     * activities from it.
     */
    private Context mContext;
    private ViewHolder mViewHolder;
    /**
     * Bean shown by this page; changed in place when a signup succeeds and then rendered again.
     */
    private GetOpenClassListByChildEnglish.DataBean.OpenClassListBean mData;
    /**
     * Position this page was created for, compared with the index carried by SIGNUP events.
     */
    private int mFragmentIndex;
    private static final String TAG = "PublicClassFragmentV2";


    /**
     * The index is stored with the TAG string as key and read back in onCreate; the class bean is
     * not put here, and onViewCreated looks for it under "OpenClassListBean".
     */
    public static PublicClassFragmentV2 newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt(TAG, index);

        PublicClassFragmentV2 fragment = new PublicClassFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void distributeEvent(EventMsg eventMsg) {
        String tag = eventMsg.getTag();
        // A switch on a String throws NullPointerException for a null tag; tags other than
        // "SIGNUP" are ignored.
        switch (tag) {
            case "SIGNUP":
                int index = (int) eventMsg.getMessage();
                // Pages whose index differs return here, so one broadcast updates only the
                // matching page.
                if(index != mFragmentIndex) return;
                mData.setIsSignUp(1);
                mViewHolder.notify(mData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        // getArguments() must be non-null here, so the fragment needs to be built through
        // newInstance or given an equivalent bundle.
        mFragmentIndex = getArguments().getInt(TAG);
    }

    @Override
    protected PublicClassFragmentV2Presenter createPresenter() {
        // BaseFragment.onCreate calls this and stores the result in mPresenter, which signup and
        // attendClass use.
        return new PublicClassFragmentV2Presenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.view_public_class_item_v2, container, false);
        // Binds the fragment; the views themselves are bound into ViewHolder by its own
        // constructor on the next line.
        unbinder = ButterKnife.bind(this, inflate);
        mViewHolder = new ViewHolder(getContext(), inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bean leaves mData null; notify then hits a NullPointerException on its first
        // read, logs it and leaves the views as inflated.
        mData = (GetOpenClassListByChildEnglish.DataBean.OpenClassListBean) getArguments().get("OpenClassListBean");
        mViewHolder.notify(mData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }


    /**
     * Inner class so it can call the fragment's getString, getResources, signup and attendClass
     * and read mFragmentIndex.
     */
    class ViewHolder {
        /**
         * Texts for the three tabs, filled by notify in tab order and shown by setClick.
         */
        String[] tabTexts = new String[3];
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.img_iv)
        RatioImageView mImgIv;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.tv_teach_target)
        TextView mTvTeachTarget;
        @BindView(R.id.tv_teach_time)
        TextView mTvTeachTime;
        @BindView(R.id.tv_teach_name)
        TextView mTvTeachName;
        @BindView(R.id.tv_lsjj)
        TextView mTvLsjj;
        @BindView(R.id.tv_kcxq)
        TextView mTvKcxq;
        @BindView(R.id.tv_kcld)
        TextView mTvKcld;
        @BindView(R.id.iv_text_bg)
        ImageView mIvTextBg;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.btn_commit)
        Button mBtnCommit;
        private Context mContext;
        private View mRootView;

        /**
         * @param mContext
         * @param mRootView
         */
        ViewHolder(Context mContext, View mRootView) {
            this.mContext = mContext;
            this.mRootView = mRootView;
            ButterKnife.bind(this, mRootView);
        }

        /**
         * Renders a bean into the views and sets every click listener again; calling it after the
         * bean changes replaces each earlier listener, because a view keeps only one.
         */
        public void notify(GetOpenClassListByChildEnglish.DataBean.OpenClassListBean bean) {
            try {
                int openClassid = bean.getOpenClassid();
                String pathImg = bean.getPathImg();
                String subtitle = bean.getSubtitle();
                String synopsis = bean.getSynopsis();
                String hightlights = bean.getHighlights();
                String teachSynopsis = bean.getTeachSynopsis();
                bean.getCurrentPrice();
                bean.getOriginalPrice();
                String applyCrowd = bean.getApplyCrowd();
                String dateTime = bean.getDateTime();
                String teachName = bean.getTeachName();
                int lessonStatus = bean.getLessonStatus();
                int isSignUp = bean.getIsSignUp();
                int signUpCount = bean.getSignUpCount();

                mTvCount.setText(getString(R.string.sign_count)+ signUpCount);
                tabTexts[0] = "" + teachSynopsis;
                tabTexts[1] = "" + synopsis;
                tabTexts[2] = "" + hightlights;

                // The "" prefix turns a null field into the text "null" instead of throwing.
                mTitleTv.setText("" + subtitle);
                // The image URL is a fixed prefix joined directly to pathImg, with no separator
                // added.
                ImageUtils.loadImage(mContext, "http://video.example" + pathImg, mImgIv);
                mTvTeachTarget.setText("" + applyCrowd);
                mTvTeachTime.setText("" + dateTime);
                mTvTeachName.setText("" + teachName);
                setApplyble(lessonStatus, isSignUp);

                // Status is read from the bean at click time, so once signup sets isSignUp to 1
                // the same button enters the classroom; for any lessonStatus other than 1 a click
                // does nothing.
                mBtnCommit.setOnClickListener(v -> {
                    int lessonStatusNow = bean.getLessonStatus();
                    int isSignUpNow = bean.getIsSignUp();
                    if (lessonStatusNow == 1) {//报名中
                        if (isSignUpNow == 0) {
                            signup(openClassid);
                        } else {
                            attendClass(bean.getOpenClassid());
                        }
                    }
                });

                mTvLsjj.setOnClickListener(v -> {
                    setClick(0);
                });

                mTvKcxq.setOnClickListener(v -> {
                    setClick(1);
                });

                mTvKcld.setOnClickListener(v -> {
                    setClick(2);
                });
                // Every render selects the first tab again.
                setClick(0);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger.e("嘘~空指针哦");
            }

        }

        /**
         * All three tabs are first reset to the outline style, then the chosen one is filled and
         * its text and background image shown; a value outside 0 to 2 leaves every tab outlined
         * and the text unchanged.
         */
        private void setClick(int i) {
            mTvLsjj.setTextColor(getResources().getColor(R.color.orange_F78C56));
            mTvLsjj.setBackground(getResources().getDrawable(R.drawable.shape_rim_orange));
            mTvKcxq.setTextColor(getResources().getColor(R.color.orange_F78C56));
            mTvKcxq.setBackground(getResources().getDrawable(R.drawable.shape_rim_orange));
            mTvKcld.setTextColor(getResources().getColor(R.color.orange_F78C56));
            mTvKcld.setBackground(getResources().getDrawable(R.drawable.shape_rim_orange));
            switch (i) {
                case 0:
                    mTvLsjj.setBackground(getResources().getDrawable(R.drawable.shape_rim_solid_orange));
                    mTvLsjj.setTextColor(getResources().getColor(R.color.white));
                    mTvText.setText("" + tabTexts[0]);
                    mIvTextBg.setImageResource(R.drawable.p_c_bg1);
                    break;
                case 1:
                    mTvKcxq.setBackground(getResources().getDrawable(R.drawable.shape_rim_solid_orange));
                    mTvKcxq.setTextColor(getResources().getColor(R.color.white));
                    mTvText.setText("" + tabTexts[1]);
                    mIvTextBg.setImageResource(R.drawable.p_c_bg2);
                    break;
                case 2:
                    mTvKcld.setBackground(getResources().getDrawable(R.drawable.shape_rim_solid_orange));
                    mTvKcld.setTextColor(getResources().getColor(R.color.white));
                    mTvText.setText("" + tabTexts[2]);
                    mIvTextBg.setImageResource(R.drawable.p_c_bg3);
                    break;
            }
        }

        /**
         * Opens the details screen with the class id under "KEY_CLASS_ID" and this page's index
         * under "index".
         */
        private void startDetailsAty(int openClassid) {
            Intent intent = new Intent(mContext, PublicClassDetailsAty.class);
            intent.putExtra("KEY_CLASS_ID", openClassid);
            intent.putExtra("index", mFragmentIndex);
            mContext.startActivity(intent);
        }

        /**
         * 设置报名按钮的状态
         *
         * @param lessonStatus 课程报名状态
         * @param isSignUp     是否已报名
         */
        private void setApplyble(int lessonStatus, int isSignUp) {
            // Example: lessonStatus 1 with isSignUp 1 gives an enabled in_class_room button;
            // lessonStatus 2 gives a disabled class_filled button; any other status, such as 0 or
            // 3, gives a disabled class_end button.
            switch (lessonStatus) {
                case 1://报名中
                    mBtnCommit.setEnabled(true);
                    // An isSignUp other than 0 or 1 keeps the button enabled but leaves its
                    // previous text and style.
                    switch (isSignUp) {
                        case 0://未报名
                            mBtnCommit.setText(R.string.want_signup);
                            mBtnCommit.setTextColor(Color.WHITE);
                            mBtnCommit.setBackgroundResource(R.drawable.shape_corners_left_right_orange);
                            break;
                        case 1://已报名
                            mBtnCommit.setText(R.string.in_class_room);
                            mBtnCommit.setTextColor(mContext.getResources().getColor(R.color.orange_f88c56));
                            mBtnCommit.setBackgroundResource(R.drawable.shape_corners_left_right_orange_eclipse);
                            break;
                    }
                    break;
                case 2://报名满
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setText(R.string.class_filled);
                    mBtnCommit.setTextColor(Color.WHITE);
                    mBtnCommit.setBackgroundResource(R.drawable.shape_corners_left_right_orange_eclipse);
                    break;
                default://报名结束
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setText(R.string.class_end);
                    mBtnCommit.setTextColor(Color.WHITE);
                    mBtnCommit.setBackgroundResource(R.drawable.shape_corners_left_right_orange_eclipse);
                    break;
            }
        }
    }

    /**
     * 报名
     *
     * @param openClassid
     */
    private void signup(int openClassid) {
        // The class id is sent as a decimal string.
        mPresenter.getAddSignUp(openClassid + "", new NetObserver<BaseBean<AddSignUp_New>>() {
            @Override
            protected void onStart() {
                        // Requires the host to be a BaseActivity; the dialog shown belongs to the
                        // activity, not to this fragment's own dialog.
                        BaseActivity activity = (BaseActivity) mContext;
                        activity.showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                        BaseActivity activity = (BaseActivity) mContext;
                        // Both onError and onComplete dismiss the dialog, covering a failed
                        // request as well as a finished one.
                        activity.dismissProgressDialog();
            }

            @Override
            public void onNext(BaseBean<AddSignUp_New> baseBean) {
                // A non-zero error code shows a generic toast and changes nothing.
                if (baseBean.getErrorCode() != 0) {
                    ToastUtils.show("数据有误");
                    return;
                }

                AddSignUp_New body = baseBean.getBody();
                int data = body.getData();
                String msg = body.getMsg();

                // The server message is shown even when the signup is rejected below; a null
                // message appears as "null".
                ToastUtils.show("" + msg);

                // A message containing 已满 ends here without marking the class as signed up.
                if(msg != null && msg.contains("已满")){
                    return;
                }
                // These data values end without a local change; any other value, for example 0 or
                // 1, marks the bean signed up.
                if(data == -1 ||
                        data == 2 ||
                        data == 10 ||
                        data == 4 ||
                        data == 5 ||
                        data == 7 ||
                        data == 8){
                    return;
                }

                // Only this page is updated; no SIGNUP event is posted from here.
                mData.setIsSignUp(1);
                mViewHolder.notify( mData);

            }

            @Override
            public void onComplete() {
                        BaseActivity activity = (BaseActivity) mContext;
                        activity.dismissProgressDialog();
            }
        });
    }

    /**
     * 课程进教
     *
     * @param openClassid
     */
    private void attendClass(int openClassid) {
        // Same request pattern as signup, sending the id as a string to the classroom endpoint.
        mPresenter.getGetIntoClassroom("" + openClassid, new NetObserver<BaseBean<GetIntoClassroom_New>>() {
            @Override
            protected void onStart() {
                        BaseActivity activity = (BaseActivity) mContext;
                        activity.showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                        BaseActivity activity = (BaseActivity) mContext;
                        activity.dismissProgressDialog();
                        ToastUtils.show("数据异常");
            }

            @Override
            public void onNext(BaseBean<GetIntoClassroom_New> baseBean) {
                // The code is included in the toast, so error code 3 shows "数据异常 (3)".
                int errorCode = baseBean.getErrorCode();
                if (errorCode != 0) {
                    ToastUtils.show("数据异常 (" + errorCode + ")");
                    return;
                }

                GetIntoClassroom_New body = baseBean.getBody();
                // A data value of -1 shows the server's message and stops before reading the URL.
                if (body.getData() == -1) {
                    ToastUtils.show("" + body.getMsg());
                    return;
                }

                String url = body.getUrl();
                // A null or whitespace-only URL is rejected before parsing.
                if (url == null || "".equals(url.trim())){
                    ToastUtils.show("打开失败, 请尝试联系客服.");
                    return;
                }
                Intent intent = new Intent();
                // Hands the URL to the system as ACTION_VIEW, so whichever app handles that scheme
                // opens it; with no such app, startActivity throws ActivityNotFoundException.
                intent.setAction("android.intent.action.VIEW");
                Uri loadUri = Uri.parse(url);
                intent.setData(loadUri);
                mContext.startActivity(intent);
            }

            @Override
            public void onComplete() {
                        BaseActivity activity = (BaseActivity) mContext;
                        activity.dismissProgressDialog();
            }
        });
    }
}
