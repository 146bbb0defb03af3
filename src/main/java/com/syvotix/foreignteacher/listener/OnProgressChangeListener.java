/*
 * Single callback that receives an integer progress value on each change.
 */
package com.syvotix.foreignteacher.listener;

/**
 * 进度回调接口
 */
public interface OnProgressChangeListener
{
    void change(int progress);
}
