package app.map2

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.base2.SimpleDialogFragment

/**
 * The map's bottom-sheet base that FilterBottomSheet extends: SimpleDialogFragment's sheet, with
 * onViewReady once its view is set up, onCancel on back, requireBinding for the bound views and setResult for the result the
 * sheet hands back when it closes.
 */
abstract class BaseBottomSheet<Binding : ViewDataBinding, Result> : SimpleDialogFragment<Binding, Result>() {
    protected abstract fun onViewReady(savedInstanceState: Bundle?)
    protected abstract fun onCancel()
    override fun onSetup(savedInstanceState: Bundle?) = onViewReady(savedInstanceState)
    override fun onBackPressedDismiss() = onCancel()
    protected fun requireBinding(): Binding = binding
    protected fun isBindingReady(): Boolean = view != null
    @JvmName("setSheetResult")
    protected fun setResult(value: Result) {
        result = value
    }
}
