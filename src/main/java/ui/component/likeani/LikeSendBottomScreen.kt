/*
 * A Compose bottom sheet built from three stacked parts. The top part depends on the remembered
 * `expanded` flag: when it is false, a card of like/send content is shown and its layout is
 * measured; when it is true, a spacer of at least 40dp stands in for the card. Below that is a row
 * of action buttons chosen by `isLiked` and `isCompact`, and under it a centred close label.
 * `displayText`, `mode`, `searchValue` and `dpSpoiler` are remembered state handed to the card's
 * content and its layout listener. The functions after the composable only read or write a
 * `MutableState`, and each public one delegates to a private one.
 */
package ui.component.likeani

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.SingleClickContent
import app.ui.util.clickableNoRipple

@Composable
fun LikeSendBottomScreen(
    memNick: String,
    isLiked: Boolean,
    isCompact: Boolean,
    showTranslation: Boolean,
    isLikeEnabled: Boolean = false,
    isMasked: Boolean = false,
    initialText: String = "",
    text: String = "",
    onLike: () -> Unit = {},
    onTranslate: () -> Unit = {},
    onMore: () -> Unit = {},
    onWidthChanged: (Float) -> Unit = {},
    onDismiss: () -> Unit
) {
    // Captured here because composition locals can only be read in composable scope; it is passed
    // on to the card's layout listener.
    val context = LocalContext.current
    // Read from the top padding of the status bar insets rather than any bottom inset.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Falls back to `initialText` when `text` is empty, so text "" with initialText "hi" gives
    // "hi". Only `text` is a key, so a new `initialText` with the same `text` keeps the old value.
    val displayText = remember(text) { mutableStateOf(if (text.isEmpty()) initialText else text)
    }

    // TRANSLATE when `text` has content, otherwise ORIGINAL. It is rebuilt whenever `text`
    // changes, which throws away any mode the card content set.
    val mode = remember(text) {
        mutableStateOf(
            if (text.isNotEmpty()) TranslateMode.TRANSLATE else TranslateMode.ORIGINAL
        )
    }
    // Starts at 0.dp with no key, so it survives recomposition. The layout listener receives it as
    // its height state.
    val searchValue = remember { mutableStateOf(0.dp) }
    // Starts at `Offset.Zero` with no key, and the layout listener receives it as its offset
    // state.
    val dpSpoiler = remember { mutableStateOf(Offset.Zero) }
    // Keyed on `isLiked`, so it resets to `isLiked` whenever that input flips. While it is true,
    // the card is replaced by a spacer.
    val expanded = remember(isLiked) { mutableStateOf(isLiked) }

    // The `click` handle given here is shared by the card content and the close label.
    SingleClickContent { click ->
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Never shorter than 40dp. A 24dp status bar gives 40dp, and a 48dp status bar gives
            // 48dp.
            val safeTopSpacerHeight = if (statusBarHeight < 40.dp) {
                40.dp
            } else {
                statusBarHeight
            }
            if (!isExpanded(expanded)) {
                // `onGloballyPositioned` runs the listener after each layout of the card. Its
                // `onHeightExceeded` callback unwraps the Dp to a raw Float before passing it to
                // `onWidthChanged`.
                Card(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize()
                            .onGloballyPositioned(
                            HeightMeasureListener(
                                context = context,
                                onHeightExceeded = { onWidthChanged(it.value) },
                                heightState = searchValue,
                                offsetState = dpSpoiler
                            )
                        ),
                    shape = RoundedCornerShape(12.dp),
                    elevation = 6.dp
                ) {
                    // `translatedText` receives `initialText` and `originalText` receives `text`.
                    // The trailing `()` invokes whatever `LikeSendContent` returns. The mode and
                    // string states are shared, so changes made inside the card are stored in this
                    // composable's remembered state.
                    LikeSendContent(
                        compact = isLiked,
                        noHeader = isLikeEnabled,
                        showToggle = isMasked,
                        singleClickListener = click,
                        translatedText = initialText,
                        originalText = text,
                        onEmptyOriginal = onMore,
                        modeState = mode,
                        stringState = displayText
                    )()
                }
            } else {
                // Takes the card's place so the buttons below stay clear of the status bar.
                Spacer(modifier = Modifier.height(safeTopSpacerHeight))
            }

            Spacer(modifier = Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // Three layouts are possible. If liked and compact, a fixed-size amber button sits
                // beside a send button. If liked and not compact, a full-width amber button is
                // shown. If not liked, a single text button is shown.
                if (isLiked) {
                    if (isCompact) {
                        // Inside the Box the button is emitted first and the icon row second, so
                        // the row is drawn over the button. Both are centred in the 50x100dp box.
                        Box(modifier = Modifier.height(50.dp).width(100.dp), contentAlignment = Alignment.Center) {
                            // A separate `SingleClickContent` with its own `1000L` argument, so
                            // this button's click handle is not the outer `click`.
                            SingleClickContent(1000L) { clickEvent ->
                                ClickableButtonContent(
                                    onClick = onTranslate
                                ).compose(clickEvent)
                            }
                            // 按钮上叠加琥珀图标和文字
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The 2dp spacer lowers the icon relative to the label, because
                                // the row aligns its children to the top.
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Spacer(modifier = Modifier.height(2.dp))
                                    Image(
                                        painter = painterResource(id = DrawableIds.ic_amber),
                                        contentDescription = "amber"
                                    )
                                }
                                Spacer(modifier = Modifier.width(4.dp))
                                HoneyText(
                                    text = stringResource(
                                        id = StringIds.amber_label,
                                    ),
                                    fontSize = 15.dp,
                                    color = HoneyColors.color8,
                                    fontWeight = HoneyFontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }

                        Spacer(modifier = Modifier.width(8.dp))
                        // Follows the 8dp gap in the same row and sends `onLike`. `memNick` is
                        // passed as its text and `showTranslation` as its condition.
                        SingleClickContent(1000L) { clickEvent ->
                            WeightedSendButton(
                                scope = this,
                                text = memNick,
                                condition = showTranslation,
                                onClick = onLike
                            ).Content(clickEvent)
                        }
                    } else {
                        // The same overlay as the compact branch, but the Box spans the full width
                        // and uses `EmptyClickableButton` in place of `ClickableButtonContent`.
                        Box(
                            modifier = Modifier
                                .height(50.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            SingleClickContent(1000L) { clickEvent ->
                                EmptyClickableButton(
                                    onClick = onTranslate
                                ).Content(clickEvent)
                            }
                            // 按钮上叠加琥珀图标和文字
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Spacer(modifier = Modifier.height(2.dp))
                                    Image(
                                        painter = painterResource(id = DrawableIds.ic_amber),
                                        contentDescription = "amber"
                                    )
                                }
                                Spacer(modifier = Modifier.width(4.dp))
                                HoneyText(
                                    text = stringResource(
                                        id = StringIds.amber_label,
                                    ),
                                    fontSize = 15.dp,
                                    color = HoneyColors.color8,
                                    fontWeight = HoneyFontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                } else {
                    // Shown only when `isLiked` is false, and it takes the same nickname, flag and
                    // `onLike` callback as the compact send button.
                    SingleClickContent(1000L) { clickEvent ->
                        TextButtonWrapper(memNick, showTranslation, onLike).Content(clickEvent)
                    }
                }
            }
            // The close label is always present, in every branch above.
            Spacer(modifier = Modifier.height(17.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // The dismiss goes through the outer `click.onSingleClick`, so it shares that
                // handle with the card content instead of having its own wrapper.
                HoneyText(
                    text = stringResource(id = StringIds.close),
                    color = HoneyColors.color11,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Medium,
                    modifier = Modifier.clickableNoRipple { click.onSingleClick { onDismiss() } }
                )
            }
        }

    }

}
private fun setOffsetValue(state: MutableState<Offset>, value: Offset) {
    // Writing `value` notifies any composable that reads this state.
    state.value = value
}

private fun getBooleanValue(state: MutableState<Boolean>): Boolean {
    // Reading `value` inside composition subscribes the caller to later changes.
    return state.value
}

// 方法，用于从 MutableState<String> 中获取 value
private fun getStringValue(state: MutableState<String>): String {
    // Returns the live value and does no empty-string check.
    return state.value
}

// 方法，用于设置 MutableState<String> 的 value
private fun setStringValue(state: MutableState<String>, value: String) {
    state.value = value
}

// 方法，用于从 MutableState<TranslateMode> 中获取 value
private fun getModeValue(state: MutableState<TranslateMode>): TranslateMode {
    // Returns whichever of ORIGINAL or TRANSLATE is currently stored.
    return state.value
}

// 方法，用于设置 MutableState<TranslateMode> 的 value
private fun setModeValue(state: MutableState<TranslateMode>, value: TranslateMode) {
    state.value = value
}

// 方法，用于从 MutableState<Dp> 中获取 value
private fun getDpValue(state: MutableState<Dp>): Float {
    // Strips the Dp unit and returns the raw number, so a state holding 12.dp yields 12f.
    return state.value.value
}

// 方法，用于设置 MutableState<Dp> 的 value
private fun setDpValue(state: MutableState<Dp>, value: Float) {
    // Wraps the Float back into Dp, so `setDp(s, 12f)` followed by `getDp(s)` gives 12f.
    state.value = value.dp
}

// 单独定义的方法，用于设置 MutableState<Offset> 的 value
fun setOffset(state: MutableState<Offset>, value: Offset) {
    // A public entry that only forwards to the private setter.
    setOffsetValue(state, value)
}

// 单独定义的方法，用于从 MutableState<Boolean> 中获取 value
fun isExpanded(state: MutableState<Boolean>): Boolean {
    return getBooleanValue(state)
}

// 单独定义的方法，用于从 MutableState<String> 中获取 value
fun getString(state: MutableState<String>): String {
    return getStringValue(state)
}

// 单独定义的方法，用于设置 MutableState<String> 的 value
fun setString(state: MutableState<String>, value: String) {
    // Forwards unchanged, so an empty string is stored as given.
    setStringValue(state, value)
}

// 单独定义的方法，用于从 MutableState<TranslateMode> 中获取 value
fun getMode(state: MutableState<TranslateMode>): TranslateMode {
    return getModeValue(state)
}

// 单独定义的方法，用于设置 MutableState<TranslateMode> 的 value
fun setMode(state: MutableState<TranslateMode>, value: TranslateMode) {
    // Forwards to the private setter. Any mode stored this way is replaced when `text` changes,
    // because the remembered `mode` is rebuilt.
    setModeValue(state, value)
}

// 单独定义的方法，用于从 MutableState<Dp> 中获取 value
fun getDp(state: MutableState<Dp>): Float {
    // Returns the Float from `getDpValue`, not a Dp.
    return getDpValue(state)
}

// 单独定义的方法，用于设置 MutableState<Dp> 的 value
fun setDp(state: MutableState<Dp>, value: Float) {
    // Takes a Float, and the private setter wraps it in Dp.
    setDpValue(state, value)
}
