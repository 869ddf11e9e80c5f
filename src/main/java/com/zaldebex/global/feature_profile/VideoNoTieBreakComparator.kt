package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfileVideoData

/** Breaks ties of the base order by video number. */
class VideoNoTieBreakComparator(
    private val base: Comparator<ProfileVideoData>
) : Comparator<ProfileVideoData> {
    override fun compare(o1: ProfileVideoData, o2: ProfileVideoData): Int {
        val r = base.compare(o1, o2)
        // Tied videos go in ascending videoNo order, so the order does not depend on input order.
        return if (r == 0) compareValues(o1.videoNo, o2.videoNo) else r
    }
}
