/*
 * Connects a RoleDialog to the views of its three-row layout. The constructor finds each image,
 * radio button, radio group and the confirm button by id under source, checks its type and assigns
 * it to the dialog's fields. All six radio buttons get listeners that call onClicked, and the
 * confirm button's listener calls onViewClicked. Every clickable view is also kept in its own
 * field so that unbind can detach it. unbind nulls the dialog's fields and listeners and throws if
 * called twice.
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

public class RoleDialog_ViewBinding implements Unbinder
{
	/**
	 * The dialog being filled. It becomes null in unbind, which marks the binding as cleared.
	 */
	private RoleDialog target;

	/**
	 * These seven fields hold the six radio buttons and the confirm button, the only views given
	 * listeners, so unbind can reach them.
	 */
	private View view7f080118;
	private View view7f080189;
	private View view7f080119;
	private View view7f08018a;
	private View view7f08011a;
	private View view7f08018b;
	private View view7f08005f;

	public RoleDialog_ViewBinding( final RoleDialog target, View source ) {
		this.target = target;

		View view;
		// A lookup throws with the field's name in the message when the id is absent or the view
		// has another type. A layout edit that drops or retypes a view therefore fails at bind
		// time.
		target.mImgChild = Utils.findRequiredViewAsType( source, R.id.img_child, "field 'mImgChild'", ImageView.class );
		view = Utils.findRequiredView( source, R.id.left_rb1, "field 'mLeftRb1' and method 'onClicked'" );
		target.mLeftRb1 = Utils.castView( view, R.id.left_rb1, "field 'mLeftRb1'", RadioButton.class );
		view7f080118 = view;
		// The debouncing listener ignores clicks until a runnable posted to the main thread
		// re-enables it, so rapid repeat taps reach onClicked only once.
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
		// Row 3's buttons call the same onClicked, which clears row 2 when one of them is tapped.
		view = Utils.findRequiredView( source, R.id.left_rb3, "field 'mLeftRb3' and method 'onClicked'" );
		target.mLeftRb3 = Utils.castView( view, R.id.left_rb3, "field 'mLeftRb3'", RadioButton.class );
		view7f08011a = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		view = Utils.findRequiredView( source, R.id.right_rb3, "field 'mRightRb3' and method 'onClicked'" );
		target.mRightRb3 = Utils.castView( view, R.id.right_rb3, "field 'mRightRb3'", RadioButton.class );
		view7f08018b = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target.onClicked( p0 );
			}
		} );
		// The row 3 group must be bound, because onViewClicked and onClicked read and clear it.
		target.mRoleRg3 = Utils.findRequiredViewAsType( source, R.id.role_rg3, "field 'mRoleRg3'", RadioGroup.class );
		view = Utils.findRequiredView( source, R.id.dialog_bt, "field 'mDialogBt' and method 'onViewClicked'" );
		target.mDialogBt = Utils.castView( view, R.id.dialog_bt, "field 'mDialogBt'", DesignBtnView.class );
		view7f08005f = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				// The confirm button calls onViewClicked, which takes no view.
				target.onViewClicked();
			}
		} );
	}

	@Override
	public void unbind() {
		RoleDialog target = this.target;
		if( target == null )
			throw new IllegalStateException( "Bindings already cleared." );
		// Nulled first, so a repeated unbind throws instead of running on fields that are already
		// cleared.
		this.target = null;

		// After this, every bound view field of the dialog is null, so RoleDialog methods that use
		// its views must run before unbind.
		target.mImgChild = null;
		target.mLeftRb1 = null;
		target.mRightRb1 = null;
		target.mRoleRg1 = null;
		target.mImgFumu = null;
		target.mLeftRb2 = null;
		target.mRightRb2 = null;
		target.mRoleRg2 = null;
		target.mLeftRb3 = null;
		target.mRightRb3 = null;
		target.mRoleRg3 = null;
		target.mDialogBt = null;

		// Detaching the listeners keeps taps on a still-attached view from calling into the
		// released dialog.
		view7f080118.setOnClickListener( null );
		view7f080118 = null;
		view7f080189.setOnClickListener( null );
		view7f080189 = null;
		view7f080119.setOnClickListener( null );
		view7f080119 = null;
		view7f08018a.setOnClickListener( null );
		view7f08018a = null;
		view7f08011a.setOnClickListener( null );
		view7f08011a = null;
		view7f08018b.setOnClickListener( null );
		view7f08018b = null;
		view7f08005f.setOnClickListener( null );
		view7f08005f = null;
	}
}
