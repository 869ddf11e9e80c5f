/*
 * Renders a mixed list of date headers, user rows, banner ads and native ads that live in the base
 * adapter's item list. getItemViewType maps each LorriTroItemData subtype to a ViewType ordinal,
 * and createItemViewHolder inflates the matching binding, with any unmatched ordinal falling back
 * to the date layout. Callers append rows through addItems and switch the user-row layout through
 * setCurrentTab. User-row taps are not handled here; they are sent upward as Bundles through
 * onClick.
 */
package app.history.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.loadDrawable
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrlRounded
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.setThrottledClick
import app.core.context.BindingAdapters.setVisible
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel

import app.core.context.AppConfig
import app.databinding.BannerAdItemBinding
import app.databinding.DateItemBinding
import app.databinding.LikeUserItemBindingBase
import app.databinding.ItemVideoChatHistoryNativeAdBinding
import app.res.ColorIds
import app.res.DrawableIds

import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder

import kotlinx.coroutines.Job

class LorriTroAdapter(
    private val scope: LifecycleCoroutineScope,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val viewModel: LorriTroViewModel,
    private val onClick: (Bundle) -> Unit
) : BaseAdapter(scope) {

    companion object {
        /**
         * Only the ordinals are used as view type ints, and both getItemViewType and
         * createItemViewHolder read them from this enum, so the two always agree.
         */
        private enum class ViewType { DATE, USER, AdMobBanner, AdMobNative }
    }

    /**
     * Read by UserViewHolder.bind: the value "c" shows the badge container and hides the profile
     * container, and any other value does the reverse.
     */
    private var currentTab: String = "a"

    /**
     * The JVM getter of this property would be named getItems, which clashes with the getItems
     * method from BaseAdapter, so it gets another JVM name; each access reads the base adapter's
     * current list.
     */
    @get:JvmName("lorriTroItems")
    private val items get() = getItems()

    /* ────────────────────── ViewHolder 생성 ────────────────────── */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // Each branch inflates with attachToParent false because RecyclerView attaches the
            // item view itself.
            ViewType.USER.ordinal -> UserViewHolder(
                LikeUserItemBindingBase.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent, false
                )
            )

            ViewType.AdMobBanner.ordinal -> BannerViewHolder(
                BannerAdItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent, false
                )
            )

            ViewType.AdMobNative.ordinal -> NativeAdViewHolder(
                ItemVideoChatHistoryNativeAdBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent, false
                )
            )

            else -> DateViewHolder(
                DateItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent, false
                )
            )
        }

    /* ────────────────────── 아이템 타입 ────────────────────── */
    override fun getItemViewType(position: Int): Int =
        when (items[position] as LorriTroItemData) {
            is LorriTroItemData.UserItem -> ViewType.USER.ordinal
            is LorriTroItemData.DateItem -> ViewType.DATE.ordinal
            is LorriTroItemData.BannerAdItem -> ViewType.AdMobBanner.ordinal
            is LorriTroItemData.NativeAdItem -> ViewType.AdMobNative.ordinal
        }

    /* ────────────────────── 편의 함수 ────────────────────── */
    fun addItems(data: List<LorriTroItemData>) {
        items.addAll(data)
        // Only the appended range is reported: with 10 existing items and 3 new ones, size becomes
        // 13 and the insert starts at 13 - 3 = 10 with count 3; an empty list reports a range of
        // 0.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    /**
     * Returns a new list holding only user rows, so its indices differ from adapter positions
     * whenever date or ad rows are present.
     */
    fun getUserItems(): List<LorriTroItemData.UserItem> =
        items.filterIsInstance<LorriTroItemData.UserItem>()

    /**
     * Returns the position in the full mixed list, date and ad rows included, or -1 when no user
     * row has this memNo; with duplicate memNo values the first one wins.
     */
    fun indexOfUser(memNo: String): Int =
        items.indexOfFirst {
            it is LorriTroItemData.UserItem && it.memNo == memNo
        }

    /**
     * Uses only the very first entry; if that entry is a date or ad row, null is passed to
     * convertTimeStamp instead of a date.
     */
    fun getFirstUpdateDate(): String =
        convertTimeStamp(
            (items.firstOrNull() as? LorriTroItemData.UserItem)?.updDate,
            "dd-MM-yyyy"
        )

    /**
     * Counts user rows only, leaving out date headers and ads.
     */
    fun countUserItems(): Int =
        items.count { it is LorriTroItemData.UserItem }

    /* ────────────────────── ViewHolder ────────────────────── */
    inner class DateViewHolder(val binding: DateItemBinding) :
        BaseViewHolder(binding) {

        override fun bind(position: Int) = with(binding) {
            val item = items[position] as LorriTroItemData.DateItem

            setPrimaryValue(ColorIds.dateBackground)
            setSecondaryValue(ColorIds.dateText)
            titleView.text = item.date
            // 12dp horizontal and 6dp vertical padding, converted to pixels for the device density
            // on every bind.
            root.setPadding(
                12.dpToPx(context),
                6.dpToPx(context),
                12.dpToPx(context),
                6.dpToPx(context)
            )
        }
    }

    inner class BannerViewHolder(val binding: BannerAdItemBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int) {
            // The position is ignored, so every banner row loads the same configured unit value.
            binding.adBanner.loadBanner(AppConfig.admobUnitData.lorriTroBannerId.printYn)
        }
    }

    inner class NativeAdViewHolder(val binding: ItemVideoChatHistoryNativeAdBinding) :
        BaseViewHolder(binding) {

        override fun bind(position: Int) {
            with(binding) {
                // The cast holds because this holder is only created for the AdMobNative view
                // type, which getItemViewType returns only for NativeAdItem.
                val item = items[position] as LorriTroItemData.NativeAdItem
                bindNativeAd(item.nativeAd)
            }
        }

        /**
         * The view updates run in the adapter's lifecycle scope and are held back while the owner
         * is not resumed, so a row can show its previous content until it resumes.
         */
        private fun bindNativeAd(ad: NativeAd?) = scope.launchWhenResumed {
            with(binding) {
                if (ad != null) {
                    adContainer.setVisible(true)
                    headlineContainer.setVisible(false)
                    nativeAdView.setNativeAd(ad)
                    // NativeAdView treats taps on the registered callToActionView as ad clicks, so
                    // the whole action container acts as the button.
                    nativeAdView.callToActionView = actionContainer
                    callToActionText.text = ad.callToAction
                    // Clips the icon to its view outline, so the icon follows the outline shape.
                    iconImage.clipToOutline = true

                    if (ad.icon != null) {
                        iconImage.loadDrawable(ad.icon?.drawable)
                    } else {
                        iconImage.loadResourceWithPlaceholder(DrawableIds.adIconDefault)
                    }

                    // The advertiser and body lines swap roles: with an advertiser, the top line
                    // shows it in 13sp secondary text and the lower line shows the headline in
                    // 15sp primary text; without one, the headline moves to the top line in the
                    // larger style and the body fills the lower line.
                    advertiserText.apply {
                        if (ad.advertiser != null) {
                            text = ad.advertiser
                            maxLines = 1
                            textSize = 13f
                            setTextColor(resources.getColor(ColorIds.textSecondary, null))
                        } else {
                            text = ad.headline
                            maxLines = 2
                            textSize = 15f
                            setTextColor(resources.getColor(ColorIds.textPrimary, null))
                        }
                    }
                    bodyText.apply {
                        if (ad.advertiser != null) {
                            text = ad.headline
                            maxLines = 2
                            textSize = 15f
                            setTextColor(resources.getColor(ColorIds.textPrimary, null))
                        } else {
                            text = ad.body
                            maxLines = 1
                            textSize = 13f
                            setTextColor(resources.getColor(ColorIds.textSecondary, null))
                        }
                    }
                } else {
                    // A null ad swaps in the honey ad layout. A holder later bound with a real
                    // ad sets it back above.
                    adContainer.setVisible(false)
                    headlineContainer.setVisible(true)
                    iconImage.loadResourceWithPlaceholder(DrawableIds.honeyAdIcon)
                }
            }
        }
    }

    /**
     * USER 항목용 ViewHolder
     */
    inner class UserViewHolder(val binding: LikeUserItemBindingBase) : BaseViewHolder(binding) {
        /**
         * Set on every bind; the click lambdas below read it when tapped, so a recycled holder
         * reports the item it is bound to at that moment.
         */
        lateinit var data: LorriTroItemData.UserItem
        private var job: Job? = null

        /**
         * Exposed so onViewDetachedFromWindow can cancel work tied to this holder.
         */
        fun getJob(): Job? = job

        override fun bind(position: Int) = with(binding) {
            data = items[position] as LorriTroItemData.UserItem
            binding.setUser(data)

            // Decides between the clear and the blurred photo, between the normal and the blurred
            // placeholder, and which set of views is shown below.
            val isOpen = data.isOpen
            lottieView.setVisible(data.isLogin.isTrue())
            // All four corners get a 25dp radius; gender "m" selects the male placeholder, and
            // every other value selects the female one.
            avatarImage.loadUrlRounded(
                if (isOpen) data.photoUrl else data.photoBlurUrl,
                25.dpToPx(context).toFloat(),
                25.dpToPx(context).toFloat(),
                25.dpToPx(context).toFloat(),
                25.dpToPx(context).toFloat(),
                if (data.gender == "m") {
                    if (isOpen) DrawableIds.profileMale else DrawableIds.profileMaleBlur
                } else {
                    if (isOpen) DrawableIds.profileFemale else DrawableIds.profileFemaleBlur
                }
            )
            with(numberBadge) {
                setBadgeCount(data.profileBadgeCount)
                stretchPadding = false
            }
            // Depends on currentTab at bind time, so rows already on screen keep their layout
            // until they are bound again.
            profileContainer.setVisible(currentTab != "c")
            badgeContainer.setVisible(currentTab == "c")

            /** 아이템 터치리스너 */
            photoContainer.setThrottledClick(scope) {
                // deletePosition is adapterPosition read at tap time, not at bind time, so it
                // follows later insertions above this row.
                onClick(
                    bundleOf(
                        "cmd" to "openProfile",
                        "ptrMemNo" to data.memNo,
                        "ptrNick" to data.memNick,
                        "deletePosition" to adapterPosition,
                        "isOpen" to isOpen
                    )
                )
            }

            /** 화상채팅 아이콘 터치리스너 */
            coverImage.setThrottledClick(scope) {
                // Unlike the profile command, this Bundle carries no isOpen flag.
                onClick(
                    bundleOf(
                        "cmd" to "callVideoChat",
                        "ptrMemNo" to data.memNo,
                        "ptrNick" to data.memNick,
                        "deletePosition" to adapterPosition
                    )
                )
            }

            // Open rows show their profile details; closed rows hide them and show the five photo
            // views and the bottom divider instead.
            marriageBadge.setVisible(isOpen)
            nickView.setVisible(isOpen)
            dividerTop.setVisible(isOpen)
            ageView.setVisible(isOpen)
            nationBadge.setVisible(isOpen)
            localeView.setVisible(isOpen)
            timeView.setVisible(isOpen)

            photoThree.setVisible(!isOpen)
            photoFour.setVisible(!isOpen)
            dividerBottom.setVisible(!isOpen)
            photoOne.setVisible(!isOpen)
            photoTwo.setVisible(!isOpen)
            photoFive.setVisible(!isOpen)
        }
    }

    /** 뷰홀더의 Job을 취소한다. */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is UserViewHolder -> holder.getJob()?.takeIf { it.isActive }?.cancel()
        }
    }

    /**
     * Does not notify the adapter; callers must refresh the rows themselves for visible rows to
     * switch layout.
     */
    fun setCurrentTab(_currentTab: String) {
        currentTab = _currentTab
    }
}
