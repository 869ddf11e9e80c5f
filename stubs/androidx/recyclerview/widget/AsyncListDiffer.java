// Stand-in for androidx.recyclerview.widget.AsyncListDiffer (androidx.recyclerview:recyclerview): holds the submitted list and
// tells the adapter what changed, on the main thread: a changed item with its payload when only contents differ, a full
// change otherwise.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
    private final RecyclerView.Adapter<?> mAdapter;
    private final DiffUtil.ItemCallback<T> mCallback;
    private List<T> mList;
    private List<T> mReadOnlyList = Collections.emptyList();

    public AsyncListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        mAdapter = adapter;
        mCallback = diffCallback;
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    public void submitList(List<T> newList) {
        submitList(newList, null);
    }

    public void submitList(List<T> newList, Runnable commitCallback) {
        if (newList == mList) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        List<T> old = mReadOnlyList;
        mList = newList;
        mReadOnlyList = newList == null ? Collections.emptyList() : Collections.unmodifiableList(newList);
        // Unlike the library, the diff runs at once on the calling thread, and any change in
        // length or item identity gives one full data set change instead of inserts, removes and
        // moves.
        boolean sameItems = old.size() == mReadOnlyList.size();
        for (int i = 0; sameItems && i < old.size(); i++) sameItems = mCallback.areItemsTheSame(old.get(i), mReadOnlyList.get(i));
        if (!sameItems) {
            mAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < old.size(); i++) {
                if (!mCallback.areContentsTheSame(old.get(i), mReadOnlyList.get(i))) {
                    mAdapter.notifyItemChanged(i, mCallback.getChangePayload(old.get(i), mReadOnlyList.get(i)));
                }
            }
        }
        if (commitCallback != null) commitCallback.run();
    }
}
