/*
 * Disposes a Disposable only when it is non-null and not yet disposed, so repeated or early calls
 * do nothing.
 */
package com.syvotix.foreignteacher.util;

import io.reactivex.disposables.Disposable;

public class RxUtils {

    private RxUtils() {
    }

    /** null-safe dispose */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
