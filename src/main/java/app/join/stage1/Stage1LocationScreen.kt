/*
 * Shows the location step of a join flow: a fixed, non-interactive map centred on the device's
 * location when the enabled flag from AppConfig is true, and otherwise a placeholder image with a
 * button that asks for permission. Stage1LocationScreen starts its answer from the incoming join
 * data and watches the view model's location flow. Each new location moves the map camera and,
 * while the flag is true, marks the answer complete with those coordinates. The footer's next and
 * skip actions hand a Location back to the caller. addStage1Location adds the screen to a
 * navigation graph, with slide transitions whose direction depends on goingForward.
 */
package app.join.stage1

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.feature_join.JoinViewModel
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.res.DrawableIds
import app.res.StringIds
import app.ui.HoneyPrimaryButton
import app.sentinel.HoneyFontWeight
import app.ui.util.SingleClickListener
import app.theme.HoneyColors.color13 as PrimaryTextColor
import app.core.context.AppConfig
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * Passes every argument to Stage1LocationScreen unchanged, so both take the same inputs.
 */
@Composable
fun Stage1LocationRoute(
    viewModel: JoinViewModel,
    data: BaseJoinData,
    complete: (Stage1JoinData.Location) -> Unit,
    skip: (Stage1JoinData.Location) -> Unit,
    singleClickListener: SingleClickListener,
    showPermissionDialog: () -> Unit,
) {
    Stage1LocationScreen(
        viewModel, data, complete, skip, singleClickListener, showPermissionDialog
    )
}

@Composable
fun Stage1LocationScreen(
    viewModel: JoinViewModel,
    data: BaseJoinData,
    complete: (Stage1JoinData.Location) -> Unit,
    skip: (Stage1JoinData.Location) -> Unit,
    singleClickListener: SingleClickListener,
    showPermissionDialog: () -> Unit
) {

    // Uses data only if it is already a Location, otherwise a default one. Because this is
    // remember, data is read only on first composition, so later changes to data do not reset the
    // answer.
    var location by remember { mutableStateOf((data as? Stage1JoinData.Location) ?: Stage1JoinData.Location()) }

    // Every check below compares with == true, so any value other than true counts as not granted
    // and gets the placeholder and the permission button.
    val checkPermission by AppConfig.enabledFlow.collectAsState()
    // As the LatLng below shows, the pair's first value is the latitude and its second the
    // longitude.
    val currentLocation by viewModel.location.collectAsState()

    // Saved with CameraPositionState.Saver, so the camera position survives recreation, unlike the
    // location answer above.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState()
    }

    // Follow the latest location on the map; keep it as the answer only while permission is granted.
    LaunchedEffect(currentLocation) {
        // The effect runs again only when currentLocation changes, not when checkPermission
        // changes. If permission is granted while the location stays the same, the answer is not
        // marked complete until the flow emits a new value.
        val latLng = LatLng(
            currentLocation.first, currentLocation.second
        )

        // The camera moves to zoom 16 even while the map is hidden, so it is already in place when
        // the map appears.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(latLng, 16f)

        if (checkPermission == true) {
            // copy keeps the other fields, such as isSkip. For example, a location of (37.5,
            // 127.0) gives isComplete = true, latitude 37.5 and longitude 127.0.
            location = location.copy(
                isComplete = true,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
            )
        }
    }

    Column() {
        // weight(1f) gives this column all the height the footer does not use, which keeps the
        // footer pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {

                Column {
                    JoinTitle(
                        title = stringResource(id = StringIds.locationTitle),
                        subtitle = stringResource(id = StringIds.locationSubtitle),
                        iconRes = DrawableIds.locationTitleIcon
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Card(
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .wrapContentSize()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(12.dp),
                        elevation = 0.dp
                    ) {
                        // The Box stacks its children in order: the map or placeholder first, then
                        // the pin overlay, then the permission button overlay on top.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                        ) {

                            if (checkPermission == true) {
                                // All gestures are turned off, so the user cannot move the map and
                                // only the effect above sets the camera.
                                GoogleMap(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(304.dp),
                                    cameraPositionState = cameraPositionState,
                                    uiSettings = MapUiSettings(
                                        rotationGesturesEnabled = false,
                                        scrollGesturesEnabled = false,
                                        zoomControlsEnabled = false,
                                        zoomGesturesEnabled = false
                                    )
                                )

                            } else {
                                // The placeholder has the same 304dp height as the map, so the
                                // card keeps its size whether or not permission is granted.
                                Image(
                                    painterResource(DrawableIds.locationMapPlaceholder),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(304.dp),
                                    contentScale = ContentScale.Crop,
                                )
                            }

                            // The overlay matches the map's 304dp height so the pin lands at the
                            // same spot over either background.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(304.dp)
                                    .padding(
                                        start = 15.dp,
                                        end = 15.dp,
                                        bottom = 20.dp
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // This 112dp gap sets how far down the pin sits inside the
                                    // 304dp area.
                                    Spacer(modifier = Modifier.height(112.dp))
                                    Image(
                                        painter = painterResource(
                                            id = if (checkPermission == true) DrawableIds.locationPinEnabled else DrawableIds.locationPinDisabled
                                        ), contentDescription = null
                                    )

                                }
                            }


                            // Drawn last, so it appears above the pin. Arrangement.Bottom and the
                            // 20dp spacer below place the button near the card's lower edge.
                            if (checkPermission != true) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(304.dp)
                                        .padding(
                                            horizontal = 15.dp,
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Bottom,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {

                                        // Every elevation state uses the same 6dp, so the button's
                                        // shadow does not change when it is pressed, focused or
                                        // hovered.
                                        HoneyPrimaryButton(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(40.dp),
                                            text = stringResource(id = StringIds.locationPermissionButton),
                                            elevation = ButtonDefaults.elevation(
                                                defaultElevation = 6.dp,
                                                pressedElevation = 6.dp,
                                                disabledElevation = 6.dp,
                                                hoveredElevation = 6.dp,
                                                focusedElevation = 6.dp
                                            ),
                                            shape = RoundedCornerShape(20.dp),
                                            fontWeight = HoneyFontWeight.Primary,
                                            textSize = 15.dp,
                                            textColor = PrimaryTextColor,
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = Color.White,
                                                disabledBackgroundColor = Color.White
                                            ),
                                            onClick = {
                                                showPermissionDialog()
                                            }
                                        )

                                        // Keeps the button 20dp above the bottom of the 304dp
                                        // area.
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }
                                }
                            }

                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    JoinVisibleStateText(
                        showIcon = false,
                        painter = painterResource(DrawableIds.visibleStateIcon),
                        text = stringResource(id = StringIds.locationVisibleStateText)
                    )
                }
            }
        }
        // Next is enabled only once the effect has set isComplete, and complete sends the whole
        // current answer. Skip always sends a new default Location, so any coordinates already set
        // are not passed on.
        JoinFooter(
            isNextEnabled = location.isComplete,
            showSkip = location.isSkip,
            complete = { complete(location) },
            skip = { skip(Stage1JoinData.Location()) },
            singleClickListener = singleClickListener
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * goingForward is fixed when the graph is built and applies to both transitions. When it is true,
 * the screen slides in from the start and out toward the start. When it is false, both slides go
 * toward the end.
 */
fun NavGraphBuilder.addStage1Location(
    route: String,
    viewModel: JoinViewModel,
    data: BaseJoinData,
    goingForward: Boolean,
    complete: (Stage1JoinData.Location) -> Unit,
    skip: (Stage1JoinData.Location) -> Unit,
    singleClickListener: SingleClickListener,
    showPermissionDialog: () -> Unit,
) =
    this.composable(
        route = route,
        enterTransition = { if (goingForward) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (goingForward) slideOutToStart() else slideOutToEnd() }
    ) {
        // The arguments captured here are used as given; nothing is read from the back stack
        // entry.
        Stage1LocationRoute(
            viewModel = viewModel,
            data = data,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener,
            showPermissionDialog = showPermissionDialog
        )
    }
