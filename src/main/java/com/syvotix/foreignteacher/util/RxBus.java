/*
 * Process-wide event bus: one lazily made instance holds a serialized PublishSubject; post pushes
 * an event into it, and register hands back the stream of events of one type.
 */
package com.syvotix.foreignteacher.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: whatever is posted goes to every current subscriber of its type.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * Serialized so that post may be called from several threads; a PublishSubject gives
     * subscribers only the events posted after they subscribe.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
