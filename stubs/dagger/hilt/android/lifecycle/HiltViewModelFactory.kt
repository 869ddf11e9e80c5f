// Stand-in for dagger.hilt.android.lifecycle.HiltViewModelFactory (hilt-android): a view model whose class name is among the
// @HiltViewModel keys comes from a fresh ViewModelComponent (its own SavedStateHandle and ViewModelLifecycle, cleared with the
// view model); any other goes to the delegate factory.
package dagger.hilt.android.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider
import kotlin.reflect.KClass

class HiltViewModelFactory(
    private val hiltViewModelKeys: Set<String>,
    private val delegateFactory: ViewModelProvider.Factory,
    private val viewModelComponentBuilder: ViewModelComponentBuilder
) : ViewModelProvider.Factory {

    interface ViewModelFactoriesEntryPoint {
        fun getHiltViewModelMap(): Map<String, Provider<ViewModel>>
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val name = modelClass.java.name
        if (name !in hiltViewModelKeys) return delegateFactory.create(modelClass, extras)
        val lifecycle = RetainedLifecycleImpl()
        val component = viewModelComponentBuilder.savedStateHandle(extras.createSavedStateHandle()).viewModelLifecycle(lifecycle).build()
        val provider = EntryPoints.get(component, ViewModelFactoriesEntryPoint::class.java).getHiltViewModelMap()[name]
            ?: throw IllegalStateException("Expected the @HiltViewModel-annotated class '$name' to be available in the multi-binding of @HiltViewModelMap but none was found.")
        val viewModel = modelClass.java.cast(provider.get())
        viewModel.addCloseable { lifecycle.dispatchOnCleared() }
        return viewModel
    }
}
