/*
 * Returns the owner's ViewModelStore, resolving the Lazy on the first call if needed.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}
