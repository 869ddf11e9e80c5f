// Stand-in for androidx.lifecycle.viewmodel.compose (lifecycle-viewmodel-compose): LocalViewModelStoreOwner and viewModel(),
// on the Compose runtime alone. The Compose UI stand-in provides LocalViewModelStoreOwner for the view it composes in.
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object LocalViewModelStoreOwner {
    private val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Gives null when nothing was provided; the library then falls back to the current view's
     * view-tree ViewModelStoreOwner.
     */
    val current: ViewModelStoreOwner?
        @Composable get() = LocalViewModelStoreOwner.current

    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> =
        LocalViewModelStoreOwner.provides(viewModelStoreOwner)
}

@Composable
inline fun <reified VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
): VM = get(VM::class, viewModelStoreOwner, key, factory, extras)

/** The owner's view model of [modelClass] (under [key] if given), made by [factory] or the owner's default factory. */
fun <VM : ViewModel> get(modelClass: KClass<VM>, owner: ViewModelStoreOwner, key: String?, factory: ViewModelProvider.Factory?, extras: CreationExtras): VM {
    val provider = ViewModelProvider.create(
        owner.viewModelStore,
        factory ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory(),
        extras
    )
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}
