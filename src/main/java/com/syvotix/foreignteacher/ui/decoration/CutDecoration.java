/*
 * Draws a dashed horizontal line under each visible RecyclerView item except the last one, inset
 * from both sides and painted on top of the items.
 */
package com.syvotix.foreignteacher.ui.decoration;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;

/**
 * TITLE：RecyclerView虚线分割线设置
 *
 */
public class CutDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // Lines start and end 32 pixels inside the padding; with width 1080 and no padding, a line
        // runs from x=32 to x=1048.
        int left = parent.getPaddingLeft() + 32;
        int right = parent.getWidth() - parent.getPaddingRight() - 32;
        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves no line under the last attached child, so five visible
        // rows get four lines and one row gets none.
        for (int i = 0; i < childCount -1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;

            //绘制虚线
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);//虚线除去style的fill属性（paint.setStyel(Paint.Style.STROKE) ）,其他的均可添加
            paint.setColor(App.sContext.getResources().getColor(R.color.recView_Dash));//虚线dash颜色
            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, top);

            // The pattern is a 10-pixel dash then a 4-pixel gap, shifted 5 pixels, so each line
            // opens with a 5-pixel dash.
            PathEffect effects = new DashPathEffect(new float[]{10, 4}, 5);// 设置曲线的间隔样式
            paint.setPathEffect(effects);//虚线

            c.drawPath(path, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
