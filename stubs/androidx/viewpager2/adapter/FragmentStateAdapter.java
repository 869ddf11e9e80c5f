// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (androidx.viewpager2:viewpager2): each page is a fragment made by
// createFragment, added (tag "f" + item id) to the given FragmentManager with no container, as the library does, its view then
// placed in the page's container (so a pager in a dialog works with the activity's manager), and removed with its page.
package androidx.viewpager2.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }

    private final FragmentManager mFragmentManager;
    private final Lifecycle mLifecycle;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        Fragment shown = mFragmentManager.findFragmentByTag("f" + getItemId(position));
        if (shown != null && container.getTag() == shown) return;
        onViewRecycled(holder);
        // The old fragment is removed without its state being saved, so a rebound page starts
        // fresh, unlike the library, which keeps saved state per item id.
        if (shown != null) mFragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss();
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        Fragment fragment = createFragment(position);
        container.setTag(fragment);
        // Every added fragment follows the host up to resumed, unlike the library, which holds
        // pages other than the current one at started.
        mFragmentManager.beginTransaction().add(fragment, "f" + getItemId(position)).commitAllowingStateLoss();
        // The manager runs its transactions in a post made no later than this one.
        new Handler(Looper.getMainLooper()).post(() -> {
            View view = fragment.getView();
            if (container.getTag() != fragment || view == null) return;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        FrameLayout container = (FrameLayout) holder.itemView;
        if (container.getTag() instanceof Fragment) mFragmentManager.beginTransaction().remove((Fragment) container.getTag()).commitAllowingStateLoss();
        container.setTag(null);
        container.removeAllViews();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }
}
