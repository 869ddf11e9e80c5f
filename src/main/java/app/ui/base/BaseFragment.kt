/*
 * A fragment base whose lifecycle fixes the order of steps. onCreateView inflates either a plain
 * view or a data binding. onViewCreated then reads intent data, binds, executes pending bindings,
 * observes events and registers a back handler.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * The record screen's fragment base: it
 * inflates the layout as its binding, reads the host's intent, binds, observes, and takes the back key as the
 * screen's close (openPicker).
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : Fragment() {
    abstract val viewModel: VM
    private var _binding: B? = null
    /**
     * Throws NullPointerException when data binding is disabled, or when read before onCreateView
     * has run.
     */
    protected val binding: B get() = _binding!!
    protected var chatType = 0
        private set

    abstract fun getLayoutId(): Int
    open fun isDataBindingEnabled(): Boolean = false
    open fun initFromIntent() {}
    open fun setupBinding() {}
    open fun observeEvents() {}
    open fun openPicker() {}

    fun setChatType(type: Int) {
        chatType = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With binding off, the plain inflated view is returned and _binding stays null, so
        // setupBinding is skipped in onViewCreated.
        if (!isDataBindingEnabled()) return inflater.inflate(getLayoutId(), container, false)
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initFromIntent()
        if (_binding != null) {
            setupBinding()
            binding.executePendingBindings()
        }
        observeEvents()
        // Registered against viewLifecycleOwner, so it is removed along with the view. It is
        // enabled from the start, so back presses go to openPicker, whose default does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = openPicker()
        })
    }
}
