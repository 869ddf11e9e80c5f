/*
 * Shows a two-stage match animation in which two tilted profile cards fade in while sliding down,
 * a badge then springs into view, and the screen closes itself. One LaunchedEffect sets two
 * boolean states in order: isEnabled first, then isToggled 600 ms later along with a double
 * vibration. Each animate*AsState value reads one of these flags, so changing a flag restarts its
 * animations and recomposes the layout. About 1600 ms after launch, onDismiss is called. Back
 * presses are swallowed for the whole time.
 */
package like.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.theme.HoneyTheme.NoRippleTheme
import kotlinx.coroutines.delay

/**
 * Calls onVibrator exactly once, with ClickType.DOUBLE, and calls onDismiss at most once; the
 * caller must remove this screen from composition when onDismiss fires.
 */
@Composable
fun LikeMatchAniScreen(
    myImg: String,
    myGender: String,
    ptrImg: String,
    ptrGender: String,
    onVibrator: (ClickType) -> Unit,
    onDismiss: () -> Unit
) {

    // 두개의 애니메이션이 전부 끝나면 자동으로 onDismiss 함수를 실행시키게 해서 이 매칭 화면이 직접 종료되게함.
    var isEnabled by remember { mutableStateOf(false )}
    // Drives the badge stage and becomes true only after isEnabled has already been set.
    var isToggled by remember { mutableStateOf(false) }


    // The constant key starts this effect once, on first composition, and recomposition does not
    // restart it; if the screen leaves composition during a delay, the coroutine is cancelled and
    // onDismiss never runs.
    LaunchedEffect(true) {
        // isEnabled starts false, so this branch runs on launch; the 600 ms wait outlasts the 500
        // ms card tweens, so the badge appears only after the cards have settled.
        if (!isEnabled) {
            isEnabled = true
            delay(600)
        }

        // The badge springs and the vibration start together; the 1000 ms wait then keeps the
        // finished badge on screen before dismissal.
        if (isEnabled) {
            isToggled = true
            onVibrator.invoke(ClickType.DOUBLE)
            delay(1000)
        }

        // Both flags are true by now, so dismissal follows at roughly 600 + 1000 = 1600 ms after
        // launch.
        if (isEnabled && isToggled) {
            onDismiss.invoke()

        }
    }





    /*
     * 전체 하트 뜨는 애니메이션
     */
    val firstPictureLocation: Dp by animateDpAsState(
        targetValue = if (isEnabled) 186.dp else 166.dp,
        animationSpec = tween(
            durationMillis = 500,
        ),
        label = "firstPictureLocation"
    )
    // Runs beside the 166 to 186 dp spacer animation with the same 500 ms tween, so the cards fade
    // from 0 to 1 while drifting 20 dp down.
    val firstPictureAlpha: Float by animateFloatAsState(
        targetValue = if (isEnabled) 1f else 0f,
        animationSpec = tween(
            durationMillis = 500,
        ),
        label = "firstPictureAlpha"
    )


    /**
     * 매칭 하트 터지는 애니메이션
     */

    val secondMatchWidth: Dp by animateDpAsState(
        targetValue = if (isToggled) 248.dp else 480.dp,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        ),
        label = "secondMatchWidth"
    )

    // Together with the width, the badge shrinks from 480×108 to 248×56 dp; both ratios are about
    // 4.4, so the shape stays nearly constant, and the medium-bouncy spring overshoots the target
    // before settling.
    val secondMatchHeight: Dp by animateDpAsState(
        targetValue = if (isToggled) 56.dp else 108.dp,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        ),
        label = "secondMatchHeight"
    )

    // Uses the same spring as the size, so the badge fades in while it shrinks and bounces.
    val secondMatchAlpha: Float by animateFloatAsState(
        targetValue = if (isToggled) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        ),
        label = "secondMatchAlpha"
    )


    // Everything below is wrapped in NoRippleTheme.
    NoRippleTheme {
        // The inner Column fills the width and centres its children, so TopStart only anchors that
        // Column to the top.
        Box(
            contentAlignment = Alignment.TopStart
        ) {


            //한번에 애니메이션의 위치,알파 조절하게 하기 위해 Column 추가함
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .alpha(
                        alpha = firstPictureAlpha
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {

                // 하트 애니 위에 패딩 추가
                Spacer(modifier = Modifier.height(firstPictureLocation))

                // 하트 매칭 되는 곳
                // 이미지가 없으면 성별에 맞는 기본 이미지로 대체함.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The left card tilts 10 degrees counter-clockwise.
                    Box(
                        modifier = Modifier.rotate(-10f)
                    ) {
                        // A 143 dp white rounded square whose 6 dp padding leaves a 131 dp area
                        // for the picture, which gives the photo a white frame.
                        Box(
                            modifier = Modifier
                                .width(143.dp)
                                .height(143.dp)
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .padding(6.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // An empty myImg selects a bundled default; myGender "m" picks the
                            // male drawable, and any other value, including an empty one, picks
                            // the female drawable.
                            if (myImg.isEmpty()) {
                                Image(
                                    painter = painterResource(id = if (myGender == "m") DrawableIds.profileDefaultMale else DrawableIds.profileDefaultFemale),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp)),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                // A non-empty myImg is passed unchanged as data to
                                // image.RemoteImage, with the same clip and crop as the default
                                // picture.
                                image.RemoteImage(
                                    data = myImg,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp)),
                                    contentScale = ContentScale.Crop,
                                )
                            }
                        }
                    }

                    // A fixed 12 dp gap between the two cards.
                    Spacer(modifier = Modifier.width(12.dp))

                    Column(
                        modifier = Modifier.rotate(10f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Pushes the right card 45 dp lower than the left one; 45 + 143 = 188 dp
                        // still fits inside the row's fixed 220 dp height.
                        Spacer(modifier = Modifier.height(45.dp))
                        // This rotation stacks with the Column's 10 degrees, so the right card
                        // turns about 20 degrees clockwise in total, around two different pivots.
                        Box(
                            modifier = Modifier.rotate(10f)
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(143.dp)
                                    .height(143.dp)
                                    .background(
                                        color = Color.White,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    .padding(6.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The partner card follows the same fallback rule, using ptrImg
                                // and ptrGender.
                                if (ptrImg.isEmpty()) {
                                    Image(
                                        painter = painterResource(id = if (ptrGender == "m") DrawableIds.profileDefaultMale else DrawableIds.profileDefaultFemale),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(12.dp)),
                                        contentScale = ContentScale.Crop
                                    )

                                } else {
                                    // As with the left card, a non-empty ptrImg is drawn through
                                    // image.RemoteImage with the same clip and crop.
                                    image.RemoteImage(
                                        data = ptrImg,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(12.dp)),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                            }
                        }

                    }

                }


                // Places the badge 50 dp below the 220 dp card row, inside the same faded Column,
                // so the badge is also scaled by firstPictureAlpha.
                Spacer(modifier = Modifier.height(50.dp))

                // 매칭 애니 이미지
                Image(
                    painter = painterResource(id = DrawableIds.matchBadge),
                    contentDescription = null,
                    modifier = Modifier
                        .alpha(
                            alpha = secondMatchAlpha
                        )
                        .size(
                            width = secondMatchWidth,
                            height = secondMatchHeight
                        )
                )

            }
        }
    }


    // Enabled with an empty body, so it consumes back presses and the user cannot leave before
    // onDismiss runs.
    BackHandler(true) {

    }

}
