/*
 * Draws one card in a grid of likes: a square photo, a speech bubble overlapping the photo's lower
 * edge, and then the member's nickname, age, flag and place. The photo comes from the member's
 * first media entry. It shows the full image or the blurred one depending on showFullImage, and
 * falls back to a gender-based default drawable. A tap goes through the SingleClickListener before
 * likeItemClick receives the member number and nickname. isSelected comes from the caller and
 * controls the bubble's comment and style.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.core.context.AppConfig
import app.imageloader.rememberImageLoader
import app.lorritro.convertComment
import app.res.DrawableIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.clickableNoRipple

import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage

import com.zaldebex.global.core.model.core_like_model.LorriTroListDataModel

@Composable
fun LikeListGridItem(
    likeData: LorriTroListDataModel,
    isSelected: Boolean,
    showFullImage: Boolean,
    singleClickEventListener: SingleClickListener,
    likeItemClick: (Int,String) -> Unit,
) {
    val modifier = Modifier
        .then(
            Modifier.background(
                color = Color.White, shape = RoundedCornerShape(12.dp)
            )
        ).clickableNoRipple {
            // Wrapping the callback in onSingleClick lets the listener decide whether and when a
            // tap reaches likeItemClick, instead of calling it directly on every tap.
            singleClickEventListener.onSingleClick {
                likeItemClick(likeData.member.memNo, likeData.member.nickName)
            }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Any gender value other than "m", including an empty string, picks the female default
            // picture.
            val imgId = if(likeData.member.gender == "m") DrawableIds.ic_default_profile_male else DrawableIds.ic_default_profile_female
            // Only the first media entry is used, and an empty media list makes both url and
            // blurUrl null.
            val url = likeData.member.media.firstOrNull()?.url
            val blurUrl = likeData.member.media.firstOrNull()?.blurUrl
            // The photo and the fallback share this modifier, which makes them full width and
            // square through aspect ratio 1. Only the top corners are rounded, matching the card's
            // 12dp top corners.
            val transf = Modifier.fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))

            // Both URLs must be non-empty even though only one is displayed. A member with a full
            // photo but no blurred one therefore gets the default drawable.
            if(!url.isNullOrEmpty() && !blurUrl.isNullOrEmpty()) {
                // The full photo is shown only when allowed, otherwise its blurred version
                SubcomposeAsyncImage(
                    model = if(showFullImage) "${url}" else "${blurUrl}",
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = transf,
                    loading = { LikeListGridItemLoading(it) },
                    error = { LikeListGridItemError(it) })
            }else {
                Image(
                    painter = painterResource(imgId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = transf
                )
            }
            // Aligned to the photo's bottom and shifted down 15dp, the bubble straddles the photo
            // edge and the text area below it.
            Box(modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 4.dp)
                .align(Alignment.BottomCenter)
                .offset(y = 15.dp),
                contentAlignment = Alignment.TopStart){
                // The bubble text is derived from the like contents and the selection state
                // together, so the same like can read differently when selected.
                val cmt = convertComment(likeData.likeConts, isSelected)
                SpeechBubble2(Modifier, isSelected, 27f, 14f, 10f, cmt)
            }
        }

        // The fixed 82dp height keeps every card the same height whatever the text lengths. The
        // 20dp top padding leaves room for the bubble hanging down from the photo.
        Column(
            modifier = Modifier.fillMaxWidth()
                .height(82.dp)
                .padding(start = 8.dp, end = 0.dp, top = 20.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, false) lets the nickname shrink and ellipsize only when the row runs
                // out of width, so the divider and age stay visible. Because fill is false, the
                // nickname takes no spare space.
                HoneyText(
                    text = likeData.member.nickName,
                    color = HoneyColors.color8,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, false),
                )
                Spacer(modifier = Modifier.width(6.dp))
                // This 1dp by 8dp box draws a thin vertical divider between the nickname and the
                // age.
                Box(
                    modifier = Modifier.width(1.dp)
                        .height(8.dp).background(HoneyColors.color53)
                )
                Spacer(modifier = Modifier.width(6.dp))
                HoneyText(text = "${likeData.member.age}",color = HoneyColors.color11, fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Normal)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag URL is the configured base followed by the country code and ".png", so
                // a code of "KR" requests base + "KR.png". If loading fails, the default nation
                // drawable is shown.
                AsyncImage(
                    model = "${AppConfig.flagImageUrl}${likeData.member.residenceLocation.countryCode}.png",
                    contentDescription = "NationBdg",
                    imageLoader = rememberImageLoader(),
                    error = painterResource(DrawableIds.ic_default_nation)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Location and country are joined with a comma and a space on a single line.
                HoneyText(
                    text = "${likeData.member.residenceLocation.location}, ${likeData.member.residenceLocation.country}",
                    color = HoneyColors.color10,
                    fontSize = 13.dp,
                    fontWeight = HoneyFontWeight.Normal
                )
            }
        }
    }
}
