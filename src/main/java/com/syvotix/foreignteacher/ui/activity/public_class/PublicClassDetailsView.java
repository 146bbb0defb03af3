package com.syvotix.foreignteacher.ui.activity.public_class;

import com.syvotix.foreignteacher.base.IView;

/**
 * 公开课详细
 */

public interface PublicClassDetailsView extends IView {
}
