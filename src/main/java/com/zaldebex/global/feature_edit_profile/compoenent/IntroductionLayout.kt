/*
 * Renders the edit-profile introduction section: a header with the entry count, one bordered card
 * per introduction, an add card while fewer than three entries exist, and a notice row at the
 * bottom. IntroductionLayout draws the entry cards itself and hands each add card to
 * QuestionLayoutBorder, passing its onClickIns through. Every action leaves through a callback:
 * onClickUpd to edit, onClickDel to delete, onClickIns to add, and onPositioned for the section's
 * vertical offset. The error flag changes the view only when the list is empty, where it recolors
 * the single add card and swaps the notice text.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import androidx.compose.foundation.clickable
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import com.zaldebex.global.feature_edit_profile.ErrorCase
import kotlin.math.roundToInt

/**
 * Holds no state of its own, so what it shows changes only when the caller passes a new introduces
 * list or error value.
 */
@Composable
fun IntroductionLayout(
    modifier: Modifier = Modifier,
    viewModel: EditProfileViewModel,
    introduces: List<MyProfileIntroduceModel>,
    error: ErrorCase,
    onClickIns: () -> Unit,
    onClickUpd: (MyProfileIntroduceModel) -> Unit,
    onClickDel: (Int, Int) -> Unit,
    onPositioned: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Reports the layout's vertical position in the root, rounded to whole pixels
                onPositioned(coordinates.positionInRoot().y.roundToInt())
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // With no entries this shows the plain title. Otherwise the count title is formatted
            // with the list size, so two entries pass 2.
            HoneyText(
                modifier = Modifier.weight(1f),
                text = if (introduces.isEmpty()) stringResource(StringIds.introductionTitle) else stringResource(StringIds.introductionCountTitle, introduces.size),
                color = HoneyColors.color8,
                fontSize = 18.dp,
                fontWeight = HoneyFontWeight.Title,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        if (introduces.isNotEmpty()) {
            // The index drives three things: the icon action, the gap between cards, and nothing
            // else about the card's content.
            introduces.forEachIndexed { index, introduce ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, HoneyColors.color16, RoundedCornerShape(12.dp))
                        .clickable {
                            onClickUpd(introduce)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The prompt must be non-null, or the non-null assertion throws while
                        // composing.
                        HoneyText(
                            modifier = Modifier.weight(1f),
                            text = introduce.prompt!!,
                            color = HoneyColors.color11,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Image(
                            painter = painterResource(DrawableIds.introduceAction),
                            contentDescription = "iconAdd",
                            modifier = Modifier
                                .size(28.dp)
                                .clickable {
                                    // The first entry opens the editor, the others are deleted
                                    when (index) {
                                        // introduceNo must be non-null for any entry after the
                                        // first. The index is passed along with it, so the caller
                                        // can also locate the entry by position.
                                        0 -> onClickUpd(introduce)
                                        else -> onClickDel(introduce.introduceNo!!, index)
                                    }
                                }
                        )
                    }

                    Spacer(modifier = Modifier.height(9.dp))

                    // The body text is clipped to three lines with an ellipsis. It also must be
                    // non-null.
                    HoneyText(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        text = introduce.introduceOriginal!!,
                        color = HoneyColors.color10,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                }
                // A gap goes only between cards, never after the last one. For example, three
                // cards get two gaps.
                if (introduces.size != index + 1) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // The add card numbers the next slot: with 2 entries its title ends in " 3". From
            // three entries on, no add card is shown. This card never gets the error styling.
            if (introduces.size < 3) {
                Spacer(modifier = Modifier.height(12.dp))
                QuestionLayoutBorder(
                    title = stringResource(StringIds.questionTitle) + " " + (introduces.size + 1),
                    content = stringResource(StringIds.questionContent),
                    onClickIns = { onClickIns() })
            }
        } else {
            // In the empty case the add card is always numbered 1. It is the only place the error
            // flag recolors a card.
            QuestionLayoutBorder(
                title = stringResource(StringIds.questionTitle) + " " + "1",
                content = stringResource(StringIds.questionContent),
                isError = error.introductionError,
                onClickIns = { onClickIns() })
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.padding(start = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is hidden only for an error with no entries. In every other case it is
            // shown, including an error with entries present.
            if (!error.introductionError || introduces.isNotEmpty())
                Box(
                    modifier = Modifier
                        .size(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(painter = painterResource(DrawableIds.icoMyVersion), contentDescription = "icoMyVersion")
                }
            // The text and color use the same condition, so the error notice and its error color
            // always appear together. The error wording shows only when the list is empty.
            HoneyText(
                text = if (error.introductionError && introduces.isEmpty()) stringResource(StringIds.introductionErrorNotice) else stringResource(StringIds.introductionNotice),
                color = if (error.introductionError && introduces.isEmpty()) HoneyColors.color94 else HoneyColors.color10,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Body,
            )
        }
    }
}

/**
 * Draws a bordered, fully clickable prompt card with a title, an add icon and a body text. isError
 * switches both texts to the error color.
 */
@Composable
fun QuestionLayoutBorder(
    title: String,
    content: String,
    isError: Boolean = false,
    onClickIns: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, HoneyColors.color16, RoundedCornerShape(12.dp))
            .clickable {
                onClickIns()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is limited to one line so that the weighted text leaves room for the fixed
            // 28dp icon.
            HoneyText(
                modifier = Modifier.weight(1f),
                text = title,
                color = if (isError) HoneyColors.color94 else HoneyColors.color11,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(DrawableIds.iconAdd),
                contentDescription = "iconAdd",
                modifier = Modifier
                    .size(28.dp)
            )
        }

        Spacer(modifier = Modifier.height(9.dp))

        // Unlike the entry cards, this body text has no line limit, so long content makes the card
        // taller.
        HoneyText(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = content,
            color = if (isError) HoneyColors.color94 else HoneyColors.color10,
            fontSize = 15.dp,
            fontWeight = HoneyFontWeight.Body,
        )

        Spacer(modifier = Modifier.height(12.dp))
    }
}
