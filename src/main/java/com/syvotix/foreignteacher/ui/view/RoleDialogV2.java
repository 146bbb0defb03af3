/*
 * Shows a centered, non-cancelable dialog with two rows of paired radio buttons labelled with two
 * role names. The chosen names are reported through a Listener callback. The constructor inflates
 * and binds the layout and checks row 1 right and row 2 left. onClicked keeps the two rows on
 * opposite sides. The confirm button passes both checked labels to the listener and then
 * dismisses.
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class RoleDialogV2
{
	@BindView( R.id.img_child )
	ImageView		mImgChild;
	@BindView( R.id.left_rb1 )
	RadioButton	mLeftRb1;
	@BindView( R.id.right_rb1 )
	RadioButton	mRightRb1;
	@BindView( R.id.role_rg1 )
	RadioGroup	mRoleRg1;
	@BindView( R.id.img_fumu )
	ImageView		mImgFumu;
	@BindView( R.id.left_rb2 )
	RadioButton	mLeftRb2;
	@BindView( R.id.right_rb2 )
	RadioButton	mRightRb2;
	@BindView( R.id.role_rg2 )
	RadioGroup	mRoleRg2;
	@BindView( R.id.dialog_bt )
	DesignBtnView	mDialogBt;

	private Dialog		mDialog;
	private Context	mContext;
	private Unbinder	mUnbinder;
	private String		mRoleFirst;
	private String		mRoleSecond;

	private Listener	mListener;

	/**
	 * The confirm callback receives the label checked in row 1, then in row 2, with an empty
	 * string for a row that has nothing checked.
	 */
	public interface Listener
	{
		void click( String[] roleNames );
	}

	public RoleDialogV2( Context mContext ) {
		this.mContext = mContext;
		mDialog = new Dialog( mContext, R.style.custom_dialog_theme );
		mDialog.setContentView( R.layout.view_role_dialog_v2 );
		mUnbinder = ButterKnife.bind( this, mDialog );
		initLocation( mContext );
		initView();
		mRoleRg1.check( mRightRb1.getId() );
		mRoleRg2.check( mLeftRb2.getId() );

	}

	/**
	 * Returns this so the call can be chained with setRoleName before show.
	 */
	public RoleDialogV2 setListener( Listener listener ) {
		this.mListener = listener;
		return this;
	}

	/**
	 * A null name becomes the text "null". The left buttons get the first name and the right
	 * buttons the second.
	 */
	public RoleDialogV2 setRoleName( String roleName1, String roleName2 ) {
		mRoleFirst = "" + roleName1;
		mRoleSecond = "" + roleName2;
		if( mContext == null )
		{
			return this;
		}
		mLeftRb1.setText( mRoleFirst );
		mLeftRb2.setText( mRoleFirst );

		mRightRb1.setText( mRoleSecond );
		mRightRb2.setText( mRoleSecond );
		return this;
	}

	private void initView() {
		mDialog.setCancelable( false );
		mDialog.setCanceledOnTouchOutside( false );
	}

	/**
	 * Only the gravity is set here; the context parameter is unused and no vertical offset is
	 * applied.
	 */
	private void initLocation( Context mContext ) {
		Window win = mDialog.getWindow();
		win.setGravity( Gravity.CENTER );
	}

	// 获取 Dialog 本身
	public Dialog getDialog() {
		return mDialog;
	}

	// 展示 dialog
	public void show() {
		if( mDialog != null )
		{
			mDialog.show();
		}
	}

	// 隐藏 dialog
	public void hide() {
		if( mDialog != null && mDialog.isShowing() )
		{
			mDialog.hide();
		}
	}

	/**
	 * After unbinding, the bound view fields are null and the buttons have no listeners. Clearing
	 * mUnbinder makes a repeated dismiss skip unbind, which would otherwise throw.
	 */
	public void dismiss() {
		if( mDialog != null && mDialog.isShowing() )
		{
			mDialog.dismiss();
		}
		if( mUnbinder != null )
		{
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}

	@OnClick( R.id.dialog_bt )
	public void onViewClicked() {
		int rb1 = mRoleRg1.getCheckedRadioButtonId();
		int rb2 = mRoleRg2.getCheckedRadioButtonId();
		Logger.d( rb1 + " " + rb2 );
		// Only row 1 is required. Without a listener, the dialog still dismisses but reports
		// nothing.
		if( rb1 == -1 )
		{
			ToastUtils.show( "你还没选择饰演角色呢~" );
			return;
		}
		if( mListener != null )
		{
			// With names "A" and "B" and the default checks, this is {"B","A"}.
			String[] roleNames = new String[]{ getStringById( rb1 ), getStringById( rb2 ) };
			mListener.click( roleNames );
		}
		dismiss();
	}

	private String getStringById( int id ) {
		if( id == -1 )
		{
			return "";
		}
		return ( ( RadioButton ) mDialog.findViewById( id ) ).getText().toString();
	}

	@OnClick( { R.id.left_rb1, R.id.right_rb1, R.id.left_rb2, R.id.right_rb2, } )
	public void onClicked( View view ) {
		switch( view.getId() )
		{
			case R.id.left_rb1:
				mRoleRg2.check( mRightRb2.getId() );
				break;
			case R.id.left_rb2:
				mRoleRg1.check( mRightRb1.getId() );
				break;
			case R.id.right_rb1:
				mRoleRg2.check( mLeftRb2.getId() );
				break;
			case R.id.right_rb2:
				mRoleRg1.check( mLeftRb1.getId() );
				break;
			default:
				break;
		}
	}
}
