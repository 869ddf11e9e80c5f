// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (androidx.viewpager2:viewpager2): each page is a fragment made by
// createFragment, added (tag "f" + item id) to the given FragmentManager in the page's container, and removed with its page.
package androidx.viewpager2.adapter;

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
        String tag = "f" + getItemId(position);
        Fragment shown = mFragmentManager.findFragmentByTag(tag);
        if (shown != null && shown.getId() == holder.itemView.getId()) return;
        Fragment previous = mFragmentManager.findFragmentById(holder.itemView.getId());
        if (previous != null) mFragmentManager.beginTransaction().remove(previous).commitAllowingStateLoss();
        if (shown != null) mFragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss();
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        mFragmentManager.beginTransaction().add(holder.itemView.getId(), createFragment(position), tag).commitAllowingStateLoss();
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        Fragment fragment = mFragmentManager.findFragmentById(holder.itemView.getId());
        if (fragment != null) mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }
}
