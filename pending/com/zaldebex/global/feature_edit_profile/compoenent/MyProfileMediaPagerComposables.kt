/*
 * Holds four composable slot lambdas for the SubcomposeAsyncImage calls in MyProfileMediaPager.kt,
 * each drawing MediaPlaceholder whatever image state it is given. Every lambda is wrapped by
 * composableLambdaInstance with a fixed key, which is also passed to traceEventStart. A call
 * either skips to the end of its group or runs trace start, placeholder and trace end in that
 * order. lambda1 and lambda3 accept c_3 as the second argument, and lambda2 and lambda4 accept
 * b_3.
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

// Slot contents for the SubcomposeAsyncImage calls in MyProfileMediaPager.kt.
// Each one skips when its inputs are unchanged and the composer allows skipping.
internal object MyProfileMediaPagerComposables {
    @JvmField
    var lambda1: Function4<n_2, c_3, Composer, Int, Any?> = composableLambdaInstance(1411239118, false) { _: n_2, _: c_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            // Skips only if the masked flags equal 128, meaning bit 7 is set and bits 0 and 9 are
            // clear, and the composer permits skipping; otherwise the placeholder is drawn again.
            composer.skipToGroupEnd()
        } else {
            // Tracing costs one check when it is off; when on, the event is labelled with this
            // lambda's key and the changed flags.
            if (isTraceInProgress()) {
                traceEventStart(
                    1411239118, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$MyProfileMediaPagerKt.lambda-1.<anonymous> (MyProfileMediaPager.kt:326)"
                )
            }
            // The scope and second argument are unused, so the placeholder does not depend on the
            // image state.
            MediaPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The b_3 form of lambda1 with key 820094168; its body is otherwise identical.
     */
    @JvmField
    var lambda2: Function4<n_2, b_3, Composer, Int, Any?> = composableLambdaInstance(820094168, false) { _: n_2, _: b_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    820094168, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$MyProfileMediaPagerKt.lambda-2.<anonymous> (MyProfileMediaPager.kt:327)"
                )
            }
            MediaPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * A second c_3 slot with key 766524963, for the next image call in the pager.
     */
    @JvmField
    var lambda3: Function4<n_2, c_3, Composer, Int, Any?> = composableLambdaInstance(766524963, false) { _: n_2, _: c_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    766524963, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$MyProfileMediaPagerKt.lambda-3.<anonymous> (MyProfileMediaPager.kt:340)"
                )
            }
            MediaPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Pairs with lambda3 for b_3 slots and carries the negative key -1254945747, which is used
     * unchanged as its trace key.
     */
    @JvmField
    var lambda4: Function4<n_2, b_3, Composer, Int, Any?> = composableLambdaInstance(-1254945747, false) { _: n_2, _: b_3, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1254945747, changed, -1,
                    "com.zaldebex.global.feature_edit_profile.compoenent.ComposableSingletons\$MyProfileMediaPagerKt.lambda-4.<anonymous> (MyProfileMediaPager.kt:341)"
                )
            }
            MediaPlaceholder(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
