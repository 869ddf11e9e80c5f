/*
 * Enlarges a graphics layer to 1.5 times on both axes and shifts it down 50 pixels; the
 * translation is not scaled.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.graphics.GraphicsLayerScope

private object GraphicsScaleConfigurer : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = 1.5f
        graphicsLayer.scaleY = 1.5f
        graphicsLayer.translationY = 50f
    }
}
