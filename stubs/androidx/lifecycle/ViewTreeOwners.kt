// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner: the owners a view hierarchy hangs under,
// found from any view by walking up its parents.
@file:JvmName("ViewTreeOwners")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val lifecycleOwners = WeakHashMap<View, LifecycleOwner>()
private val storeOwners = WeakHashMap<View, ViewModelStoreOwner>()

private fun <T> View.findUp(map: WeakHashMap<View, T>): T? {
    var view: View? = this
    while (view != null) {
        map[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    if (lifecycleOwner == null) lifecycleOwners.remove(this) else lifecycleOwners[this] = lifecycleOwner
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findUp(lifecycleOwners)

fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    if (viewModelStoreOwner == null) storeOwners.remove(this) else storeOwners[this] = viewModelStoreOwner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? = findUp(storeOwners)
