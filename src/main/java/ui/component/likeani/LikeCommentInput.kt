/*
 * Renders a comment entry panel: a multi-line text field capped at 150 characters, an optional
 * translation preview under the typed text, and a send icon on the right. The typed text lives in
 * one remembered String state that is read and written only through getText and setText. Every
 * accepted edit is pushed to the caller through getTextValue, and submission goes through
 * onInputComplete, either from the keyboard's Done action or from the icon. The isReply flag
 * switches layouts: replies get outer vertical padding and no hint or translation row, while
 * top-level comments get 16dp spacers inside the scrolling area instead.
 */
package ui.component.likeani

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTypography
import app.ui.util.clickableNoRipple
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp

/**
 * Reads the comment text; because the reads happen during composition, each call subscribes the
 * reading scope to later changes of the state.
 */
private fun getText(state: MutableState<String>): String {
    return state.value
}

/**
 * The write recomposes every scope that read the state through getText, which is how the hint,
 * icon and translation row follow the text.
 */
private fun setText(value: MutableState<String>, newValue: String) {
    value.value = newValue
}

/**
 * The text state is owned here, so it survives recomposition but not removal from composition;
 * callers never pass text in and only learn it through getTextValue. The keyboard's Done action
 * calls onInputComplete even when the text is blank, whereas the send icon ignores taps in that
 * case.
 */
@Composable
fun LikeCommentInput(
    isReply: Boolean,
    modifier: Modifier,
    textModifier: Modifier,
    transInputComment: String,
    getTextValue: (String) -> Unit,
    onInputComplete: () -> Unit
) {
    // Shared between the outer Box's tap handler and the text field's modifier, so a tap anywhere
    // in the panel focuses the field.
    val focusRequester = remember { FocusRequester() }
    // Scroll position of the decoration column, which scrolls once the text, spacers and
    // translation row outgrow the field's 132dp height cap.
    val textFieldScrollState = rememberScrollState()
    val textState = remember { mutableStateOf("") }
    // The preview needs both a non-blank translation and a top-level comment; with isReply = true
    // it stays hidden even when transInputComment has text.
    val isShowTransInput = transInputComment.isNotBlankString() && !isReply

    var inlineTextValue = remember {
        mutableStateOf(TextFieldValue())
    }
    // The key "image" must match the id passed to appendInlineContent below; the lambda supplies
    // the Image drawn into the 18sp placeholder.
    var inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "image" to InlineTextContent(
            // Placeholder은 인접한 텍스트의 메트릭을 사용하여 크기를 지정할 수 있도록 특별하게 설계된
            // 빈 공간을 정의합니다.
            // 이미지를 18sp에 대해 1:1 폭-높이 비율로 렌더링하도록 아래에 지정되어 있습니다.
            Placeholder(
                width = 18.sp,
                height = 18.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(id = DrawableIds.ic_launcher_background),
                contentDescription = null,
            )
        }
    )

    // The preview label puts the inline image slot first, with "[img]" as its alternate text,
    // followed by the text of inlineTextValue.
    val text: AnnotatedString = buildAnnotatedString {
        appendInlineContent("image", "[img]")
        append(inlineTextValue.value.text)
    }
    // The 98–164dp range is the field's 66–132dp plus 32dp. That 32dp matches the 16dp top and
    // bottom padding of a reply, or the two 16dp spacers the decoration box adds for a top-level
    // comment.
    Box(
        modifier = modifier
            .heightIn(min = 98.dp, max = 164.dp)
            .background(HoneyColors.color6)
            .padding(
                start = 16.dp,
                end = 20.dp,
                top = if (isReply) 16.dp else 0.dp,
                bottom = if (isReply) 16.dp else 0.dp,
            )
            .clickableNoRipple {
                focusRequester.requestFocus()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            val context = LocalContext.current
            val displayMetrics = context.resources.displayMetrics
            // Field width comes from the screen, not the parent: on a 360dp-wide screen it is
            // 280dp. The 80dp covers the 16dp and 20dp side paddings, the 12dp spacer and the 24dp
            // icon, 72dp in total, leaving 8dp spare.
            val width = pxToDp(displayMetrics.widthPixels, context).dp
            val modifier = textModifier.width(width - 80.dp)
                .heightIn(min = 66.dp, max = 132.dp)
                .focusRequester(focusRequester)
            // The field edits the plain String in textState; inlineTextValue and the inline image only feed
            // the translation preview row, not the editable text.
            BasicTextField(
                value = getText(textState),
                onValueChange = {
                    if (it.length <= 150) {
                        // Reached only for edits of at most 150 characters. A longer result, such
                        // as a paste that takes the text to 151 characters, is discarded whole
                        // rather than truncated, and the old text stays.
                        setText(textState, it)
                        // Whitespace-only text reaches the caller as an empty string, so "   "
                        // arrives as "". The field keeps the spaces until the decoration box
                        // clears them, which happens only for a top-level comment.
                        getTextValue.invoke(if (getText(textState).isBlank()) "" else getText(textState))
                    }
                },
                modifier = modifier ,
                readOnly = false,
                textStyle = TextStyle(
                    color = HoneyColors.color47,
                    fontSize = with(LocalDensity.current) { 15.dp.toSp() },
                    fontWeight = FontWeight.W700,
                    fontFamily = HoneyTypography.getFontFamily(),
                    letterSpacing = 0.sp,
                    textDecoration = TextDecoration.None,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    ),
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onInputComplete.invoke()
                    }
                ),
                singleLine = false,
                decorationBox = { innerTextField ->
                    TextFieldDefaults.textFieldColors(
                        backgroundColor = SnackbarDefaults.backgroundColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                    Column(
                        modifier = Modifier.verticalScroll(textFieldScrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // For a top-level comment the outer vertical padding is 0dp, so these
                        // spacers provide the top and bottom gap and scroll together with the
                        // text.
                        if(!isReply)Spacer(modifier = Modifier.height(16.dp))
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The inner field and the hint share one TopStart Box, so the hint is
                            // drawn over the empty field where the text would start.
                            innerTextField()
                            // In reply mode blank text shows no hint and keeps any whitespace that
                            // was typed.
                            if (getText(textState).isBlank()) {
                                if(!isReply){
                                    // Blank input is cleared and the hint is shown instead
                                    setText(textState, "")
                                    HoneyText(
                                        text = stringResource(StringIds.comment_input_hint),
                                        color = HoneyColors.color23,
                                        fontSize = 15.dp,
                                        fontWeight = HoneyFontWeight.Bold,
                                    )
                                }
                            }

                        }
                        // The row appears with the first visible character and disappears again
                        // when the text is deleted back to blank.
                        if (getText(textState).isNotBlankString() && isShowTransInput) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The image label is followed by the caller's translation, drawn
                                // in the same colour as the input text.
                                HoneyText(
                                    text = text,
                                    fontWeight = HoneyFontWeight.Bold,
                                    inlineContent = inlineContentMap,
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                HoneyText(
                                    text = transInputComment,
                                    fontSize = 15.dp,
                                    fontWeight = HoneyFontWeight.Bold,
                                    color = HoneyColors.color47,

                                )
                            }
                        }
                        if(!isReply) Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // The off drawable marks blank or whitespace-only text; the on drawable marks text
                // that can be sent.
                val image = if (getText(textState).isBlank()) painterResource(
                    id = DrawableIds.ic_input_complete_off
                ) else painterResource(
                    id = DrawableIds.ic_input_complete_on
                )
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Taps on the off icon do nothing, so from this icon onInputComplete
                            // fires only with non-blank text.
                            if (!getText(textState).isBlank()) {
                                onInputComplete.invoke()
                            }
                        },
                    painter = image,
                    contentDescription = null,
                )
            }
        }
    }
}
