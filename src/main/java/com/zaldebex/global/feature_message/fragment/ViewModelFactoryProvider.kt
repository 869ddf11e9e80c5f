/*
 * Chooses the ViewModel factory: the owner's default factory when the owner has one, otherwise the
 * fragment's own default factory. Reading owner.value forces the Lazy on the first call.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    val defaultFactory = owner.value
    return if (defaultFactory is HasDefaultViewModelProviderFactory) {
      defaultFactory.defaultViewModelProviderFactory
    } else {
      fragment.defaultViewModelProviderFactory
    }
  }
}
