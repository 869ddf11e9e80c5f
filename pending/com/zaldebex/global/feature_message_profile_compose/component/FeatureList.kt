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

import com.zaldebex.global.common_util.extension.orFalse
import com.zaldebex.global.core.model.core_profile_model.OtherProfileProfileModel

/**
 * Shows the profile's attribute sections as rows inside one white rounded card. When every section
 * but health is hidden or empty, the card still shows the health row.
 */
@Composable
fun FeatureList(
    modifier: Modifier = Modifier,
    data: OtherProfileProfileModel
) {
    // Sections come back in a fixed order (job, education, relationship, sexuality, child, child
    // plan, health, interest, favourite food), and that order is kept on screen. The lambda below
    // destructures each section as (attribute, items).
    val items = createFeatureItems(data)
    // Hidden or empty sections are dropped, except health which is always listed
    val filteredItems = items.filterNot { (key, feature) ->
        ((!feature.isAlwaysVisible && !feature.isShow) || feature.list.isEmpty()) &&
                key != ProfileAttribute.HEALTH
    }

    // The card is inset 12dp from the screen edges, and its content is inset another 12dp inside
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            // A 1dp divider goes before every section except the first, so dividers only sit
            // between rows. If only one section remains, no divider is drawn.
            filteredItems.forEachIndexed { index, section ->
                if (index > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.Color19)
                    )
                }
                ProfileItemRow(
                    modifier.padding(vertical = 10.dp),
                    section,
                    drawableRes = 16.dp
                )
            }
        }
    }
}

/**
 * Builds one section per profile attribute, whether or not it has values. Hiding is left to the
 * filter in FeatureList. A null visibility flag counts as false. Apart from health, empty strings
 * are dropped from each value list, so a section holding only blanks counts as empty.
 */
private fun createFeatureItems(model: OtherProfileProfileModel): List<FeatureSection> {
    // The health row joins frequency, intensity and health values in that order. An empty
    // intensity list becomes one empty string, so the intensity slot keeps its position: frequency
    // ["A"], no intensity and health ["B"] give ["A", "", "B"]. Unlike the other sections, these
    // values are not stripped of empty strings. Their visibility flags come only from
    // healthIntensity.
    return listOf(
        FeatureSection(
            attribute = ProfileAttribute.JOB,
            items = FeatureItems(
                list = model.job.translatedValue.filter { it.isNotEmpty() },
                labelCommon = model.job.sameItems,
                isAlwaysVisible = model.job.isAlwaysVisibleYn.orFalse(),
                isShow = model.job.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.EDUCATION,
            items = FeatureItems(
                list = model.education.translatedValue.filter { it.isNotEmpty() },
                labelCommon = model.education.sameItems,
                isAlwaysVisible = model.education.isAlwaysVisibleYn.orFalse(),
                isShow = model.education.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.RELATIONSHIP,
            items = FeatureItems(
                list = model.relationship.translatedValue.filter { it.isNotEmpty() },
                labelCommon = model.relationship.sameItems,
                model.relationship.isAlwaysVisibleYn.orFalse(),
                model.relationship.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.SEXUALITY,
            items = FeatureItems(
                model.sexuality.translatedValue.filter { it.isNotEmpty() },
                model.sexuality.sameItems,
                model.sexuality.isAlwaysVisibleYn.orFalse(),
                model.sexuality.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.CHILD,
            items = FeatureItems(
                model.child.translatedValue.filter { it.isNotEmpty() },
                model.child.sameItems,
                model.child.isAlwaysVisibleYn.orFalse(),
                model.child.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.CHILD_PLAN,
            items = FeatureItems(
                model.childPlan.translatedValue.filter { it.isNotEmpty() },
                model.childPlan.sameItems,
                model.childPlan.isAlwaysVisibleYn.orFalse(),
                model.childPlan.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.HEALTH,
            items = FeatureItems(
                model.healthFrequency.translatedValue + (model.healthIntensity.translatedValue.ifEmpty { listOf("") }) + model.health.translatedValue,
                model.healthFrequency.sameItems + model.healthIntensity.sameItems + model.health.sameItems,
                model.healthIntensity.isAlwaysVisibleYn.orFalse(),
                model.healthIntensity.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.INTEREST,
            items = FeatureItems(
                model.interest.translatedValue.filter { it.isNotEmpty() },
                model.interest.sameItems,
                model.interest.isAlwaysVisibleYn.orFalse(),
                model.interest.isShowYn.orFalse(),
            )
        ),
        FeatureSection(
            attribute = ProfileAttribute.FAVORITE_FOOD,
            items = FeatureItems(
                model.favorFood.translatedValue.filter { it.isNotEmpty() },
                model.favorFood.sameItems,
                model.favorFood.isAlwaysVisibleYn.orFalse(),
                model.favorFood.isShowYn.orFalse(),
            )
        ),
    )
}
