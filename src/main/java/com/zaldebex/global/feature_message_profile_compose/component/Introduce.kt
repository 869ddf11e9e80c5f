/*
 * Renders a profile introduction card with a prompt header, a body text and, for introductions in
 * another language, a toggle between the original and a translation. A remembered mode picks which
 * text the body shows. The toggle flips that mode and, when the model carries no translation, asks
 * the caller through onClickTranslate to fetch one, which comes back in as translatedText. While
 * translated mode has no text from either source, a shimmer box sized to the last measured body
 * height stands in for the text.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyTheme.NoRippleTheme
import app.theme.HoneyColors
import app.ui.util.singleClick
import app.ui.util.shimmerLoadingAnimation

/**
 * Only the display mode and the measured height live here, both remembered at this call site, so
 * they survive recomposition but reset if the card leaves composition; fetching and storing
 * translations stays with the caller.
 */
@Composable
fun Introduce(
    modifier: Modifier = Modifier,
    introduce: OtherProfileIntroduceModel,
    translatedText: String,
    onClickTranslate: (OtherProfileIntroduceModel) -> Unit
) {
    // Null model fields become empty strings, so the emptiness checks below treat a missing value
    // and an empty one the same way.
    val introduceOriginal = introduce.introduceOriginal ?: ""
    val introduceTranslate = introduce.introduceTranslate ?: ""
    val introduceLanguage = introduce.introduceLanguage ?: ""
    val prompt = introduce.prompt ?: ""
    var mode by remember { mutableStateOf(TranslationMode.ORIGINAL) }
    var introduceText by remember { mutableStateOf(introduceOriginal) }
    // The translate toggle is drawn only when this comparison finds the introduction's language
    // differs from the stored own-language value.
    val isNotMyLanguage = introduceLanguage != InitialConstants.mySubStringLanguage
    val isTranslateEmpty = introduceTranslate.isEmpty()
    // The body text is recomputed from mode on every recomposition. In translated mode a non-empty
    // model translation wins; only when it is empty is translatedText used, so an empty model
    // translation with translatedText "Hola" shows "Hola".
    introduceText = when (mode) {
        TranslationMode.ORIGINAL -> introduceOriginal
        TranslationMode.TRANSLATED -> introduceTranslate.ifEmpty { translatedText }
    }
    val context = LocalView.current.context
    // Height of the shown text, reused to size the loading placeholder
    var textHeight by remember { mutableIntStateOf(0) }
    // The shimmer depends on state alone, so it disappears on the recomposition in which a
    // non-empty translatedText arrives.
    val isShowShimmer =
        mode == TranslationMode.TRANSLATED && introduceTranslate.isEmpty() && translatedText.isEmpty()

    Column(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            HoneyText(
                text = prompt,
                modifier = Modifier.padding(top = 4.dp),
                color = HoneyColors.color10,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Label,
            )
            if(isNotMyLanguage) {
                NoRippleTheme {
                    HoneyText(
                        text = stringResource(
                            id = when (mode) {
                                TranslationMode.ORIGINAL -> StringIds.showTranslation
                                TranslationMode.TRANSLATED -> StringIds.showOriginal
                            }
                        ),
                        modifier = Modifier.singleClick(500L) {
                            // The fetch request runs before the mode flips and fires on every
                            // click while the model translation is empty, in either direction of
                            // the toggle.
                            if(isTranslateEmpty) onClickTranslate(introduce)
                            mode = when (mode) {
                                TranslationMode.ORIGINAL -> TranslationMode.TRANSLATED
                                TranslationMode.TRANSLATED -> TranslationMode.ORIGINAL
                            }
                        },
                        color = HoneyColors.color10,
                        fontSize = 13.dp,
                        fontWeight = HoneyFontWeight.Label,
                    )
                }
            }
        }
        // The placeholder reuses the last measured body height in pixels, converted to dp. If no
        // body has been laid out yet, textHeight is still 0, giving a zero-height placeholder.
        if(isShowShimmer) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                        .height(
                            Dp(textHeight.pxToDp(context))
                        )
                        .background(
                        Color.White,
                        RoundedCornerShape(4.dp)
                    ).shimmerLoadingAnimation(
                        false,
                        color = HoneyColors.color17
                    )
            )
        } else {
            // Each layout pass stores this padded box's pixel height, so the placeholder matches
            // the text last shown here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .onGloballyPositioned { coordinates ->
                        textHeight = coordinates.size.height
                    },
                contentAlignment = Alignment.TopStart
            ) {
                HoneyText(
                    text = introduceText,
                    color = HoneyColors.color8,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Body
                )
            }
        }
        // Together the two spacers leave 18 dp below the body inside the white card.
        Spacer(modifier = Modifier.height(6.dp))
        Spacer(modifier = Modifier.height(12.dp))
    }
}
