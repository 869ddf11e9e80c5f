/*
 * Shows a grid or list of selectable themes, each row with its image, localized name and selection
 * mark. A tap first reports the theme through onclick. If the theme was not already selected, the
 * tap clears every item's flag, marks the tapped one and redraws the whole list. Selection lives
 * in the shared MessageThemeData objects, not in the views.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.ItemThemeBinding
import com.zaldebex.global.common_model.message.MessageThemeData
import com.zaldebex.global.common_util.extension.ThemeStrings
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder

/**
 * onclick receives the tapped MessageThemeData before the selection flags are changed.
 */
class MessageThemeAdapter constructor(
    private val lifecycleScope: LifecycleCoroutineScope,
    val context: Context,
    private val onclick: (MessageThemeData) -> Unit
) : BaseAdapter(lifecycleScope) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemThemeBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
        return ThemeViewHolder(binding)
    }

    /**
     * Payloads are never used; every update goes through a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, position, payloads)
    }

    inner class ThemeViewHolder(val binding: ItemThemeBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val item = this@MessageThemeAdapter.getItems()[position] as MessageThemeData

            binding.bannerCenter.loadResourceWithPlaceholder(item.themeResource)
            binding.themeName.text = ThemeStrings.getLocalizedThemeName(item.themeName, this@MessageThemeAdapter.context)
            binding.bannerRight.isSelected = item.isSelected

            // The listener is replaced on each bind and captures the item and position of that
            // bind.
            binding.container.setOnClickListener {
                onThemeClick(this@MessageThemeAdapter, item, position, it)
            }
        }

        private fun onThemeClick(
            adapter: MessageThemeAdapter,
            item: MessageThemeData,
            position: Int,
            view: View
        ) {
            // The callback fires even when the theme is already selected.
            adapter.onclick(item)
            // selected된 경우는 selected icon이 바뀌지 않도록.
            if (!item.isSelected) {
                // map with a cast returns the same objects, so this clears isSelected on the
                // adapter's own items.
                adapter.getItems().map { it as MessageThemeData }.forEach {
                    it.isSelected = false
                }

                (adapter.getItems()[position] as MessageThemeData).isSelected = true
                // Every row is redrawn so the previously selected row loses its mark.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ignores payloads and always performs a full bind.
     */
    fun bindPayloads(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(position)
    }
}
