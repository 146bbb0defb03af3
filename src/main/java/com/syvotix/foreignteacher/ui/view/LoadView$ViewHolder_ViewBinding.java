/*
 * Binds each view field of a LoadView.ViewHolder to the child with the matching id under a source
 * view, and clears them again on unbind. The constructor uses required lookups, which throw if a
 * view is missing or has the wrong type. unbind nulls the stored target first and then every bound
 * field, so a second unbind throws IllegalStateException.
 */
package com.syvotix.foreignteacher.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class LoadView$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null marks the bindings as already cleared.
     */
    private LoadView.ViewHolder target;

    /**
     * Every field is assigned before the constructor returns, so a holder is fully populated or
     * the lookup throws partway.
     */
    public LoadView$ViewHolder_ViewBinding(LoadView.ViewHolder target, View source) {
        this.target = target;
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LoaddingView.class);
        target.ivCustomImg = Utils.findRequiredViewAsType(source, R.id.iv_custom_img, "field 'ivCustomImg'", ImageView.class);
        target.tvCustomText = Utils.findRequiredViewAsType(source, R.id.tv_custom_text, "field 'tvCustomText'", TextView.class);
        target.btnCustomRetry = Utils.findRequiredViewAsType(source, R.id.btn_custom_retry, "field 'btnCustomRetry'", Button.class);
        // The panel containers are bound as plain View with no type cast, because only their
        // visibility and clicks are used.
        target.viewCustom = Utils.findRequiredView(source, R.id.view_custom, "field 'viewCustom'");
        target.ivErrImg = Utils.findRequiredViewAsType(source, R.id.iv_err_img, "field 'ivErrImg'", ImageView.class);
        target.tvErrText = Utils.findRequiredViewAsType(source, R.id.tv_err_text, "field 'tvErrText'", TextView.class);
        target.btnErrRetry = Utils.findRequiredViewAsType(source, R.id.btn_err_retry, "field 'btnErrRetry'", Button.class);
        target.viewErr = Utils.findRequiredView(source, R.id.view_err, "field 'viewErr'");
        target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmptyImg'", ImageView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.btnEmptyRetry = Utils.findRequiredViewAsType(source, R.id.btn_empty_retry, "field 'btnEmptyRetry'", Button.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the fields can still be cleared after this.target is set
        // to null.
        LoadView.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference before the fields makes any later unbind hit the exception
            // above.
            this.target = null;
            target.viewLoading = null;
            target.ivCustomImg = null;
            target.tvCustomText = null;
            target.btnCustomRetry = null;
            target.viewCustom = null;
            target.ivErrImg = null;
            target.tvErrText = null;
            target.btnErrRetry = null;
            target.viewErr = null;
            target.ivEmptyImg = null;
            target.tvEmptyText = null;
            target.btnEmptyRetry = null;
            target.viewEmpty = null;
        }
    }
}
