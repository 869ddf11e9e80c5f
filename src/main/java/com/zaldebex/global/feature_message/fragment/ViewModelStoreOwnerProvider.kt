/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner; a null or non-owner
 * result throws.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: Function0<Any?>) :
    Function0<ViewModelStoreOwner> {

  override fun invoke(): ViewModelStoreOwner {
    return provider.invoke() as ViewModelStoreOwner
  }
}
