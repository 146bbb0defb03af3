/*
 * Builds a non-cancelable dialog near the top of the window in which the user picks a side in up
 * to three rows of paired radio buttons, labelled with two role names. The constructor inflates
 * and binds the layout and checks row 1 right and row 2 left, and setRoleName then labels every
 * button. Each radio tap goes to onClicked. It keeps row 1 opposite whichever of rows 2 and 3 is
 * chosen, and lets only one of those two hold a selection. The confirm button checks the choice,
 * posts the chosen labels on RxBus under "SELECT_ROLE" and dismisses.
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class RoleDialog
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
	@BindView( R.id.left_rb3 )
	RadioButton	mLeftRb3;
	@BindView( R.id.right_rb3 )
	RadioButton	mRightRb3;
	@BindView( R.id.role_rg3 )
	RadioGroup	mRoleRg3;
	@BindView( R.id.dialog_bt )
	DesignBtnView	mDialogBt;

	private Dialog		mDialog;
	private Context	mContext;
	private Unbinder	mUnbinder;
	/**
	 * Each flag records whether a row currently has a selection. Rows 1 and 2 start true to match
	 * the constructor's default checks, and row 3 starts false because its group begins empty.
	 */
	private boolean	mChecked1	= true;
	private boolean	mChecked2	= true;
	private boolean	mChecked3;
	private String		mRoleFirst;
	private String		mRoleSecond;

	public RoleDialog( Context mContext ) {
		this.mContext = mContext;
		mDialog = new Dialog( mContext, R.style.custom_dialog_theme );
		mDialog.setContentView( R.layout.view_role_dialog );
		// Binding must come after setContentView, because the views are looked up in the dialog's
		// content. The returned Unbinder is kept for dismiss.
		mUnbinder = ButterKnife.bind( this, mDialog );
		initLocation( mContext );
		initView();
		mRoleRg1.check( mRightRb1.getId() );
		mRoleRg2.check( mLeftRb2.getId() );

	}

	public RoleDialog setRoleName( String roleName1, String roleName2 ) {
		// Concatenating with "" turns a null name into the text "null" instead of failing.
		mRoleFirst = "" + roleName1;
		mRoleSecond = "" + roleName2;
		if( mContext == null )
		{
			return this;
		}
		mLeftRb1.setText( mRoleFirst );
		mLeftRb2.setText( mRoleFirst );
		mLeftRb3.setText( mRoleFirst );

		mRightRb1.setText( mRoleSecond );
		mRightRb2.setText( mRoleSecond );
		mRightRb3.setText( mRoleSecond );
		return this;
	}

	private void initView() {
		mDialog.setCancelable( false );
		mDialog.setCanceledOnTouchOutside( false );
	}

	private void initLocation( Context mContext ) {
		Window win = mDialog.getWindow();
		win.setGravity( Gravity.TOP );
		WindowManager.LayoutParams lp = win.getAttributes();
		// The offset in pixels from the top edge comes from a dimension resource, and it takes
		// effect because the gravity is TOP.
		lp.y = ( int ) mContext.getResources().getDimension( R.dimen.custom_dialog_y );
		win.setAttributes( lp );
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
	 * Unbinding nulls every bound view field and detaches the click listeners, so setRoleName and
	 * the click handlers must run before this. Clearing mUnbinder makes a second dismiss skip
	 * unbind, which would throw.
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
		// A RadioGroup reports -1 when none of its buttons is checked.
		int rb1 = mRoleRg1.getCheckedRadioButtonId();
		int rb2 = mRoleRg2.getCheckedRadioButtonId();
		int rb3 = mRoleRg3.getCheckedRadioButtonId();
		Logger.d( rb1 + " " + rb2 + " " + rb3 );
		if( rb1 == -1 )
		{
			ToastUtils.show( "你还没选择饰演角色呢~" );
			return;
		}
		// Row 1 is required, and at least one of rows 2 and 3 must also be chosen.
		if( rb2 == -1 && rb3 == -1 )
		{
			ToastUtils.show( "至少需要2个角色哦~" );
			return;
		}
		// Unchecked rows become empty strings. With names "A" and "B", row 1 right, row 2 left and
		// row 3 empty give {"B","A",""}.
		RxBus.getInstance().post( new EventMsg<String[]>( "SELECT_ROLE", new String[]{ getStringById( rb1 ), getStringById( rb2 ), getStringById( rb3 ) } ) );
		dismiss();
	}

	private String getStringById( int id ) {
		if( id == -1 )
		{
			return "";
		}
		return ( ( RadioButton ) mDialog.findViewById( id ) ).getText().toString();
	}

	@OnClick( { R.id.left_rb1, R.id.right_rb1, R.id.left_rb2, R.id.right_rb2, R.id.left_rb3, R.id.right_rb3 } )
	public void onClicked( View view ) {
		switch( view.getId() )
		{
			case R.id.left_rb1:
				mChecked1 = true;
				if( mChecked2 )
				{
					mRoleRg2.check( mRightRb2.getId() );
				}
				if( mChecked3 )
				{
					mRoleRg3.check( mRightRb3.getId() );
				}
				break;
			case R.id.left_rb2:
				mChecked2 = true;
				if( mChecked1 )
				{
					mRoleRg1.check( mRightRb1.getId() );
				}
				// Rows 2 and 3 exclude each other: choosing in one clears the other group and its
				// flag.
				mChecked3 = false;
				mRoleRg3.clearCheck();
				break;
			case R.id.left_rb3:
				mChecked3 = true;
				if( mChecked1 )
				{
					mRoleRg1.check( mRightRb1.getId() );
				}
				mChecked2 = false;
				mRoleRg2.clearCheck();
				break;
			case R.id.right_rb1:
				mChecked1 = true;
				if( mChecked2 )
				{
					mRoleRg2.check( mLeftRb2.getId() );
				}
				if( mChecked3 )
				{
					mRoleRg3.check( mLeftRb3.getId() );
				}
				break;
			case R.id.right_rb2:
				mChecked2 = true;
				if( mChecked1 )
				{
					mRoleRg1.check( mLeftRb1.getId() );
				}
				mChecked3 = false;
				mRoleRg3.clearCheck();
				break;
			case R.id.right_rb3:
				mChecked3 = true;
				if( mChecked1 )
				{
					mRoleRg1.check( mLeftRb1.getId() );
				}
				mChecked2 = false;
				mRoleRg2.clearCheck();
				break;
			default:
				break;
		}
	}
}
