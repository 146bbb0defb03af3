/*
 * Counts action calls from parallel tasks and runs the listener once the count reaches sum.
 */
package com.syvotix.foreignteacher.util;

/**
 * 多个异步事件全部执行完毕后通知
 */
public class SyncHelper {

    private volatile int count = 0;

    private int sum = 0;

    private Listener mListener;

    /**
     * @param sum 异步事件总数
     * @param listener 接口
     */
    public SyncHelper(int sum, Listener listener) {
        this.sum = sum;
        mListener = listener;
    }

    public synchronized void action() {
        ++count;
        if (count < sum)
            return;
        mListener.todo();
    }

    public interface Listener {
        void todo();
    }

}
