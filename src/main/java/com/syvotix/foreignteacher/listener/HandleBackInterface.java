/*
 * Declares a single back-press hook that returns a boolean to whoever dispatches it.
 */
package com.syvotix.foreignteacher.listener;

/**
 * Fragment返回事件处理接口
 */

public interface HandleBackInterface
{
    boolean onBackPressed();
}
