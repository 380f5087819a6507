/*
 * Stand-in for the support library's RecyclerView: a vertical list that shows one row per adapter
 * item, builds its rows anew on each notify call and hands touches to its OnItemTouchListeners.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Makes and keeps one view per item, where the library creates and recycles views only for the
 * rows on screen. As a plain vertical LinearLayout it does not scroll by itself.
 */
public class RecyclerView extends LinearLayout {
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<OnItemTouchListener>();
    private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private Adapter mAdapter;
    private OnItemTouchListener mActiveListener;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null)
                mRecyclerView.fillRows();
        }

        public final void notifyItemRemoved(int position) {
            // Rebuilds every row, where the library removes only that row and animates the change.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The item's position, or -1 once the row no longer shows an item. */
        public final int getPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null)
            mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        // A null adapter throws here, while the library's setAdapter(null) empties the list.
        adapter.mRecyclerView = this;
        fillRows();
    }

    /** The rows always stand in one vertical line. */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
                return child;
        }
        return null;
    }

    public int getChildPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child)
                return holder.mPosition;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void fillRows() {
        for (ViewHolder holder : mHolders)
            holder.mPosition = -1;
        mHolders.clear();
        removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // Always asks for view type 0, where the library passes the adapter's getItemViewType
            // for the position.
            ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                mActiveListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The rest of a gesture that no row took comes here; the listeners see it as they would
        // while the list scrolls.
        if (mActiveListener != null)
            mActiveListener.onTouchEvent(this, e);
        else if (e.getActionMasked() != MotionEvent.ACTION_DOWN)
            onInterceptTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            mActiveListener = null;
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : mOnItemTouchListeners)
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
