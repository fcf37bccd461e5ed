// Stand-in for the app's event bus: each posted event goes to the observers registered for its
// class, on the main thread when they ask for it.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    private static final RxBus sDefault = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean onMainThread) {
        Observable<T> events = mBus.ofType(eventType);
        return onMainThread ? events.observeOn(AndroidSchedulers.mainThread()) : events;
    }
}
