/*
 * Extends the support ViewPager to report drags past either end. A rightward drag on the first
 * page or a leftward drag on the last page calls the registered SwipeOutListener, while paging
 * itself is left to the superclass.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackViewPager extends ViewPager {
    float downX;
    float moveX;
    /**
     * Must be set before the first qualifying drag, since it is called without a null check.
     */
    SwipeOutListener swipeOutListener;

    public HackViewPager(Context context) {
        this(context, null);
    }

    public HackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeOutListener(SwipeOutListener listener) {
        swipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final float x = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            moveX = x;
            // Fires on every move event while the condition holds, so one drag can call the
            // listener many times; downX comes from the preceding ACTION_DOWN.
            if (downX < moveX && getCurrentItem() == 0) {
                swipeOutListener.onFirstPageSwipeOut();
            } else if (downX > moveX && getCurrentItem() == getAdapter().getCount() - 1) {
                swipeOutListener.onLastPageSwipeOut();
            }
            break;
        }

        // An IllegalArgumentException from the superclass is printed and swallowed, and the event
        // is then not intercepted.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
