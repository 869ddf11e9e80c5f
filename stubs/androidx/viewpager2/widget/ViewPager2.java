// Stand-in for androidx.viewpager2.widget.ViewPager2 (androidx.viewpager2:viewpager2): a RecyclerView (its child 0) of which only
// the current page shows; page-change callbacks are told when the current item changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL, ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final RecyclerView mRecyclerView;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private boolean mUserInputEnabled = true;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private int mOrientation = ORIENTATION_HORIZONTAL;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            post(ViewPager2.this::showCurrent);
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOrientation(RecyclerView.HORIZONTAL);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        mCurrentItem = 0;
        showCurrent();
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    private int itemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    private void showCurrent() {
        if (mCurrentItem >= itemCount()) mCurrentItem = Math.max(0, itemCount() - 1);
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            child.setVisibility(mRecyclerView.getChildAdapterPosition(child) == mCurrentItem ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A page that does not fill the pager both ways is widened to fill it here, whereas
            // the library throws IllegalStateException instead.
            if (lp != null && (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT)) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                child.setLayoutParams(lp);
            }
        }
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and only onPageSelected is called, whereas the library animates when
     * smoothScroll is true and also reports onPageScrolled and scroll-state changes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = itemCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (item == mCurrentItem && mRecyclerView.getChildCount() > 0) return;
        mCurrentItem = item;
        showCurrent();
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    public void setOffscreenPageLimit(int limit) {
        // There is no check here, unlike the library, which throws IllegalArgumentException for a
        // limit below 1 other than OFFSCREEN_PAGE_LIMIT_DEFAULT.
        mOffscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        mRecyclerView.setOrientation(orientation);
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * The body is empty, so the transformer is dropped, whereas the library calls transformPage on
     * pages as they scroll.
     */
    public void setPageTransformer(PageTransformer transformer) {
    }

    /** No finger drags this stand-in: its pages change only through setCurrentItem, at once. */
    public int getScrollState() {
        return SCROLL_STATE_IDLE;
    }
}
