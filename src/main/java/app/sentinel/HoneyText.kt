/*
 * Composable text helpers that draw text in HoneyFontFamily with sizes given in Dp and weights
 * chosen by TextWeight. The two HoneyText overloads, one for AnnotatedString and one for String,
 * convert the size and weight and pass everything else on to Material Text.
 * HoneyTextWithInlineImage builds an inline image entry and passes it to the AnnotatedString
 * overload. TranslateTextWithImage puts a translate icon beside a string drawn by the String
 * overload.
 */
package app.sentinel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.theme.HoneyColors
import app.theme.HoneyFontFamily

/**
 * AnnotatedString overload, and the only one that accepts inlineContent, so callers with inline
 * placeholders must come here.
 */
@Composable
fun HoneyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: Dp = 13.dp,
    fontStyle: FontStyle? = null,
    fontWeight: TextWeight = TextWeight.Normal.INSTANCE,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    style: TextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
) {
    // Dp.toSp divides by the font scale, so the text keeps a fixed physical size, for example
    // 13.dp at fontScale 1.3 becomes 10.sp and still renders as 13dp, ignoring the user's font
    // size setting.
    val fontSizeInSp = with(LocalDensity.current) { fontSize.toSp() }
    // TextWeight names are used only as keys here: Medium gives Medium, Normal (the default) gives
    // Normal, Bold gives Bold. The when is exhaustive, so a new TextWeight value must be
    // mapped here and in the String overload.
    val finalFontWeight = when (fontWeight) {
        // Any value other than Medium or Normal reaches the else branch and is drawn Bold, so an
        // unmapped TextWeight shows up as bold text rather than failing.
        TextWeight.Medium.INSTANCE -> FontWeight.Medium
        TextWeight.Normal.INSTANCE -> FontWeight.Normal
        else -> FontWeight.Bold
    }
    // The font family is always HoneyFontFamily and cannot be set by callers; the explicit
    // arguments here take precedence over matching fields in style, so style mainly carries the
    // default includeFontPadding = false.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSizeInSp,
        fontStyle = fontStyle,
        fontWeight = finalFontWeight,
        fontFamily = HoneyFontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = style
    )
}


/**
 * String overload with the same defaults; it has no inlineContent parameter, so it cannot show
 * inline images.
 */
@Composable
fun HoneyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: Dp = 13.dp,
    fontStyle: FontStyle? = null,
    fontWeight: TextWeight = TextWeight.Normal.INSTANCE,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    style: TextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
) {

    // Same Dp to sp conversion as the AnnotatedString overload, so both overloads give the same
    // size for the same Dp.
    val fontSizeInSp = with(LocalDensity.current) { fontSize.toSp() }
    // Must stay in step with the mapping in the AnnotatedString overload; here too every value
    // other than Medium and Normal gives Bold.
    val finalFontWeight = when (fontWeight) {
        TextWeight.Medium.INSTANCE -> FontWeight.Medium
        TextWeight.Normal.INSTANCE -> FontWeight.Normal
        else -> FontWeight.Bold
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSizeInSp,
        fontStyle = fontStyle,
        fontWeight = finalFontWeight,
        fontFamily = HoneyFontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * The image only appears where text carries an inline content annotation with the id
 * "inlineImage", for example one added with appendInlineContent("inlineImage"); text without it
 * shows no image.
 */
@Composable
fun HoneyTextWithInlineImage(
    modifier: Modifier = Modifier,
    imagePainter: Painter,
    imageSize: Dp,
    text: AnnotatedString,
    color: Color = Color.Black,
    fontSize: Dp = 13.dp,
    fontStyle: FontStyle? = null,
    fontWeight: TextWeight = TextWeight.Normal.INSTANCE,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    style: TextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
) {
    // Placeholder sizes are TextUnits, so imageSize is converted the same way as fontSize, keeping
    // the icon's physical size matched to the text regardless of font scale.
    val imageSpSize = with(LocalDensity.current) { imageSize.toSp() }
    // A square placeholder, imageSpSize wide and high, centred on the text line;
    // contentDescription is null, so the image is not read out by accessibility services.
    val inlineContent =
        mapOf("inlineImage" to InlineTextContent(
            Placeholder(imageSpSize, imageSpSize, PlaceholderVerticalAlign.TextCenter)
        ) { Image(painter = imagePainter, contentDescription = null) })

    // fontSize is passed on still in Dp, since the AnnotatedString overload converts it to sp
    // itself.
    HoneyText(
        modifier = modifier,
        text = text,
        inlineContent = inlineContent,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

/**
 * Row with a translate icon followed by transText in medium weight.
 */
@Composable
fun TranslateTextWithImage(transText: String) {
    // Top alignment with the icon's 2dp top padding keeps the icon level with the first line when
    // the text wraps onto several lines.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(id = DrawableIds.ic_translate),
            contentDescription = "translate",
            modifier = Modifier.padding(top = 2.dp)
        )
        // Fixed 4dp gap between the icon and the text.
        Spacer(Modifier.width(4.dp))
        // Uses the String overload at 14.dp, fixed against font scale like every HoneyText size,
        // in HoneyColors.color47.
        HoneyText(
            transText,
            color = HoneyColors.color47,
            fontSize = 14.dp,
            fontWeight = TextWeight.Medium.INSTANCE
        )
    }
}
