/*
 * A tab-bar item inflated from a layout and set up from two XML attributes, an icon and a label.
 * The same icon resource goes to both the unselected and the selected image, and the label is set
 * once. Selection only decides which of the two state views is shown: setSelected passes the flag
 * to clicked, which swaps them, hiding the other with GONE so it takes no space.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

/**
 * @projectName：foreignteacher
 * @packageName：com.syvotix.foreignteacher.ui.view
 */
public class TabItemView extends RelativeLayout{
    private View mNoSelectView;
    private ImageView mSelectView;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 关联布局文件
        LayoutInflater.from(context).inflate(R.layout.view_tab_item, this, true);
        // A missing icon yields id 0, which leaves both image views empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item_view);
        int imageId = typedArray.getResourceId(R.styleable.tab_item_view_tab_item_icon, 0);
        String text = typedArray.getString(R.styleable.tab_item_view_tab_item_text);
        typedArray.recycle();
        mNoSelectView = findViewById(R.id.no_select);
        mSelectView = (ImageView) findViewById(R.id.select);
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setText(text);
        ImageView imageView = (ImageView) findViewById(R.id.img_no_select);
        imageView.setImageResource(imageId);
        mSelectView.setImageResource(imageId);
    }

    /**
     * After each call exactly one of the two state views is visible. Calling this directly changes
     * only the look and leaves the View's own selected flag as it was.
     */
    public void clicked(boolean isClicked) {
        if (isClicked) {
            mSelectView.setVisibility(View.VISIBLE);
            mNoSelectView.setVisibility(View.GONE);
        } else {
            mSelectView.setVisibility(View.GONE);
            mNoSelectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the framework's selected state first, then makes the visuals match it.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        clicked(selected);
    }
}
