/*
 * Turns a member status into UI feedback. Status errors become snackbars or a titled confirm
 * dialog, Idle resets the badge count, and any other status does nothing.
 */
package app.like.ui

import androidx.compose.runtime.MutableState
import app.res.StringIds
import app.ui3.showFragmentSnackbarRes
import app.ui3.showFragmentSnackbarText
import state.MemStatus

// 회원 상태 코드에 따라 안내 문구를 표시하거나 오류를 알림

class ResultStatusCollector
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val titleState: MutableState<String>,
        private val confirmState: MutableState<Boolean>
    ) {
        suspend fun collect(status: MemStatus) {
            when (status) {
                is MemStatus.MemStatusError -> {
                    // The code is compared by its toString() text, so the branches match strings
                    // such as "0" or "-2".
                    when (status.code.toString()) {
                        "0" -> {
                            // Code 0 shows two snackbars in a row: a resource message, then a text
                            // holding the raw code.
                            fragment.showFragmentSnackbarRes(StringIds.memberStatusErrorMessage)
                            fragment.showFragmentSnackbarText("LorriTro MemStatusError: ${status.code}")
                        }
                        else -> {
                            // Only -2, -4, -6 and -8 map to a message resource. Any other nonzero
                            // code gives null and falls back to the raw-code snackbar.
                            val resId = when (status.code.toString()) {
                                "-2" -> StringIds.withdrawnMemberMessage
                                "-4" -> StringIds.blockedMeMessage
                                "-6" -> StringIds.suspendedMemberMessage
                                "-8" -> StringIds.deactivatedMemberMessage
                                else -> null
                            }

                            if (resId != null) {
                                // The resource is formatted with the member's nickname before it
                                // becomes the title. The confirm flag is raised only after that.
                                LorriTroContent.setTitleText(titleState, fragment.getString(resId, status.nickName))
                                LorriTroContent.setConfirmFlag(confirmState, true)
                            } else {
                                fragment.showFragmentSnackbarText("LorriTro MemStatusError: ${status.code}")
                            }
                        }
                    }
                }
                is MemStatus.Idle -> LorriTroFragmentV2.navigationViewModelOf(fragment).resetBadgeCount()
                else -> {  }
            }
        }
    }
