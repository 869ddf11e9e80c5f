package com.zaldebex.global.ui.bm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import boost.BoostDialogIdle
import boost.dialog.BoostDialogState
import com.zaldebex.global.common_util.extension.launchCoroutine
import app.di.ItemStateHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import store.UiMessage
import syntax.dispatch
import syntax.dispatchFlow
import app.amber.ItemInfoSource
import viewmodel.create

class BoostViewModel(private val useBoostUseCase: ItemInfoSource) :
    ViewModel(), UiMessage<BoostDialogIdle, BoostDialogState> {
    override val dataSource = create<BoostDialogIdle, BoostDialogState>(BoostDialogIdle())

    /**
     * Shows or hides the boost confirmation dialog.
     */
    fun setBoostState(isVisible: Boolean) {
        dispatchFlow {
            dispatch(BoostDialogState.BoostConfirmDialog(isVisible))
        }
    }

    fun setBoostToggle(isVisible: Boolean) {
        dispatchFlow {
            dispatch(BoostDialogState.BoostRemainTimeDialog(isVisible))
        }
    }

    /** Reloads the item info; a result with code 1 is stored in [ItemStateHolder]. */
    fun loadBoost() {
        // On failure, the confirmation dialog is hidden so it does not stay open.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            setBoostState(false)
        }
        viewModelScope.launchCoroutine(exceptionHandler = handler) {
            // With collectLatest, a new emission cancels handling of the previous one.
            useBoostUseCase.loadItemInfo().collectLatest { res ->
                if (res.code == 1) ItemStateHolder.updateItemInfo(res.result)
                // The dialog closes after every result, whatever its code.
                setBoostState(false)
            }
        }
    }

    companion object
}
