/*
 * Runs the main screen's startup once account info arrives, then seeds a default gender filter.
 * onMyInfo calls the activity's setup steps in a fixed order, ending with setReady and AppConfig's
 * init state set to true. It then reads the stored filter for the member number, and only when
 * that filter has no gender yet does it save a new filter whose gender set comes from the member's
 * gender and wishSex.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.main.CommonMyInfo
import app.core.context.AppConfig
import app.core.context.LogUtil

class MyInfoHandler(
    private val activity: MainActivity,
    private val appConfig: AppConfig
) {

    suspend fun onMyInfo(myInfo: CommonMyInfo) {
        LogUtil.log("tz=${InitialConstants.defaultTimeZone.id}")
        activity.initMainUi()
        // Skipped on restore, so getStartNavigation is applied only when isRestored is false.
        if (!activity.isRestored()) {
            activity.getNavigationViewModel().setNavigationType(
                activity.getStartNavigation()
            )
        }
        activity.setMyInfoReceived(true)
        activity.initObservers()
        activity.initServices()
        activity.getMainViewModel().onMyInfoLoaded()
        activity.setReady(true)
        appConfig.getInitState().setInit(true)

        // 사용자 필터 설정 초기화
        val id = myInfo.member.memNo ?: 0
        // A null memNo falls back to id 0, so both the lookup and any save use 0.
        val db = activity.getFilterViewModel()
        val currentFilter = db.getFilterData(id).commonFilterData
        val gender = currentFilter.gender
        val memGender = myInfo.member.gender
        val wishSex = myInfo.access.wishSex

        // A stored gender set that is not empty is left alone, and a null member gender or null
        // wishSex also skips the default.
        if (gender.isEmpty() && memGender != null && wishSex != null) {
            // For example, "m" with "a" gives {"f"} and "f" with "c" gives {"f"}; any other pair,
            // such as "m" with "c", gives both.
            val gtg = when (memGender) {
                "m" -> when (wishSex) {
                    "a" -> setOf("f")
                    "b" -> setOf("m")
                    else -> setOf("m", "f")
                }

                "f" -> when (wishSex) {
                    "a" -> setOf("m")
                    "c" -> setOf("f")
                    else -> setOf("m", "f")
                }

                else -> setOf("m", "f")
            }

            // The saved filter is a default CommonFilterData with only gender replaced, so the
            // other fields of the current filter are not carried over.
            activity.getFilterViewModel().saveFilterData(
                false, id, CommonFilterData().copy(
                gender = gtg
            ))
        }
    }
}
