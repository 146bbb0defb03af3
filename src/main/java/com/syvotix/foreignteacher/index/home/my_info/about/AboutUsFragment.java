/*
 * Inflates the about-us layout and binds its views with ButterKnife for the life of the view. The
 * close icon's click goes through onClickXX to closePage, which posts an event instead of touching
 * the host directly.
 */
package com.syvotix.foreignteacher.index.home.my_info.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.util.RxBus;

/**
 * About-us page of the my-info screen. Its close icon asks the host, over RxBus, to go back to the
 * default page.
 */
public class AboutUsFragment extends BaseFragment implements AboutUsFragmentView {
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are not held after the
     * view is gone.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound references; onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_xx)
    public void onViewClicked(View view) {
        onClickXX();
    }

    @Override
    public void onClickXX() {
        closePage();
    }

    @Override
    public void closePage() {
        // The event carries no payload; whoever subscribes to CLOSE_USER_INFO_PAGE on RxBus
        // decides which page to show.
        RxBus.getInstance().post(new EventMsg<>("CLOSE_USER_INFO_PAGE", null));
    }
}
