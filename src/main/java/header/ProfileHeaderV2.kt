/*
 * Draws a member's profile header: nickname, age and an optional badge on top, with flag, location
 * and distance below, between optional leading and trailing slots. ProfileHeaderV2State decides
 * whether anything is composed and whether the header fades in with a delayed shadow or appears at
 * once. Nothing is drawn when the model is null or when both state flags are false.
 * rememberProfileHeaderV2State keeps one state instance per visible/animated pair.
 */
package header

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.profile_v3.CommonMemberModel
import kotlinx.coroutines.delay
import app.core.context.AppConfig
import app.core.context.ThousandsFormatter
import app.map.compose.nationLoadImage
import app.theme.HoneyColors
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.sentinel.TranslateTextWithImage
import kotlin.math.roundToInt

@Composable
fun ProfileHeaderV2(
    modifier: Modifier = Modifier,
    model: CommonMemberModel? = null,
    state: ProfileHeaderV2State,
    showBadge: Boolean = true,
    height: Dp = 60.dp,
    color: Color = HoneyColors.color21,
    shape: Shape = RectangleShape,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    rowPadding: PaddingValues = PaddingValues(
        start = 12.dp,
        end = 10.dp
    ),
    avatarSpacing: Dp = 0.dp,
    elevation: Dp = 0.dp,
    nicknameSize: Dp = 20.dp,
    ageSize: Dp = 20.dp,
    locationSize: Dp = 16.dp,
    distanceSize: Dp = 18.dp,
    flagSize: Int = 24,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null
) {
    // Start transparent when visible so the header can fade in; else fully opaque
    var alpha by remember { mutableFloatStateOf(if (!state.visible) 1f else 0f) }

    // The fade takes 500 ms when animated and 150 ms otherwise.
    val alphaDur = if (state.animated) 500 else 150
    val animatedAlpha by animateFloatAsState(
        targetValue = alpha,
        animationSpec = tween(durationMillis = alphaDur),
        label = "Alpha"
    )

    // A duration of 0 makes elevation changes jump instead of animating when the header is not
    // animated.
    val elevationDur = if (state.animated) 150 else 0
    var elevationState by remember { mutableStateOf(0.dp) }
    val animatedElevation by animateDpAsState(
        targetValue = elevationState,
        animationSpec = tween(durationMillis = elevationDur),
        label = "Elevation"
    )

    // Keyed on state.animated only, so the effect reruns when that flag changes. It does nothing
    // while the header is not visible. Unanimated, the header turns opaque and keeps no shadow, so
    // the elevation parameter is applied only in animated mode. Example when animated: alpha goes
    // from 0 to 1 over 500 ms. After 350 ms the shadow rises to elevation over 150 ms, so both
    // finish at about 500 ms.
    LaunchedEffect(state.animated) {
        when {
            state.visible -> {
                if (!state.animated) {
                    alpha = 1f
                    elevationState = 0.dp
                } else {
                    alpha = 1f

                    delay(350)
                    elevationState = elevation
                }
            }
        }
    }

    // flags
    val homeFlag = when (val countryCode = model?.residenceLocation?.countryCode) {
        // With no country code, an empty bitmap of flagSize by flagSize is used so the flag slot
        // keeps its width. Otherwise the image URL is AppConfig.flagImageUrl followed by the code
        // and ".png".
        null -> ImageBitmap(flagSize, flagSize)
        else -> nationLoadImage(
            AppConfig.flagImageUrl + countryCode + ".png"
        ).asImageBitmap()
    }
    // distance
    val isDistance = (model?.profile?.distance ?: 0.0) > 0
    // Any value below 1 shows as "1". Larger values are rounded and then passed to
    // ThousandsFormatter. Example: 0.4 gives "1", and 12.4 rounds to 12 before formatting. A
    // distance of 0 also yields "1", but it stays hidden because isDistance is false.
    val distance =
        if ((model?.profile?.distance ?: 0.0) < 1) "1"
        else ThousandsFormatter.format((model?.profile?.distance ?: 0.0).roundToInt())

    // Any non-empty gender selects genderColor. A null or empty gender selects color95.
    val nameColor = if (model?.gender.orEmpty() != "") HoneyColors.genderColor else HoneyColors.color95
    if (state.animated || state.visible)
        model?.let { profile ->
            Box(
                modifier = modifier
                    .clip(GenericShape { size, _ ->
                        lineTo(size.width, 0f)
                        // Clips to a rectangle that runs from the top-left corner to the right
                        // edge and then far down. The top and sides are cut while the shadow below
                        // the header can still be seen.
                        lineTo(size.width, Float.MAX_VALUE)
                        lineTo(0f, Float.MAX_VALUE)
                    })
                    .shadow(elevation = animatedElevation)
                    .graphicsLayer(alpha = animatedAlpha)
                    .fillMaxWidth()
                    .height(height)
                    .padding(contentPadding)
                    .background(color = color, shape = shape),
                contentAlignment = Alignment.TopStart
            ) {
                // SpaceBetween pushes the leading block (slot, spacing and text) to the start and
                // the trailing slot to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(rowPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The leading slot, such as an avatar, is followed by avatarSpacing before
                        // the text column.
                        leadingContent?.invoke(this)

                        Spacer(modifier = Modifier.width(avatarSpacing))
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Nickname row
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A missing nickname is shown as "_".
                                HoneyText(
                                    text = profile.nickName ?: "_",
                                    modifier = Modifier,
                                    color = nameColor,
                                    fontSize = nicknameSize,
                                    fontWeight = HoneyFontWeight.Bold,
                                    maxLines = 1,
                                )
                                Spacer(Modifier.width(8.dp))
                                HoneyText(
                                    text = profile.age.toString(),
                                    modifier = Modifier,
                                    color = nameColor,
                                    fontSize = ageSize,
                                    fontWeight = HoneyFontWeight.Normal,
                                )

                                // The badge, with its 6 dp gap, appears only when showBadge is set
                                // and the profile has a top badge.
                                if (showBadge) {
                                    profile.profile?.profileTopBadge?.let { badge ->
                                        Spacer(Modifier.width(6.dp))
                                        TranslateTextWithImage(transText = badge)
                                    }
                                }
                            }

                            Spacer(Modifier.height(2.dp))

                            // Flag + location + distance row
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // Flag
                                Box(
                                    modifier = Modifier
                                        .size(flagSize.dp)
                                        .offset(y = 1.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    homeFlag?.let {
                                        Image(
                                            bitmap = it,
                                            contentDescription = "CountryFlag Image",
                                            modifier = Modifier.size(flagSize.dp)
                                        )
                                    }
                                }

                                Spacer(Modifier.width(6.dp))

                                // Location and country are placed directly after each other, and a
                                // missing part contributes an empty string.
                                HoneyText(
                                    text = (profile.residenceLocation?.location.orEmpty() + "" +
                                            profile.residenceLocation?.country.orEmpty()),
                                    modifier = Modifier,
                                    color = HoneyColors.color8,
                                    fontSize = locationSize,
                                    fontWeight = HoneyFontWeight.Normal
                                )
                                Spacer(Modifier.width(8.dp))
                                // Skipped for zero or missing distance. The 8 dp spacer before it
                                // is still laid out.
                                if (isDistance)
                                    HoneyText(
                                        text = distance + "",
                                        modifier = Modifier,
                                        color = HoneyColors.color47,
                                        fontSize = distanceSize,
                                        fontWeight = HoneyFontWeight.Bold
                                    )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                    // The trailing slot follows an 8 dp gap inside the outer SpaceBetween row.
                    trailingContent?.invoke(this)
                }
            }
        }
}

/**
 * remember is keyed on both flags, so a new state object is created only when visible or animated
 * changes.
 */
@Composable
fun rememberProfileHeaderV2State(
    visible: Boolean, animated: Boolean = false
): ProfileHeaderV2State = remember(visible, animated) {
    ProfileHeaderV2State(visible, animated)
}
