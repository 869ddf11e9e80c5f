// Stand-in for Compose Material: text as TextView, buttons as clickable LinearLayouts, containers as FrameLayouts, sheets shown while visible.
package androidx.compose.material

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Switch as SwitchView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.weighted
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.EmptyPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.painter.ResourcePainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.BackgroundElement
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.EmitFrame
import androidx.compose.ui.node.EmitLinear
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@RequiresOptIn
annotation class ExperimentalMaterialApi

data class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean
)

fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White
) = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, true)

data class Typography(val body1: TextStyle = TextStyle(fontSize = TextUnit(16f)))

private val LocalColors = staticCompositionLocalOf { lightColors() }
private val LocalTypography = staticCompositionLocalOf { Typography() }

object MaterialTheme {
    val colors: Colors @Composable get() = LocalColors.current
    val typography: Typography @Composable get() = LocalTypography.current
}

@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalColors provides colors, LocalTypography provides typography, content = content)

/** Sets a TextView from the Text parameters; specified parameters win over [style]. */
internal fun TextView.showText(
    text: CharSequence, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, textDecoration: TextDecoration?,
    textAlign: TextAlign?, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, style: TextStyle
) {
    setText(text)
    val c = if (color.isSpecified) color else style.color
    if (c.isSpecified) setTextColor(c.toArgb())
    val size = if (fontSize.isSpecified) fontSize else style.fontSize
    if (size.isSpecified) setTextSize(TypedValue.COMPLEX_UNIT_SP, size.value)
    val weight = fontWeight ?: style.fontWeight
    // Only bold at weight 600 or more versus normal is shown, and fontStyle, fontFamily,
    // letterSpacing, lineHeight and minLines are ignored, while Compose applies the exact weight
    // and all of these.
    setTypeface(typeface, if ((weight?.weight ?: 400) >= 600) Typeface.BOLD else Typeface.NORMAL)
    val align = textAlign ?: style.textAlign
    if (align != null) gravity = align.gravity
    this.maxLines = maxLines
    setHorizontallyScrolling(!softWrap)
    ellipsize = if (overflow == TextOverflow.Ellipsis) TextUtils.TruncateAt.END else null
    paintFlags = if ((textDecoration ?: style.textDecoration) == TextDecoration.Underline) paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    else paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default
) = EmitView(::TextView, modifier, {
    it.showText(text, color, fontSize, fontWeight, textDecoration, textAlign, overflow, softWrap, maxLines, style)
})

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default
) = EmitView(::TextView, modifier, {
    // inlineContent is never composed, so only the alternate text appears, while Compose places
    // the inline composables in the text.
    it.showText(text.toSpanned(), color, fontSize, fontWeight, textDecoration, textAlign, overflow, softWrap, maxLines, style)
})

data class ButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color
) {
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color> = rememberUpdatedState(if (enabled) backgroundColor else disabledBackgroundColor)

    @Composable
    fun contentColor(enabled: Boolean): State<Color> = rememberUpdatedState(if (enabled) contentColor else disabledContentColor)
}

data class ButtonElevation(val defaultElevation: Dp, val pressedElevation: Dp, val disabledElevation: Dp)

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    val MinWidth = 64.dp
    val MinHeight = 36.dp

    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun elevation(
        defaultElevation: Dp = 2.dp,
        pressedElevation: Dp = 8.dp,
        disabledElevation: Dp = 0.dp,
        hoveredElevation: Dp = 4.dp,
        focusedElevation: Dp = 4.dp
    ) = ButtonElevation(defaultElevation, pressedElevation, disabledElevation)
}

/** A clickable horizontal LinearLayout in the colours for [enabled]; clicks call [onClick] while enabled. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShapeDefault,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Only the background colour is applied, while Compose also supplies the content colour to the
    // children and uses the shape, border and elevation, which are ignored here.
    val background by colors.backgroundColor(enabled)
    EmitLinear(
        modifier.then(BackgroundElement(background)).then(ClickElement(enabled, onClick))
            .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight).padding(contentPadding),
        false, Gravity.CENTER
    ) { androidx.compose.foundation.layout.RowScopeInstance.content() }
}

/**
 * Buttons get square corners here, while Compose's default button shape comes from the theme's
 * small shape, which has rounded corners.
 */
private val RoundedCornerShapeDefault: Shape = RectangleShape

/**
 * shape, border, elevation and contentColor are ignored, while Compose clips to the shape, draws
 * the border and a shadow.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit
) = EmitFrame(modifier.then(BackgroundElement(backgroundColor)), propagateMin = true, content = content)

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = EmitFrame(modifier.then(BackgroundElement(color)), propagateMin = true, content = content)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    // Nothing is drawn: a vector icon without a description is described by its name, so that it can be told apart.
    androidx.compose.foundation.Image(EmptyPainter, contentDescription ?: imageVector.name, modifier.size(IconSize))

/** An icon whose painter has no size of its own is 24 dp unless its modifier sizes it. */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    androidx.compose.foundation.Image(painter, contentDescription, if (painter is ResourcePainter) modifier else modifier.size(IconSize))

private val IconSize = 24.dp

/**
 * snackbarHost and scaffoldState are unused and the content always gets zero padding, while
 * Compose passes padding that keeps the content clear of the bars.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: Any? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (Any?) -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit
) = Column(modifier.then(BackgroundElement(backgroundColor))) {
    // the bars take their own height, the content the rest; the button floats over the content's bottom end
    topBar()
    Box(Modifier.weight(1f).fillMaxWidth()) {
        content(PaddingValues(0.dp))
        Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { floatingActionButton() }
    }
    bottomBar()
}

enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

/** Whether the sheet shows; show and hide settle at once. */
class ModalBottomSheetState(initialValue: ModalBottomSheetValue, val isSkipHalfExpanded: Boolean = false) {
    var currentValue by mutableStateOf(initialValue)
        private set
    val targetValue get() = currentValue
    val isVisible get() = currentValue != ModalBottomSheetValue.Hidden
    /**
     * Always 1, while Compose reports the fraction of an ongoing swipe or animation.
     */
    val progress get() = 1f

    suspend fun show() {
        currentValue = ModalBottomSheetValue.Expanded
    }

    suspend fun hide() {
        currentValue = ModalBottomSheetValue.Hidden
    }

    suspend fun animateTo(targetValue: ModalBottomSheetValue, anim: Any? = null) {
        currentValue = targetValue
    }

    suspend fun snapTo(targetValue: ModalBottomSheetValue) {
        currentValue = targetValue
    }
}

/**
 * animationSpec and confirmValueChange are ignored, so every change is accepted at once, while
 * Compose asks confirmValueChange before changing value.
 */
@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: Any? = null,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    skipHalfExpanded: Boolean = false
): ModalBottomSheetState = remember { ModalBottomSheetState(initialValue, skipHalfExpanded) }

/** The content, with the sheet's content over its bottom, full width, while the sheet is visible. */
@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = RectangleShape,
    sheetElevation: Dp = 16.dp,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = Color.Unspecified,
    scrimColor: Color = Color(0x52000000),
    content: @Composable () -> Unit
) = Box(modifier) {
    content()
    // No scrim is drawn and taps or drags do not hide the sheet, and its shape and elevation are
    // ignored, while Compose draws a scrim that hides the sheet when tapped.
    if (sheetState.isVisible) Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().then(BackgroundElement(sheetBackgroundColor)), content = sheetContent)
}

/**
 * indicator and divider are never composed and selectedTabIndex is unused, while Compose draws
 * both under the tabs.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface(),
    contentColor: Color = Color.Unspecified,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) = EmitLinear(modifier.fillMaxWidth().then(BackgroundElement(backgroundColor)), false) { tabs() }

private fun Colors.primarySurface() = if (isLight) primary else surface

class TabPosition(val left: Dp, val width: Dp)

object TabRowDefaults {
    /**
     * Returns the modifier unchanged, while Compose moves the indicator to the given tab's
     * position.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = this

    @Composable
    fun Indicator(modifier: Modifier = Modifier, height: Dp = 2.dp, color: Color = Color.Unspecified) =
        androidx.compose.foundation.layout.Spacer(modifier)
}

@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    selectedContentColor: Color = Color.Unspecified,
    unselectedContentColor: Color = Color.Unspecified
) = EmitLinear(modifier.weighted(1f, true).then(ClickElement(enabled, onClick)), true, Gravity.CENTER) {
    // the tabs of a row share its width
    icon?.invoke()
    text?.invoke()
}

class SwitchColors(val checkedThumbColor: Color, val checkedTrackColor: Color, val uncheckedThumbColor: Color, val uncheckedTrackColor: Color)

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondary,
        checkedTrackColor: Color = checkedThumbColor,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface
    ) = SwitchColors(checkedThumbColor, checkedTrackColor, uncheckedThumbColor, uncheckedTrackColor)
}

/** A CompoundButton whose clicks report the toggled value. */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors()
) = EmitView(::SwitchView, modifier.then(ClickElement(enabled, { onCheckedChange?.invoke(!checked) })), {
    it.isChecked = checked
    it.isEnabled = enabled
})

class SliderColors(val thumbColor: Color, val activeTrackColor: Color, val inactiveTrackColor: Color)

object SliderDefaults {
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.primary,
        activeTrackColor: Color = MaterialTheme.colors.primary,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f)
    ) = SliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}

/** A SeekBar over [valueRange] in 1000 steps; moving it reports the value. */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = SliderDefaults.colors()
) {
    val change by rememberUpdatedState(onValueChange)
    val span = valueRange.endInclusive - valueRange.start
    // steps is ignored and the bar moves in 1000 even steps, while Compose snaps the value to the
    // given number of steps; colors are ignored too.
    EmitView({ SeekBar(it).apply { max = 1000 } }, modifier, {
        it.setOnSeekBarChangeListener(null)
        it.progress = if (span == 0f) 0 else ((value - valueRange.start) / span * 1000).toInt()
        it.isEnabled = enabled
        it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) change(valueRange.start + span * progress / 1000f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onValueChangeFinished?.invoke()
            }
        })
    })
}

/**
 * A determinate circular indicator is drawn as a horizontal bar here, while Compose draws an arc.
 */
@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Butt
) = ProgressView(progress, modifier)

@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
    strokeCap: StrokeCap = StrokeCap.Butt
) = ProgressView(progress, modifier)

/** The indeterminate form: a spinning ProgressBar. */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp
) = EmitView({ ProgressBar(it) }, modifier, {})

@Composable
private fun ProgressView(progress: Float, modifier: Modifier) =
    EmitView({ ProgressBar(it, null, android.R.attr.progressBarStyleHorizontal).apply { max = 1000 } }, modifier, {
        it.progress = (progress * 1000).toInt()
    })

enum class DismissValue { Default, DismissedToEnd, DismissedToStart }
enum class DismissDirection { StartToEnd, EndToStart }

interface ThresholdConfig

class FractionalThreshold(val fraction: Float) : ThresholdConfig

/** Where a swipe-to-dismiss item stands; only a call moves it, as no swipe arrives. */
class DismissState(initialValue: DismissValue, val confirmStateChange: (DismissValue) -> Boolean = { true }) {
    var currentValue by mutableStateOf(initialValue)
        private set
    val targetValue get() = currentValue
    val dismissDirection: DismissDirection?
        get() = when (currentValue) {
            DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
            DismissValue.DismissedToStart -> DismissDirection.EndToStart
            DismissValue.Default -> null
        }

    fun isDismissed(direction: DismissDirection) = dismissDirection == direction

    suspend fun reset() {
        currentValue = DismissValue.Default
    }

    suspend fun dismiss(direction: DismissDirection) {
        val value = if (direction == DismissDirection.StartToEnd) DismissValue.DismissedToEnd else DismissValue.DismissedToStart
        if (confirmStateChange(value)) currentValue = value
    }

    suspend fun snapTo(targetValue: DismissValue) {
        currentValue = targetValue
    }
}

@Composable
fun rememberDismissState(initialValue: DismissValue = DismissValue.Default, confirmStateChange: (DismissValue) -> Boolean = { true }): DismissState =
    remember { DismissState(initialValue, confirmStateChange) }

/**
 * background is never composed and no swipe dismisses, so directions and dismissThresholds have no
 * effect, while Compose reveals the background as the item is swiped away.
 */
@Composable
fun SwipeToDismiss(
    state: DismissState,
    modifier: Modifier = Modifier,
    directions: Set<DismissDirection> = setOf(DismissDirection.EndToStart, DismissDirection.StartToEnd),
    dismissThresholds: (DismissDirection) -> ThresholdConfig = { FractionalThreshold(0.5f) },
    background: @Composable RowScope.() -> Unit,
    dismissContent: @Composable RowScope.() -> Unit
) = androidx.compose.foundation.layout.Row(modifier, content = dismissContent)

class TextFieldColors(val backgroundColor: Color, val focusedIndicatorColor: Color, val unfocusedIndicatorColor: Color)

object TextFieldDefaults {
    @Composable
    fun textFieldColors(
        textColor: Color = Color.Unspecified,
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        focusedIndicatorColor: Color = MaterialTheme.colors.primary,
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface
    ) = TextFieldColors(backgroundColor, focusedIndicatorColor, unfocusedIndicatorColor)
}

object SnackbarDefaults {
    val backgroundColor: Color @Composable get() = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
}

