/*
 * Turns a ProfileContentProfile into nine category entries in a fixed order and shows the visible
 * ones in a white rounded card. Each entry pairs a ProfileField with a ProfileItem. The item holds
 * the category's contents, its sameItems and two exposure flags, with null flags read as false
 * through orFalse. The list is built first. It is then filtered by exposure and emptiness, and
 * each remaining entry is drawn by MyProfileItemRow with a 1dp divider between rows.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import com.zaldebex.global.common_util.extension.orFalse
import profile.content.ProfileContentProfile

@Composable
fun MyProfileFeatureList(
    modifier: Modifier = Modifier,
    data: ProfileContentProfile
) {

    // The list is not wrapped in remember, so it is rebuilt from data on every recomposition.
    val features = data.let {

        // Only strings of length zero are dropped; a blank string such as " " is kept.
        val jobContents = it.job.contents.filter { it.isNotEmpty() }
        val educationContents = it.education.contents.filter { it.isNotEmpty() }
        val relationshipContents = it.relationship.contents.filter { it.isNotEmpty() }
        val sexTimesContents = it.sexuality.contents.filter { it.isNotEmpty() }
        val childrenContents = it.child.contents.filter { it.isNotEmpty() }
        val childWillContents = it.childPlan.contents.filter { it.isNotEmpty() }

        // Health joins three sources and is not filtered. An empty intensity list becomes a single
        // "", so healthContents is never empty. For example, frequency ["A"], intensity [] and
        // health ["B"] give ["A", "", "B"].
        val healthContents = it.healthFrequency.contents + (it.healthIntensity.contents.takeIf { it.isNotEmpty() } ?: listOf("")) + it.health.contents
        val interestContents = it.interest.contents.filter { it.isNotEmpty() }
        val foodContents = it.favorFood.contents.filter { it.isNotEmpty() }

        // Entries appear in the order of this list. For HEALTH, sameItems is the concatenation of
        // all three health sources, but both exposure flags come from healthIntensity alone.
        listOf(
            ProfileCategorySelection(
                ProfileField.JOB,
                ProfileItem(
                    jobContents,
                    it.job.sameItems,
                    it.job.isAlwaysExposure.orFalse(),
                    it.job.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.EDUCATION,
                ProfileItem(
                    educationContents,
                    it.education.sameItems,
                    it.education.isAlwaysExposure.orFalse(),
                    it.education.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.RELATIONSHIP,
                ProfileItem(
                    relationshipContents,
                    it.relationship.sameItems,
                    it.relationship.isAlwaysExposure.orFalse(),
                    it.relationship.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.SEXUALITY,
                ProfileItem(
                    sexTimesContents,
                    it.sexuality.sameItems,
                    it.sexuality.isAlwaysExposure.orFalse(),
                    it.sexuality.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.CHILD,
                ProfileItem(
                    childrenContents,
                    it.child.sameItems,
                    it.child.isAlwaysExposure.orFalse(),
                    it.child.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.CHILD_PLAN,
                ProfileItem(
                    childWillContents,
                    it.childPlan.sameItems,
                    it.childPlan.isAlwaysExposure.orFalse(),
                    it.childPlan.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.HEALTH,
                ProfileItem(
                    healthContents,
                    it.healthFrequency.sameItems + it.healthIntensity.sameItems + it.health.sameItems,
                    it.healthIntensity.isAlwaysExposure.orFalse(),
                    it.healthIntensity.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.INTEREST,
                ProfileItem(
                    interestContents,
                    it.interest.sameItems,
                    it.interest.isAlwaysExposure.orFalse(),
                    it.interest.isExposure.orFalse()
                )
            ),
            ProfileCategorySelection(
                ProfileField.FAVORITE_FOOD,
                ProfileItem(
                    foodContents,
                    it.favorFood.sameItems,
                    it.favorFood.isAlwaysExposure.orFalse(),
                    it.favorFood.isExposure.orFalse()
                )
            )
        )
    }

    // The caller's modifier comes first. Because padding is applied before background, the white
    // rounded card is inset 12dp from each side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // This padding keeps row content 12dp inside the card's left and right edges.
        Column (
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider index counts only the entries that pass this filter, so dividers fall
            // between visible rows only.
            features
                // Hidden or empty features are dropped; health is always shown
                .filter {
                    // && binds tighter than ||, so an entry counts as hidden when both flags are
                    // false, or when its contents are empty. For example, isExposure true with
                    // contents [] is still hidden.
                    val unExposureContents =
                        it.item.isAlwaysExposure == false &&
                        it.item.isExposure == false ||
                        it.item.contents.isEmpty()
                    // HEALTH is exempt from this test, so it stays even when its flags are both
                    // false. Its contents are never empty, so it always passes.
                    !(unExposureContents && it.category != ProfileField.HEALTH)
                }
                .forEachIndexed { index, feature ->
                if (index > 0) {
                    // The divider is drawn before every visible row except the first and uses the
                    // HoneyColors.color33 theme color.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color33))
                }

                // The row uses only vertical padding; the caller's modifier applies to the outer
                // Box alone.
                MyProfileItemRow(
                    modifier = Modifier.padding(vertical = 10.dp),
                    data = feature,
                    fontSize = 16.dp
                )
            }
        }
    }
}
