/*
 * Splash screen view type; it adds nothing to IView.
 */
package com.syvotix.foreignteacher.index;

import com.syvotix.foreignteacher.base.IView;

public interface SplashView extends IView {

}
