/*
 * Holds one page entry for a member number, with optional profile data, a translation flag and a
 * view type that can be changed later.
 */
package com.zaldebex.global.common_model.profile

data class ProfilePageData(val memNo: String, val totalData: ProfileTotalData? = null, val isTranslated : Boolean = false, var viewType : Int = VIEW_TYPE_PROFILE) {
    companion object {
        const val VIEW_TYPE_PROFILE = 0
        const val VIEW_TYPE_AD = 1
        const val BLANK = "-1000"
    }
}
