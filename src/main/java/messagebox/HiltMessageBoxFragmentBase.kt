/*
 * Gives MessageBoxFragmentV2 its Hilt component and injection. The component is built on first
 * request, the fragment's members are injected in onAttach, and view models come from Hilt's
 * factory wrapping the fragment's default factory.
 */
package messagebox

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder

/**
 * The Hilt base of the @AndroidEntryPoint MessageBoxFragmentV2 (Hilt's plugin generates it): the
 * fragment's component injects it on attach and gives it the Hilt view-model factory, which
 * builds MessageBoxViewModelV2.
 */
abstract class HiltMessageBoxFragmentBase : Fragment(), ComponentHolder {
    /**
     * Lazy, so the manager is made only when the component is first asked for, which onAttach
     * does.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * super.onAttach runs before injection. The cast throws for any subclass that is not
     * MessageBoxFragmentV2.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as FragmentC).inject(this as MessageBoxFragmentV2)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
