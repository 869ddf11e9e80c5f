/*
 * Singleton Function0 that returns Unit and has no side effect.
 */
package com.zaldebex.global.feature_message.fragment

internal object NoOpComposeAction : Function0<Unit> {
  override fun invoke() = Unit
}
