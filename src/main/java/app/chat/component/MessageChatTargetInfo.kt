/*
 * Lays out a member card: a media tile, then nickname and age, then flag and location, all centred
 * in one column. The photo tile is always drawn. When the member has a first video, a 58dp video
 * circle joins it at the end of the same 130dp box and the photo moves to the start. selected
 * changes only looks: it lays color81 tints over the photo and video and switches the text to
 * color23. The tile also carries a count badge whenever medias is non-empty. Nothing here handles
 * input or holds state.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.context.AppConfig
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_util.extension.NumberFormatter
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel

/**
 * target must be non-null. Any click handling comes through modifier, which is applied to the
 * outer column.
 */
@Composable
internal fun MessageChatTargetInfo(
    modifier: Modifier = Modifier,
    target: MemberModel,
    imageLoader: ImageLoader,
    selected: Boolean,
) {
    // The caller's modifier goes on this column, and CenterHorizontally centres the tile and both
    // text rows within it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The taller top gap applies when the weather field is present, keeping the overall card
        // height consistent between the two cases.
        if (target.residenceLocation.isWeatherNull()) Spacer(Modifier.height(34.dp))
        else Spacer(Modifier.height(60.dp))

        // The box is a fixed 130dp wide, and its height comes from the tallest child, the 80dp
        // photo tile, so the 58dp video circle is centred vertically against it.
        Box(
            modifier = Modifier.width(130.dp),
            contentAlignment = Alignment.Center
        ) {

            // Only three corners are given, so the bottom-start corner keeps its default radius.
            val shape = RoundedCornerShape(40.dp, 40.dp, 40.dp)
            // Read once into a local so the null check smart-casts it for the thumbnail URL, and
            // the same value picks the photo's alignment below.
            val video = target.mediaFirstVideo
            // With no video, none of this block is composed, the photo box is centred, and no
            // video tint appears even when selected.
            if (video != null) {
                // The empty loading and error slots leave only the border and the play icon drawn
                // while the thumbnail is absent.
                SubcomposeAsyncImage(
                    model = video.thumbnailUrl,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(58.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                        .align(Alignment.CenterEnd),
                    loading = {},
                    error = {},
                    contentScale = ContentScale.Crop,
                )
                // This icon is drawn after the thumbnail so it sits on top of it, centred in the
                // box rather than on the video circle.
                Image(
                    painter = painterResource(DrawableIds.ic_video_thumbnail),
                    contentDescription = "video_thumbnail"
                )
                // The selection tint has no align modifier, so it lands at the box centre, not
                // over the video circle at the end edge.
                if (selected)
                    // Both this tint and the play icon are centred in the box, and the tint comes
                    // later, so it is drawn over the icon.
                    Box(
                        modifier = Modifier
                            .size(58.dp)
                            .clip(CircleShape)
                            .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                            .background(HoneyColors.color81)
                    )
            }

            // With a video the photo tile moves to the start edge and the 58dp video circle sits
            // at the end of the same 130dp box, so the two overlap slightly (80 + 58 = 138dp);
            // otherwise the photo is centred alone.
            Box(
                modifier = Modifier.align(if (video != null) Alignment.CenterStart else Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {


                // With no photo URL the model is null and the error slot shows the gender icon, so
                // the tile is never left blank.
                SubcomposeAsyncImage(
                    model = target.mediaFirstPhoto?.url,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(shape)
                        .border(BorderStroke(1.dp, HoneyColors.color17), shape),
                    loading = {},
                    error = {
                        ChatErrorProfileImage(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(shape)
                                .border(BorderStroke(1.dp, HoneyColors.color17), shape),
                            gender = target.gender
                        )
                    },
                    contentScale = ContentScale.Crop,
                )
                // This overlay must follow the photo in the same box so it is drawn on top; it
                // reuses the photo's size and shape to cover it exactly.
                if (selected)
                    // contentAlignment centres the selected-overlay image within the 80dp tile.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(shape)
                            .border(BorderStroke(1.dp, HoneyColors.color17), shape)
                            .background(HoneyColors.color81),
                        contentAlignment = Alignment.Center
                    ) {
                        // Drawn after the tint background, so the image sits on top of color81.
                        Image(
                            painter = painterResource(DrawableIds.ic_selected_overlay),
                            contentDescription = "unknown"
                        )
                    }

                // The badge is shown when any media exists, even if only a video is present.
                if (target.medias.isNotEmpty()) {
                    // Drawn last in the photo box, so it stays visible over the selection tint.
                    // TopEnd of a box sized by the 80dp tile puts it on the tile's top corner.
                    // Height is locked to 18dp with a 9dp radius, half of that, so a one-character
                    // count gives a circle and longer counts give a pill. Visibility follows
                    // medias, while the number shown comes from mediaSize.
                    Box(
                        modifier = Modifier
                            .background(
                                HoneyColors.color52,
                                RoundedCornerShape(9.dp)
                            )
                            .border(1.dp, HoneyColors.color6, RoundedCornerShape(9.dp))
                            .sizeIn(minWidth = 18.dp, minHeight = 18.dp, maxHeight = 18.dp)
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        // The count is passed with 99, presumably as a cap for larger counts; the
                        // 18dp height limit keeps the pill one line while its width grows with the
                        // text.
                        HoneyText(
                            NumberFormatter.format(target.mediaSize, 99),
                            Modifier.padding(horizontal = 6.dp),
                            HoneyColors.color6,
                            10.dp,
                            fontWeight = TextWeight.Bold.INSTANCE,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }

        // Nickname and age row, 8dp below the tile. It wraps its content, and the outer column
        // centres it.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Selection swaps the nickname from color13 to color23, the same colour the age and
            // location use when selected.
            HoneyText(
                target.nickName,
                color = if (selected) HoneyColors.color23 else HoneyColors.color13,
                fontSize = 18.dp,
                fontWeight = TextWeight.Bold.INSTANCE,
            )
            // Padding comes before background and size, so only a 1dp by 16dp bar is coloured,
            // with 10dp of blank space on each side, 21dp wide in all.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(HoneyColors.color16)
                    .size(1.dp, 16.dp)
            )
            // Aligned to the bottom so the smaller age text shares a baseline region with the
            // larger nickname.
            HoneyText(
                target.age.toString(),
                Modifier.align(Alignment.Bottom),
                color = if (selected) HoneyColors.color23 else HoneyColors.color11,
                fontSize = 16.dp,
                fontWeight = TextWeight.Medium.INSTANCE
            )
        }

        // Flag and location row, 4dp below the name row. The flag keeps its fixed 24dp square
        // whether its image loads or not, so the text position does not shift.
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // The flag URL is built from the country code; an empty code yields a path ending in
            // ".png", and the image then simply fails to load.
            AsyncImage(
                AppConfig.flagImageUrl + "${target.residenceLocation.countryCode}.png",
                "country",
                Modifier.size(24.dp)
            )
            // A padding-only spacer adds 6dp of width between flag and text.
            Spacer(modifier = Modifier.padding(end = 6.dp))
            // A non-filling weight lets the text shrink and ellipsize in a narrow row without
            // pushing the flag out, while still wrapping tightly when short.
            HoneyText(
                "${target.residenceLocation.location}, ${target.residenceLocation.country}",
                Modifier.weight(1f, false),
                color = if (selected) HoneyColors.color23 else HoneyColors.color10,
                fontSize = 12.dp,
                fontWeight = TextWeight.Medium.INSTANCE,
                overflow = TextOverflow.Ellipsis,
            )

        }

        // Closing 18dp gap below the location line, the last part of the card's height.
        Spacer(Modifier.height(18.dp))
    }
}
