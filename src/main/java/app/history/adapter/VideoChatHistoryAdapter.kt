/*
 * Shows a video chat history list of date headers, user rows, banner ads and native ads, each
 * picked by the item's sealed type and drawn by its own view holder. The backing list comes from
 * the base adapter's getItems(); callers grow or shrink it through appendItems and removeItemAt,
 * which also post the matching notification. A user row can expand to show a call log loaded from
 * the view model, and only one row with loaded logs is kept open. The open flag and the log list
 * are stored on the item data, so they survive recycling and rebinding. User actions leave the
 * adapter as a Bundle with a "cmd" key, passed to onClick.
 */
package app.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData
import com.zaldebex.global.common_model.history.VideoChatLogItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.loadDrawable
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrlRounded
import com.zaldebex.global.common_util.extension.setThrottledClick
import app.core.context.BindingAdapters.setVisible
import com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import app.core.context.AppConfig
import app.databinding.BannerAdItemBinding
import app.databinding.DateItemBinding
import app.databinding.HistoryItemBinding
import app.databinding.ItemVideoChatHistoryNativeAdBinding
import app.databinding.ItemVideoChatLogBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.util.view.setTextColorCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

/**
 * onClick receives every command this adapter emits: "openProfile", "callVideoChat" and
 * "scrollToTop", each with its own extra keys.
 */
class VideoChatHistoryAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val viewModel: VideoChatHistoryViewModel,
    private val onClick: (Bundle) -> Unit
) : BaseAdapter(lifecycleScope) {

    companion object {
        /**
         * The ordinals serve as view type ints: DATE 0, USER 1, AdMobBanner 2, AdMobNative 3.
         * getItemViewType returns them and createItemViewHolder matches them back.
         */
        private enum class ViewType {
            DATE, USER, AdMobBanner, AdMobNative
        }
    }

    /**
     * A property named items would compile to a getter called getItems(), the same signature as
     * the base adapter's getItems(); the JvmName avoids that clash.
     */
    @get:JvmName("videoChatItems")
    private val items get() = getItems()

    /**
     * Each branch inflates with attachToRoot false, because the list adds the holder's view to
     * parent itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.USER.ordinal -> {
                val itemBinding: HistoryItemBinding = HistoryItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
                UserViewHolder(itemBinding)
            }
            ViewType.AdMobBanner.ordinal -> {
                val itemBinding: BannerAdItemBinding = BannerAdItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
                AdMobBannerViewHolder(itemBinding)
            }
            ViewType.AdMobNative.ordinal -> {
                val itemBinding: ItemVideoChatHistoryNativeAdBinding = ItemVideoChatHistoryNativeAdBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
                AdMobNativeViewHolder(itemBinding)
            }
            else -> {
                // Besides DATE (ordinal 0), any type not matched above also gets a date holder.
                val itemBinding: DateItemBinding = DateItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
                DateViewHolder(itemBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The cast throws if an item is not a VideoChatHistoryItemData. The when covers all four
        // subclasses, so it needs no else branch.
        return when (items[position] as VideoChatHistoryItemData) {
            is VideoChatHistoryItemData.UserItem -> ViewType.USER.ordinal
            is VideoChatHistoryItemData.DateItem -> ViewType.DATE.ordinal
            is VideoChatHistoryItemData.BannerAdItem -> ViewType.AdMobBanner.ordinal
            is VideoChatHistoryItemData.NativeAdItem -> ViewType.AdMobNative.ordinal
        }
    }

    fun appendItems(data: List<VideoChatHistoryItemData>) {
        items.addAll(data)
        // The new range starts where the old list ended. For example, 10 items plus 3 appended
        // gives size 13, so the range starts at 13 - 3 = 10 with a count of 3.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    fun removeItemAt(position: Int) {
        // The list change and the notification use the same index, so the view stays in step with
        // the data. An out-of-range position throws before any notification is sent.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Date headers and ads at the end of the list are skipped, so only user rows decide the
     * result.
     */
    fun getLastItemDate(): String {
        // The date of the last UserItem shown; an empty list gives null to convertTimeStamp.
        return convertTimeStamp(items.filterIsInstance<VideoChatHistoryItemData.UserItem>().lastOrNull()?.updDate, "dd-MM-yyyy")
    }

    fun getUserItemCount(): Int {
        // Only user rows are counted, so ads and date headers do not add to the total.
        return items.count { it is VideoChatHistoryItemData.UserItem }
    }

    inner class AdMobBannerViewHolder(val binding: BannerAdItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // The banner is loaded again on every bind, and the position is not used.
            binding.adBanner.loadBanner(AppConfig.admobUnitData.videoChatHistoryBannerId.printYn)
        }
    }

    inner class AdMobNativeViewHolder(val binding: ItemVideoChatHistoryNativeAdBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val data = items[position] as VideoChatHistoryItemData.NativeAdItem
            bindNativeAd(data.nativeAd)
        }

        /**
         * launchWhenResumed holds the binding until the lifecycle is resumed. A null ad falls
         * through to the run block below.
         */
        private fun bindNativeAd(ad: NativeAd?) = lifecycleScope.launchWhenResumed {
            ad?.let { currentAd ->
                binding.adContainer.setVisible(true)
                binding.headlineContainer.setVisible(false)
                // Registering the call-to-action and icon views on the NativeAdView lets the ads
                // SDK treat taps on them as ad clicks.
                binding.nativeAdView.setNativeAd(currentAd)
                binding.nativeAdView.callToActionView = binding.actionContainer
                binding.callToActionText.text = currentAd.callToAction
                binding.nativeAdView.iconView = binding.iconImage
                binding.iconImage.clipToOutline = true

                // The ad's own icon drawable is used when present; otherwise a placeholder
                // resource is shown.
                if (currentAd.icon != null) {
                    binding.iconImage.loadDrawable(currentAd.icon?.drawable)
                } else {
                    binding.iconImage.loadResourceWithPlaceholder(DrawableIds.adIconPlaceholder)
                }

                // With an advertiser, the top line shows the advertiser name on one line at 13sp
                // in the sub colour. Without one, the headline moves up to that line, taking two
                // lines at 15sp in the main colour.
                if (currentAd.advertiser != null) {
                    binding.advertiserText.text = currentAd.advertiser
                    binding.advertiserText.maxLines = 1
                    binding.advertiserText.textSize = 13f
                    setTextColorCompat(binding.advertiserText, binding.advertiserText.context.resources.getColor(ColorIds.textSub, null))
                } else {
                    binding.advertiserText.text = currentAd.headline
                    binding.advertiserText.maxLines = 2
                    binding.advertiserText.textSize = 15f
                    setTextColorCompat(binding.advertiserText, binding.advertiserText.context.resources.getColor(ColorIds.textMain, null))
                }

                // The second line mirrors the first: the headline goes below an advertiser, and
                // otherwise the body takes one line at 13sp in the sub colour.
                if (currentAd.advertiser != null) {
                    binding.bodyText.text = currentAd.headline
                    binding.bodyText.maxLines = 2
                    binding.bodyText.textSize = 15f
                    setTextColorCompat(binding.bodyText, binding.bodyText.context.resources.getColor(ColorIds.textMain, null))
                } else {
                    binding.bodyText.text = currentAd.body
                    binding.bodyText.maxLines = 1
                    binding.bodyText.textSize = 13f
                    setTextColorCompat(binding.bodyText, binding.bodyText.context.resources.getColor(ColorIds.textSub, null))
                }
            } ?: run {
                // With no ad loaded, the ad layout is hidden and the headline container is shown
                // with a fixed icon.
                binding.adContainer.setVisible(false)
                binding.headlineContainer.setVisible(true)
                binding.iconImage.loadResourceWithPlaceholder(DrawableIds.honeyAdIcon)
            }
        }
    }

    inner class DateViewHolder(val binding: DateItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val data = items[position] as VideoChatHistoryItemData.DateItem
            // Top-level date headers use these colours and 12dp/6dp padding; date entries inside
            // an expanded log use other colours and padding.
            binding.setPrimaryValue(ColorIds.dateBackground)
            binding.setSecondaryValue(ColorIds.dateText)
            binding.titleView.text = data.date
            binding.root.setPadding(
                12.dpToPx(context),
                6.dpToPx(context),
                12.dpToPx(context),
                6.dpToPx(context)
            )
        }
    }

    inner class UserViewHolder(val binding: HistoryItemBinding) : BaseViewHolder(binding) {
        /**
         * Set on every bind. toggleLog and the click listeners read it when they run, so they act
         * on the item the holder shows at that moment.
         */
        lateinit var data: VideoChatHistoryItemData.UserItem
        /**
         * Holds the running log load so onViewDetachedFromWindow can cancel it. Only this holder
         * assigns it.
         */
        var logJob: Job? = null
            private set

        // 로그 보이기 / 숨기기
        private fun toggleLog() {
            // Closing needs no network call: the views are cleared and the item's stored logs are
            // dropped.
            if (data.btnOpen) {
                resetLogView()
                closeLog(data)
            } else {
                // The request is a LogItem built from this row's member fields.
                val flow = viewModel.loadLogFlow(
                    VideoChatLogItemData.LogItem(
                        ptrMemNo = data.memNo,
                        memNick = data.memNick,
                        gender = data.gender,
                        memAge = data.age,
                        photoUrl = data.photoUrl
                    )
                )
                // On success, the views are added first. Then the row is marked open and it.second
                // is stored on the item, so a later rebind can rebuild the same views.
                logJob = flow.handleStatesWithDefaults(onSuccess = {
                    addLogViews(it.second)

                    binding.dropDownInclude.setIsOpen(true)
                    data.btnOpen = true
                    data.videoChatLogList = it.second

                    items.forEachIndexed { index, data ->
                        if (index != adapterPosition && data is VideoChatHistoryItemData.UserItem) {
                            // Other user rows that hold logs are closed and rebound through
                            // notifyItemChanged, which keeps one open log. A row flagged open with
                            // an empty list is left alone.
                            if (data.videoChatLogList.isNotEmpty()) {
                                closeLog(data)
                                notifyItemChanged(index)
                            }
                        }
                    }

                    onClick(bundleOf("cmd" to "scrollToTop", "adapterPosition" to adapterPosition))
                }).launchIn(lifecycleScope)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun addLogViews(logs: List<VideoChatLogItemData>) {
            // Each log entry becomes a binding: a LogItem gets a row with an avatar, and a
            // DateItem gets a small date header.
            val views = logs.map { log ->
                when (log) {
                    is VideoChatLogItemData.LogItem -> {
                        val itemBinding = ItemVideoChatLogBinding.inflate(
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                            binding.dataLayout,
                            false
                        )

                        itemBinding.setItem(log)
                        // The avatar has 20dp corners. Any gender other than "m" gets the female
                        // placeholder.
                        itemBinding.avatarView.loadUrlRounded(
                            url = log.photoUrl,
                            topLeft = 20.dpToPx(context).toFloat(),
                            topRight = 20.dpToPx(context).toFloat(),
                            bottomLeft = 20.dpToPx(context).toFloat(),
                            bottomRight = 20.dpToPx(context).toFloat(),
                            placeholder = if (log.gender == "m") DrawableIds.profileMale else DrawableIds.profileFemale
                        )

                        // Tapping any entry collapses the whole log for this row.
                        itemBinding.root.setOnClickListener {
                            resetLogView()
                            closeLog(data)
                        }

                        itemBinding
                    }

                    is VideoChatLogItemData.DateItem -> {
                        val itemBinding = DateItemBinding.inflate(
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                            binding.dataLayout,
                            false
                        )

                        itemBinding.setPrimaryValue(ColorIds.logDateBackground)
                        itemBinding.setSecondaryValue(ColorIds.logDateText)
                        itemBinding.titleView.text = log.date
                        // Only bottom padding is set here, unlike the 12dp/6dp of top-level
                        // headers.
                        itemBinding.root.setPadding(0, 0, 0, 8.dpToPx(context))

                        itemBinding
                    }
                }
            }

            // Views are added only after all of them are inflated, in the order of logs.
            views.forEach { view ->
                binding.dataLayout.addView(view.root)
            }
        }

        // 로그 데이터 닫기
        private fun closeLog(data: VideoChatHistoryItemData.UserItem) {
            // This changes only the data. Views still show the logs until resetLogView runs or the
            // row is rebound.
            data.btnOpen = false
            data.videoChatLogList = emptyList()
        }

        // 로그목록 화면 사이즈 초기화
        private fun resetLogView() {
            binding.dropDownInclude.setIsOpen(false)
            // removeAllViewsInLayout removes the children without requesting a layout pass.
            // Setting the height back to WRAP_CONTENT then lets the container shrink.
            binding.dataLayout.removeAllViewsInLayout()
            binding.dataLayout.layoutParams = binding.dataLayout.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            // Holders are recycled, so log views left from an earlier item must be cleared before
            // binding this one.
            resetLogView()

            data = items[position] as VideoChatHistoryItemData.UserItem
            binding.setUserItem(data)
            // Restores the arrow state from the item, so a row that was open looks open after
            // scrolling back.
            binding.dropDownInclude.setIsOpen(data.btnOpen)
            binding.animationView.setVisible(data.isLogin.isTrue())
            binding.profileImage.loadUrlRounded(
                url = data.photoUrl,
                topLeft = 25.dpToPx(context).toFloat(),
                topRight = 25.dpToPx(context).toFloat(),
                bottomLeft = 25.dpToPx(context).toFloat(),
                bottomRight = 25.dpToPx(context).toFloat(),
                placeholder = if (data.gender == "m") DrawableIds.profileMale else DrawableIds.profileFemale
            )
            binding.numberBadge.apply {
                setBadgeCount(data.profileBadgeCount)
                stretchPadding = false
            }
            // Logs stored on the item are rebuilt from data alone, without a new load.
            if (data.videoChatLogList.isNotEmpty()) {
                addLogViews(data.videoChatLogList)
            }

            // deletePosition is adapterPosition read at click time, so it reflects any inserts or
            // removals since binding.
            binding.containerLayout.setThrottledClick(lifecycleScope) {
                onClick(
                    bundleOf(
                        "cmd" to "openProfile",
                        "ptrMemNo" to data.memNo,
                        "ptrNick" to data.memNick,
                        "deletePosition" to adapterPosition
                    )
                )
            }

            binding.videoIcon.setThrottledClick(lifecycleScope) {
                onClick(
                    bundleOf(
                        "cmd" to "callVideoChat",
                        "ptrMemNo" to data.memNo,
                        "ptrNick" to data.memNick,
                        "deletePosition" to adapterPosition
                    )
                )
            }

            // Each tap toggles between loading and showing the log and closing it.
            binding.dropDownInclude.root.setThrottledClick(lifecycleScope) {
                toggleLog()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? UserViewHolder)?.apply {
            // Cancelling the load stops its success callback from adding log views to a holder
            // that has left the screen. Other holder types have no job to cancel.
            logJob?.takeIf { it.isActive }?.cancel()
        }
    }
}
