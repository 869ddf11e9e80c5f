/*
 * Gives a fragment a lazily built Hilt component and makes Hilt's view-model factory its default,
 * wrapping the fragment's own default factory. Unlike the message box base, it injects nothing on
 * attach.
 */
package mypage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder

/**
 * The my page's Hilt fragment base: the fragment's component comes from its activity's, and its
 * view models from the app's graph through Hilt's view-model factory. It has no members to inject.
 */
abstract class BaseFragment : Fragment(), ComponentHolder {
    /**
     * Built on the first call to generatedComponent, not when the fragment is made.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
