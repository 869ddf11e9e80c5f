package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfilePhotoData

/** Breaks ties of the base order by photo number. */
class PhotoNoTieBreakComparator(
    private val base: Comparator<ProfilePhotoData>
) : Comparator<ProfilePhotoData> {
    override fun compare(o1: ProfilePhotoData, o2: ProfilePhotoData): Int {
        val r = base.compare(o1, o2)
        // Tied photos go in ascending photoNo order, which makes the result stable, for example 3
        // before 7.
        return if (r == 0) compareValues(o1.photoNo, o2.photoNo) else r
    }
}
