package com.syvotix.foreignteacher.ui.activity.public_class;

/**
 * 公开课列表
 */

public interface PublicClassV2View {
}
