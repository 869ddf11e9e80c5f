package com.zaldebex.global.feature_edit_profile

import ii.b_2
import ii.e

/**
 * Removes an element from introduces list and updates the state and delIntroList.
 */
internal class RemoveIntroCoroutine(
    private val delIntroId: Int,
    private val index: Int
) {
    suspend fun collectIn(scope: b_2<EditProfileState, SetupFlowEventHolder>) {
        scope.e {
            // A delIntroId of -1 or less only removes the entry locally and leaves delIntroList as
            // it was; a null delIntroList also stays null.
            a().copy(
                result = a().result!!.copy(
                    profile = a().result!!.profile.copy(
                        introduces = a().result!!.profile.introduces.filterIndexed { i, _ -> i != index }
                    )
                ),
                prevModified = a().prevModified.copy( introductionContent = true ),  // 수정 시작
                editedProfileData = if (delIntroId > -1) a().editedProfileData!!.copy(delIntroList = a().editedProfileData!!.delIntroList?.plus(delIntroId)) else a().editedProfileData
            )
        }
    }
}
