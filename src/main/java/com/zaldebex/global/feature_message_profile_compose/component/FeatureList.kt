/*
 * Renders another user's profile features as a white rounded card of rows separated by thin
 * divider lines. createFeatureItems turns the profile model into a fixed-order list of sections,
 * FeatureList drops the ones that should not appear, and each remaining section is drawn by
 * ProfileItemRow. The list order from createFeatureItems is the on-screen order.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.HoneyColors

import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.core.model.core_profile_model.OtherProfileProfileModel

@Composable
fun FeatureList(
    modifier: Modifier = Modifier,
    data: OtherProfileProfileModel
) {
    // Sections with no values are dropped even when marked always visible; health is the exception
    // and stays even when hidden and empty.
    val items = createFeatureItems(data)
    // Hidden or empty sections are dropped, except health which is always listed
    val filteredItems = items.filterNot { (key, feature) ->
        ((!feature.isAlwaysVisibleYn && !feature.isShowYn) || feature.translatedValue.isEmpty()) &&
                key != ProfileAttribute.HEALTH
    }

    // Padding comes before background, so the white card is inset 12dp from the parent's sides
    // rather than filling them.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
    ) {
        // This inner padding keeps row text and dividers 12dp away from the card's rounded edges.
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            // A divider is drawn only before rows after the first, so three sections give two
            // dividers and none at the top or bottom; an empty list leaves an empty card.
            filteredItems.forEachIndexed { index, section ->
                if (index > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.color19)
                    )
                }
                // The text size is passed as a Dp value, not sp.
                ProfileItemRow(
                    Modifier.padding(vertical = 10.dp),
                    section,
                    textSize = 16.dp
                )
            }
        }
    }
}

/**
 * Builds the sections in this fixed order: job, education, relationship, sexuality, child, child
 * plan, health, interest, favorite food. Every section except health has its blank strings
 * removed, so a section whose values are all blank ends up empty and is then removed by the filter
 * in FeatureList.
 */
private fun createFeatureItems(model: OtherProfileProfileModel): List<FeatureSection> {
    // Health merges three sources in order: frequency, intensity, then health. An empty intensity
    // list is replaced by one blank string, so frequency ["a"], no intensity and health ["b"] give
    // ["a", "", "b"]. Because of this, the merged list is never empty. Its same-items lists are
    // joined in the same order, and both visibility flags come from healthIntensity alone.
    return listOf(
        FeatureSection(
            attribute = ProfileAttribute.JOB,
            items = FeatureItems(
                translatedValue = model.job.translatedValue.filter { it.isNotEmpty() },
                sameItems = model.job.sameItems,
                isAlwaysVisibleYn = model.job.isAlwaysVisibleYn.isTrue(),
                isShowYn = model.job.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.EDUCATION,
            items = FeatureItems(
                translatedValue = model.education.translatedValue.filter { it.isNotEmpty() },
                sameItems = model.education.sameItems,
                isAlwaysVisibleYn = model.education.isAlwaysVisibleYn.isTrue(),
                isShowYn = model.education.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.RELATIONSHIP,
            items = FeatureItems(
                translatedValue = model.relationship.translatedValue.filter { it.isNotEmpty() },
                sameItems = model.relationship.sameItems,
                model.relationship.isAlwaysVisibleYn.isTrue(),
                model.relationship.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.SEXUALITY,
            items = FeatureItems(
                model.sexuality.translatedValue.filter { it.isNotEmpty() },
                model.sexuality.sameItems,
                model.sexuality.isAlwaysVisibleYn.isTrue(),
                model.sexuality.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.CHILD,
            items = FeatureItems(
                model.child.translatedValue.filter { it.isNotEmpty() },
                model.child.sameItems,
                model.child.isAlwaysVisibleYn.isTrue(),
                model.child.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.CHILD_PLAN,
            items = FeatureItems(
                model.childPlan.translatedValue.filter { it.isNotEmpty() },
                model.childPlan.sameItems,
                model.childPlan.isAlwaysVisibleYn.isTrue(),
                model.childPlan.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.HEALTH,
            items = FeatureItems(
                model.healthFrequency.translatedValue + (model.healthIntensity.translatedValue.ifEmpty { listOf("") }) + model.health.translatedValue,
                model.healthFrequency.sameItems + model.healthIntensity.sameItems + model.health.sameItems,
                model.healthIntensity.isAlwaysVisibleYn.isTrue(),
                model.healthIntensity.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.INTEREST,
            items = FeatureItems(
                model.interest.translatedValue.filter { it.isNotEmpty() },
                model.interest.sameItems,
                model.interest.isAlwaysVisibleYn.isTrue(),
                model.interest.isShowYn.isTrue(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.FAVORITE_FOOD,
            items = FeatureItems(
                model.favorFood.translatedValue.filter { it.isNotEmpty() },
                model.favorFood.sameItems,
                model.favorFood.isAlwaysVisibleYn.isTrue(),
                model.favorFood.isShowYn.isTrue(),
            )
        ),
    )
}
