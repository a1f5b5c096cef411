// Stand-in for the support library's ViewPager, which the framework lacks: a small pager that
// shows one page at a time and turns it on a horizontal drag past the touch slop.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.y;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private final int touchSlop;
    private y adapter;
    private by listener;
    private int current;
    private float downX;
    private boolean dragged;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(y pagerAdapter) {
        adapter = pagerAdapter;
        adapter.d(this);
        current = 0;
        a(true);
    }

    public y getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(by pageChangeListener) {
        listener = pageChangeListener;
    }

    public void setCurrentItem(int item) {
        show(item, false);
    }

    /** Keeps the current item within the adapter's count; rebuild shows its page again. */
    public void a(boolean rebuild) {
        show(current, rebuild);
    }

    private void show(int item, boolean rebuild) {
        int count = adapter.b();
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != current;
        current = item;
        if (count > 0 && (changed || rebuild)) {
            adapter.e(item);
        }
        if (changed && listener != null) {
            listener.a(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /** True from the moment a drag passes the touch slop, when it turns the page once. */
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            dragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - downX;
            if (!dragged && Math.abs(dx) > touchSlop) {
                dragged = true;
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
            break;
        }
        return dragged;
    }
}
