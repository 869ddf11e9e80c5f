package app.recycler

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

/**
 * Adapter base whose list updates are diffed by [AsyncListDiffer].
 */
abstract class DiffAdapter(
    scope: LifecycleCoroutineScope,
) : BaseAdapter(scope) {
    // Lazy DiffUtil callback forwarding to the comparison methods below.
    private val callback: DiffUtil.ItemCallback<Any> by lazy {
        // Forwards to the abstract comparisons below; lazy, so it is built only when the differ
        // first needs it.
        object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                itemsSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                contentsSame(oldItem, newItem)

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
                changePayload(oldItem, newItem)
        }
    }

    // Lazy differ, created on first use.
    private val differLazy: Lazy<AsyncListDiffer<Any>> = lazy {
        // The differ dispatches its update notifications straight to this adapter.
        AsyncListDiffer(this, callback)
    }

    private val differ: AsyncListDiffer<Any> get() = differLazy.value

    // Expose differ's current list via getItems so adapter logic reads from differ
    override fun getItems(): MutableList<Any> = differ.currentList

    // The differ's list is read-only, so a replacement goes through the differ too.
    override fun replaceItems(list: List<Any>) = submit(list)

    protected abstract fun itemsSame(oldItem: Any, newItem: Any): Boolean
    protected abstract fun contentsSame(oldItem: Any, newItem: Any): Boolean
    /**
     * Null means a changed item is rebound fully, without a partial payload.
     */
    protected open fun changePayload(oldItem: Any, newItem: Any): Any? = null

    open fun submit(list: List<Any>, complete: () -> Unit = {}) {
        // Copying gives the differ a new list instance each time, so later edits to the caller's
        // list do not reach the snapshot; complete runs once the new list is committed.
        differ.submitList(ArrayList(list)) {
            complete()
        }
    }
}
