/*
 * Renders a member's profile summary row from a MyPageResultData: a circular 88dp avatar with a
 * media-count badge, followed by the nickname, age and a residence chip. Which avatar is drawn
 * depends on photoCnt. When it is positive, a remote image is loaded from the first media URL;
 * otherwise a bundled default is picked by gender. The text column is held to the avatar's 88dp
 * height so its content centres against the picture. Tapping anywhere on the row calls onClick,
 * which defaults to the do-nothing NoOpAction.
 */
package mypage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.core.context.AppConfig
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.asImageBitmap
import app.map.compose.nationLoadImage
import image.RemoteImage
import app.res.R
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

import com.zaldebex.global.common_model.mypage.MyPageResultData

@Composable
fun MyPageMyInfo(
    item: MyPageResultData,
    onClick: () -> Unit = NoOpAction
) {
    val localContext = LocalContext.current
    // Null when media is null or empty, since both steps use safe calls.
    val mediaUrl = item.member.media?.firstOrNull()?.url
    // The clickable modifier covers the whole row, so taps on the avatar, name or chip all reach
    // onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The box is the same 88dp as the avatar, so the TopEnd badge overlaps the picture's
        // upper-right corner.
        Box(
            modifier = Modifier.size(88.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only photoCnt decides the branch; a profile with videos but no photos still gets the
            // default image.
            if (item.photoCnt > 0) {
                RemoteImage(
                    mediaUrl,
                    "rprspn_image",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(88.dp)
                        .border(2.dp, HoneyColors.getProfileBorderColor(), CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Only the exact value "m" selects the male drawable; any other gender string,
                // including empty, falls to the female one.
                Image(
                    painter = painterResource(if (item.member.gender == "m") R.drawable.img_profile_default_male else R.drawable.img_profile_default_female),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(88.dp)
                        .border(2.dp, HoneyColors.getProfileBorderColor(), CircleShape),
                    contentScale = ContentScale.Fit
                )
            }

            // 개인별 프로필에 추가된 영상+ 이미지 카운트
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .border(1.dp, Color(0xFFFFFFFF), CircleShape)
                    .background(HoneyColors.getCountBadgeColor(), CircleShape)
                    .align(alignment = Alignment.TopEnd),
            ) {
                // The badge is drawn even when the sum is zero. A sum of 9 shows "9", while 3
                // videos plus 7 photos gives 10 and shows "9+".
                val cnt = (item.videoCnt + item.photoCnt)
                HoneyText(
                    text = (if (cnt >= 10) "9+" else "$cnt"),
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                        .offset(y = (-2).dp),
                    fontSize = 13.dp,
                    color = Color.White,
                    fontWeight = HoneyFontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The fixed 88dp height matches the avatar, so Arrangement.Center lines the text block up
        // with the picture's middle.
        Column(
            modifier = Modifier.padding(start = 16.dp).height(88.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets a long nickname shrink and ellipsize on one line
                // instead of pushing the divider and age out of the row, while a short name takes
                // only its own width.
                HoneyText(
                    text = item.member.nickName.let {
                        // An empty nickname is shown as "-" so the row never renders blank.
                        if (it.isEmpty()) "-" else it
                    },
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 20.dp,
                    fontWeight = HoneyFontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // A 1dp by 16dp vertical rule separates name and age, with 10dp of space on each
                // side.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(16.dp)
                        .background(HoneyColors.getDividerColor())
                )
                Spacer(modifier = Modifier.width(10.dp))
                HoneyText(
                    text = item.member.age.toString(),
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .background(HoneyColors.getLocationChipColor(), RoundedCornerShape(13.5.dp))
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height,
                // keeping the flag and text vertically aligned inside the chip.
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp, bottom = 5.dp)
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The flag URL is AppConfig.flagImageUrl, then countryCode, then ".png";
                    // nationLoadImage's result is converted with asImageBitmap for Compose.
                    Image(
                        nationLoadImage(AppConfig.flagImageUrl + item.member.residenceLocation.countryCode + ".png").asImageBitmap(),
                        "NationBdg",
                    )
                    // Shows "location, country" from the residence data.
                    HoneyText(
                        modifier = Modifier.padding(start = 4.dp),
                        text = "${item.member.residenceLocation.location}, ${item.member.residenceLocation.country}",
                        fontSize = 11.dp,
                        color = Color.White,
                        fontWeight = HoneyFontWeight.Regular
                    )
                }
            }
        }
    }
}
