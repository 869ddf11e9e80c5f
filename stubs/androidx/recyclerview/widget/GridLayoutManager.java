// Stand-in for androidx.recyclerview.widget.GridLayoutManager (androidx.recyclerview:recyclerview): items in one column list;
// the span count is kept.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
