// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (androidx.recyclerview:recyclerview): the orientation its
// RecyclerView lays items out in, and which of them show.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    private int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        // Reverse layout is only reported back here and never applied to the order of items,
        // unlike the library.
        mReverseLayout = reverseLayout;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.setOrientation(orientation);
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    private boolean shows(int position) {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView.getLocalVisibleRect(new Rect()) && holder.itemView.getVisibility() == View.VISIBLE;
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; mRecyclerView != null && i < getItemCount(); i++) if (shows(i)) return i;
        return RecyclerView.NO_POSITION;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        // Returns the first partly visible item, unlike the library, which counts only items that
        // are fully visible.
        return findFirstVisibleItemPosition();
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findLastVisibleItemPosition();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
        if (mRecyclerView != null) mRecyclerView.scrollBy(mOrientation == HORIZONTAL ? -offset : 0, mOrientation == VERTICAL ? -offset : 0);
    }

    public int findLastVisibleItemPosition() {
        for (int i = getItemCount() - 1; mRecyclerView != null && i >= 0; i--) if (shows(i)) return i;
        return RecyclerView.NO_POSITION;
    }
}
