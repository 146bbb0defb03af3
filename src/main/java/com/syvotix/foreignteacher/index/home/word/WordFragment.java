/*
 * Builds one word page: it inflates the layout, binds three views with ButterKnife, then fills
 * them from the arguments Bundle.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;
import com.syvotix.foreignteacher.util.ImageUtils;

/**
 * One word page of WordAty: the picture, the English word and its translation, from the
 * arguments imgUrl, recWordText and recWordTrans.
 */
public class WordFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_en)
    TextView tvEn;
    @BindView(R.id.tv_cn)
    TextView tvCn;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments the views keep their layout defaults. A missing key gives null, which
        // TextView.setText shows as empty text.
        if (args != null) {
            tvEn.setText(args.getString("recWordText"));
            tvCn.setText(args.getString("recWordTrans"));
            // Uses the hosting activity as the image loader's context; it is attached while
            // onCreateView runs.
            ImageUtils.loadImage(getActivity(), args.getString("imgUrl"), ivImg);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are bound again on the next onCreateView.
        unbinder.unbind();
    }
}
