/*
 * A text view that always draws in the score font from the app assets, because the two shorter
 * constructors chain into the three-argument one that sets it.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ScoreTextView extends AppCompatTextView {

    public ScoreTextView(Context context) {
        this(context, null);
    }

    public ScoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is read from assets again each time one of these views is created.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/score.TTF"));
    }
}
