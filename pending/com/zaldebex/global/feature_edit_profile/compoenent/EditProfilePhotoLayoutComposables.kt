/*
 * Holds four composable slot lambdas for the SubcomposeAsyncImage calls in
 * EditProfilePhotoLayout.kt. Each is built by composableLambdaInstance with its own fixed integer
 * key, ignores its SubcomposeAsyncImageScope and second argument, and draws only PhotoPlaceholder.
 * On each call a lambda first checks its change flags and may skip its whole group. Otherwise it
 * opens a trace section when tracing is on, draws the placeholder and closes the section. lambda1
 * and lambda3 take a c_3 as the second parameter, and lambda2 and lambda4 take a b_3, so each kind
 * of slot has a matching pair.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2

// Slot contents for the SubcomposeAsyncImage calls in EditProfilePhotoLayout.kt.
// Each one skips when its inputs are unchanged and the composer allows skipping.
internal object EditProfilePhotoLayoutComposables {
    @JvmField
    var lambda1: Function4<n_2, c_3, Composer, Int, Any?> = composableLambdaInstance(1186017733, false) { _: n_2, _: c_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            // Reached only when changed masked with 0x281 is exactly 128 and the composer is
            // skipping; for example changed 0x80 masks to 0x80 and skips, while 0x81 masks to 0x81
            // and draws.
            composer.skipToGroupEnd()
        } else {
            // The trace calls sit behind isTraceInProgress so nothing is recorded and no string is
            // used when no trace is running.
            if (isTraceInProgress()) {
                traceEventStart(
                    1186017733, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$EditProfilePhotoLayoutKt.lambda-1.<anonymous> (EditProfilePhotoLayout.kt:239)"
                )
            }
            // Both lambda parameters are ignored, so this slot looks the same whatever the image
            // state holds.
            PhotoPlaceholder(composer, 0)
            // Guarded by the same check as the start call so that start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Same body as lambda1 but typed for b_3 slots, with its own key 1506889979.
     */
    @JvmField
    var lambda2: Function4<n_2, b_3, Composer, Int, Any?> = composableLambdaInstance(1506889979, false) { _: n_2, _: b_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1506889979, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$EditProfilePhotoLayoutKt.lambda-2.<anonymous> (EditProfilePhotoLayout.kt:240)"
                )
            }
            PhotoPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Like lambda1 with key -1902763990, serving the second image call in the layout.
     */
    @JvmField
    var lambda3: Function4<n_2, c_3, Composer, Int, Any?> = composableLambdaInstance(-1902763990, false) { _: n_2, _: c_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1902763990, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$EditProfilePhotoLayoutKt.lambda-3.<anonymous> (EditProfilePhotoLayout.kt:273)"
                )
            }
            PhotoPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The b_3 counterpart of lambda3, keyed 1661184736; its skip, trace and draw steps match
     * lambda2.
     */
    @JvmField
    var lambda4: Function4<n_2, b_3, Composer, Int, Any?> = composableLambdaInstance(1661184736, false) { _: n_2, _: b_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1661184736, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$EditProfilePhotoLayoutKt.lambda-4.<anonymous> (EditProfilePhotoLayout.kt:274)"
                )
            }
            PhotoPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
