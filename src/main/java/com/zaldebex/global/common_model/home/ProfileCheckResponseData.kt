/*
 * The profile check reply and its result; every field has a default, so a reply that leaves a part
 * out reads as nothing to report there.
 */
package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/getProfileCheck, as HomeService declares it: the code, and the member's rest,
 * violation and warning state, and whether the home shows its service coach mark, that the account dialogs copy into AppConfig.profileCheck.
 */
data class ProfileCheckResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: ProfileCheckResultData = ProfileCheckResultData()
) : RestApiCommonData {
    /**
     * Only code "1" counts as success; the default "" and every other code are failures.
     */
    val isSuccess: Boolean
        get() = code == "1"
}

/**
 * restYn defaults to "n" and restDate to "", so a reply without them reads as not resting.
 */
data class ProfileCheckResultData(
    val restYn: String = "n",
    val restDate: String = "",
    val violation: List<String> = emptyList(),
    val warnData: WarnData = WarnData(),
    val homeServiceCoachMark: Boolean = false
)

/**
 * The repository hands the answer on as its callers read it.
 */
fun ProfileCheckResponseData.asExternalModel(): ProfileCheckResponseData = this
