/*
 * A style-themed AlertDialog whose whole content is a LoaddingView, centred in the window and not
 * dismissed by touches outside it. The view is created in onCreate, so setText only works once the
 * dialog has been created.
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.syvotix.foreignteacher.R;

/**
 * className：LoaddingDialog
 * packageName：com.syvotix.foreignteacher.ui.view
 * description：加载器
 */
public class LoaddingDialog extends AlertDialog {

    /**
     * Null until onCreate runs, which happens when the dialog is first created for display.
     */
    private LoaddingView mLoaddingView;

    public LoaddingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoaddingView = new LoaddingView(getContext());
        setContentView(mLoaddingView);

        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * A null text is ignored and the label keeps its previous text.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        mLoaddingView.setText(text);
    }

}
