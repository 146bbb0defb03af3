/*
 * Shows a consent dialog that cannot be cancelled. It is centred and as wide as the screen, and
 * its message text carries two tappable links (user contract and privacy policy). All four user
 * actions go to one optional DialogListerer. The constructor inflates the layout, caches its views
 * in ViewHolder, wires both buttons and builds the link text. setTitle, setMsg and getViewHolder
 * therefore work any time after construction. Accept and cancel each call the listener first and
 * then dismiss the dialog. The two link taps only call the listener and leave the dialog open.
 */
package com.syvotix.foreignteacher.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

public class AgreeDialog {
    /**
     * Assigned only in the constructor. The null checks in show, hide and dismiss guard calls that
     * would otherwise fail on a missing dialog.
     */
    private Dialog             mDialog;
    private Context            mContext;
    private ViewHolder         viewHolder;
    /**
     * Package-private and possibly null; every use checks for null before calling into it.
     */
    DialogListerer             mListener;

    public AgreeDialog(Context mContext) {
        this.mContext = mContext;

        mDialog = new Dialog(this.mContext, R.style.ConfirmDialogTheme);

        mDialog.setContentView(R.layout.dialog_agree);

        Window    window = mDialog.getWindow();
        WindowManager.LayoutParams  lp     = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        // Sets the width to the full screen width in pixels, so the centre gravity above only
        // affects vertical placement.
        lp.width = ScreenUtils.getScreenWidth();

        window.setAttributes(lp);
        viewHolder = new ViewHolder(mDialog);

        // The back key and outside touches do nothing, so the dialog closes only through the two
        // buttons or a caller's dismiss or hide.
        mDialog.setCancelable(false);

        viewHolder.mTvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the dialog while it is still showing. The dismiss below runs
                // whether or not a listener is set.
                if (mListener != null)
                    mListener.confirm(mDialog);


                dismiss();

            }
        });
        viewHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.cancle(mDialog);
                dismiss();
            }
        });


        // Replaces any text the layout gave tv_msg. A later setMsg call in turn replaces this
        // text, clickable links included.
        setDialogAgreementSpan(viewHolder.mTvMsg);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Looks up the four views once by id from the dialog's content. Accept and cancel are typed as
     * plain View, so any clickable element in the layout works. The holder is public through
     * getViewHolder so callers can restyle these views.
     */
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvMsg;
        public View    mTvAccept;
        public View    mTvCancel;

        ViewHolder(Dialog dialog) {
            this.mTvTitle = dialog.findViewById(R.id.tv_title);
            this.mTvMsg = dialog.findViewById(R.id.tv_msg);
            this.mTvAccept = dialog.findViewById(R.id.tv_accept);
            this.mTvCancel = dialog.findViewById(R.id.tv_cancel);
        }
    }


    //dialog监听接口
    public interface DialogListerer {
        void confirm(Dialog dialog);//同意按钮
        void cancle(Dialog dialog);//取消同意按钮
        /**
         * Called from the link spans; unlike confirm and cancle, these taps do not dismiss the
         * dialog.
         */
        void userAgrementClick();
        void privatePolicyClick();
    }

    /**
     * May be called after construction. Click handlers read mListener at click time, not when they
     * are created.
     */
    public AgreeDialog setAgreeListener(DialogListerer lis) {
        this.mListener = lis;
        return this;

    }



    public AgreeDialog setTitle(CharSequence title) {
        viewHolder.mTvTitle.setText(title);
        return this;
    }


    /**
     * Despite the parameter name this sets the message view. It overwrites the agreement text
     * built in the constructor, including both clickable links.
     */
    public AgreeDialog setMsg(CharSequence title) {
        viewHolder.mTvMsg.setText(title);
        return this;
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();

    }


    public void hide() {
        // Dialog.hide only hides the window and keeps the dialog, so show can bring it back;
        // dismiss closes it.
        if (mDialog != null)
            mDialog.hide();

    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }


    private void setDialogAgreementSpan(TextView textview) {
        // Appends five pieces in order: an intro naming the app, the user-contract string as a
        // link, a joining word, the privacy-policy string as a link, and a closing full stop.
        // create() then puts the result into the given TextView. Each setClickSpan applies to the
        // piece appended just before it.
        SpanUtils.with(textview)
                .append("欢迎您使用" + mContext.getResources().getString(R.string.app_name) + "。我们非常重视您的个人信息和隐私保护。\n为了更好的的保障您的权益，请您认真阅读")
                .append(StringUtils.getString(R.string.user_contract))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mListener != null)
                            mListener.userAgrementClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super sets the paint to the link colour with an underline; the two lines
                        // after it override both with a fixed opaque colour and no underline.
                        super.updateDrawState(ds);
                        ds.setColor(0xff192e79);
                        ds.setUnderlineText(false);
                    }
                }).append("和")
                .append(StringUtils.getString(R.string.privacy_policy))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mListener != null)
                            mListener.privatePolicyClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xff192e79);
                        ds.setUnderlineText(false);
                    }
                }).append("。")
                .create();

    }
}
