/*
 * Compares the certYn == "y" flags with the arguments swapped, so a certified o1 against an
 * uncertified o2 gives a negative result.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfilePhotoData

/** Orders certified photos first. */
class PhotoCertComparator : Comparator<ProfilePhotoData> {
    override fun compare(o1: ProfilePhotoData, o2: ProfilePhotoData): Int =
        compareValues(o2.certYn == "y", o1.certYn == "y")
}
