/*
 * Graphics-layer block that draws content at three times its size, shifted 10 pixels down.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object EnlargeGraphicsLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = 3.0f
        graphicsLayer.scaleY = 3.0f
        graphicsLayer.translationY = 10.0f
    }
}
