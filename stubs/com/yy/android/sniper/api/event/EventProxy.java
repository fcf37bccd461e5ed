// Stand-in for the event framework: the base of a generated binder, which subscribes on bind,
// hands each event to projectEventConsume, and disposes its subscriptions on unbind.
package com.yy.android.sniper.api.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EventProxy<T> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object arg) {
            projectEventConsume(arg);
        }
    };

    public abstract void bindEvent(T target);

    public abstract void projectEventConsume(Object arg);

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvent(Object... targets) {
        bindEvent((T) targets[0]);
    }

    @Override
    public void unBindEvent() {
        invoke.set(false);
        for (Disposable disposable : mSniperDisposableList) {
            disposable.dispose();
        }
        mSniperDisposableList.clear();
    }
}
