/*
 * Draws one card in a list of received likes: a square profile photo, or a gender-based default
 * avatar, with a speech-bubble overlay, then the member's name, age, country flag, location and
 * optional distance. Everything shown comes from the single LorriTroListDataModel passed in.
 * Tapping the photo area reports the member's number and nickname through likeItemClick. No state
 * is kept between recompositions; the distance text is derived fresh on each call.
 */
package like.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.core.context.AppConfig
import app.imageloader.rememberImageLoader
import app.lorritro.convertComment
import app.res.DrawableIds
import app.sentinel.Placeholder
import app.sentinel.PlaceholderText
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.singleClick
import coil.compose.AsyncImage
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_like_model.LorriTroListDataModel
import kotlin.math.roundToInt

@Composable
fun LikeListRecentView(
    likeData: LorriTroListDataModel,
    showComment: Boolean,
    singleClickEventListener: SingleClickListener,
    likeItemClick: (Int, String) -> Unit,
) {
    // The distance is worked out before layout so both the visibility check and the label come
    // from the same value.
    val distanceVal = likeData.member.profile.distance
    // Zero or negative distances hide the distance label entirely.
    val showDistance = distanceVal > 0.0
    // Values below 1 always read "1" rather than rounding to 0; for example 0.4 gives "1", while
    // 2.6 rounds to "3".
    val distanceText = when {
        distanceVal < 1.0 -> "1"
        else -> distanceVal.roundToInt().toString()
    }
    // The outer column is the white card with 12dp rounded corners, inset 12dp from the sides.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this image box takes taps. The tap goes through
        // singleClickEventListener.onSingleClick before likeItemClick receives memNo and nickName.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .singleClick {
                    singleClickEventListener.onSingleClick {
                        likeItemClick.invoke(likeData.member.memNo, likeData.member.nickName)
                    }
                }
        ) {
            // The image is square at full card width, and only its top corners are rounded so it
            // meets the card's 12dp corners.
            val imgModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))

            // 사진 또는 기본 아바타 이미지 표시
            if (likeData.member.media.firstOrNull()?.url.isNullOrEmpty()) {
                // A gender of exactly "m" selects the male avatar; any other value, including an
                // empty one, selects the female avatar.
                Image(
                    painter = painterResource(
                        if (likeData.member.gender == "m") DrawableIds.maleAvatar
                        else DrawableIds.femaleAvatar
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = imgModifier
                )
            } else {
                // media[0] is only read here after the first item's url was found non-empty, so
                // the list is known to hold at least one element.
                AsyncImage(
                    model = likeData.member.media[0].url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(DrawableIds.maleAvatar),
                    fallback = painterResource(DrawableIds.femaleAvatar),
                    modifier = imgModifier
                )
            }

            // The bubble sits at the image's bottom end, shifted 15dp down so it overlaps the edge
            // below the photo. Its text comes from convertComment with the same showComment flag.
            // Its colour depends on whether likeConts.commentYn passes isYes.
            SpeechBubble1(
                Modifier.align(Alignment.BottomEnd)
                    .offset(y = (15).dp)
                    .padding(end = 6.dp),
                showComment,
                216f,
                32f,
                20f,
                14f,
                convertComment(likeData.likeConts, showComment),
                bubbleColor = if (isYes(likeData.likeConts.commentYn)) HoneyColors.color64 else HoneyColors.color32,
            )

        }

        // The fixed 94dp height minus 20dp top and bottom padding leaves 54dp for the two text
        // rows and the 5dp spacer between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(94.dp)
                .padding(start = 12.dp, top = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The nickname uses Placeholder.NONE, while age and location below use
                // Placeholder.DASH.
                PlaceholderText(
                    text = likeData.member.nickName,
                    fontSize = 18.dp,
                    color = HoneyColors.color3,
                    placeholder = Placeholder.NONE
                )

                Spacer(modifier = Modifier.width(8.dp))

                PlaceholderText(
                    text = likeData.member.age.toString(),
                    fontSize = 18.dp,
                    color = HoneyColors.color3,
                    placeholder = Placeholder.DASH
                )
            }

            Spacer(modifier = Modifier.height(5.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The flag URL is built by joining AppConfig.flagImageUrl, the country code and
                // ".png". If loading fails, the nationBadge drawable is shown instead.
                AsyncImage(
                    model = AppConfig.flagImageUrl + likeData.member.residenceLocation?.countryCode + ".png",
                    contentDescription = "NationBdg",
                    imageLoader = rememberImageLoader(),
                    modifier = Modifier.size(24.dp),
                    error = painterResource(DrawableIds.nationBadge)
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Location and country are joined with a comma into a single label.
                PlaceholderText(
                    text = likeData.member.residenceLocation.location + ", " + likeData.member.residenceLocation.country,
                    fontSize = 15.dp,
                    color = HoneyColors.color3,
                    placeholder = Placeholder.DASH
                )

                // The spacer is inside the check as well, so no gap is left when the distance is
                // hidden.
                if (showDistance) {
                    Spacer(modifier = Modifier.width(8.dp))

                    PlaceholderText(
                        text = "${distanceText}km",
                        fontSize = 16.dp,
                        color = HoneyColors.color10,
                        placeholder = Placeholder.NONE,
                    )
                }
            }
        }
    }
}
