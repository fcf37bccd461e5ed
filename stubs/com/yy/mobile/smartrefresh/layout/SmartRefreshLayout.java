// Stand-in for the app's pull-to-refresh layout, load-more part only: pulling up on its content
// when the content cannot scroll further down starts a load-more, which lasts until finishLoadmore.
package com.yy.mobile.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    public interface OnLoadmoreListener {
        void onLoadmore(SmartRefreshLayout layout);
    }

    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    private boolean isPullUp(MotionEvent event) {
        return mDownY - event.getY() > mTouchSlop
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isPullUp(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isPullUp(event)
                && !mLoading && mLoadmoreListener != null) {
            mLoading = true;
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    public void finishLoadmore() {
        finishLoadmore(0);
    }

    /**
     * Only clears the loading flag once the delay has passed. SmartRefreshLayout also slides its
     * load-more footer back out of view when loading ends; this stub has no footer to hide or
     * animate.
     */
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }
}
