/*
 * Singleton Function0 callback that does nothing when invoked.
 */
package com.zaldebex.global.feature_message.fragment

internal object NoOpAction : Function0<Unit> {
  override fun invoke() {
  }
}
