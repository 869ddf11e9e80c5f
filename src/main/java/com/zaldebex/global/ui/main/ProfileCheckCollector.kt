/*
 * Collects profile-check side effects one at a time and suspends on each until its check or dialog
 * finishes. handleEffect wraps each effect in suspendCoroutine. When AppConfig's profile check, or
 * the user info for social auth, shows nothing to do, the continuation resumes at once. Otherwise
 * it is handed to a MainActivity dialog action that resumes it later. Because emit returns only
 * then, the next effect is not handled until the previous one has resumed.
 */
package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import com.zaldebex.global.common_model.main.TotalProfileCheckSideEffect
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector

class ProfileCheckCollector(
    private val activity: MainActivity
) : FlowCollector<TotalProfileCheckSideEffect> {

    override suspend fun emit(value: TotalProfileCheckSideEffect) {
        handleEffect(value)
    }

    // 각 효과의 처리가 끝나 continuation이 재개될 때까지 수집을 멈춤
    private suspend fun handleEffect(effect: TotalProfileCheckSideEffect): Unit = suspendCoroutine { cont ->
        when (effect) {
            is TotalProfileCheckSideEffect.SocialAuthenticate -> {
                // The social check is the member's social auth (as MainActivity reads it). dismissAllowingStateLoss
                // lets the sheet close even after state was saved.
                if (AppConfig.getUserInfo().hasSocialAuth()) {
                    activity.socialLinkFragment.dismissAllowingStateLoss()
                    cont.resume(Unit)
                } else {
                    // The continuation goes to DismissDialogAction, and collection stays suspended
                    // until that action resumes it.
                    activity.showSocialLink(DismissDialogAction(activity, cont))
                }
            }

            is TotalProfileCheckSideEffect.ComeBack -> {
                if (AppConfig.getProfileCheck().comeBack) {
                    activity.showCoachDialog(ResumeAction(cont))
                } else cont.resume(Unit)
            }

            is TotalProfileCheckSideEffect.Rest -> {
                if (AppConfig.getProfileCheck().restData.isRest) {
                    activity.showHideAccountDialog(ReleaseDialogAction(activity, cont))
                } else cont.resume(Unit)
            }

            is TotalProfileCheckSideEffect.Violation -> {
                // This is skipped while the notice dialog is already resumed, so no second one is
                // shown and the effect continues at once.
                if (AppConfig.getProfileCheck().violation.isNotEmpty() && !activity.noticeDialog.isResumed) {
                    activity.showNoticeDialog(AppConfig.getProfileCheck().violation, CompleteAction(cont))
                } else cont.resume(Unit)
            }

            is TotalProfileCheckSideEffect.Warn -> {
                if (AppConfig.getProfileCheck().warnData.isWarn) {
                    // The warn dialog resumes the flow through this callback.
                    activity.showUserWarnDialog(AppConfig.getProfileCheck().warnData, {
                        cont.resume(Unit)
                    })
                } else cont.resume(Unit)
            }

            is TotalProfileCheckSideEffect.HomeServiceCoachMark -> {
                if (AppConfig.getProfileCheck().homeServiceCoachMark) {
                    // No dialog is shown for the coach mark; this step only requests a reset
                    // before continuing.
                    AppConfig.requestReset()
                    cont.resume(Unit)
                } else cont.resume(Unit)
            }

            else -> cont.resume(Unit)
        }
    }
}
