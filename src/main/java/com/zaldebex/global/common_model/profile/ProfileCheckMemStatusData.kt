/*
 * Member status from a profile check; its flag strings count as true only when exactly lowercase
 * "y".
 */
package com.zaldebex.global.common_model.profile

data class ProfileCheckMemStatusData (
    val status : Int,
    val amberCnt : Int = 0,
    val subscribeYn : String,
    val description : String,
    val nationFreeYn : String
){
    fun isNationFree(): Boolean {
        return nationFreeYn == "y"
    }
    fun isSubscribe(): Boolean {
        return subscribeYn == "y"
    }
}
