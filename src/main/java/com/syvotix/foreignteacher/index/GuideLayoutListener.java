/*
 * Runs once after layout. It stores the horizontal gap between the first two children of the
 * indicator layout in GuideAty.pointDis, so that indicator needs at least two children.
 */
package com.syvotix.foreignteacher.index;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideAty guide;

    GuideLayoutListener(GuideAty guide) {
        this.guide = guide;
    }
    @Override
    public void onGlobalLayout() {
        guide.pointDis = guide.mLinearLayout.getChildAt(1).getLeft() - guide.mLinearLayout.getChildAt(0).getLeft();
        // Unregistering after the first run stops the gap from being measured again on every later
        // layout pass.
        guide.mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
