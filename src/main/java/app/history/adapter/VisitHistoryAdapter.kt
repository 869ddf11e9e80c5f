/*
 * Drives a RecyclerView list of visit history that mixes date headers, user rows, banner ads and
 * native ads. getItemViewType maps each VisitHistoryItemData subtype to a ViewType ordinal, and
 * createItemViewHolder uses that ordinal to inflate the matching holder. A user row can expand to
 * show its visit log, fetched through the view model. The open state and the fetched log are
 * stored on the UserItem itself, so a recycled row rebuilds them in bind. Opening one row
 * collapses every other open row. Requests to the host go out through onClick as a Bundle whose
 * "cmd" key names the action.
 */
package app.history.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import app.databinding.BannerAdItemBinding
import app.databinding.DateItemBinding
import app.databinding.ItemVideoChatHistoryNativeAdBinding
import app.databinding.VisitHistoryItemBinding
import app.databinding.VisitLogItemBinding
import app.core.context.AppConfig
import app.res.ColorIds
import app.res.DrawableIds
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_model.history.VisitLogItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.loadDrawable
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrlRounded
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.setThrottledClick
import app.core.context.BindingAdapters.setVisible
import com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

class VisitHistoryAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val viewModel: VisitHistoryViewModel,
    private val onClick: (Bundle) -> Unit
) : BaseAdapter(lifecycleScope) {

    companion object {
        /**
         * The ordinals serve as the view type ints on both sides of the adapter, so reordering the
         * constants is harmless; DATE is also what createItemViewHolder falls back to for any
         * unmatched type.
         */
        private enum class ViewType { DATE, USER, AdMobBanner, AdMobNative }
    }

    /**
     * A property named items would compile to a JVM getter getItems(), which would clash with the
     * inherited getItems() it delegates to; the rename avoids that. The list is mutated in place
     * by addItems and removeItem.
     */
    @get:JvmName("visitItems")
    private val items get() = getItems()

    /**
     * Each branch fetches a LayoutInflater from the context and inflates without attaching, since
     * RecyclerView attaches the view itself; any type not matched above gets a DateViewHolder.
     */
    override fun createItemViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        return when(type) {
            ViewType.USER.ordinal -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                return UserViewHolder(VisitHistoryItemBinding.inflate(inflater, parent, false))
            }
            ViewType.AdMobBanner.ordinal -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                return BannerAdViewHolder(BannerAdItemBinding.inflate(inflater, parent, false))
            }
            ViewType.AdMobNative.ordinal -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                return NativeAdViewHolder(ItemVideoChatHistoryNativeAdBinding.inflate(inflater, parent, false))
            }
            else -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                return DateViewHolder(DateItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every subtype; an element of another class would
        // fail the cast with ClassCastException.
        return when (items[position] as VisitHistoryItemData) {
            is VisitHistoryItemData.UserItem -> {
                ViewType.USER.ordinal
            }
            is VisitHistoryItemData.DateItem -> {
                ViewType.DATE.ordinal
            }
            is VisitHistoryItemData.BannerAdItem -> {
                ViewType.AdMobBanner.ordinal
            }
            is VisitHistoryItemData.NativeAdItem -> {
                ViewType.AdMobNative.ordinal
            }
        }
    }

    fun addItems(data: List<VisitHistoryItemData>) {
        // Items are appended at the end, so the inserted range starts at the new size minus the
        // added count: 10 items plus 3 gives size 13 and a range of 3 starting at 10. An empty
        // list notifies a range of zero.
        items.addAll(data)
        this@VisitHistoryAdapter.notifyItemRangeInserted(items.size - data.size, data.size)
    }

    fun removeItem(position: Int) {
        // An out-of-range position throws from removeAt before any notification is sent.
        this@VisitHistoryAdapter.items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Both helpers filter the whole list on each call, so the cost grows with the list length.
     */
    fun getUserItems(): List<VisitHistoryItemData> = items.filterIsInstance<VisitHistoryItemData.UserItem>()
    fun getUserCount(): Int = items.filterIsInstance<VisitHistoryItemData.UserItem>().size

    /**
     * Gives the formatted date only when the last element is a UserItem; if the list is empty or
     * ends in a date or ad item, null reaches convertTimeStamp.
     */
    fun lastUpdateDate() = (items.lastOrNull() as? VisitHistoryItemData.UserItem)?.updDate.convertTimeStamp("dd-MM-yyyy")
    /**
     * Returns the first matching index, or -1 when no user row has that memNo.
     */
    fun indexOfUser(memNo: String) = items.indexOfFirst { it is VisitHistoryItemData.UserItem && it.memNo == memNo }

    /**
     * Cancels a still-running log fetch started by toggle, so its success handler does not run for
     * a row that has left the screen.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? UserViewHolder)?.job?.takeIf { it.isActive }?.cancel()
    }

    inner class BannerAdViewHolder(val binding: BannerAdItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // The banner is given the printYn value of the view-history banner config on every
            // bind.
            binding.adBanner.loadBanner(AppConfig.config().viewHistoryBannerId.printYn)
        }
    }

    inner class NativeAdViewHolder(val binding: ItemVideoChatHistoryNativeAdBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            val adItem = items[position] as VisitHistoryItemData.NativeAdItem
            loadNativeAd(adItem.nativeAd)
        }

        /**
         * launchWhenResumed suspends the block until the owner is at least resumed. A null ad
         * hides the ad container and shows the headline container with a fixed icon instead.
         */
        private fun loadNativeAd(ad: NativeAd?) = lifecycleScope.launchWhenResumed {
            if (ad != null) {
                binding.adContainer.setVisible(true)
                binding.headlineContainer.setVisible(false)
                binding.nativeAdView.setNativeAd(ad)
                // Registering actionContainer as the call-to-action view lets NativeAdView treat
                // taps on it as ad clicks.
                binding.nativeAdView.callToActionView = binding.actionContainer
                binding.callToActionText.text = ad.callToAction
                binding.iconImage.clipToOutline = true

                if (ad.icon != null) binding.iconImage.loadDrawable(ad.icon?.drawable)
                else binding.iconImage.loadResourceWithPlaceholder(DrawableIds.ic_ad_placeholder)

                // The two text views swap roles. With an advertiser, the advertiser is shown small
                // (one line, 13sp, sub colour) and the headline large below it. Without one, the
                // headline takes the large style on top and the body takes the small style. Either
                // way the headline gets the larger text.
                binding.advertiserText.run {
                    if (ad.advertiser != null) {
                        text = ad.advertiser
                        maxLines = 1
                        textSize = 13f
                        setTextColor(context.resources.getColor(ColorIds.ad_sub_text, null))
                    } else {
                        text = ad.headline
                        maxLines = 2
                        textSize = 15f
                        setTextColor(context.resources.getColor(ColorIds.ad_main_text, null))
                    }
                }

                binding.bodyText.run {
                    if (ad.advertiser != null) {
                        text = ad.headline
                        maxLines = 2
                        textSize = 15f
                        setTextColor(context.resources.getColor(ColorIds.ad_main_text, null))
                    } else {
                        text = ad.body
                        maxLines = 1
                        textSize = 13f
                        setTextColor(context.resources.getColor(ColorIds.ad_sub_text, null))
                    }
                }
            } else {
                binding.adContainer.setVisible(false)
                binding.headlineContainer.setVisible(true)
                binding.iconImage.loadResourceWithPlaceholder(DrawableIds.ic_ad_honey)
            }
        }
    }

    inner class DateViewHolder(val binding: DateItemBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            binding.apply {
                // Header rows use the history colours and 12dp by 6dp padding, unlike the log date
                // rows built in inflateLogs.
                val item = items[position] as VisitHistoryItemData.DateItem
                setPrimaryValue(ColorIds.history_date_bg)
                setSecondaryValue(ColorIds.history_date_text)
                titleView.text = item.date
                root.setPadding(12.dpToPx(context), 6.dpToPx(context), 12.dpToPx(context), 6.dpToPx(context))
            }
        }
    }

    inner class UserViewHolder(
        val binding: VisitHistoryItemBinding
    ) : BaseViewHolder(binding) {
        /**
         * Set in bind; toggle and onItemClick read it, so they need bind to have run first.
         */
        lateinit var item: VisitHistoryItemData.UserItem
        /**
         * Holds the most recent log fetch so onViewDetachedFromWindow can cancel it; only toggle
         * assigns it.
         */
        var job: Job? = null
            private set

        /**
         * An open row is collapsed at once with no request. Otherwise a LogItem is built from the
         * user's fields and fetched. On success, the logs are inflated and the badges are marked
         * open. The list is also stored on the item, so a later bind re-inflates it. Then the host
         * is asked to scroll.
         */
        private fun toggle() {
            if (item.btnOpen) {
                resetLogView()
                clearItem(item)
            } else {
                val logItem = VisitLogItemData.LogItem(item.memNo, item.memNick, item.gender, item.age, item.photoUrl)
                // The flow is collected in lifecycleScope, and the returned Job is kept so it can
                // be cancelled on detach.
                job = viewModel.fetchLogPtr(logItem).handleStatesWithDefaults(onSuccess = { result ->
                    inflateLogs(result.second)
                    binding.jobBadge.setIsOpen(true)
                    binding.educationBadge.setIsOpen(true)
                    item.btnOpen = true
                    item.visitLogList = result.second
                    items.forEachIndexed { i, data ->
                        if (i != adapterPosition && data is VisitHistoryItemData.UserItem && data.visitLogList.isNotEmpty()) {
                            // The index check keeps this row open; its visitLogList was set just
                            // above and would otherwise match. Other open rows are cleared and
                            // rebound, and their bind removes their log views.
                            clearItem(data)
                            notifyItemChanged(i)
                        }
                    }
                    onClick.invoke(bundleOf("cmd" to "scrollToTop", "adapterPosition" to adapterPosition))
                }).launchIn(lifecycleScope)
            }
        }

        /**
         * Each log entry becomes a view inflated against badgeRow for its layout params but not
         * attached, then all views are added in list order. Profile entries get 20dp rounded
         * corners and a placeholder that is male for "m" and female for any other value.
         */
        private fun inflateLogs(data: List<VisitLogItemData>) {
            data.map { logItem ->
                when (logItem) {
                    is VisitLogItemData.LogItem -> {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val logItemBinding = VisitLogItemBinding.inflate(inflater, binding.badgeRow, false)
                        logItemBinding.bindLogItem(logItem)
                        logItemBinding.profileImage.loadUrlRounded(
                            logItem.photoUrl,
                            20.dpToPx(context).toFloat(),
                            20.dpToPx(context).toFloat(),
                            20.dpToPx(context).toFloat(),
                            20.dpToPx(context).toFloat(),
                            placeholder = if (logItem.gender == "m") {
                                DrawableIds.img_profile_male
                            } else {
                                DrawableIds.img_profile_female
                            }
                        )
                        // Tapping any log entry collapses the whole log of this row.
                        logItemBinding.root.setOnClickListener(::onItemClick)
                        logItemBinding
                    }
                    is VisitLogItemData.DateItem -> {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val dateItemBinding = DateItemBinding.inflate(inflater, binding.badgeRow, false)
                        dateItemBinding.setPrimaryValue(ColorIds.log_date_bg)
                        dateItemBinding.setSecondaryValue(ColorIds.log_date_text)
                        dateItemBinding.titleView.text = logItem.date
                        // Log date headers have no side padding and 8dp below, so they sit flush
                        // above their entries.
                        dateItemBinding.root.setPadding(0, 0, 0, (8.dpToPx(context)))
                        dateItemBinding
                    }
                }
            }.forEach { binding.badgeRow.addView(it.root) }
        }

        /**
         * The View parameter is unused; it exists so the method reference fits
         * View.OnClickListener.
         */
        private fun onItemClick(v: View) {
            resetLogView()
            clearItem(item)
        }

        /**
         * Clears the inflated log views and closes both badges. Reassigning layoutParams makes the
         * row request a new layout and shrink back to its content, which removeAllViewsInLayout
         * alone does not do.
         */
        private fun resetLogView() {
            binding.jobBadge.setIsOpen(false)
            binding.educationBadge.setIsOpen(false)
            binding.badgeRow.run {
                removeAllViewsInLayout()
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        /**
         * Changes only the data; the caller must reset the views or notify the adapter for the
         * screen to follow.
         */
        private fun clearItem(item: VisitHistoryItemData.UserItem) {
            item.btnOpen = false
            item.visitLogList = emptyList()
        }

        override fun bind(position: Int) {
            // Recycled holders may still carry another row's log views in badgeRow, so they are
            // removed before the new item is bound.
            resetLogView()
            item = items[position] as VisitHistoryItemData.UserItem
            binding.apply {
                bindUserItem(item)
                // isOpen decides between the full and the limited card. It picks the clear or
                // blurred photo and placeholder, what the badges do, and which views are shown
                // below.
                val isPremium = item.isOpen
                jobBadge.setIsOpen(item.btnOpen)
                educationBadge.setIsOpen(item.btnOpen)

                onlineIcon.loadUrlRounded(
                    url = if (isPremium) item.photoUrl else item.photoBlurUrl,
                    topLeft = 25.dpToPx(context).toFloat(),
                    topRight = 25.dpToPx(context).toFloat(),
                    bottomRight = 25.dpToPx(context).toFloat(),
                    bottomLeft = 25.dpToPx(context).toFloat(),
                    placeholder = if (item.gender == "m") {
                        if (isPremium) {
                            DrawableIds.img_profile_male
                        } else {
                            DrawableIds.img_profile_male_blur
                        }
                    } else {
                        if (isPremium) {
                            DrawableIds.img_profile_female
                        } else {
                            DrawableIds.img_profile_female_blur
                        }
                    }
                )

                ageBadge.setBadgeCount(item.profileBadgeCount)
                ageBadge.stretchPadding = false

                // The info and card sections show only when the view model's openSlct equals "b".
                infoLayout.setVisible(viewModel.openSlct == "b")
                cardLayout.setVisible(viewModel.openSlct == "b")

                likeAnimation.setVisible(item.isLogin.isTrue())

                // Restores an expansion stored by toggle, so an open row stays open after
                // scrolling away and back.
                if (item.visitLogList.isNotEmpty()) inflateLogs(item.visitLogList)

                // adapterPosition is read at click time inside the lambda, so deletePosition is
                // the row's current position. isPremium was captured at bind.
                bottomLayout.setThrottledClick(lifecycleScope) {
                    onClick.invoke(
                        bundleOf(
                            "cmd" to "openProfile",
                            "ptrMemNo" to item.memNo,
                            "ptrNick" to item.memNick,
                            "deletePosition" to adapterPosition,
                            "isOpen" to isPremium
                        )
                    )
                }

                // On a full card the badge opens or closes the visit log; on a limited card the
                // host gets "listOpen" instead.
                jobBadge.root.setThrottledClick(lifecycleScope) {
                    if (isPremium) {
                        toggle()
                    } else {
                        onClick.invoke(bundleOf("cmd" to "listOpen"))
                    }
                }
                educationBadge.root.setThrottledClick(lifecycleScope) {
                    if (isPremium) {
                        toggle()
                    } else {
                        onClick.invoke(bundleOf("cmd" to "listOpen"))
                    }
                }
                // The two groups are complementary: profile details show only on a full card, and
                // the thumbnail and overlay views only on a limited one.
                marriageBadge.setVisible(isPremium)
                incomeText.setVisible(isPremium)
                divider.setVisible(isPremium)
                ageText.setVisible(isPremium)
                nationBadge.setVisible(isPremium)
                heightText.setVisible(isPremium)
                introText.setVisible(isPremium)
                verifiedIcon.setVisible(isPremium)
                jobText.setVisible(isPremium)

                thumbView1.setVisible(isPremium.not())
                thumbView3.setVisible(isPremium.not())
                overlay.setVisible(isPremium.not())
                photoView.setVisible(isPremium.not())
                secondPhotoView.setVisible(isPremium.not())
                thumbView4.setVisible(isPremium.not())
                thumbView2.setVisible(isPremium.not())
            }
        }
    }
}
