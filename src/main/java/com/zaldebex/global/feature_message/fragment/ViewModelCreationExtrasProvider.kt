/*
 * Supplies CreationExtras for view model creation. It uses the given producer's result when one is
 * passed, and otherwise the host activity's default extras.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    creationExtras: (() -> CreationExtras)?,
    fragment: Fragment,
): () -> CreationExtras {
    private val creationExtras: (() -> CreationExtras)? = creationExtras
    private val fragment = fragment

    private fun getCreationExtras(): CreationExtras {
        // With a null producer this falls back to requireActivity, which throws if the fragment is
        // not attached.
        return creationExtras?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras {
        return getCreationExtras()
    }
}
