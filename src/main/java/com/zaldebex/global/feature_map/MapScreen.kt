/*
 * Renders a full-screen map screen whose content depends on state.status. An error shows retry
 * content, loading shows an animation with a loading indicator, and success shows a Google map
 * with the user's own marker, optional clustered markers and a column of round control buttons.
 * The composable keeps no state of its own. Camera, marker and map settings are passed in by the
 * caller, and every user action leaves through a callback, so the caller owns all changes.
 */
package com.zaldebex.global.feature_map

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.map.compose.CustomRenderClustering
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker as GmsMarker
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel
import app.lottie.HoneyLoadingMapLottie
import loading.LoadingIndicator
import resources.R
import retry.RetryContent
import app.theme.HoneyColors
import app.ui.util.clickableRipple

@Composable
fun MapScreen(
    state: MapScreenState,
    cameraPositionState: CameraPositionState,
    mapProperties: MapProperties,
    uiSettings: MapUiSettings,
    myMarkerState: MarkerState,
    myMarkerBitmapIcon: () -> Bitmap,
    navigationState: NavigationType,
    showMyMarker: Boolean,
    clusteringEnabled: Boolean,
    isSatellite: Boolean,
    onLoadMap: (Boolean) -> Unit,
    onCameraPositionUpdate: () -> Unit,
    onClickMyMarker: () -> Unit,
    onChangeMapType: () -> Unit,
    onReFetch: () -> Unit,
    setClusterList: (List<MapMarkerModel>) -> Unit
) {
    // The outer box paints the screen background, which is all that shows for statuses that draw
    // nothing.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(HoneyColors.color21)
    ) {
        // Only Error, Loading and Success draw content. Any other status falls to the empty else
        // branch and leaves just the background.
        when (state.status) {
            is MapStatus.Error -> {
                // onReFetch is the same callback the refresh button uses on the success screen, so
                // retrying and refreshing run the same reload.
                RetryContent(onReFetch)
            }
            is MapStatus.Loading -> {
                // The animation and the indicator share one clipped box, so the indicator is drawn
                // over the animation. The clip keeps anything drawn outside the box's bounds from
                // showing.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()) {
                    HoneyLoadingMapLottie(
                        modifier = Modifier.fillMaxSize(),
                    )
                    LoadingIndicator(
                        modifier = Modifier.fillMaxSize(),
                        bottomBarPadding = (-56).dp
                    )
                }
            }
            is MapStatus.Success -> {
                // Returning false tells the Maps SDK the click was not consumed, so its default
                // marker-click handling still runs after onClickMyMarker.
                val onMarkerClick: (GmsMarker) -> Boolean = {
                    onClickMyMarker()
                    false
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // onLoadMap(true) is reported from onMapLoaded, after the map has finished
                    // loading. The map only exists in the Success branch, so the callback cannot
                    // fire while loading or on error.
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        properties = mapProperties,
                        uiSettings = uiSettings,
                        onMapLoaded = { onLoadMap(true) },
                    ) {
                        // The clustered items are nested inside this check too. With showMyMarker
                        // false, neither the own marker nor any cluster is composed.
                        if (showMyMarker) {
                            // zIndex is Int.MAX_VALUE as a float, which keeps this marker above
                            // others. The bitmap lambda runs again whenever this block recomposes.
                            // visible only hides the marker, while showMyMarker removes it from
                            // composition entirely.
                            Marker(
                                state = myMarkerState,
                                icon = BitmapDescriptorFactory.fromBitmap(myMarkerBitmapIcon()),
                                visible = state.isVisibleMyMarker,
                                zIndex = 2147483647f,
                                onClick = onMarkerClick
                            )

                            // All three conditions must hold for clusters to appear: a non-null
                            // list, navigationState equal to NavigationType.Map, and clustering
                            // enabled. For example, a loaded list with clustering on but a
                            // different navigation type draws no clusters.
                            state.list?.let { visibleSimbisList ->
                                if (navigationState == NavigationType.Map) {
                                    if (clusteringEnabled) {
                                        // Cluster clicks go to setClusterList, which takes a list
                                        // of MapMarkerModel.
                                        CustomRenderClustering(
                                            items = visibleSimbisList,
                                            onClickCluster = setClusterList
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // map control UI
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 24.dp, end = 20.dp, bottom = 85.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        // refresh
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .shadow(6.dp, CircleShape)
                                .background(HoneyColors.color6, CircleShape)
                                .clickableRipple(onClick = { onReFetch() }),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ico_refresh),
                                contentDescription = "ico_refresh"
                            )
                        }

                        // The outer column uses SpaceBetween, so the refresh button sits at the
                        // top and this group sits at the bottom, above the 85 dp bottom padding.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // layer
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .shadow(6.dp, CircleShape)
                                    .background(HoneyColors.color6, CircleShape)
                                    .clickableRipple(onClick = { onChangeMapType() }),
                                contentAlignment = Alignment.Center
                            ) {
                                // The satellite background image appears only while the map is not
                                // in satellite mode. MapLayerIcon is drawn after it, so it always
                                // sits on top.
                                if (!isSatellite) {
                                    Image(
                                        painter = painterResource(R.drawable.ico_satellite_bg),
                                        contentDescription = "ico_satellite_bg"
                                    )
                                }
                                MapLayerIcon()
                            }

                            // my location
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .shadow(6.dp, CircleShape)
                                    .background(HoneyColors.color6, CircleShape)
                                    .clickableRipple(onClick = { onCameraPositionUpdate() }),
                                contentAlignment = Alignment.Center
                            ) {
                                // Tapping this button only calls onCameraPositionUpdate. Moving
                                // the camera is left to the caller through cameraPositionState.
                                Image(
                                    painter = painterResource(R.drawable.ico_mylocation),
                                    contentDescription = "ico_mylocation"
                                )
                            }
                        }
                    }
                }
            }
            else -> {}
        }

    }
}
