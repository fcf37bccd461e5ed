// Stand-in for the event framework: what a class holds to bind its generated event binder.
package com.yy.android.sniper.api.event;

public interface EventBinder {
    void bindEvent(Object... targets);

    void unBindEvent();
}
