/*
 * Fragment that shows the fixed fragment_my_info_default layout and adds no behaviour beyond
 * BaseFragment's.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;

public class MyInfoDefaultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_info_default, container, false);
    }
}
