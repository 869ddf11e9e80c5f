/*
 * Draws a white rounded card of profile attributes from one OtherProfileProfileModel.
 * buildProfileItems maps eight attributes into FeatureSection values, which are shown side by side
 * in a horizontally scrolling row with dividers between them. Language and birthplace are built
 * separately, and each is drawn as its own full-width section below a horizontal line. Every
 * section copies the model's translated values and same items and turns its Yn flags into booleans
 * with isTrue; the three kinds of placement check those flags differently. All sections are
 * rebuilt on each recomposition, and only the row's scroll position is remembered.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.HoneyColors

import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.core.model.core_profile_model.OtherProfileProfileModel

@Composable
fun BasicList(
    modifier:Modifier = Modifier,
    data:OtherProfileProfileModel
) {
    // Built on each recomposition from the current model. Hidden items are filtered out later, at
    // draw time.
    val profileItems = buildProfileItems(data)

    // Language keeps every translated value as given, empty strings included, unlike birthplace
    // below, which filters them out.
    val language = FeatureSection(
        attribute = ProfileAttribute.LANGUAGE,
        items = FeatureItems(
            translatedValue = data.language.translatedValue,
            sameItems = data.language.sameItems,
            isAlwaysVisibleYn = data.language.isAlwaysVisibleYn.isTrue(),
            isShowYn = data.language.isShowYn.isTrue(),
        )
    )

    // Examples: ["Seoul", ""] takes the first branch and keeps ["Seoul"]; [""] takes the first
    // branch and ends up as an empty list; [] takes the else branch, where neither values nor
    // sameItems are passed.
    val birthplace = when {
        // Empty entries are dropped only when the list already has some. A list holding only empty
        // strings becomes empty after the filter, so the section is skipped at the check below.
        data.birthPlace.translatedValue.isEmpty().not() -> {
            // isEmpty().not() is true for any non-empty list. The filter drops only zero-length
            // strings, so a blank value such as " " survives it.
            FeatureSection(
                attribute = ProfileAttribute.BIRTHPLACE,
                items = FeatureItems(
                    translatedValue = data.birthPlace.translatedValue.filter { it.isNotEmpty() },
                    sameItems = data.birthPlace.sameItems,
                    isAlwaysVisibleYn = data.birthPlace.isAlwaysVisibleYn.isTrue(),
                    isShowYn = data.birthPlace.isShowYn.isTrue(),
                )
            )
        }

        else -> {
            // With no values the section keeps only its visibility flags. Its translatedValue is
            // then empty, which keeps the block below from drawing.
            FeatureSection(
                attribute = ProfileAttribute.BIRTHPLACE,
                items = FeatureItems(
                    isAlwaysVisibleYn = data.birthPlace.isAlwaysVisibleYn.isTrue(),
                    isShowYn = data.birthPlace.isShowYn.isTrue(),
                )
            )
        }
    }
    val scrollState = rememberScrollState()

    // padding comes before background, so the white card is inset 12dp from each side of the
    // available width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Keep items that are always visible, or that have values and are marked as shown
        val items = profileItems.filter {
            // An always-visible item passes even with no values. So the row can show an entry with
            // an empty value, while language and birthplace need values to appear.
            it.items.isAlwaysVisibleYn || (it.items.translatedValue.isNotEmpty() && it.items.isShowYn)
        }
        // The Column adds its own horizontal padding inside the card, keeping the content away
        // from the rounded edges.
        Column(
            modifier = modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row scrolls sideways, so a long list of items is never wrapped or clipped. The
            // scroll state is remembered above, which keeps the position across recompositions.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // forEachIndexed supplies the index for the divider check. If items is empty,
                // nothing is drawn and only the row's vertical padding remains. Example: height
                // always visible with no values, personality with values but isShowYn false, and
                // religion with values and shown, give the row height and religion with one
                // divider between them.
                items.forEachIndexed { index, item ->
                    ProfileItemRow(
                        Modifier,
                        item,
                        spacerWidth = 2.dp
                    )
                    Spacer(Modifier.width(10.dp))
                    // The divider goes only between neighbours, never after the last item. With
                    // three items that gives two dividers, and each item is followed by a 10dp
                    // gap.
                    if (index + 1 < items.size) {
                        // The divider is 1dp wide and 18dp tall, and CenterVertically on the row
                        // centres it vertically.
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(18.dp)
                                .background(
                                    color = HoneyColors.color19
                                ),
                        )
                        // This gap matches the 10dp gap before the divider, so each divider sits
                        // halfway between two items.
                        Spacer(Modifier.width(10.dp))
                    }
                }
            }
            // Language shows whenever it has values. Its isShowYn and isAlwaysVisibleYn flags are
            // not checked here.
            if (language.items.translatedValue.isNotEmpty()) {
                // A full-width 1dp line separates this section from the one above it. The same
                // line is drawn before birthplace.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = HoneyColors.color19
                        ),
                )
                // The wrapper gives the language section full width and 10dp of vertical padding,
                // the same as the scrolling row above.
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // spacerWidth is not passed here, unlike the row items that pass 2dp, so
                    // ProfileItemRow uses its own default.
                    ProfileItemRow(Modifier, language)
                }
            }

            // Birthplace shows only when it has values and is marked shown. Unlike the row items,
            // isAlwaysVisibleYn is not checked here, so an always-visible birthplace with no
            // values stays hidden.
            if (birthplace.items.translatedValue.isNotEmpty() && birthplace.items.isShowYn) {
                // This line is drawn only together with the birthplace block, so a hidden
                // birthplace leaves no divider behind.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = HoneyColors.color19
                        ),
                )
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // What reaches ProfileItemRow here is the filtered list, so empty strings
                    // never show for birthplace, unlike for language.
                    ProfileItemRow(Modifier, birthplace)
                }
            }
        }
    }

}

/**
 * The list order sets the left-to-right order in the scrolling row. Language and birthplace are
 * not in this list because they get their own full-width sections.
 */
private fun buildProfileItems(model: OtherProfileProfileModel) = listOf(
    FeatureSection(
        attribute = ProfileAttribute.HEIGHT,
        items = FeatureItems(
            translatedValue = model.height.translatedValue,
            sameItems = model.height.sameItems,
            isAlwaysVisibleYn = model.height.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.height.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.PERSONALITY,
        items = FeatureItems(
            translatedValue = model.personality.translatedValue,
            sameItems = model.personality.sameItems,
            isAlwaysVisibleYn = model.personality.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.personality.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.ETHNICITY,
        items = FeatureItems(
            translatedValue = model.ethnicity.translatedValue,
            sameItems = model.ethnicity.sameItems,
            isAlwaysVisibleYn = model.ethnicity.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.ethnicity.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.RELIGION,
        items = FeatureItems(
            translatedValue = model.religion.translatedValue,
            sameItems = model.religion.sameItems,
            isAlwaysVisibleYn = model.religion.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.religion.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.BODY_TYPE,
        items = FeatureItems(
            translatedValue = model.bodyType.translatedValue,
            sameItems = model.bodyType.sameItems,
            isAlwaysVisibleYn = model.bodyType.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.bodyType.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.SMOKE,
        items = FeatureItems(
            translatedValue = model.smoke.translatedValue,
            sameItems = model.smoke.sameItems,
            isAlwaysVisibleYn = model.smoke.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.smoke.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.DRINK,
        items = FeatureItems(
            translatedValue = model.drink.translatedValue,
            sameItems = model.drink.sameItems,
            isAlwaysVisibleYn = model.drink.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.drink.isShowYn.isTrue(),
        )
    ),
    FeatureSection(
        attribute = ProfileAttribute.STAR_SIGN,
        items = FeatureItems(
            translatedValue = model.starSign.translatedValue,
            sameItems = model.starSign.sameItems,
            isAlwaysVisibleYn = model.starSign.isAlwaysVisibleYn.isTrue(),
            isShowYn = model.starSign.isShowYn.isTrue(),
        )
    ),
)
