/*
 * Draws a profile header bar with a nickname, a grade number, an optional badge, a country flag,
 * location text and a rounded score, in a fixed variant and a scrolling variant. Both public
 * composables wrap the private HeaderContent in a Box whose modifier sets the height, the clip
 * shape and the shadow, and they pass their data through unchanged. HeaderContent works out every
 * font and flag size from the compact and scrolling flags, so the two variants differ in sizing as
 * well as in container styling. The item1 and item2 slots from the caller sit before the text
 * block and at the far end of the row.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.core.context.AppConfig
import app.core.context.ThousandsFormatter
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.map.compose.nationLoadImage
import app.theme.HoneyColors
import app.ui.compose.Badge
import kotlin.math.roundToInt

// Shared row layout of both headers: optional leading item, name/grade line,
// country/location/score line and an optional trailing item.
@Composable
private fun HeaderContent(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 8.dp,
    spaceInBetween: Dp = 4.dp,
    scrolling: Boolean,
    nickname: String,
    badge: String?,
    gradeNum: Int,
    country: String,
    countryCode: String,
    location: String,
    score: Double,
    color: Color? = null,
    compact: Boolean,
    badgeSubText: String? = null,
    item1: (@Composable RowScope.() -> Unit)? = null,
    item2: (@Composable RowScope.() -> Unit)? = null,
) {
    // The flag URL is the configured base with countryCode and ".png" appended, so "de" gives the
    // base followed by "de.png".
    val countryUrl = "${AppConfig.flagImageUrl}$countryCode.png"

    // When nationLoadImage yields null, countryFlag is null and the flag box below is still laid
    // out at full size, so the text beside it does not shift.
    val countryFlag = countryUrl.let { nationLoadImage(it) }?.asImageBitmap()

    // This decides whether the score text is drawn at all, so a score of zero or below hides it.
    val hasPlayerScore = score > 0

    // Values below 1 show as "1": with the check above, 0.4 shows "1" while 0 shows nothing.
    // Larger values are rounded before formatting, so 1234.6 becomes 1235.
    val scoreText = if (score < 1) "1" else ThousandsFormatter.format(score.roundToInt())

    // Only an empty-string badge selects color95; a null badge or any non-empty one gives
    // secondaryColor, and the nickname and the grade both use this color.
    val effectiveNameColor =
        if (badge == "") HoneyColors.color95 else HoneyColors.secondaryColor()

    // The compact mode picks larger sizes that shrink while scrolling (20dp to 18dp), and the
    // non-compact mode ignores scrolling; the size tables below follow the same pattern.
    val nicknameSize: Dp = when (compact) {
        true -> if (scrolling) 18.dp else 20.dp
        false -> 18.dp
    }

    val gradeSize: Dp = when (compact) {
        true -> if (scrolling) 18.dp else 20.dp
        false -> 18.dp
    }

    // This sets the height of the country line: 27dp when compact, 24dp when compact and
    // scrolling, and 20dp when not compact.
    val countrySize: Dp = when (compact) {
        true -> if (scrolling) 24.dp else 27.dp
        false -> 20.dp
    }

    // The flag box is 20dp only when compact and scrolling. Every other case gets 24dp, including
    // the fixed header, which always passes scrolling = false.
    val countryPaddingSize: Dp = when {
        compact && scrolling -> 20.dp
        else -> 24.dp
    }

    // Despite its name, this value sizes the location text; planetSize sizes the score text.
    val scoreSize: Dp = when (compact) {
        true -> if (scrolling) 14.dp else 16.dp
        false -> 15.dp
    }

    val planetSize: Dp = when (compact) {
        true -> if (scrolling) 16.dp else 18.dp
        false -> 16.dp
    }

    // The offset moves the flag 1dp down when not scrolling. An offset does not change the
    // measured size, so the neighbouring items keep their positions.
    val finalCountryPadding = if (scrolling) 0.dp else 1.dp

    // A null color falls back to color6; both public callers pass a non-null headerColor.
    val finalColor = color ?: HoneyColors.color6

    // The Surface paints the background, and the fixed header depends on it because its own Box
    // sets no background.
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        color = finalColor,
    ) {
        // SpaceBetween pushes the text group to the start and item2 to the end, and
        // horizontalPadding insets both.
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slot receives the inner Row's scope, so its content can use RowScope
                // modifiers.
                item1?.invoke(this)
                // This spacer is added even when item1 is null, so the text always starts
                // spaceInBetween in from the padded edge.
                Spacer(Modifier.width(spaceInBetween))
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        HoneyText(
                            text = nickname,
                            modifier = Modifier,
                            fontSize = nicknameSize,
                            color = effectiveNameColor,
                            fontWeight = TextWeight.Bold.INSTANCE,
                            maxLines = 1
                        )

                        Spacer(Modifier.width(8.dp))

                        HoneyText(
                            text = gradeNum.toString(),
                            modifier = Modifier,
                            color = effectiveNameColor,
                            fontSize = gradeSize,
                            fontWeight = TextWeight.Medium.INSTANCE
                        )

                        // Whether the badge appears depends only on badgeSubText; the badge
                        // parameter affects only the name color.
                        if (badgeSubText != null) {
                            Spacer(Modifier.width(6.dp))
                            Badge(badgeSubText)
                        }
                    }

                    Spacer(modifier = Modifier.height(2.dp))

                    // The fixed height and the Bottom alignment line up the flag box and both
                    // texts along the bottom edge.
                    Row(
                        modifier = Modifier.height(countrySize),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // The box holds its size whether or not an image loaded.
                        Box(
                            modifier = Modifier
                                .size(countryPaddingSize)
                                .offset(y = finalCountryPadding),
                            contentAlignment = Alignment.TopStart
                        ) {
                            if (countryFlag != null) {
                                Image(
                                    bitmap = countryFlag,
                                    contentDescription = "CountryFlag Image",
                                    modifier = Modifier.size(countryPaddingSize)
                                )
                            }
                        }

                        Spacer(Modifier.width(6.dp))

                        HoneyText(
                            text = "$location" + "" + country,
                            modifier = Modifier,
                            color = HoneyColors.color8,
                            fontSize = scoreSize,
                            fontWeight = TextWeight.Medium.INSTANCE
                        )

                        Spacer(Modifier.width(8.dp))

                        // The score text uses planetSize, so its size follows the same compact and
                        // scrolling rules.
                        if (hasPlayerScore) {
                            HoneyText(
                                text = "$scoreText" + "",
                                modifier = Modifier,
                                color = HoneyColors.color47,
                                fontSize = planetSize,
                                fontWeight = TextWeight.Bold.INSTANCE
                            )
                        }

                    }
                }
            }

            // This keeps a gap of at least 8dp between the text group and item2 when space is
            // tight.
            Spacer(Modifier.width(8.dp))

            item2?.invoke(this)
        }
    }
}


// fixed header
@Composable
fun ProfileHeaderFixed(
    modifier: Modifier = Modifier,
    nickname: String,
    badge: String? = null,
    gradeNum: Int,
    country: String,
    countryCode: String,
    location: String,
    score: Double,
    headerPadding: Int = 58,
    headerColor: Color = HoneyColors.fixedHeaderColor,
    headerShadow: Int = 0,
    headerBadge: Boolean? = null,
    isCompact: Boolean,
    badgeSubText: String? = null,
    item1: (@Composable RowScope.() -> Unit)? = null,
    item2: (@Composable RowScope.() -> Unit)? = null,
) {
    // The header height is headerPadding taken as dp, so the default 58 gives 58.dp. The clip
    // comes before the shadow in the modifier chain.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(headerPadding.dp)
            .clip(GenericShape(FixedHeaderShape::drawShape))
            .shadow(headerShadow.dp)
    ){HeaderContent(
        modifier = Modifier,
        horizontalPadding = 8.dp, spaceInBetween = 4.dp,
        scrolling = false,
        nickname = nickname,
        badge = badge,
        gradeNum = gradeNum,
        country = country,
        countryCode = countryCode,
        location = location,
        score = score,
        color = headerColor,
        compact = isCompact,
        badgeSubText = badgeSubText,
        item1 = item1,
        item2 = item2
    )

    }
}

// scrolled header
@Composable
fun ProfileHeaderWhileScrolling(
    modifier: Modifier = Modifier,
    sideHeaderPadding: Dp = 8.dp,
    contentStartPadding: Dp = 4.dp,
    //How much padding to be applied on the top?
    topHeaderPadding: Dp = 0.dp,
    nickname: String,
    badge: String? = null,
    gradeNum: Int,
    country: String,
    countryCode: String,
    location: String,
    score: Double,
    headerPadding: Int = 60,
    headerColor: Color = HoneyColors.color6,
    headerShadow: Int = 30,
    headerBadge: Boolean? = null,
    isCompact: Boolean,
    badgeSubText: String? = null,
    item1: (@Composable RowScope.() -> Unit)? = null,
    item2: (@Composable RowScope.() -> Unit)? = null,
) {


    // The background comes after the clip, so it fills only the clipped outline. The top padding
    // comes last, so only the content is pushed down while the background covers the full height.
    val finalBaseModifier = modifier
        .fillMaxWidth()
        .height(headerPadding.dp)
        .clip(GenericShape(ScrollHeaderShape::drawShape))
        .shadow(headerShadow.dp)
        .background(headerColor)
        .padding(top = topHeaderPadding)

    Box(
        modifier = finalBaseModifier,
    )
    {

        // The content is shown unless headerBadge is explicitly false
        if (headerBadge == null || headerBadge) {
            // Passing scrolling = true selects the smaller scrolling sizes and the 0dp flag offset
            // inside HeaderContent.
            HeaderContent(
                modifier = Modifier,
                horizontalPadding = sideHeaderPadding, spaceInBetween = contentStartPadding,
                scrolling = true,
                nickname = nickname,
                badge = badge,
                gradeNum = gradeNum,
                country = country,
                countryCode = countryCode,
                location = location,
                score = score,
                color = headerColor,
                compact = isCompact,
                badgeSubText = badgeSubText,
                item1 = item1,
                item2 = item2
            )
        }

    }
}


/**
 * The path runs from the origin along the top edge, down the right edge to Float.MAX_VALUE and
 * back to x = 0. Filling closes it along the left edge, so the clip bounds the left, top and right
 * sides while leaving the bottom open.
 */
private object FixedHeaderShape {
    /**
     * The signature matches GenericShape's builder, so it can be passed as a function reference.
     * The path ignores layoutDirection, so the outline is the same in right-to-left layouts.
     */
    fun drawShape(path: Path, size: Size, layoutDirection: LayoutDirection) {

        // Right side
        path.lineTo(size.width, 0f)
        path.lineTo(size.width, Float.MAX_VALUE)

        // Bottom side
        path.lineTo(0f, Float.MAX_VALUE)
    }
}

/**
 * This builds the same open-bottomed outline as FixedHeaderShape and is used by the scrolling
 * header.
 */
private object ScrollHeaderShape {
    fun drawShape(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // Right side
        path.lineTo(size.width, 0f)
        path.lineTo(size.width, Float.MAX_VALUE)

        // Bottom side
        path.lineTo(0f, Float.MAX_VALUE)
    }
}
