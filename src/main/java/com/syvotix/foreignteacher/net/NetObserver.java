package com.syvotix.foreignteacher.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for requests: every failure reaches the subclass as an ExceptionHandle.ResponseException.
 */
public abstract class NetObserver<T> extends DisposableObserver<T> {

    @Override
    protected void onStart() {
    }

    @Override
    public final void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponseException e);

    @Override
    public void onComplete() {
    }
}
