/*
 * Sorts videos whose certYn is exactly "y" ahead of the rest. Swapping o1 and o2 reverses the
 * false-before-true order.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfileVideoData

class VideoCertComparator : Comparator<ProfileVideoData> {
    override fun compare(o1: ProfileVideoData, o2: ProfileVideoData): Int =
        compareValues(o2.certYn == "y", o1.certYn == "y")
}
