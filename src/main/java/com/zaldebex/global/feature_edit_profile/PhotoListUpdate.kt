/*
 * Rewrites the photo/video list in EditProfileState from inside an Orbit intent. With a null or -1
 * position it drops the first "loading" placeholder, and also the "empty" one when flag is set and
 * the list was exactly empty-then-loading. With any other position it blanks the viewType of the
 * item at that position. Both paths commit the new list through setFlag.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class PhotoListUpdate(
    private val position: Int?, private val flag: Boolean,
) {
    suspend operator fun <SE : Any> invoke(scope: SimpleSyntax<EditProfileState, SE>) {
        val state = scope.state


        if (position == null || position == -1) {

            // This is checked on the original list, before anything is removed: [empty, loading]
            // with flag true ends as [], and with flag false it ends as [empty].
            val contains =
                flag && state.photoVideoList == listOf(
                    PhotoVideoData(viewType = "empty"),
                    PhotoVideoData(viewType = "loading")
                )

            val collection = state.photoVideoList.toMutableList()
            val index = collection.indexOfFirst { it.viewType == "loading" }
            if (index != -1) {
                collection.removeAt(index)
            }

            if (contains) {
                val emptyIndex = collection.indexOfFirst { it.viewType == "empty" }
                if (emptyIndex != -1) {
                    collection.removeAt(emptyIndex)
                }
            }

            collection.toList().run {
                scope.setFlag(this)
            }
        } else {
            // Clearing viewType on the item at this position; an out-of-range position leaves the
            // list unchanged.
            state.photoVideoList.mapIndexed { index, item ->
                if (position == index) item.copy(viewType = "") else item
            }.run {
                scope.setFlag(this)
            }
        }

    }

    /**
     * Only photoVideoList is replaced here; every other state field carries over unchanged.
     */
    private suspend fun <SE : Any> SimpleSyntax<EditProfileState, SE>.setFlag(list: List<PhotoVideoData>) {
        reduce {
            state.copy(
                photoVideoList = list
            )
        }
    }
}
