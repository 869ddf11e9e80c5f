/*
 * Base fragment that inflates a data-binding layout through a themed inflater and then runs the
 * subclass hooks in a fixed order. onCreateView calls initViewModel first, so the later hooks can
 * use the view model, then inflates layoutId, then calls setupViews, setupListeners and
 * setupObservers. observeData ties LiveData observers to the view lifecycle, so they stop when the
 * view is destroyed.
 */
package ui.fragment

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.R
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {
    /**
     * Backed by Delegates.notNull, so reading this before setChatType has been called throws
     * IllegalStateException.
     */
    private var mChatType: Int by Delegates.notNull()

    protected lateinit var binding: VDB

    fun setChatType(type: Int) {
        this.mChatType = type
    }

    protected val initJob = lifecycleScope.launch {
    }

    abstract fun initViewModel()
    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun setupObservers()
    abstract val layoutId: Int
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initViewModel()
        val thWrapper = ContextThemeWrapper(activity, R.style.ShareButton)
        val localInflater = activity?.layoutInflater?.cloneInContext(thWrapper)
        // When the fragment has no activity, binding stays unassigned and the read of binding.root
        // below throws.
        if (localInflater != null) {
            binding = DataBindingUtil.inflate(localInflater, layoutId, container, false)
        }
        setupViews()
        setupListeners()
        setupObservers()
        return binding.root
    }

    protected fun <T> LiveData<T>.observeData(run: (T) -> Unit) {
        observe(viewLifecycleOwner, run)
    }
}
