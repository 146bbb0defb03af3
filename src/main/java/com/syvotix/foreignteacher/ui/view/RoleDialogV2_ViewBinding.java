/*
 * Connects a RoleDialogV2 to the views of its layout. The constructor finds each view by id under
 * source, type-checks it and stores it in the dialog's fields. It also wires click listeners that
 * send radio-button taps to onClicked and the confirm button to onViewClicked. Each clickable view
 * is also kept in a field of its own so that unbind can detach its listener. unbind clears
 * everything and refuses a second call.
 */
package com.syvotix.foreignteacher.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class RoleDialogV2_ViewBinding implements Unbinder
{
	/**
	 * The dialog whose fields are filled. It is null after unbind, which is how a repeated unbind
	 * is detected.
	 */
	private RoleDialogV2 target;

	/**
	 * Each of these fields holds one clickable view so that unbind can remove its listener.
	 */
	private View view7f080118;
	private View view7f080189;
	private View view7f080119;
	private View view7f08018a;
	private View view7f08005f;

	public RoleDialogV2_ViewBinding( final RoleDialogV2 target, View source ) {
		this.target = target;

		View view;
		// A required lookup throws, naming the field, when the id is missing from the layout or
		// has the wrong type. A layout change therefore fails here at bind time.
		target.mImgChild = Utils.findRequiredViewAsType( source, R.id.img_child, "field 'mImgChild'", ImageView.class );
		view = Utils.findRequiredView( source, R.id.left_rb1, "field 'mLeftRb1' and method 'onClicked'" );
		target.mLeftRb1 = Utils.castView( view, R.id.left_rb1, "field 'mLeftRb1'", RadioButton.class );
		view7f080118 = view;
		// The debouncing listener drops further clicks until a runnable posted back to the main
		// thread re-enables it, so a fast double tap reaches the dialog once.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		view = Utils.findRequiredView( source, R.id.right_rb1, "field 'mRightRb1' and method 'onClicked'" );
		target.mRightRb1 = Utils.castView( view, R.id.right_rb1, "field 'mRightRb1'", RadioButton.class );
		view7f080189 = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		target.mRoleRg1 = Utils.findRequiredViewAsType( source, R.id.role_rg1, "field 'mRoleRg1'", RadioGroup.class );
		target.mImgFumu = Utils.findRequiredViewAsType( source, R.id.img_fumu, "field 'mImgFumu'", ImageView.class );
		view = Utils.findRequiredView( source, R.id.left_rb2, "field 'mLeftRb2' and method 'onClicked'" );
		target.mLeftRb2 = Utils.castView( view, R.id.left_rb2, "field 'mLeftRb2'", RadioButton.class );
		view7f080119 = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		view = Utils.findRequiredView( source, R.id.right_rb2, "field 'mRightRb2' and method 'onClicked'" );
		target.mRightRb2 = Utils.castView( view, R.id.right_rb2, "field 'mRightRb2'", RadioButton.class );
		view7f08018a = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		target.mRoleRg2 = Utils.findRequiredViewAsType( source, R.id.role_rg2, "field 'mRoleRg2'", RadioGroup.class );
		view = Utils.findRequiredView( source, R.id.dialog_bt, "field 'mDialogBt' and method 'onViewClicked'" );
		target.mDialogBt = Utils.castView( view, R.id.dialog_bt, "field 'mDialogBt'", DesignBtnView.class );
		view7f08005f = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				// The confirm button calls onViewClicked without the view, matching that method's
				// empty parameter list.
				target.onViewClicked();
			}
		} );
	}

	@Override
	public void unbind() {
		RoleDialogV2 target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared." );
		// Cleared before anything else, so a second call throws instead of working on fields that
		// are already null.
		this.target = null;

		target.mImgChild = null;
		target.mLeftRb1 = null;
		target.mRightRb1 = null;
		target.mRoleRg1 = null;
		target.mImgFumu = null;
		target.mLeftRb2 = null;
		target.mRightRb2 = null;
		target.mRoleRg2 = null;
		target.mDialogBt = null;

		// Removing the listeners stops taps on a still-attached view from reaching the released
		// dialog.
		view7f080118.setOnClickListener( null );
		view7f080118 = null;
		view7f080189.setOnClickListener( null );
		view7f080189 = null;
		view7f080119.setOnClickListener( null );
		view7f080119 = null;
		view7f08018a.setOnClickListener( null );
		view7f08018a = null;
		view7f08005f.setOnClickListener( null );
		view7f08005f = null;
	}
}
