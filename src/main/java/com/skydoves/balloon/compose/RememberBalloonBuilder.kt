/*
 * Builds a Balloon.Builder once per composition from the given context and configuration block,
 * and returns that same builder on every recomposition.
 */
package com.skydoves.balloon.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.skydoves.balloon.Balloon

@Composable
public fun rememberBalloonBuilder(context: Context = LocalContext.current, block: Balloon.Builder.() -> Unit): Balloon.Builder {
  // The remember call has no keys, so later changes to context or block are ignored until this
  // call leaves the composition.
  return remember { Balloon.Builder(context).apply(block) }
}
