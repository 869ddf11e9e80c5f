/*
 * Removes one introduction entry by list position in a single reduce, marks introduction content
 * modified, and queues its id for deletion.
 */
package com.zaldebex.global.feature_edit_profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Removes an element from introduces list and updates the state and delIntroList.
 */
internal class RemoveIntroCoroutine(
    private val delIntroId: Int,
    private val index: Int
) {
    suspend fun collectIn(scope: SimpleSyntax<EditProfileState, *>) {
        scope.reduce {
            // The reduce throws if result is null, and it also throws if editedProfileData is null
            // when delIntroId is not negative. A delIntroId of -1 queues nothing. If delIntroList
            // is null, the safe call leaves it null, so the id is dropped.
            state.copy(
                result = state.result!!.copy(
                    profile = state.result!!.profile.copy(
                        introduces = state.result!!.profile.introduces.filterIndexed { i, _ -> i != index }
                    )
                ),
                prevModified = state.prevModified.copy( introductionContent = true ),  // 수정 시작
                editedProfileData = if (delIntroId > -1) state.editedProfileData!!.copy(delIntroList = state.editedProfileData!!.delIntroList?.plus(delIntroId)) else state.editedProfileData
            )
        }
    }
}
