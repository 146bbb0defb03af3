package com.syvotix.foreignteacher.ui.fragment;

import android.os.Bundle;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.listener.HandleBackInterface;
import com.syvotix.foreignteacher.util.HandleBackUtil;
import com.syvotix.foreignteacher.util.RxBus;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Base fragment that loads lazily, receives EventMsg bus events until destroy, and hands back
 * presses to HandleBackUtil.
 */
public  class BaseFragment<P extends BasePresenter> extends BaseFragmentViewImpl<P> implements HandleBackInterface {
    protected P mPresenter;
    protected  boolean  mIsInit;

    /**
     * The default is null; a subclass that uses mPresenter must override this.
     */
    protected  P  createPresenter(){
        return null;
    }
    /**子类实现-分发事件*/
    protected void distributeEvent(EventMsg eventMsg) {}

    /**
     * 实现懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs at most once per onCreate, on the first visible hint that comes after
        // onCreate has set mIsInit; a hint that came before it is taken up in onActivityCreated.
        if (isVisibleToUser && mIsInit) {
            // Returning here keeps mIsInit true, so a later visible hint with a context can still
            // load.
            if (getContext() == null) {
                return;
            }
            lazyLoad();
            mIsInit = false;
        }
    }

    protected void lazyLoad(){}

    /**
     * A pager gives its first page the visible hint before onCreate, so that page loads here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && mIsInit) {
            lazyLoad();
            mIsInit = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is disposed on DESTROY; every live fragment gets every EventMsg, so
        // subclasses must filter in distributeEvent.
        msgReceive();
        mIsInit=true;

        // This runs inside super.onCreate of a subclass, before any field the subclass assigns
        // after that call.
        mPresenter= createPresenter();
    }

    /**
     * 消息接收
     */
    private void msgReceive() {
        RxBus.getInstance().register(EventMsg.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::distributeEvent);
    }

    @Override
    public boolean onBackPressed() {
        return HandleBackUtil.handleBackPress(this);
    }
}
