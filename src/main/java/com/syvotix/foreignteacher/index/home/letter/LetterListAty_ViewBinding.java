/*
 * Connects LetterListAty to its layout. The constructor looks up the four required views by ID and
 * assigns them to the activity's fields, and it routes taps on the back image to onViewClicked
 * through a debouncing listener. unbind undoes this by nulling the fields and removing the
 * listener. A second call to unbind throws, because the target has already been cleared.
 */
package com.syvotix.foreignteacher.index.home.letter;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class LetterListAty_ViewBinding implements Unbinder {
    private LetterListAty target;

    private View ivBackView;

    public LetterListAty_ViewBinding(LetterListAty activity) {
        // The one-argument form searches the window's whole decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public LetterListAty_ViewBinding(final LetterListAty target, View source) {
        this.target = target;

        // Required lookups throw if the ID is missing or the view has another type; the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.layerLetterIcon = Utils.findRequiredViewAsType(source, R.id.layer_letter_icon, "field 'layerLetterIcon'", RelativeLayout.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing wrapper suppresses rapid repeat taps before calling onViewClicked.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LetterListAty target = this.target;
        // A null target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.scrollView = null;
        target.webView = null;
        target.layerLetterIcon = null;

        // Removing the listener stops the back view from keeping a reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
