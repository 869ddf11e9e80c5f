/*
 * Fills a list of cluster marker cards, one per member, from DetailClusterMarkerData items.
 * replaceItems2 refills the backing list held by BaseAdapter and redraws every row. Each
 * ClusterMarkerViewHolder then reads its item by position and sets the photo, match badge,
 * gender-coloured nickname, message counts, location, view count and divider. currentMemNo should
 * be set before binding, since it decides whether a card opens a profile: a tap on another
 * member's card sends a Bundle with cmd, ptrMemNo and ptrMemNick to itemClick.
 */
package app.map3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import app.databinding3.LoadingItemBinding
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.common_util.extension.getDrawableCompat
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.setGone
import com.zaldebex.global.common_util.extension.setThrottledClick
import viewstyle.setTextColorValue
import app.core.context.BindingAdapters.setVisible

class ClusterMarkerAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val itemClick: (Bundle) -> Unit
) : BaseAdapter(lifecycleScope) {

    /**
     * Member number of the viewer; a card whose memNo equals it gets no click handler, and left at
     * 0 only cards with memNo 0 lose it.
     */
    var currentMemNo: Int = 0

    /**
     * Reads BaseAdapter's own list through an unchecked cast, so only DetailClusterMarkerData may
     * be put in it; the JvmName keeps this getter from clashing with the inherited getItems on the
     * JVM.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("markerItems")
    private val items get() = getItems() as MutableList<BaseMarkerData.DetailClusterMarkerData>

    /**
     * Every view type gets the same LoadingItemBinding layout, inflated without attaching to
     * parent because the list adds the view itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = LoadingItemBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent, false
        )
        return ClusterMarkerViewHolder(binding)
    }

    /**
     * Clears and refills the same list object in place, then redraws all rows, since no diff
     * between old and new data is computed.
     */
    fun replaceItems2(data: MutableList<BaseMarkerData.DetailClusterMarkerData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only the exact lowercase "m" maps to the male colour; any other value gets the female
     * colour.
     */
    private fun getGenderColorRes(gender: String) =
        if (gender == "m") ColorIds.genderMale else ColorIds.genderFemale

    inner class ClusterMarkerViewHolder(
        val binding: LoadingItemBinding
    ) : BaseViewHolder(binding) {

        override fun bind(position: Int) {
            with(binding) {
                // 사진 URL 로드
                val imgResId = if(items[position].gender == "m") DrawableIds.malePhotoPlaceholder else DrawableIds.femalePhotoPlaceholder
                // The placeholder uses the same "m" test, so any other gender value shows the
                // female placeholder while the photo loads.
                photoView.loadUrl(items[position].photoUrl, imgResId)

                /** 매칭 프로필 처리 */
                if(items[position].matchYn == "y") {
                    // The badge shows only when matchYn is exactly "y"; otherwise it is hidden, so
                    // a recycled view never keeps a badge from an earlier member.
                    val arrowResId = if(items[position].gender == "m")
                            DrawableIds.maleMatchIcon
                        else
                            DrawableIds.femaleMatchIcon
                    badgeImage.loadResourceWithPlaceholder(arrowResId)
                    badgeImage.setVisible(true)
                } else {
                    badgeImage.setGone(true)
                }

                // 닉네임 설정
                ageText.text = items[position].memNick
                // The nickname colour comes from getGenderColorRes, resolved against the text
                // view's own context.
                ageText.setTextColorValue(
                    ContextCompat.getColor(
                        ageText.context,
                        getGenderColorRes(items[position].gender)
                    )
                )

                // 대화 중 여부 처리
                if (items[position].myRcvMsgCnt == 0 && items[position].mySendMsgCnt == 0) {
                    // The row hides only when both counts are zero; for example 0 received and 3
                    // sent still shows it, with both numbers passed as strings to
                    // messageCountFormat.
                    animationView.setGone(true)
                    titleText.setGone(true)
                } else {
                    val titleFormat = String.format(
                        context.getString(
                            StringIds.messageCountFormat,
                            items[position].myRcvMsgCnt.toString(),
                            items[position].mySendMsgCnt.toString()
                        )
                    )
                    titleText.text = titleFormat
                    animationView.setVisible(true)
                    titleText.setVisible(true)
                }

                // 위치 설정
                val formattedLocation = context.getString(
                    StringIds.locationFormat,
                    items[position].location,
                    items[position].country
                )
                // locationFormat receives location first and country second, so the string
                // resource decides how the two are joined.
                nameText.text = formattedLocation

                // 프로필 열람 처리
                if (items[position].viewTotalCnt == 0) {
                    badgeAnimation.setGone(true)
                    subtitleText.setGone(true)
                } else {
                    badgeAnimation.setVisible(true)
                    subtitleText.apply {
                        // Counts above 99 collapse to "99+" with the overflow background; for
                        // example 150 shows "99+", 99 shows "99" with the normal background, and 0
                        // hides both badge and text.
                        if (items[position].viewTotalCnt > 99) {
                            text = "99+"
                            background = context.getDrawableCompat(DrawableIds.viewCountOverflowBackground)
                        } else {
                            text = items[position].viewTotalCnt.toString()
                            background = context.getDrawableCompat(DrawableIds.viewCountBackground)
                        }
                    }
                    subtitleText.setVisible(true)
                }

                /** 쉐도우 노출 처리 */
                if (position == itemCount - 1) {
                    // Only the row at itemCount - 1 hides its divider; every other row shows it
                    // again, so a recycled view that was last gets its divider back.
                    divider.setGone(true)
                } else {
                    divider.setGone(false)
                }

                // 내 마커가 아닐 때만 프로필 열기 클릭 처리
                if (items[position].memNo != currentMemNo) {
                    // The tap sends memNo as a string and the nickname under ptrMemNick, reading
                    // the item at the bound position when the tap happens.
                    cardLayout.setThrottledClick(lifecycleScope) {
                        itemClick(
                            bundleOf(
                                "cmd" to "openMarkerProfile",
                                "ptrMemNo" to items[position].memNo.toString(),
                                "ptrMemNick" to items[position].memNick
                            )
                        )
                    }
                } else {
                    // Clearing the listener stops a recycled view from still opening another
                    // member's profile on the viewer's own card.
                    cardLayout.setOnClickListener(null)
                }
            }
        }
    }
}
