/*
 * Shows BillingItemData entries as rows of image, item count and formatted price, and reports row
 * taps to the onClick callback. DiffAdapter holds the list, which each holder reads by position
 * through getItems(), and receives the lifecycle scope. This class supplies view inflation and the
 * two comparisons DiffAdapter is given: contents match on whole-item equality, identity on
 * itemCode alone.
 */
package billing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.recycler.BaseViewHolder
import app.recycler.DiffAdapter
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.setOnDebouncedClick
import ui.binding.ListItemBinding

class AmberItemAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onClick: (BillingItemData) -> Unit
) : DiffAdapter(lifecycleScope) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The inflater comes from the adapter's own context rather than from the parent view.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ListItemBinding.inflate(inflater, parent, false)
        return AmberViewHolder(binding)
    }

    /**
     * Contents count as unchanged only when equals() holds for the entire item, so a difference in
     * any compared field marks the row as changed.
     */
    override fun contentsSame(oldItem: Any, newItem: Any): Boolean {
        return isSameItem(oldItem as BillingItemData, newItem as BillingItemData)
    }

    /**
     * Identity rests on itemCode alone, so two entries with the same code are matched even when
     * their other fields differ.
     */
    override fun itemsSame(oldItem: Any, newItem: Any): Boolean {
        return isSameItemCode(oldItem as BillingItemData, newItem as BillingItemData)
    }

    protected open fun isSameItem(oldItem: BillingItemData, newItem: BillingItemData): Boolean = oldItem == newItem
    protected open fun isSameItemCode(oldItem: BillingItemData, newItem: BillingItemData): Boolean = oldItem.itemCode == newItem.itemCode

    inner class AmberViewHolder(val binding: ListItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // Assumes every stored entry is BillingItemData; any other type fails this cast when
            // the row is bound.
            val item = getItems().get(position) as BillingItemData
            binding.apply {
                image.loadUrl(item.itemImgUrl)
                title.text = item.itemCnt.toString()
                subtitle.text = item.formattedPrice
                // The listener is replaced on every bind, so it captures the item now at this
                // position; debouncing runs in lifecycleScope.
                root.setOnDebouncedClick(scope = lifecycleScope) {
                    onClick(item)
                }
            }
        }
    }
}
