/*
 * Shows a scrolling list that mixes date header rows with new-member rows, all read from the base
 * adapter's item list. getItemViewType picks the row kind from each item's class, and
 * createItemViewHolder inflates the matching binding. Each holder's bind then casts the item at
 * its position back to the expected subtype, so item classes and view types must stay in step.
 * appendItems adds pages to the end, while getLastInsDateText and countUsers read the same list.
 * Tapping a member row sends a Bundle to the onClick callback.
 */
package app.history.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import app.databinding.DateItemBinding
import app.databinding.HistoryItemBaseBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import com.zaldebex.global.common_model.history.NewMemberItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.formatCurrentDate
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.loadUrl
import app.core.context.BindingAdapters.setVisible

class NewMemberAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val onClick: (Bundle) -> Unit
) : BaseAdapter(lifecycleScope) {

    companion object {
        /**
         * The ordinals double as view type ints: DATE is 0 and USER is 1.
         */
        private enum class ItemType {
            DATE, USER
        }
    }

    /**
     * The custom getter would otherwise compile to getItems(), which has the same JVM signature as
     * the inherited method it calls.
     */
    @get:JvmName("memberItems")
    private val items get() = getItems()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than USER's ordinal gets a date holder.
        return if (viewType == ItemType.USER.ordinal) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = HistoryItemBaseBinding.inflate(inflater, parent, false)
            UserViewHolder(binding)
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = DateItemBinding.inflate(inflater, parent, false)
            DateViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a NewMemberItem is treated as a date row, and DateViewHolder then
        // casts it to DateItem.
        return when (items[position]) {
            is NewMemberItemData.NewMemberItem -> ItemType.USER.ordinal
            else -> ItemType.DATE.ordinal
        }
    }

    fun appendItems(data: List<NewMemberItemData>) {
        items.addAll(data)
        // The start index is taken after addAll. For example, 10 existing items plus 5 new ones
        // gives a size of 15, so the range starts at 10 with a count of 5.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    fun getLastInsDateText(): String {
        // The result is non-null only when the last item is a member. An empty list, or a list
        // that ends with a date header, passes null to convertTimeStamp.
        val lastItem = items.lastOrNull() as? NewMemberItemData.NewMemberItem
        return convertTimeStamp(lastItem?.insDate, "dd-MM-yyyy")
    }

    fun countUsers(): Int {
        // Date headers are left out, so this counts member rows only.
        return items.filterIsInstance<NewMemberItemData.NewMemberItem>().size
    }

    inner class DateViewHolder(val binding: DateItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val item = items[position] as NewMemberItemData.DateItem

            binding.setPrimaryValue(ColorIds.dateBackground)
            binding.setSecondaryValue(ColorIds.dateBadge)

            binding.titleView.text = item.date

            // The padding values are in dp and are converted to pixels for the current context.
            binding.root.setPadding(
                12.dpToPx(context), // left
                6.dpToPx(context),  // top
                12.dpToPx(context), // right
                6.dpToPx(context)   // bottom
            )
        }
    }

    inner class UserViewHolder(val binding: HistoryItemBaseBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val item = items[position] as NewMemberItemData.NewMemberItem
            // Only the exact value "m" selects the male placeholder. Any other value, including
            // null, gets the female one.
            val placeholder = if (item.gender == "m") DrawableIds.maleProfilePlaceholder else DrawableIds.femaleProfilePlaceholder

            binding.profileImage.loadUrl(item.photoUrl, placeholder)
            binding.countBadge.setBadgeCount(item.photoCnt)
            binding.marriageBadge.setMarriageType(item.marriageType)
            binding.nationBadge.setCountryCode(item.countryCode)

            binding.ageText.text = "${item.location}, ${item.country}"

            val labelColor = if (item.gender == "m") {
                ColorIds.maleName
            } else {
                ColorIds.femaleName
            }
            binding.timeText.setTextColor(context.getColorCompat(labelColor))

            binding.timeText.text = item.memNick
            binding.nameText.text = item.age
            binding.detailText.text = item.introductionStr
            // Each tag line is shown with a leading "#".
            binding.statusText.text = "#" + item.mateJobDetail
            binding.labelText.text = "#" + item.mateStyleStr
            binding.contentText.text = "#" + item.mateBodyTypeStr

            // The "new" badge is shown only for members who joined today
            val todayDate = formatCurrentDate("dd-MM-yyyy")
            // Both dates use the same day-level pattern, so comparing the strings compares
            // calendar days.
            val insDate = convertTimeStamp(item.insDate, "dd-MM-yyyy")
            binding.actionIcon.setVisible(todayDate == insDate)

            // The receiver reads the "cmd" key to tell which action was requested, along with the
            // member's number and nickname.
            fun onProfileClick(data: NewMemberItemData.NewMemberItem) {
                onClick.invoke(
                    bundleOf(
                        "cmd" to "openProfile",
                        "ptrMemNo" to data.memNo,
                        "ptrNick" to data.memNick,
                    )
                )
            }

            // The listener is set again on every bind, which replaces the one left on a recycled
            // view, so a tap always refers to the item now shown.
            binding.infoLayout.setOnClickListener {
                onProfileClick(item)
            }
        }
    }
}
