/*
 * Drives the map's own-profile screen through an Orbit container whose state holds a status and
 * the profile data. resetState returns to loading with no data. loadProfile collects the use case
 * flow and ends in idle with the result or in a failed status, each paired with a matching side
 * effect. loadProfile never sets loading itself, so resetState must run first for a reload to show
 * loading.
 */
package com.zaldebex.global.feature_map.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import effect.ProfileLoadFailedEffect
import effect.ProfileLoadedEffect
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.profile4.MyProfileUseCase

class MapMyProfileScreenViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getMyProfileOpenUseCase: MyProfileUseCase,
) : ViewModel(), ContainerHost<MapMyProfileScreenState, Any> {

    override val container: Container<MapMyProfileScreenState, Any> = container(MapMyProfileScreenState())

    /**
     * Clearing data as well as status keeps a stale profile from showing during the next load.
     */
    fun resetState() = intent {
        reduce {
            state.copy(
                status = MapProfileStatus.LoadingStatus,
                data = null
            )
        }
    }

    fun loadProfile() = intent {
        // Errors from the profile request are reported as a failure; the handler stays empty.
        viewModelScope.launchCoroutine(
            ceh = CoroutineExceptionHandler { _, _ -> }
        ) {
            // catch only sees errors thrown upstream of it, and the flow completes after it runs.
            getMyProfileOpenUseCase().catch {
                reduce {
                    state.copy(
                        status = MapProfileStatus.Fail()
                    )
                }
                postSideEffect(ProfileLoadFailedEffect)
            }.collect { model ->
                // Code "1" marks a successful response.
                if (model.code != "1") {
                    // Any other code, for example "0", is handled like a thrown error, and the
                    // previous data is left in place.
                    reduce {
                        state.copy(
                            status = MapProfileStatus.Fail()
                        )
                    }
                    postSideEffect(ProfileLoadFailedEffect)
                } else {
                    reduce {
                        state.copy(
                            status = MapProfileStatus.IdleStatus,
                            data = model.result
                        )
                    }
                    postSideEffect(ProfileLoadedEffect)
                }
            }
        }
    }

}
