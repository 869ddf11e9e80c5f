/*
 * Adds Hilt injection to a data-binding dialog fragment. A lazily built component manager supplies
 * the fragment's component, and onAttach injects the concrete OnboardingFragment through it. View
 * models come from Hilt's wrapper around the default factory, and the parent's onSetup callback is
 * forwarded to onViewReady for subclasses.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base2.SimpleDialogFragment
import app.di.FragmentC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder

/**
 * The Hilt base of the @AndroidEntryPoint OnboardingFragment (Hilt's plugin generates it, as server.Hilt_ServerSelectDialog is ServerSelectDialog's): the fragment's component injects it on
 * attach, and onViewReady runs once its view is set up.
 */
abstract class BaseBindingFragment<Binding : ViewDataBinding, Result> : SimpleDialogFragment<Binding, Result>(), ComponentHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // Injection follows super.onAttach, before any view exists; the cast throws if this
        // instance is not an OnboardingFragment.
        super.onAttach(context)
        (generatedComponent() as FragmentC).inject(this as OnboardingFragment)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected open fun onViewReady() {}

    override fun onSetup(savedInstanceState: Bundle?) = onViewReady()
}
