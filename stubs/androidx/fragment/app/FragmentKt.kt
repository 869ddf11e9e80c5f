// Stand-in for androidx.fragment's Kotlin helpers (fragment-ktx): fragment results and view models from the fragment's or the
// activity's store.
@file:JvmName("FragmentKt")
package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) = parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.clearFragmentResult(requestKey: String) = parentFragmentManager.clearFragmentResult(requestKey)

fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }

fun Fragment.clearFragmentResultListener(requestKey: String) = parentFragmentManager.clearFragmentResultListener(requestKey)

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    return ViewModelLazy(
        VM::class,
        { owner.viewModelStore },
        factoryProducer ?: { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { extrasProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )
}

inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { requireActivity().viewModelStore },
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory },
    { extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras }
)
