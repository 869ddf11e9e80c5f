/*
 * Lists BillingItemData products as cards showing name and formatted price, highlights cards whose
 * isSelected flag is set, and forwards taps on unselected cards to onClick. DiffAdapter holds the
 * list, which each holder reads by position through getItems(), and receives the lifecycle scope.
 * This class supplies inflation and the two comparisons DiffAdapter is given: whole-item equality
 * for contents and itemCode for identity. The adapter never changes isSelected itself, so a
 * highlight moves only when the items handed to it change.
 */
package billing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.recycler.BaseViewHolder
import app.recycler.DiffAdapter
import app.res.ColorIds
import app.res.DrawableIds
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.setOnDebouncedClick
import ui.binding.ProductItemBinding

class ProductItemAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onClick: (BillingItemData) -> Unit
) : DiffAdapter(lifecycleScope) {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Inflating with parent and attachToParent false gives the card the parent's layout params
        // but leaves attaching it to the caller.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ProductItemBinding.inflate(inflater, parent, false)
        return ProductViewHolder(binding)
    }

    override fun contentsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Contents match only when equals() holds for the entire item, so any differing compared
        // field counts as a change.
        return isSameItem(oldItem as BillingItemData, newItem as BillingItemData)
    }

    override fun itemsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Identity rests on itemCode alone, so entries sharing a code are matched even if their
        // other fields differ.
        return isSameItemCode(oldItem as BillingItemData, newItem as BillingItemData)
    }

    protected open fun isSameItem(oldItem: BillingItemData, newItem: BillingItemData): Boolean = oldItem == newItem
    protected open fun isSameItemCode(oldItem: BillingItemData, newItem: BillingItemData): Boolean = oldItem.itemCode == newItem.itemCode

    inner class ProductViewHolder(val binding: ProductItemBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // Assumes every stored entry is BillingItemData; any other type fails this cast when
            // the card is bound.
            val item = getItems().get(position) as BillingItemData
            binding.apply {
                txtProductName.text = item.productName
                price.text = item.formattedPrice
                // Both branches set the background, the name colour and the price tint, because a
                // reused holder keeps the previous item's styling unless every one of these is
                // overwritten.
                if (item.isSelected) {
                    containerContents.background = ContextUtils.getDrawableCompat(context, DrawableIds.bgProductSelected)
                    txtProductName.setTextColor(
                        ContextUtils.getColorCompat(
                            context,
                            ColorIds.selectedText
                        )
                    )
                    price.background.setTint(
                        ContextUtils.getColorCompat(
                            context,
                            ColorIds.selectedPriceTint
                        )
                    )
                } else {
                    containerContents.background = ContextUtils.getDrawableCompat(context, DrawableIds.bgProductNormal)
                    txtProductName.setTextColor(
                        ContextUtils.getColorCompat(
                            context,
                            ColorIds.normalText
                        )
                    )
                    price.background.setTint(
                        ContextUtils.getColorCompat(
                            context,
                            ColorIds.normalPriceTint
                        )
                    )
                }
                // Taps on an already selected card are ignored, so onClick fires only when the
                // selection would change; the check reads the item captured at this bind.
                containerContents.setOnDebouncedClick(scope = lifecycleScope) {
                    if (!item.isSelected) onClick(item)
                }
            }
        }
    }
}
