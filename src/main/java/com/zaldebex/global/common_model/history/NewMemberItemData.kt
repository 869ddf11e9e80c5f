/*
 * Models the new member list's two row kinds as a sealed hierarchy, so a when over a row covers
 * headers and members with no else branch.
 */
package com.zaldebex.global.common_model.history

/**
 * A row of the new member list: a joining day's header or a member.
 */
sealed class NewMemberItemData {
    /**
     * Header row that precedes a day's members; date is text, not a timestamp like insDate.
     */
    data class DateItem(val date: String) : NewMemberItemData()

    /**
     * A member as the server sends it (NewMemberListResponseData); insDate heads its day.
     */
    data class NewMemberItem(
        val memNo: String = "",
        val memNick: String = "",
        val gender: String = "",
        val age: String = "",
        val country: String = "",
        val countryCode: String = "",
        val location: String = "",
        val photoUrl: String = "",
        val photoCnt: Int = 0,
        val marriageType: String = "",
        val introductionStr: String = "",
        val mateJobDetail: String = "",
        val mateStyleStr: String = "",
        val mateBodyTypeStr: String = "",
        val insDate: Long = 0
    ) : NewMemberItemData()
}
