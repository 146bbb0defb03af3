/*
 * Request callback with optional start and completion hooks and required success and error
 * handlers.
 */
package com.syvotix.foreignteacher.net;

public abstract class Callback {
    public void onCompleted() {

    }

    public abstract void onSucess(String result);

    public abstract void onError(Throwable e);

    public void onStart() {

    }

}
