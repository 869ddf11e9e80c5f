package com.zaldebex.global.feature_message.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer.
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
  override val functionDelegate: Function<*>
    get() = function

  /**
   * Equality and hash follow the wrapped function, so two wrappers around the same function count
   * as one observer when removed.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }

  override fun onChanged(value: Any?) {
    function(value)
  }
}
