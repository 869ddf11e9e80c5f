/*
 * Composable that draws the satellite map drawable as a plain image, using the drawable's name as
 * its accessibility description.
 */
package com.zaldebex.global.feature_map

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.R

/** The map-type (layer) button's icon. */
@Composable
fun MapLayerIcon() {
    Image(painter = painterResource(R.drawable.ic_map_satellite), contentDescription = "ic_map_satellite")
}
