/*
 * Maps BaseDialogFragment's hooks to payment-dialog names: createFragmentBinding goes to
 * createBinding and onViewReady goes to onInitialize, so a subclass implements just those two.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base2.BaseDialogFragment

/**
 * The base of the payment dialogs: the binding made by createBinding, onInitialize once the view
 * is ready, back presses handed to onBackPressed, and the host activity of a fragment.
 */
abstract class BasePaymentDialog<Binding : ViewDataBinding, Result> : BaseDialogFragment<Binding, Result>() {

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    protected abstract fun onInitialize()

    override fun createFragmentBinding(li: LayoutInflater, container: ViewGroup?): Binding = createBinding(li, container)

    override fun onViewReady(savedInstanceState: Bundle?) = onInitialize()

    /**
     * Dismissing goes through onBackPressed, whose default calls the base dismiss; an override
     * that does not call super keeps the dialog open.
     */
    override fun dismissDialog() = onBackPressed()

    open fun onBackPressed() = super.dismissDialog()

    /**
     * Java sees this as requireHostOf. It returns the host of the fragment passed in, not the host
     * of this dialog.
     */
    @JvmName("requireHostOf")
    fun requireHost(fragment: Fragment) = fragment.requireHost()
}
