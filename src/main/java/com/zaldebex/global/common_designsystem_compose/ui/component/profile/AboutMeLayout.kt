/*
 * Renders a rounded "about me" card with a one-line prompt header, an optional toggle between the
 * original and translated introduction, the introduction body and an optional caller-supplied
 * slot. The translation mode is local state, and the body text is derived from it again on every
 * recomposition. The parent can force the original back through setOriginalLanguage. While
 * translated text is requested but nothing is available yet, a shimmer box sized to the body's
 * last measured height stands in for the text, and the toggle passes the model to
 * onClickAboutMeTranslation.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.singleClick
import app.ui.util.shimmerLoadingAnimation

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.common_util.extension.isValidString

/**
 * Shows translateText in translated mode whenever data.introduceTranslate is not a valid string.
 * Pass setOriginalLanguage = true to return the card to the original text.
 */
@Composable
fun AboutMeLayout(
    data: CommonProfileIntroduceModel,
    horizontalPadding: Dp = 12.dp,
    translateText: String,
    setOriginalLanguage: Boolean,
    onClickAboutMeTranslation: ((CommonProfileIntroduceModel) -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    val context = LocalView.current.context
    // Card width is the screen width in dp minus the horizontal padding on both sides; for
    // example, a 360 dp screen with the default 12.dp padding gives 336 dp.
    val screenWidth = pxToDp(context.resources.displayMetrics.widthPixels, context).dp - (horizontalPadding * 2)
    val corner = 12.dp

    // The mode is remembered without a key, so it survives a new data object being passed in.
    var aboutMeTranslationFlag by remember { mutableStateOf(TranslationMode.ORIGINAL) }
    var aboutMeScrollState by remember { mutableStateOf<String?>(data.introduceOriginal) }
    // Reassigned on every recomposition, so this state only mirrors the current mode and data. In
    // translated mode it falls back to translateText when introduceTranslate fails isValidString.
    aboutMeScrollState = when(aboutMeTranslationFlag) {
        TranslationMode.ORIGINAL -> data.introduceOriginal
        TranslationMode.TRANSLATED -> if (data.introduceTranslate.isValidString()) data.introduceTranslate else translateText
    }
    // Keyed on the flag's value, so this runs only when the value changes. If setOriginalLanguage
    // stays true, the user can switch to translated again and is not reset until the flag goes
    // false and then true.
    LaunchedEffect(setOriginalLanguage) {
        if (setOriginalLanguage) {
            aboutMeTranslationFlag = TranslationMode.ORIGINAL
        }
    }

    // Last measured height in px of the body box, including its padding. It starts at 0, so a
    // shimmer shown before the body was ever laid out has zero height.
    var titleHeight by remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .width(screenWidth)
            .wrapContentHeight()
            .clip(RoundedCornerShape(corner)), // Clip the content (e.g., background) with rounded corners
        contentAlignment = Alignment.TopStart // Content inside the Box will be aligned at the top-start
    ) {
        // Inner Column: Actual content of "About Me" section
        Column(
            modifier = Modifier
                .width(screenWidth)
                .wrapContentHeight()
                .background(HoneyColors.color6, RoundedCornerShape(corner)), // Apply background color and rounded corners
            verticalArrangement = Arrangement.Top, // Arrange children from top to bottom
            horizontalAlignment = Alignment.CenterHorizontally // Center children horizontally
        ) {
            Row(
                modifier = Modifier
                    .width(screenWidth)
                    .padding(start = corner, end = corner, top = 8.dp), // Padding for content
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                HoneyText(
                    data.prompt.orEmpty(),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .widthIn(max = 148.dp),
                    color = HoneyColors.color10,
                    fontSize = 16.dp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = TextWeight.Medium.INSTANCE,
                )

                // The toggle appears only when the introduction's language differs from
                // InitialConstants.mySubStringLanguage.
                if (data.introduceLanguage != InitialConstants.mySubStringLanguage) {
                    HoneyTheme.NoRippleTheme {
                        HoneyText(
                            text = stringResource(
                                id = when (aboutMeTranslationFlag) {
                                    // The label names the action a click performs, which is the
                                    // opposite of the current mode.
                                    TranslationMode.ORIGINAL -> StringIds.show_translation
                                    TranslationMode.TRANSLATED -> StringIds.show_original
                                }
                            ),
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .widthIn(max = 148.dp)
                                .singleClick(500L, onClick = {
                                    if (data.introduceTranslate.isNullOrEmpty()) {
                                        // Invoked on every click while introduceTranslate is null
                                        // or empty, whichever direction the mode is switching. The
                                        // mode below flips regardless of the callback.
                                        onClickAboutMeTranslation?.invoke(data)
                                    }
                                    aboutMeTranslationFlag = when (aboutMeTranslationFlag) {
                                        TranslationMode.ORIGINAL -> TranslationMode.TRANSLATED
                                        TranslationMode.TRANSLATED -> TranslationMode.ORIGINAL
                                    }
                                }),
                            color = HoneyColors.color10,
                            fontSize = 16.dp,
                            fontWeight = TextWeight.Medium.INSTANCE,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // The placeholder is chosen only when translated mode is on and neither the model's
            // translation nor translateText has any characters.
            if (aboutMeTranslationFlag == TranslationMode.TRANSLATED &&
                data.introduceTranslate.isNullOrEmpty() &&
                translateText.isEmpty()
            ) {
                // Height is the recorded px height converted to dp, so the placeholder takes the
                // size the body text last had. The padding sits inside that fixed height.
                Box(
                    modifier = Modifier
                        .width(screenWidth)
                        .height(pxToDp(titleHeight, context).dp)
                        .padding(start = corner, top = 8.dp, end = corner, bottom = 0.dp)
                        .background(Color.White, RoundedCornerShape(4.dp))
                        .shimmerLoadingAnimation(      // 달리는 shimmer 효과
                            enabled = true,
                            color = HoneyColors.shimmerColor,
                        )
                )
            } else {
                // Each layout pass of this box overwrites titleHeight, so the stored value follows
                // the most recently displayed text.
                Box(
                    modifier = Modifier
                        .width(screenWidth)
                        .padding(start = corner, top = 8.dp, end = corner, bottom = 0.dp)
                        .onGloballyPositioned { layoutCoordinates ->
                            titleHeight = layoutCoordinates.size.height
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null introduction renders as an empty text.
                    HoneyText(
                        text = aboutMeScrollState ?: "",
                        color = HoneyColors.color8,
                        fontSize = 18.dp,
                        fontWeight = TextWeight.Bold.INSTANCE,
                    )
                }
            }

            Spacer(modifier = Modifier.height(6.dp))
            // The slot runs in this Column's scope, between the 6.dp gap and a bottom spacer equal
            // to the corner radius.
            content?.invoke(this)
            Spacer(modifier = Modifier.height(corner))
        }
    }
}
