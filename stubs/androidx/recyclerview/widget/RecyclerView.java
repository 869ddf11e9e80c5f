// Stand-in for androidx.recyclerview.widget.RecyclerView (androidx.recyclerview:recyclerview): a LinearLayout that binds every
// item of its Adapter as a child view (no recycling, no off-screen culling), rebinding on each change the adapter announces.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL, VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebind(0, Integer.MAX_VALUE, null);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            rebind(positionStart, itemCount, payload);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        // Old holders are dropped without onViewDetachedFromWindow or onViewRecycled, which the
        // library calls on the old adapter when it is replaced.
        removeAllViews();
        mHolders.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
            rebind(0, Integer.MAX_VALUE, null);
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
            setOrientation(layout.getOrientation());
        }
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        // Returns null until one is set, unlike the library, whose default is a
        // DefaultItemAnimator; a set animator never animates anything here.
        return mItemAnimator;
    }

    /**
     * Ignored here, while the library uses it to skip a new layout pass when adapter contents
     * change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Each item gets a holder of its view type, the one it had if the type is unchanged; new holders and those in the range are bound. */
    @SuppressWarnings("unchecked")
    private void rebind(int start, int rangeCount, Object payload) {
        if (mAdapter == null) return;
        int count = mAdapter.getItemCount();
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = position < mHolders.size() ? mHolders.get(position) : null;
            boolean inRange = position >= start && position - start < rangeCount;
            if (holder == null || holder.mItemViewType != type) {
                inRange = true;
                if (holder != null) {
                    removeView(holder.itemView);
                    mAdapter.onViewDetachedFromWindow(holder);
                }
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                if (position < mHolders.size()) mHolders.set(position, holder); else mHolders.add(holder);
                if (holder.itemView.getParent() != null) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                addView(holder.itemView, position);
            }
            holder.mPosition = position;
            holder.mOwner = this;
            if (inRange) mAdapter.onBindViewHolder(holder, position, holder.mBound ? payloads : Collections.emptyList());
            holder.mBound = true;
        }
        while (mHolders.size() > count) {
            ViewHolder removed = mHolders.remove(mHolders.size() - 1);
            removeView(removed.itemView);
            mAdapter.onViewDetachedFromWindow(removed);
            removed.mPosition = NO_POSITION;
            mAdapter.onViewRecycled(removed);
        }
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) if (holder.itemView == child) return holder;
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.mPosition;
    }

    public void scrollToPosition(int position) {
        View child = position >= 0 && position < mHolders.size() ? mHolders.get(position).itemView : null;
        if (child == null) return;
        // The target is brought to the start edge, while the library scrolls only as far as needed
        // to make the item visible.
        int dx = getOrientation() == HORIZONTAL ? child.getLeft() - getScrollX() : 0;
        int dy = getOrientation() == VERTICAL ? child.getTop() - getScrollY() : 0;
        scrollTo(getScrollX() + dx, getScrollY() + dy);
        onScrolled(dx, dy);
    }

    /** Called after the content has scrolled by dx, dy; tells the scroll listeners, settling meanwhile. */
    public void onScrolled(int dx, int dy) {
        // onScrollStateChanged is never called here, and the state reads settling only while the
        // listeners run.
        mScrollState = SCROLL_STATE_SETTLING;
        try {
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
        } finally {
            mScrollState = SCROLL_STATE_IDLE;
        }
    }

    private int mScrollState = SCROLL_STATE_IDLE;

    public int getScrollState() {
        return mScrollState;
    }

    public void smoothScrollToPosition(int position) {
        // Jumps without animation, unlike the library, which animates the scroll.
        scrollToPosition(position);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        // getItemOffsets is never called, so decorations add no space around items, unlike the
        // library.
        mDecorations.add(decoration);
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mDecorations.remove(decoration);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A listener that intercepts never gets onTouchEvent for the rest of the gesture here,
        // unlike the library.
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) if (l.onInterceptTouchEvent(this, event)) return true;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) d.onDrawOver(c, this, mState);
    }

    @Override
    public int computeVerticalScrollOffset() {
        // These three use View's defaults over the whole content, not the layout manager's figures
        // as the library does.
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    public static class State {
        public int getItemCount() {
            // Always 0 here, while the library reports the item count of the current layout.
            return 0;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mBound;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        private void changed(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeChanged(start, count, payload);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            changed(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            changed(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            changed(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            changed(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            // Inserts, removes and moves all fall back to a full change, so observers never get
            // per-item notices as they do in the library.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        int getOrientation() {
            return VERTICAL;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(position);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            // Jumps to the target with no animation and with the snap preference ignored.
            scrollToPosition(smoothScroller.getTargetPosition());
        }

        public boolean canScrollVertically() {
            // The library's base class answers false for both directions; only its linear manager
            // answers by orientation.
            return getOrientation() == VERTICAL;
        }

        public boolean canScrollHorizontally() {
            return getOrientation() == HORIZONTAL;
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }
    }

    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
    }
}
