/*
 * Performs field injection for the two video-call dialog types on their first attach, and routes
 * their default view-model factory through Hilt. onAttach calls super first. It then casts the
 * fragment component to VideoCallFragmentInjector and picks the inject overload by the fragment's
 * runtime type.
 */
package videocall

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the video-call dialogs as Hilt generates it over the app's dialog base: on attach the
 * fragment component injects the dialog (VideoCallFragmentInjector).
 */
abstract class BaseBindingFragment<Binding : ViewDataBinding, Result> : BaseDialogFragment<Binding, Result>() {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Limits injection to once per instance, even if the same fragment is attached again.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val injector = componentManager.generatedComponent() as VideoCallFragmentInjector
            // A subclass that matches neither branch is attached without being injected.
            when (this) {
                is VideoCallRequestFragment -> injector.inject(this)
                is VideoCallFragment -> injector.inject(this)
            }
        }
    }

    /**
     * Hilt wraps the superclass factory, so view models with injected constructors can be created
     * for these dialogs.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
