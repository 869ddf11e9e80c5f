/*
 * Orbit MVI view model that signals dialog visibility only through side effects; its container
 * starts from BoostDialogIdle and is never reduced. The two setters post confirm and remain-time
 * dialog events. loadBoost collects item info from the source, stores results with code 1 in
 * ItemStateHolder, and hides the confirm dialog after each emission or on failure.
 */
package com.zaldebex.global.ui.bm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import boost.BoostDialogIdle
import boost.dialog.BoostDialogState
import com.zaldebex.global.common_util.extension.launchCoroutine
import app.di.ItemStateHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.amber.ItemInfoSource
import org.orbitmvi.orbit.viewmodel.container

class BoostViewModel(private val useBoostUseCase: ItemInfoSource) :
    ViewModel(), ContainerHost<BoostDialogIdle, BoostDialogState> {
    override val container = container<BoostDialogIdle, BoostDialogState>(BoostDialogIdle())

    fun setBoostState(isVisible: Boolean) {
        intent {
            postSideEffect(BoostDialogState.BoostConfirmDialog(isVisible))
        }
    }

    fun setBoostToggle(isVisible: Boolean) {
        intent {
            postSideEffect(BoostDialogState.BoostRemainTimeDialog(isVisible))
        }
    }

    /** Reloads the item info; a result with code 1 is stored in [ItemStateHolder]. */
    fun loadBoost() {
        // This handler is passed as ceh, so a failed load also hides the confirm dialog instead of
        // leaving it open.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setBoostState(false)
        }
        viewModelScope.launchCoroutine(ceh = handler) {
            // collectLatest cancels work on an older emission when a newer one arrives. Every
            // emission, whatever its code, ends by posting a hidden confirm dialog.
            useBoostUseCase.loadItemInfo().collectLatest { res ->
                if (res.code == 1) ItemStateHolder.updateItemInfo(res.result)
                setBoostState(false)
            }
        }
    }

    companion object
}
