package com.zaldebex.global.feature_map.profile

import app.core.context.AppConfig
import effect.AboutMeLikeScreen
import app.profile.screen.ErrorAction
import effect.MatchAlreadyOver
import effect.MatchSelected
import effect.PlayerState
import effect.ServerErrorMessage

/**
 * 프로필 좋아요(Up) / 싫어요(Down) 전송 처리 JOB.
 *
 * ──────────────────────────────────────────────────────────────
 * 📌 역할 요약
 * ──────────────────────────────────────────────────────────────
 * 1️⃣ 유저의 프로필 카드 Up/Down 액션을 서버에 전송한다.
 * 2️⃣ 결과(code/resultCode)에 따라 상태를 갱신하고 이벤트를 보낸다.
 *
 * ──────────────────────────────────────────────────────────────
 * 📌 비즈니스 규칙
 * ──────────────────────────────────────────────────────────────
 * ■ resultCode 1 (성공)
 *   - isPassedProfile 상태이면 상태를 정리한다.
 *   - 이후 마무리 처리를 수행한다.
 *
 * ■ resultCode 2 (매칭 성사)
 *   - 매칭 화면(MatchSelected) 표시 후 중단.
 *
 * ■ resultCode -3 / -4 / -5 (매칭 이미 종료됨)
 *   - MatchAlreadyOver 이벤트 Emit 후 중단.
 *
 * ■ 그 외 resultCode
 *   - 서버 오류 메시지(ServerErrorMessage) Emit 후 중단.
 *
 * ■ code "0"
 *   - 오류 UI(ErrorAction) 표시 후 중단.
 *
 * ■ code가 "0", "1" 이외
 *   - 아무 처리 없이 중단.
 *
 * ──────────────────────────────────────────────────────────────
 * 📌 마무리 처리
 * ──────────────────────────────────────────────────────────────
 * - Down 액션일 경우
 *   · isPassedProfile → ClearPendingReducer
 *   · restoreMemNo가 현재 프로필과 다르면 → SetMemberReducer
 *   · 나머지 경우 → ResetSelectionReducer
 *
 * - Up 액션일 경우
 *   · 항상 ClearMatchReducer 수행
 *
 * - 처리 중 예외는 ProfileErrorHandler 에서 처리
 */
internal suspend fun profileUpDownJob(
    scope: FlowScope<MapProfileScreenState>,
    viewModel: MapProfileScreenViewModel,
    isUp: Boolean
) {
    val state = scope.state

    // displayedProfile이 없으면 API 요청 없이 종료
    val sender = state.displayedProfile ?: run {
        emit(scope, AboutMeLikeScreen)
        return
    }

    // Throws if my info, member or gender is null; with ProfileErrorHandler attached, that
    // exception becomes ErrorAction.
    val myGender = AppConfig.myInfo!!.member!!.gender!!

    val result = viewModel.sendUpDownUseCase(
        myGender = myGender,
        otherMemNo = sender.memNo,
        otherGender = sender.gender,
        fmBFlag = if (isUp) "u" else "d",
        fmMFlag = "free",
        downNo = if (state.isPassedProfile) state.restoreDownNo else null,
        restoreType = "b"
    )


    when (result.code) {
        // ----------------------------------------------------------------------
        // 1) code "0" → 즉시 오류 UI 처리 후 종료.
        // ----------------------------------------------------------------------
        "0" -> {
            emit(scope, ErrorAction())
            return
        }

        // ----------------------------------------------------------------------
        // ② 서버 성공 → resultCode 분기
        // ----------------------------------------------------------------------
        "1" -> {

            // resultCode is compared as text, so numeric and string values both match these
            // labels.
            when (result.result.resultCode.toString()) {

                // ①-1 성공
                // isPassedProfile 상태이면 이를 정리한다.
                "1" -> {
                    // Reads scope.state again instead of the captured state, so any change made
                    // during the request is seen.
                    if (scope.state.isPassedProfile) reduce(scope, ClearStatusReducer)
                }

                // ①-2 매칭 성사
                // 매칭 UI 표시 후 마무리 처리 없이 종료.
                "2" -> {

                    // A match ends the job here, so no finishing reducer runs and PlayerState is
                    // not emitted.
                    emit(scope, MatchSelected(result.result.matchSlct))

                    emit(scope, TranslationState.Idle)

                    return
                }

                // ①-3 매칭 종료됨
                "-3", "-4", "-5" -> {
                    emit(scope, MatchAlreadyOver)
                    return
                }

                // ①-4 그 외 서버 오류 코드
                else -> {
                    // The raw resultCode text is passed on as the message.
                    emit(scope, ServerErrorMessage(result.result.resultCode.toString()))
                    return
                }
            }

        }

        // 그 외 code는 처리 없이 종료
        else -> return
    }



    // ----------------------------------------------------------------------
    // 정상 경로 후 마무리 처리
    // ----------------------------------------------------------------------
    // Down 전송일 경우
    if (!isUp) {
        // Reads fresh state because ClearStatusReducer may have just run in the success branch.
        val lastState = scope.state

        if (lastState.isPassedProfile) {
            reduce(scope, ClearPendingReducer)

        } else {
            val restoreProfileId = lastState.restoreMemNo
            // restoreMemNo가 현재 프로필과 다를 때
            if (restoreProfileId == null || restoreProfileId != sender.memNo) {
                reduce(scope, SetMemberReducer)
            } else {
                reduce(scope, ResetSelectionReducer)
            }
        }
    } else {

        // Up 전송일 경우
        reduce(scope, ClearMatchReducer)
    }

    // Reached only on code "1" with resultCode "1"; every other outcome has already returned.
    emit(scope, PlayerState(isUp))
    emit(scope, TranslationState.Idle)
}
