/*
 * A base bottom sheet dialog fragment that builds a data binding and hands setup to subclass
 * hooks. It reports results through optional callbacks when dismissed. Subclasses supply
 * createBinding and may override onCreateSetup, onBindingReady and onSetup, which run in that
 * order from onCreate, onCreateView and onViewCreated. Keyboard visibility is observed between
 * onResume and onPause, but only after a subclass marks the view ready, and each change is passed
 * to backCallback. On dismissal the dismiss callback receives the stored result before the hide
 * action runs; destroying the view clears the binding and the ready flag.
 */
package app.base2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.keyboard.KeyboardVisibilityObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldebex.global.common_util.extension.LifecycleUiHelper
import com.zaldebex.global.common_util.extension.dpToPx

abstract class SimpleDialogFragment<Binding : ViewDataBinding, Result> : BottomSheetDialogFragment(),
    LifecycleUiHelper {

    private var _binding: Binding? = null

    // Forwards keyboard visibility changes to backCallback while the view is ready
    private val sheetHelper by lazy {
        // The observer is built lazily on the first resume or pause with a ready view, so
        // requireActivity runs while the fragment is attached.
        object : KeyboardVisibilityObserver(requireActivity()) {
            override fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
                if (isViewReady()) {
                    backCallback.invoke(isKeyboardVisible)
                }
            }
        }
    }
    /**
     * Starts false and is set only through setViewReady; onDestroyView resets it.
     */
    private var viewReady: Boolean = false
    var resultFlag: Boolean = false
    var resultCallback : ((rtnCode: Result?) -> Unit)? = null
    var result: Result? = null
    /**
     * Receives keyboard visibility changes; by default it ignores them.
     */
    protected var backCallback : (Boolean) -> Unit = booleanNoOpAction

    var dismissCallback : ((rtnCode: Result?) -> Unit)? = null
    var onShowAction : () -> Unit = noOpAction
    var sheetCancelable = true
    var onHideAction : () -> Unit = dismissAction
    protected open fun onCreateSetup() {
    }

    protected open fun onSetup(savedInstanceState: Bundle?) {
    }
    /**
     * A non-null accessor for _binding; it throws NullPointerException before onCreateView or
     * after onDestroyView.
     */
    protected val binding get() = _binding!!
    protected fun runThenDismiss(action: () -> Unit) {
        // The action runs only when no dismiss callback is set; the sheet is dismissed either way.
        if (dismissCallback == null) {
            action.invoke()
        }
        dismiss()
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    open fun isLifecycleResumed(): Boolean {
        return try {
            // Any IllegalStateException raised while reading the state yields false.
            lifecycle.currentState == Lifecycle.State.RESUMED
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun Fragment.requireBaseActivity(): ComponentActivityBase {
        val activity = requireActivity()
        // Throws IllegalArgumentException if the host activity is not a ComponentActivityBase.
        require(activity is ComponentActivityBase)
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSetup()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // System back presses go to onBackPressedDismiss, which dismisses by default and can be
        // overridden.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                onBackPressedDismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The order is: dismiss callback with the current result, then the hide action, then the
        // framework's own dismissal.
        dismissCallback?.invoke(result)
        onHideAction.invoke()
        super.onDismiss(dialog)
    }

    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    protected open fun onBindingReady() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = this.createBinding(inflater, container)
        // Ties binding observation to the view lifecycle, so updates stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingReady()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // Applied on each start, so a change to sheetCancelable takes effect the next time the
            // sheet starts.
            isCancelable = sheetCancelable
            it.setCanceledOnTouchOutside(sheetCancelable)
        }
    }

    protected open fun onBackPressedDismiss() {
        dismiss()
    }

    /**
     * Converts using this fragment's context, so the fragment must be attached.
     */
    fun Number.dpToPx(): Int = this.dpToPx(requireContext())
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.onSetup(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        updateSheetState(true)
    }

    override fun onPause() {
        super.onPause()
        updateSheetState(false)
    }

    private fun updateSheetState(start: Boolean) {
        // Without a ready view nothing is observed, and the lazy observer is never created.
        if (viewReady) {
            if (start) sheetHelper.startObserving()
            else sheetHelper.stopObserving()
        }
    }

    protected fun isViewReady(): Boolean = viewReady

    protected fun setViewReady(ready: Boolean) {
        viewReady = ready
    }

    override fun onDestroyView() {
        // Reset so isViewReady reports false once the view is gone, stopping keyboard callbacks
        // from reaching it.
        viewReady = false
        _binding = null
        super.onDestroyView()
    }
}
