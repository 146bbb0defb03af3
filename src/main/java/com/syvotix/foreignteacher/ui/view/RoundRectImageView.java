/*
 * An image view that clips its drawing to a rectangle whose corners are rounded by a radius from
 * XML attributes, either on all four corners or on any chosen subset. The constructor fills an
 * eight-value corner array once, and onDraw clips the canvas to that shape before drawing the
 * image.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syvotix.foreignteacher.R;

public class RoundRectImageView extends AppCompatImageView
{
	/**
	 * Pairs of x and y radii in the order Path.addRoundRect reads them: top-left, top-right,
	 * bottom-right, bottom-left. A zero leaves that corner square.
	 */
	private float[] rids = new float[8];
	private float	  radius;

	public RoundRectImageView( Context context ) {
		this( context, null );
	}

	public RoundRectImageView( Context context, AttributeSet attrs ) {
		this( context, attrs, 0 );
	}

	public RoundRectImageView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.RoundedImageView );
		boolean leftTop = ta.getBoolean( R.styleable.RoundedImageView_round_left_top, false );
		boolean rightTop = ta.getBoolean( R.styleable.RoundedImageView_round_right_top, false );
		boolean rightBottom = ta.getBoolean( R.styleable.RoundedImageView_round_right_bottom, false );
		boolean leftBottom = ta.getBoolean( R.styleable.RoundedImageView_round_left_bottom, false );
		//背景能不能为round
		boolean roundCorner = ta.getBoolean( R.styleable.RoundedImageView_round_all_corners, false );
		radius = ta.getDimension( R.styleable.RoundedImageView_round_radius, getResources().getDimension( R.dimen.dp_10 ) );
		ta.recycle();
		// The all-corners flag overrides the per-corner flags. With only left-top and right-bottom
		// set and a radius of 10, the array is {10,10,0,0,10,10,0,0}.
		if( roundCorner )
		{
			for( int i = 0; i < rids.length; i++ )
			{
				rids[i] = radius;
			}
			return;
		}
		if( leftTop )
		{
			rids[0] = rids[1] = radius;
		}
		if( rightTop )
		{
			rids[2] = rids[3] = radius;
		}
		if( rightBottom )
		{
			rids[4] = rids[5] = radius;
		}
		if( leftBottom )
		{
			rids[6] = rids[7] = radius;
		}

	}

	@Override
	protected void onDraw( Canvas canvas ) {
		Path path = new Path();
		int w = this.getWidth();
		int h = this.getHeight();
		path.addRoundRect( new RectF( 0, 0, w, h ), rids, Path.Direction.CW );
		// Clipping before super.onDraw makes the drawn image itself take the rounded shape.
		canvas.clipPath( path );
		super.onDraw( canvas );
	}

}
