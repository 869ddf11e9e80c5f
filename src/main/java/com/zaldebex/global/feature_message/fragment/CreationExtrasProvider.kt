/*
 * Supplies CreationExtras for a ViewModel lookup: the given provider's extras are used when the
 * provider exists and returns non-null; otherwise the owner's default extras are used if it has a
 * default factory, else CreationExtras.Empty.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

  override fun invoke(): CreationExtras {
    val provider = extrasProvider
    if (provider != null) {
      val extras = provider.invoke()
      if (extras != null) return extras
    }
    val defaultExtras = owner.value
    return if (defaultExtras is HasDefaultViewModelProviderFactory) {
      defaultExtras.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
