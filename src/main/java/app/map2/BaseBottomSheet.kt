/*
 * Ties SimpleDialogFragment's hooks to the subclass's abstract ones and joins the sheet to Hilt.
 * The component manager is made lazily on first use. On attach, the sheet asks it for the
 * component, casts that to the sheet's injector and injects itself.
 */
package app.map2

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.base2.SimpleDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder

/**
 * The map's bottom-sheet base that FilterBottomSheet extends: SimpleDialogFragment's sheet, with
 * onViewReady once its view is set up, onCancel on back, requireBinding for the bound views and
 * setResult for the result the sheet hands to the caller's resultCallback when it closes. As
 * Hilt's base for the sheet, it has the fragment component inject it once attached.
 */
abstract class BaseBottomSheet<Binding : ViewDataBinding, Result> : SimpleDialogFragment<Binding, Result>(), ComponentHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag keeps a second attach of the same instance from injecting again.
        if (!injected) {
            injected = true
            (generatedComponent() as FilterBottomSheetInjector).inject(this as FilterBottomSheet)
        }
    }

    protected abstract fun onViewReady(savedInstanceState: Bundle?)
    protected abstract fun onCancel()
    override fun onSetup(savedInstanceState: Bundle?) = onViewReady(savedInstanceState)
    override fun onBackPressedDismiss() = onCancel()
    protected fun requireBinding(): Binding = binding
    protected fun isBindingReady(): Boolean = view != null
    /**
     * Stores the value as the sheet's result and, when a callback is set, hands it over at once.
     */
    @JvmName("setSheetResult")
    protected fun setResult(value: Result) {
        result = value
        resultCallback?.invoke(value)
    }
}
