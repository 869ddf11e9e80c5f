/*
 * Shows a mixed list of chat rows, date dividers and native ad slots, choosing a view holder per
 * item class and rebinding chat rows field by field when only some values change. The adapter maps
 * each item to a view type, creates the matching holder and hands DiffAdapter three hooks:
 * identity, content and a change payload. A payload is a list of MessageChangeType values, and
 * bindWithPayloads turns each value into one targeted setter on MsgBoxViewHolder. Any case without
 * a payload falls back to a full bind. The shared frozen flag makes both comparison hooks report
 * every pair as different.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_model.util.convertTimeStampLocaleUS
import com.zaldebex.global.common_model.util.getUserResidenceTime
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.loadDrawable
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUri
import com.zaldebex.global.common_util.extension.loadUrlWithManager
import app.core.context.BindingAdapters.setVisible
import app.binding.DividerBinding
import app.binding.ItemAdMobNativeBinding
import app.binding.ItemMessageListBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import app.res.ViewIds
import kotlinx.coroutines.Job
import app.recycler.BaseViewHolder
import app.recycler.DiffAdapter
import text.TextFilter
import widget.setTextColorRes
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * onClick receives the tapped row's memNo as a Long and, from this adapter, the flag true.
 */
class MessageListAdapter(
    val context: Context,
    private val owner: LifecycleOwner,
    private val requestManager: RequestManager,
    private val onClick: (Long, Boolean) -> Unit
) :
    DiffAdapter(owner.lifecycleScope) {

    /**
     * A Kotlin property named items would compile to getItems() and clash with the inherited
     * method, so the getter is given another JVM name.
     */
    @get:JvmName("boxItems")
    private val items get() = getItems()

    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which falls to else and yields the
        // DATE type instead of throwing.
        return when (items.getOrNull(position)) {
            is MessageListItemData.DateItem -> MessageViewType.DATE.ordinal
            is MessageListItemData.AdMobNativeItem -> MessageViewType.AD_MOB_NATIVE.ordinal
            is MessageListItemData.MsgBoxItem,  -> MessageViewType.MESSAGE_LIST.ordinal
            else -> MessageViewType.DATE.ordinal
        }
    }

    /**
     * While true, isSameItem and isSameContent return false for every pair. It is read each time
     * those hooks run, so it must be set before the list is submitted.
     */
    var frozen = false

    /**
     * viewType comes from getItemViewType, so each ordinal maps to one holder. The else branch
     * covers DATE and any unknown type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            MessageViewType.MESSAGE_LIST.ordinal -> {
                val binding = ItemMessageListBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                MsgBoxViewHolder(binding)
            }
            MessageViewType.AD_MOB_NATIVE.ordinal -> {
                val binding = ItemAdMobNativeBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                AdMobNativeViewHolder(binding)
            }
            else -> {
                val binding = DividerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)

                DateViewHolder(binding)
            }
        }
    }

    /**
     * Each diff hook casts both arguments to MessageListItemData, so any other element type in the
     * list throws ClassCastException.
     */
    override fun itemsSame(oldItem: Any, newItem: Any): Boolean {
        return isSameItem(oldItem as MessageListItemData, newItem as MessageListItemData)
    }

    override fun contentsSame(oldItem: Any, newItem: Any): Boolean {
        return isSameContent(oldItem as MessageListItemData, newItem as MessageListItemData)
    }

    override fun changePayload(oldItem: Any, newItem: Any): Any? {
        return buildChangePayload(oldItem as MessageListItemData, newItem as MessageListItemData)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindWithPayloads(holder, position, payloads)
    }

    protected fun isSameItem(oldItem: MessageListItemData, newItem: MessageListItemData): Boolean {
        // Identity is plain equality of the whole item.
        val result = (oldItem == newItem)
        return (result && !frozen)
    }

    protected fun isSameContent(oldItem: MessageListItemData, newItem: MessageListItemData): Boolean {
        return when {
            oldItem is MessageListItemData.MsgBoxItem && newItem is MessageListItemData.MsgBoxItem -> {
                // For chat rows only memNo is compared, so two rows for the same member count as
                // equal contents even if their counts or text differ.
                val result = oldItem.memNo == newItem.memNo
                return (result && !frozen)
            }

            else -> {
                val result = (oldItem == newItem)
                return (result && !frozen)
            }
        }

    }

    /**
     * Compares chat-row fields one by one and collects one change type per differing field. For
     * example, a newer lastMsgDate plus a different noReadTotCnt yields [NEW_MESSAGE,
     * READ_MESSAGE]. Other item kinds, or chat rows with no listed difference, return null.
     */
    protected fun buildChangePayload(oldItem: MessageListItemData, newItem: MessageListItemData): Any? {
        val changes = mutableListOf<MessageChangeType>()
        when {
            oldItem is MessageListItemData.MsgBoxItem && newItem is MessageListItemData.MsgBoxItem -> {
                if (oldItem.lastMsgDate != newItem.lastMsgDate)
                    changes.add(MessageChangeType.NEW_MESSAGE)

                if (oldItem.isShowCheck != newItem.isShowCheck)
                    changes.add(MessageChangeType.SHOW_CHECKBOX)

                if (oldItem.isChecked != newItem.isChecked)
                    changes.add(MessageChangeType.CHANGE_CHECK)

                if (oldItem.noReadTotCnt != newItem.noReadTotCnt)
                    changes.add(MessageChangeType.READ_MESSAGE)

                if (oldItem.lastMsgCont != newItem.lastMsgCont)
                    changes.add(MessageChangeType.LAST_MESSAGE_DELETED)
            }

            else -> {}
        }

        return changes.ifEmpty { null }

    }

    fun bindWithPayloads(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full rebind through the holder's own bind.
        if (payloads.isEmpty()) {
            holder.bind(position)
            return
        }

        // Only chat rows have targeted setters; every other row type gets a full bind even when
        // payloads arrive.
        if (items[position] is MessageListItemData.MsgBoxItem) {
            val msgItem = items[position] as MessageListItemData.MsgBoxItem
            val viewHolder = (holder as MsgBoxViewHolder)
            // Only the first payload is read, and it must be the list built by buildChangePayload.
            // Any later payloads in the same batch are ignored.
            val changes = payloads[0] as MutableList<*>
            for (change in changes) {
                when (change) {
                    MessageChangeType.LAST_MESSAGE_DELETED -> {
                        viewHolder.setLastMessage(msgItem.lastMsgCont)
                    }

                    MessageChangeType.NEW_MESSAGE -> {
                        // bindCounts rewrites more than the counts: last message text and font,
                        // time, unread badge and verified icon.
                        viewHolder.bindCounts(msgItem)
                    }

                    MessageChangeType.READ_MESSAGE -> {
                        viewHolder.setUnreadCount(msgItem.noReadTotCnt)
                    }

                    MessageChangeType.SHOW_CHECKBOX -> {
                        viewHolder.setCheckboxVisible(msgItem.isShowCheck)
                    }

                    MessageChangeType.CHANGE_CHECK -> {
                        viewHolder.setChecked(msgItem.isChecked)
                    }

                    else -> {
                        // An entry that is not a known change type triggers a full bind, once per
                        // such entry.
                        holder.bind(position)
                    }
                }
            }
        }
        else {
            holder.bind(position)
        }
    }

    /**
     * Binds one conversation row: avatar, name coloured by gender, badges, location, local time,
     * online state, counts, checkbox and unread badge.
     */
    inner class MsgBoxViewHolder constructor(val binding: ItemMessageListBinding) : BaseViewHolder(binding) {

        init {
            // The listener is set once per holder and reads the position at click time, so it
            // stays correct after the row is rebound to another item.
            binding.root.setOnClickListener {
                onItemClick(this, this@MessageListAdapter, it)
            }
        }

        private fun onItemClick(
            holder: MsgBoxViewHolder,
            adapter: MessageListAdapter,
            view: View
        ) {
            // adapterPosition is negative when the holder has no current position, for example
            // while its item is being removed, so the click is dropped.
            if (holder.adapterPosition < 0){
                return
            }

            if (adapter.items[holder.adapterPosition] is MessageListItemData.MsgBoxItem) {
                val item = adapter.items[holder.adapterPosition] as MessageListItemData.MsgBoxItem

                adapter.onClick(item.memNo.toLong(), true)
            }
        }

        override fun bind(position: Int) {
            val item = items[position] as MessageListItemData.MsgBoxItem

            // Only the exact value "m" picks the male colour; null or any other value gets the
            // female colour, and the placeholder below uses the same rule.
            val genderColor = if (item.gender == "m") ColorIds.maleName else ColorIds.femaleName

            binding.nameText.setTextColorRes(ContextUtils.getResColor(context, genderColor))
            binding.nameText.text = item.memNick

            val placeholderId = if (item.gender == "m") DrawableIds.malePlaceholder else DrawableIds.femalePlaceholder
            // A null photoUrl is passed as an empty string, so the placeholder is what shows.
            binding.avatarImage.loadUrlWithManager(requestManager, item.photoUrl ?: "", placeholderId)

            val badge = binding.followerBadge
            // The badge shows photos plus videos, e.g. 3 photos and 2 videos show 5.
            val photoCount = (item.pfPhotoCnt + item.pfVideoCnt)
            badge.setBadgeCount(photoCount)
            badge.stretchPadding = false

            val countryCode = binding.nationBadge
            countryCode.setCountryCode(item.countryCode)

            val location = binding.followerCountText

            location.text = context.getString(StringIds.locationFormat, item.location, item.country)

            val tvTimeZone = binding.followingCountText

            // The time view is hidden when timezone is not a valid string, but its text is still
            // set from getUserResidenceTime.
            tvTimeZone.setVisible(item.timezone.isValidString())
            tvTimeZone.text = getUserResidenceTime(item.timezone)

            val circleOnlineAni = binding.animationView
            circleOnlineAni.setVisible(item.isLogin.isTrue())

            // The full bind reuses the same setters the payload path calls, so both paths render a
            // row the same way.
            bindCounts(item)

            setCheckboxVisible(item.isShowCheck)

            setChecked(item.isChecked)

            setUnreadCount(item.noReadTotCnt)
        }

        /**
         * Changes only the text; the font chosen in bindCounts stays as it was.
         */
        fun setLastMessage(message: String){
            binding.bioText.text = message
        }

        /**
         * Shows the my-turn badge only when lastMsgType
         * is 0. Counts above 99 display as "99+", for example 150 shows "99+".
         */
        fun bindCounts(data : MessageListItemData.MsgBoxItem) {
            // Online rows fill the followerCountItem group and offline rows the followingCountItem
            // group, and the other group is hidden, so only one count pair is ever visible.
            val isOnline = data.isLogin.isTrue()

            if (isOnline) {
                binding.followerCountItem.sendCount.text = if (data.mySendMsgCnt > 99) "99+" else data.mySendMsgCnt.toString()
                binding.followerCountItem.recvCount.text = if (data.myRcvMsgCnt > 99) "99+" else data.myRcvMsgCnt.toString()

                binding.followerCountItem.container.visibility = View.VISIBLE
                binding.followingCountItem.container.visibility = View.GONE
            }
            else if (!isOnline){
                // OFFLINE PROFILE
                binding.followingCountItem.sendCount.text = if (data.mySendMsgCnt > 99) "99+" else data.mySendMsgCnt.toString()
                binding.followingCountItem.recvCount.text = if (data.myRcvMsgCnt > 99) "99+" else data.myRcvMsgCnt.toString()

                binding.followingCountItem.container.visibility = View.VISIBLE
                binding.followerCountItem.container.visibility = View.GONE
            }

            binding.bioText.text = data.lastMsgCont
            // TextFilter decides per message whether the alternate font or the default font is
            // used.
            val lastMsgFont = TextFilter.isAltFont(data.lastMsgCont)

            binding.bioText.typeface = if (lastMsgFont) ResourcesCompat.getFont(context, ViewIds.altFont) else ResourcesCompat.getFont(
                context,
                ViewIds.defaultFont
            )

            // The last message time is formatted with the pattern "aa hh:mm".
            binding.statusText.text = convertTimeStamp(data.lastMsgDate, "aa hh:mm")

            binding.followingBadge.setBadgeCount(data.noReadTotCnt)

            binding.verifiedIcon.setVisible(data.lastMsgType == 0)
        }

        // 체크 표시 설정
        fun setChecked(isChecked: Boolean) {
            // coverImage serves as the checkbox: setCheckboxVisible controls whether it shows, and
            // its selected state marks the check.
            binding.coverImage.isSelected = isChecked
        }

        // 읽지 않은 메시지 수 설정
        fun setUnreadCount(count: Int) {
            binding.followingBadge.setBadgeCount(count)
        }

        // 체크 표시 설정
        fun setCheckboxVisible(isVisible: Boolean) {
            binding.coverImage.setVisible(isVisible)
        }
    }

    /**
     * Renders a date divider: "yesterday" for 1 day back, "n days ago" for 2 or 3, otherwise the
     * date as dd-MM-yyyy.
     */
    inner class DateViewHolder constructor(val binding: DividerBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val item = items[position] as MessageListItemData.DateItem
            // formatDate expects this string in the form yyyy-MM-dd HH:mm:ss.
            val date = convertTimeStampLocaleUS(item.date)
            binding.title.text = formatDate(date)
        }

        private fun formatDate(date: String): String {
            // SimpleDateFormat.parse throws ParseException when the string does not match the
            // pattern.
            val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", InitialConstants.localeUS)
            val inputDate = input.parse(date)

            // LocalDate.parse with a date-time pattern keeps only the date part and throws
            // DateTimeParseException on a mismatch.
            val dateTime = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            val currentDate = LocalDate.now()
            // Counts whole calendar days up to today in the device's default zone. For example, a
            // date two days back gives 2 and the daysAgo string; today gives 0 and a future date
            // gives a negative number, and both fall to the dd-MM-yyyy branch.
            val daysDiff = ChronoUnit.DAYS.between(dateTime, currentDate).toInt()

            val formattedDate = if (inputDate != null) {
                when (daysDiff) {
                    1 -> ContextUtils.getResString(context, StringIds.yesterday)
                    2, 3 -> context.getString(StringIds.daysAgo, daysDiff)
                    else -> {
                        val dateFormat = SimpleDateFormat("dd-MM-yyyy", InitialConstants.localeUS)
                        dateFormat.format(inputDate)
                    }
                }
            }
            else {
                null
            }

            // When no formatted text exists, LocalDate.toString gives the ISO form yyyy-MM-dd.
            return formattedDate ?: dateTime.toString()
        }

    }

    /**
     * Binds an ad row: a native ad fills the ad layout, and a null ad shows a fixed fallback
     * image.
     */
    inner class AdMobNativeViewHolder constructor(val binding: ItemAdMobNativeBinding) : BaseViewHolder(binding) {

        override fun bind(position: Int) {
            val item = items[position] as MessageListItemData.AdMobNativeItem
            // Set native ad
            bindNativeAd(item.nativeAd)
        }

        /**
         * launchWhenResumed runs the block only while the owner is at least RESUMED and suspends
         * it otherwise. The returned Job is not kept by bind, and it is tied to the owner, not to
         * this holder.
         */
        private fun bindNativeAd(nativeAd: NativeAd?): Job {
            return owner.lifecycleScope.launchWhenResumed {
                if (nativeAd != null) {
                    binding.apply {
                        // The native ad's headline, body and call-to-action views are registered
                        // with adView, and their texts are filled from the ad.
                        adView.setNativeAd(nativeAd)
                        adMobLayoutContainer.setVisible(true)
                        adMobBodyContainer.setVisible(false)
                        adView.callToActionView = cta
                        adView.headlineView = adMobHeadline
                        adView.bodyView = body
                        adMobHeadline.text = nativeAd.headline
                        body.text = nativeAd.body
                        cta.text = nativeAd.callToAction
                        adMobMediaPhotoImage.clipToOutline = true

                        // Set the media view.
                        if (nativeAd.images.size != 0 && nativeAd.images[0].drawable != null) {
                            adMobMediaPhotoImage.loadDrawable(nativeAd.images[0].drawable)
                        }
                        else if (nativeAd.images.size != 0 && nativeAd.images[0].uri != null) {
                            adMobMediaPhotoImage.loadUri(nativeAd.images[0].uri!!)
                        }
                        else {
                            adMobMediaPhotoImage.loadResourceWithPlaceholder(DrawableIds.adImagePlaceholder)
                            adMobMediaPhotoImage.setBackgroundResource(DrawableIds.adImageBackground)
                        }
                    }
                }
                else {

                    // Without an ad, the fallback body container replaces the ad layout and shows
                    // a fixed image.
                    binding.adMobBodyContainer.setVisible(true)
                    binding.adMobLayoutContainer.setVisible(false)
                    binding.adMobMediaPhotoImage.clipToOutline = true
                    binding.adMobMediaPhotoImage.loadResourceWithPlaceholder(DrawableIds.honeyAdImage)
                }
            }
        }
    }
}
