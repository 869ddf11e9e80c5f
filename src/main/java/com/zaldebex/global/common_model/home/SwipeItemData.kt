/*
 * Models the entries of a swipe deck as either a member profile or a native ad slot, both under
 * one sealed type so one list can mix them. Member entries merge their separate photo and video
 * lists into one MediaData list for display. The companion extension reads a list position and
 * returns it only when it holds a member.
 */
package com.zaldebex.global.common_model.home

import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.profile.MediaData
import com.zaldebex.global.common_model.profile.ProfilePhotoData
import com.zaldebex.global.common_model.profile.ProfileVideoData
import java.util.UUID

sealed class SwipeItemData {

    data class SwipeMemData(
        val memNo: Int = 0,
        val memNick: String = "",
        val continent: String = "",
        val continentDetail: String = "",
        val countryCode: String = "",
        val country: String = "",
        val locationCode: String = "",
        val location: String = "",
        val age: Int = 0,
        val gender: String = "",
        val timezone: String? = "",
        val wtId: String? = "",
        val wtIcon: String? = "",
        val wtTemp: String? = "",
        val rprsnPhotoUrl: String = "",
        val photoList: List<ProfilePhotoData> = emptyList(),
        val videoList: List<ProfileVideoData> = emptyList(),
        val loginYn: String = "n",
        val latitude: Double? = 0.0,
        val longitude: Double? = 0.0,
        val distance: String? = "",
        val marriageType: String = "",
        val introductionStr: String = ""
    ) : SwipeItemData() {

        /**
         * Case-insensitive, so "M" also counts; any other value, including the empty default,
         * gives false.
         */
        fun isMale() = gender.equals("m", true)

        // Photos first, then videos; each ordered certified first, then representative, then by number.
        fun getMediaList(): List<MediaData> {
            // Descending on a boolean puts true first: photos (3, certified), (1, representative),
            // (2, neither) come out as 3, 1, 2.
            val photos = photoList.sortedWith(
                compareByDescending<ProfilePhotoData> { it.certYn == "y" }
                    .thenByDescending { it.rprsnYn == "y" }
                    .thenBy { it.photoNo }
            )

            // Passed by position, so the order must match the first three parameters of MediaData.
            val photoMedia = photos.map {
                MediaData(
                    it.photoUrl,
                    it.photoThumbUrl,
                    it.photoBlurUrl
                )
            }

            val videos = videoList.sortedWith(
                compareByDescending<ProfileVideoData> { it.certYn == "y" }
                    .thenByDescending { it.rprsnYn == "y" }
                    .thenBy { it.videoNo }
            )

            val videoMedia = videos.map {
                // Named arguments with isVideo set let consumers tell videos apart from photos.
                MediaData(
                    thumbnailUrl = it.videoThumbUrl,
                    blurUrl = it.videoBlurUrl,
                    videoUrl = it.videoUrl,
                    isVideo = true
                )
            }

            return photoMedia + videoMedia
        }
    }

    /**
     * The random default id makes two ads with the same nativeAd, even a null one, unequal as data
     * class values.
     */
    data class SwipeNativeAdData(
        val nativeAd: NativeAd?,
        val id: UUID = UUID.randomUUID()
    ) : SwipeItemData()

    companion object {
        /**
         * Gives null both when the index is out of range and when the item there is an ad.
         */
        fun List<SwipeItemData>.getOrNullToSwipeMemData(index: Int): SwipeMemData? =
            getOrNull(index) as? SwipeMemData
    }
}
