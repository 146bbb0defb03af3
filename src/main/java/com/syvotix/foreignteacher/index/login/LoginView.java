/*
 * Empty view contract implemented by RegisterAty, adding nothing to IView.
 */
package com.syvotix.foreignteacher.index.login;

import com.syvotix.foreignteacher.base.IView;

public interface LoginView extends IView {
}
