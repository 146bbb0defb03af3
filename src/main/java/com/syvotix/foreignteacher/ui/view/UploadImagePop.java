/*
 * A bottom popup that offers camera, photo library and cancel choices for an image upload. The
 * constructor inflates the layout, starts its fade and slide-in animations, and connects each
 * button to the listener. show dims the host Activity's window to 0.7 alpha and places the popup
 * at the bottom centre of the given parent. Button taps and an outside-tap dismissal both end in
 * closePopupWindow, which brings the window back to full alpha.
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.listener.UploadImageListener;

public class UploadImagePop extends PopupWindow{

    private View mParent;
    private final Context mContext;

    public UploadImagePop(Context context, View parent, UploadImageListener listener){
        super();
        this.mContext=context;
        this.mParent=parent;
        View view=View.inflate(context, R.layout.item_upload_image, null);
        Animation mAnimationAlpha= AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(mAnimationAlpha);
        Animation mAnimationTranslate= AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
        view.findViewById(R.id.ll_popup).startAnimation(mAnimationTranslate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(0x00006DDD));
        // Focusable lets the popup take focus; with a background drawable set, an outside touch
        // dismisses it and fires the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();

        Button btn_take_photo=view.findViewById(R.id.item_popupwindows_camera);
        Button btn_pick_photo=view.findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel=view.findViewById(R.id.item_popupwindows_cancel);

        btn_take_photo.setOnClickListener(v -> {
            // The listener runs before the popup closes.
            listener.camera();
            closePopupWindow();
        });
        btn_pick_photo.setOnClickListener(v -> {
            listener.photo();
            closePopupWindow();
        });
        btn_cancel.setOnClickListener(v -> closePopupWindow());
        // Restores the window alpha however the popup is dismissed, not only through its buttons.
        setOnDismissListener(() -> closePopupWindow());
    }

    public void show(){
        setAlpha(0.7f);
        showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The constructor context must be an Activity; any other context throws ClassCastException
     * here, both on show and on close.
     */
    private void setAlpha(float alpha){
        Window window=((Activity)mContext).getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.alpha=alpha;
        window.setAttributes(params);
    }

    private void closePopupWindow(){
        // Buttons and the dismiss listener both come here, so a tap can pass through twice. The
        // isShowing check asks for dismiss only while the popup is shown, and setting alpha 1.0 a
        // second time leaves the same result.
        if(isShowing()) dismiss();
        setAlpha(1.0f);
    }
}
