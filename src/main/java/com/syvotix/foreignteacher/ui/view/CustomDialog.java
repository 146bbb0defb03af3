/*
 * Wraps an Android Dialog in a chainable helper that shows an icon, an optional title, up to three
 * message lines, and either one button or a left/right pair. The constructor inflates the layout
 * and positions the window. It also hides the text views and wires each button to run its stored
 * callback and then dismiss. The setters then fill in text, choose the button layout and store
 * callbacks, and show() displays the result. Each click reads its callback field at click time, so
 * callbacks can be set before or after show().
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;

public class CustomDialog {
    private Context mContext;
    private Dialog mDialog;
    private DialogHolder mDialogHolder;
    /**
     * Each callback is null until its setter runs. Handlers check for null, so a button with no
     * callback only dismisses the dialog.
     */
    private DialogCallback mDialogCallback;
    private DialogCallback mLeftCallback;
    private DialogCallback mRightCallback;
    private DialogCallback mCancelCallback;

    public CustomDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.custom_dialog_theme);
        mDialog.setContentView(R.layout.view_custom_dialog);

        Window window = mDialog.getWindow();
        // The context must be a BaseActivity, or this cast throws ClassCastException. Landscape
        // screens centre the dialog; any other orientation pins it to the top with a fixed
        // vertical offset.
        if (((BaseActivity) mContext).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            // getDimension returns pixels as a float, which is truncated to an int for the window
            // offset.
            params.y = (int) context.getResources().getDimension(R.dimen.custom_dialog_y);
            window.setAttributes(params);
        }

        // The holder looks views up in the dialog's content, so it must be built after
        // setContentView above.
        mDialogHolder = new DialogHolder(mDialog);
        // The title and the three messages stay hidden until setTitle or setMsg, setMsg2 or
        // setMsg3 makes each one visible.
        mDialogHolder.mDialogTitle.setVisibility(View.GONE);
        mDialogHolder.mDialogMsg.setVisibility(View.GONE);
        mDialogHolder.mDialogMsg2.setVisibility(View.GONE);
        mDialogHolder.mDialogMsg3.setVisibility(View.GONE);
        // The callback runs before dismiss(), so it receives a dialog that is still showing.
        mDialogHolder.mDialogBt.setOnClickListener(v -> {
            if (mDialogCallback != null) {
                mDialogCallback.dialogConfirm(mDialog);
            }
            dismiss();
        });
        mDialogHolder.mDialogBtLeft.setOnClickListener(v -> {
            if (mLeftCallback != null) {
                mLeftCallback.dialogConfirm(mDialog);
            }
            dismiss();
        });
        mDialogHolder.mDialogBtRight.setOnClickListener(v -> {
            if (mRightCallback != null) {
                mRightCallback.dialogConfirm(mDialog);
            }
            dismiss();
        });
        // This runs only when the dialog is cancelled, for example by back or an outside touch.
        // Button clicks call dismiss(), which does not trigger it.
        mDialog.setOnCancelListener(dialog -> {
            if (mCancelCallback != null) {
                mCancelCallback.dialogConfirm(mDialog);
            }
        });
    }

    /**
     * Gives callers direct access to the views for changes the setters do not cover.
     */
    public DialogHolder getDialogHolder() {
        return mDialogHolder;
    }

    /**
     * Fake bold thickens the glyphs through the paint rather than switching to a bold typeface.
     */
    public CustomDialog setMsg2Bold(boolean isBold) {
        mDialogHolder.mDialogMsg2.getPaint().setFakeBoldText(isBold);
        return this;
    }

    public CustomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * true shows the second icon container and hides the single icon; false does the reverse.
     * setIcon changes only the single icon.
     */
    public CustomDialog setLeftIconStyle(boolean style) {
        if (style) {
            mDialogHolder.mDialogIcon.setVisibility(View.GONE);
            mDialogHolder.mDialogIcon2Content.setVisibility(View.VISIBLE);
        } else {
            mDialogHolder.mDialogIcon.setVisibility(View.VISIBLE);
            mDialogHolder.mDialogIcon2Content.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 需要设置点击事件
     * 可设置返回监听
     */
    public CustomDialog setTwoButtonStyle(boolean isTwoButton) {
        // With true, both buttons of the pair become orange; with false, the single button is
        // shown instead.
        return setTwoButtonStyle(isTwoButton, true, true);
    }

    public CustomDialog setTwoButtonStyle(boolean isOrange0, boolean isOrange1) {
        // Always switches to two-button mode and lets the caller choose orange or grey for each
        // side.
        return setTwoButtonStyle(true, isOrange0, isOrange1);
    }

    /**
     * Colours are applied only in the two-button branch; the single button keeps whatever style it
     * already has.
     */
    private CustomDialog setTwoButtonStyle(boolean isTwoButton, boolean isOrange0, boolean isOrange1) {
        if (isTwoButton) {
            mDialogHolder.mBt2Content.setVisibility(View.VISIBLE);
            mDialogHolder.mDialogBt.setVisibility(View.GONE);
            if (isOrange0) {
                mDialogHolder.mDialogBtLeft.setStyle(DesignBtnView.ORANGE);
            } else {
                mDialogHolder.mDialogBtLeft.setStyle(DesignBtnView.GREY);
            }
            if (isOrange1) {
                mDialogHolder.mDialogBtRight.setStyle(DesignBtnView.ORANGE);
            } else {
                mDialogHolder.mDialogBtRight.setStyle(DesignBtnView.GREY);
            }
        } else {
            mDialogHolder.mBt2Content.setVisibility(View.GONE);
            mDialogHolder.mDialogBt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Sets the single button's label and its callback. Passing null leaves a button that only
     * dismisses.
     */
    public CustomDialog setOnClickListener(String str, DialogCallback dialogCallback) {
        mDialogHolder.mDialogBt.setText(str);
        mDialogCallback = dialogCallback;
        return this;
    }

    public CustomDialog setOnLeftListener(String str, DialogCallback callback) {
        mDialogHolder.mDialogBtLeft.setText(str);
        mLeftCallback = callback;
        return this;
    }

    public CustomDialog setOnRightListener(String str, DialogCallback callback) {
        mDialogHolder.mDialogBtRight.setText(str);
        mRightCallback = callback;
        return this;
    }

    /**
     * Receives the dialog when it is cancelled rather than dismissed by a button.
     */
    public CustomDialog setOnCancelListener(DialogCallback callback) {
        mCancelCallback = callback;
        return this;
    }

    public CustomDialog setIcon(int id) {
        mDialogHolder.mDialogIcon.setImageResource(id);
        return this;
    }

    /**
     * Each text setter also makes its view visible, undoing the GONE set in the constructor.
     */
    public CustomDialog setTitle(String title) {
        mDialogHolder.mDialogTitle.setVisibility(View.VISIBLE);
        mDialogHolder.mDialogTitle.setText(title);
        return this;
    }

    public CustomDialog setMsg(String content) {
        mDialogHolder.mDialogMsg.setVisibility(View.VISIBLE);
        mDialogHolder.mDialogMsg.setText(content);
        return this;
    }

    public CustomDialog setMsg2(String content) {
        mDialogHolder.mDialogMsg2.setVisibility(View.VISIBLE);
        mDialogHolder.mDialogMsg2.setText(content);
        return this;
    }

    public CustomDialog setMsg3(String content) {
        mDialogHolder.mDialogMsg3.setVisibility(View.VISIBLE);
        mDialogHolder.mDialogMsg3.setText(content);
        return this;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * hide() keeps the dialog so show() can bring it back. Both hide() and dismiss() do nothing
     * when the dialog is not showing.
     */
    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
    }

    /**
     * All three button handlers call this, so a second dismissal of an already closed dialog is
     * ignored.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Holds the dialog's child views, looked up once by id.
     */
    public class DialogHolder {
        public ImageView mDialogIcon;
        public View mDialogIcon2Content;
        public TextViewCusTF mDialogTitle;
        public TextView mDialogMsg;
        public TextView mDialogMsg2;
        public TextView mDialogMsg3;
        public View mBt2Content;
        public DesignBtnView mDialogBt;

        public DesignBtnView mDialogBtLeft;
        public DesignBtnView mDialogBtRight;

        public DialogHolder(Dialog dialog) {
            mDialogIcon = dialog.findViewById(R.id.dialog_icon);
            mDialogIcon2Content = dialog.findViewById(R.id.dialog_icon2_content);
            mDialogTitle = dialog.findViewById(R.id.dialog_title);
            mDialogMsg = dialog.findViewById(R.id.dialog_msg);
            mDialogMsg2 = dialog.findViewById(R.id.dialog_msg2);
            mDialogMsg3 = dialog.findViewById(R.id.dialog_msg3);
            mDialogBt = dialog.findViewById(R.id.dialog_bt);
            mBt2Content = dialog.findViewById(R.id.dialog_bt2_content);
            mDialogBtLeft = dialog.findViewById(R.id.dialog_bt_left);
            mDialogBtRight = dialog.findViewById(R.id.dialog_bt_right);
        }
    }

    /**
     * One callback shape serves the single button, both paired buttons and cancel; each receives
     * the underlying Dialog.
     */
    public interface DialogCallback {
        void dialogConfirm(Dialog dialog);
    }

}
