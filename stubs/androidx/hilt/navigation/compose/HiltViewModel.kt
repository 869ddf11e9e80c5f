// Stand-in for androidx.hilt.navigation.compose.hiltViewModel (androidx.hilt:hilt-navigation-compose): the view model from the
// composition's ViewModelStoreOwner, made by that owner's default factory, which for a Hilt activity or fragment builds
// @HiltViewModel classes through the ViewModelComponent.
package androidx.hilt.navigation.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.get

/**
 * Always uses the owner's default factory; the library builds a Hilt factory when the owner is a
 * navigation back-stack entry.
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null
): VM = get(
    VM::class, viewModelStoreOwner, key, null,
    (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
)
