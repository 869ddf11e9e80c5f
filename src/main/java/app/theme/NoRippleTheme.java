/*
 * Supplies one shared RippleTheme that hides ripples by returning an unspecified default color and
 * zero alpha for every interaction state. Each method wraps its work in a replaceable composer
 * group and records trace events only while tracing is active.
 */
package app.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

final class NoRippleTheme implements RippleTheme {
    public static final NoRippleTheme INSTANCE = new NoRippleTheme();

    private NoRippleTheme() {}

    @Override
    public long defaultColor_WaAFU9c(final Composer composer, final int changed) {
        // This group must be closed by endReplaceableGroup before returning, or the composer's
        // group structure goes out of balance.
        composer.startReplaceableGroup(-704334121);
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(-704334121, changed, -1, "com.zaldebex.global.common_designsystem_compose.ui.theme.NoRippleTheme.defaultColor (Theme.kt:31)");
        }

        // An unspecified color carries no concrete value, and the zero alphas below keep any
        // ripple invisible.
        long color = Color.Companion.getUnspecified_0d7_KjU();
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public RippleAlpha rippleAlpha(final Composer composer, final int changed) {
        // Uses its own group key, separate from defaultColor's.
        composer.startReplaceableGroup(275890034);
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(275890034, changed, -1, "com.zaldebex.global.common_designsystem_compose.ui.theme.NoRippleTheme.rippleAlpha (Theme.kt:33)");
        }

        // Fully transparent ripple in every interaction state
        RippleAlpha alpha = new RippleAlpha(0.0F, 0.0F, 0.0F, 0.0F);
        // Closes the trace event opened above before the group ends, keeping the start and end
        // calls in matching order.
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return alpha;
    }
}
