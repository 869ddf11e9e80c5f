package fragment

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.properties.Delegates
import app.styles.StyleIds

/**
 * A fragment base class encapsulates common logic between data-binding components, including:
 * 1. Inflate, bind and return root View in [onCreateView];
 * 2. Register [BackPressCallback] and support Back button functions;
 * 3. Hold reference to [ViewDataBinding] and use it to initialize and bind views;
 * 4. Declare abstract functions for subclasses to implement and organize the component into two steps [setupViews] and [bindViews];
 *
 */
abstract class BaseBindingFragment<VM : ViewModel, VDB: ViewDataBinding> : Fragment() {

    @get:LayoutRes abstract val layoutResId: Int

    abstract fun shouldHandleBack(): Boolean
    abstract fun setupViews()
    abstract fun bindViews()
    abstract fun prepare()
    open fun onBackPressed() {}

    protected lateinit var binding: ViewDataBinding
    private var mChatType: Int by Delegates.notNull()
    /**
     * shouldHandleBack() is read once, on first access from onAttach; later changes to its result
     * do not affect the callback.
     */
    private val backCallback: BackPressCallback by lazy {
        BackPressCallback(this, shouldHandleBack())
    }

    private fun registerBackCallback() {
        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun setChatType(chatType: Int) {
        mChatType = chatType
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs before inflation, so anything it sets up is ready for setupViews and bindViews.
        prepare()
        // Views are inflated with StyleIds.fragmentTheme applied over the activity's theme.
        val wrappedContext = ContextThemeWrapper(activity, StyleIds.fragmentTheme)
        val layoutInflater = (activity?.layoutInflater)?.cloneInContext(wrappedContext)
        // binding is assigned only when the activity is present; setupViews, bindViews and the
        // return below all read it.
        layoutInflater?.let {
            binding = DataBindingUtil.inflate(it, layoutResId, container, false)
        }
        setupViews()
        bindViews()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Removing on detach lets a later attach register the same callback again.
        backCallback.remove()
    }
}
