/*
 * Supplies the host activity's ViewModelStore, so view models created through it are scoped to the
 * activity rather than the fragment.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    fragment: Fragment,
): () -> ViewModelStore {
    private val fragment = fragment

    /**
     * Throws if called before the fragment is attached.
     */
    private fun getViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore

    override fun invoke(): ViewModelStore {
        return getViewModelStore()
    }
}
