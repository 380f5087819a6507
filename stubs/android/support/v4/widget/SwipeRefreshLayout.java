/*
 * Stand-in for the support library's SwipeRefreshLayout: a pull down while the first child is at
 * its top calls onRefresh; a dot in the first scheme colour shows while refreshing.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a still dot while refreshing, where the library shows a spinning indicator that sweeps
 * through the given colours; a pull counts once the finger moves 64 density-independent pixels
 * down.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final float mTriggerDistance;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY = -1;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = 64 * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first id is read, where the library uses all of them for its indicator.
        mPaint.setColor(getResources().getColor(colorResIds[0], null));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    /** True once the finger has moved down far enough from where it went down. */
    private boolean pulled(MotionEvent ev) {
        View child = getChildAt(0);
        if (!isEnabled() || mRefreshing || (child != null && child.canScrollVertically(-1)))
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && ev.getY() - mDownY > mTriggerDistance) {
                    mDownY = -1;
                    setRefreshing(true);
                    if (mListener != null)
                        mListener.onRefresh();
                    return true;
                }
                break;
            default:
                mDownY = -1;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRefreshing)
            canvas.drawCircle(getWidth() / 2f, mTriggerDistance / 2, mTriggerDistance / 4, mPaint);
    }
}
