package app.recycler

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

/**
 * Item count and replaceItems both go through getItems(), so a subclass that overrides it
 * redirects both.
 */
abstract class BaseAdapter(
    private val scope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<BaseViewHolder>() {
    // Default item storage; subclasses may read items from elsewhere by overriding getItems().
    private val items: MutableList<Any> = mutableListOf()

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    open fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    // Accessor used by adapter for logic. Subclasses may override to expose other containers.
    protected open fun getItems(): MutableList<Any> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        bindItemViewHolder(holder, position)

    override fun getItemCount(): Int = getItems().size

    // Replaces all items and redraws the whole list (no diffing)
    open fun replaceItems(list: List<Any>) {
        // Clears and refills the same list instance instead of swapping references; an empty input
        // leaves the adapter with no items.
        val store = getItems()
        store.clear()
        store.addAll(list)
        notifyDataSetChanged()
    }
}
