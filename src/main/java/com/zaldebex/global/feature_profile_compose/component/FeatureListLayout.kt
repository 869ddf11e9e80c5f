/*
 * Turns a ProfileContentProfile into a white rounded card that lists profile features as rows
 * separated by thin dividers. buildFeatureGroups first maps the profile's fields into nine
 * ProfileFeature entries in a fixed order. It drops empty strings from every category except
 * HEALTH, which merges three health fields into one entry. FeatureListLayout then keeps only the
 * entries flagged for exposure that have content, plus HEALTH in every case. It draws each kept
 * entry with ProfileItemRow in list order and puts a divider before every row after the first.
 */
package com.zaldebex.global.feature_profile_compose.component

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

/**
 * Holds no state of its own, so everything it shows comes from data, and a new data value
 * recomposes the whole card.
 */
@Composable
fun FeatureListLayout(
    modifier: Modifier = Modifier,
    data: ProfileContentProfile,
) {
    // Rebuilt from data on each composition, because the result is not wrapped in remember.
    val features = buildFeatureGroups(data = data)
    // Padding comes before background, so the white rounded card is inset 12dp from each side of
    // the available width instead of filling it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
    ) {
        // Adds a second 12dp inset inside the card, so rows and dividers stop short of its rounded
        // edges.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            /**
             * 노출되어야할 아이템 추리기
             */
            val contents: List<ProfileFeature> = features
                .filter {
                    ((it.item.isAlwaysExposure || it.item.isExposure) && it.item.contents.isNotEmpty()) || it.category == FeatureCategory.HEALTH
                }

            /**
             * 아이템들의 빈 데이터 처리
             */
            contents.forEach { feature ->
                feature.item.contents.mapNotNull { raw ->
                    if (raw.isNotEmpty()) raw else null
                }
            }

            // 렌더
            var index = 0
            // Rows appear in the order buildFeatureGroups produced them. Here index counts entries
            // visited, not rows drawn.
            contents.forEach { profileSelection ->
                if (profileSelection.item.contents.isEmpty()) {
                    // A skipped entry still advances index, so whichever row follows it gets a
                    // divider above it.
                    ++index
                    return@forEach
                }
                // 구분선 (첫 아이템 제외)
                if (index > 0) {
                    // A 1dp-high full-width line, drawn only when index is above zero. For three
                    // rendered entries this gives two dividers: one between the first and second,
                    // one between the second and third.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HoneyColors.color33)
                    )
                }

                // 프로필 항목 행
                ProfileItemRow(
                    modifier = Modifier.padding(vertical = 10.dp),
                    data = profileSelection,
                    textSize = 16.dp,
                )
                // Advances after drawing, so the next entry sees index above zero and draws its
                // divider.
                ++index
            }

        }
    }
}

/**
 * The list order here sets the display order: job, education, relationship, sexuality, child,
 * child plan, health, interest, favourite food. Each non-health category keeps only the non-empty
 * strings of its contents. An entry holding only empty strings therefore ends with empty contents,
 * and the layout's filter drops it.
 */
private fun buildFeatureGroups(data: ProfileContentProfile): List<ProfileFeature> = listOf(
    ProfileFeature(
        category = FeatureCategory.JOB,
        item = ProfileItem(
            contents = data.job.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.job.sameItems,
            isAlwaysExposure = data.job.isAlwaysExposure.orFalse(),
            isExposure = data.job.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.EDUCATION,
        item = ProfileItem(
            contents = data.education.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.education.sameItems,
            isAlwaysExposure = data.education.isAlwaysExposure.orFalse(),
            isExposure = data.education.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.RELATIONSHIP,
        item = ProfileItem(
            contents = data.relationship.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.relationship.sameItems,
            isAlwaysExposure = data.relationship.isAlwaysExposure.orFalse(),
            isExposure = data.relationship.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.SEXUALITY,
        item = ProfileItem(
            contents = data.sexuality.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.sexuality.sameItems,
            isAlwaysExposure = data.sexuality.isAlwaysExposure.orFalse(),
            isExposure = data.sexuality.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.CHILD,
        item = ProfileItem(
            contents = data.child.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.child.sameItems,
            isAlwaysExposure = data.child.isAlwaysExposure.orFalse(),
            isExposure = data.child.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.CHILD_PLAN,
        item = ProfileItem(
            contents = data.childPlan.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.childPlan.sameItems,
            isAlwaysExposure = data.childPlan.isAlwaysExposure.orFalse(),
            isExposure = data.childPlan.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.HEALTH,
        item = ProfileItem(
            contents = listOf(
                data.healthFrequency.contents,
                data.healthIntensity.contents.ifEmpty { listOf("") },
                data.health.contents,
            )
                .flatMap {
                    // Flattens the three lists in the order frequency, intensity, health. With
                    // frequency ["a"], no intensity and health ["b"], contents becomes ["a", "",
                    // "b"]. HEALTH contents is therefore never empty, and empty strings are kept.
                    it
                },
            sameItems = listOf(
                data.healthFrequency.sameItems,
                data.healthIntensity.sameItems,
                data.health.sameItems,
            )
                .flatMap {
                    // Flattens sameItems the same way, but inserts no placeholder for an empty
                    // intensity list, so its positions need not match those of contents. The
                    // exposure flags for the whole HEALTH entry come from healthIntensity alone.
                    it
                },
            isAlwaysExposure = data.healthIntensity.isAlwaysExposure.orFalse(),
            isExposure = data.healthIntensity.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.INTEREST,
        item = ProfileItem(
            contents = data.interest.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.interest.sameItems,
            isAlwaysExposure = data.interest.isAlwaysExposure.orFalse(),
            isExposure = data.interest.isExposure.orFalse(),
        ),
    ),
    ProfileFeature(
        category = FeatureCategory.FAVORITE_FOOD,
        item = ProfileItem(
            contents = data.favorFood.contents.mapNotNull { it.takeIf { s -> s.isNotEmpty() } },
            sameItems = data.favorFood.sameItems,
            isAlwaysExposure = data.favorFood.isAlwaysExposure.orFalse(),
            isExposure = data.favorFood.isExposure.orFalse(),
        ),
    )
)
