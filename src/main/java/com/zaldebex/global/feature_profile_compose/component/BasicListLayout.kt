/*
 * Renders a profile's attribute summary inside a white rounded card built from a
 * ProfileContentProfile. Eight attributes are mapped into ProfileFeature entries. Those that have
 * contents and an exposure flag appear in one horizontally scrolling row, separated by thin
 * vertical bars. Language and birthplace are built separately. When they pass their own checks,
 * each gets a full-width row below, preceded by a 1dp horizontal divider. Every entry is drawn
 * through ProfileItemRow.
 */
package com.zaldebex.global.feature_profile_compose.component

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
import com.zaldebex.global.common_util.extension.orFalse
import profile.content.ProfileContentProfile

@Composable
fun BasicListLayout(
    modifier: Modifier = Modifier,
    data: ProfileContentProfile,
) {
    // The order here sets the left-to-right order in the scrolling row. Nullable exposure flags
    // become false through orFalse, so a missing flag hides the item unless the other flag is
    // true.
    val list = listOf(
        ProfileFeature(
            category = FeatureCategory.HEIGHT,
            item = ProfileItem(
                contents = data.height.contents,
                sameItems = data.height.sameItems,
                isAlwaysExposure = data.height.isAlwaysExposure.orFalse(),
                isExposure = data.height.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.PERSONALITY,
            item = ProfileItem(
                contents = data.personality.contents,
                sameItems = data.personality.sameItems,
                isAlwaysExposure = data.personality.isAlwaysExposure.orFalse(),
                isExposure = data.personality.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.ETHNICITY,
            item = ProfileItem(
                contents = data.ethnicity.contents,
                sameItems = data.ethnicity.sameItems,
                isAlwaysExposure = data.ethnicity.isAlwaysExposure.orFalse(),
                isExposure = data.ethnicity.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.RELIGION,
            item = ProfileItem(
                contents = data.religion.contents,
                sameItems = data.religion.sameItems,
                isAlwaysExposure = data.religion.isAlwaysExposure.orFalse(),
                isExposure = data.religion.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.BODY_TYPE,
            item = ProfileItem(
                contents = data.bodyType.contents,
                sameItems = data.bodyType.sameItems,
                isAlwaysExposure = data.bodyType.isAlwaysExposure.orFalse(),
                isExposure = data.bodyType.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.SMOKE,
            item = ProfileItem(
                contents = data.smoke.contents,
                sameItems = data.smoke.sameItems,
                isAlwaysExposure = data.smoke.isAlwaysExposure.orFalse(),
                isExposure = data.smoke.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.DRINK,
            item = ProfileItem(
                contents = data.drink.contents,
                sameItems = data.drink.sameItems,
                isAlwaysExposure = data.drink.isAlwaysExposure.orFalse(),
                isExposure = data.drink.isExposure.orFalse()
            )
        ),
        ProfileFeature(
            category = FeatureCategory.STAR_SIGN,
            item = ProfileItem(
                contents = data.starSign.contents,
                sameItems = data.starSign.sameItems,
                isAlwaysExposure = data.starSign.isAlwaysExposure.orFalse(),
                isExposure = data.starSign.isExposure.orFalse()
            )
        ),
    )

    // Language stays out of the scrolling row. It is shown below whenever it has contents, with no
    // check of its exposure flags.
    val language = ProfileFeature(
        category = FeatureCategory.LANGUAGE,
        item = ProfileItem(
            contents = data.language.contents,
            sameItems = data.language.sameItems,
            isAlwaysExposure = data.language.isAlwaysExposure.orFalse(),
            isExposure = data.language.isExposure.orFalse()
        )
    )

    // Empty strings are dropped from the contents, so ["", "x"] becomes ["x"]. An all-empty list
    // filters down to empty, and the birthplace row is then hidden. With no contents at all,
    // ProfileItem's own defaults supply contents and sameItems.
    val birthPlace = if (data.birthPlace.contents.isNotEmpty()) {
        ProfileFeature(
            category = FeatureCategory.BIRTHPLACE,
            item = ProfileItem(
                contents = data.birthPlace.contents.filter {
                    it.isNotEmpty()
                },
                sameItems = data.birthPlace.sameItems,
                isAlwaysExposure = data.birthPlace.isAlwaysExposure.orFalse(),
                isExposure = data.birthPlace.isExposure.orFalse()
            )
        )
    } else {
        ProfileFeature(
            category = FeatureCategory.BIRTHPLACE,
            item = ProfileItem(
                isAlwaysExposure = data.birthPlace.isAlwaysExposure.orFalse(),
                isExposure = data.birthPlace.isExposure.orFalse()
            )
        )
    }
    // Remembered so the row's horizontal scroll position is kept across recompositions.
    val scrollState = rememberScrollState()

    // The caller's modifier sizes and pads the card, and the white 12dp rounded background is
    // painted behind all rows.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Attributes that overflow the available width scroll sideways instead of wrapping.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An entry is shown only when it has contents and at least one exposure flag is
                // true. For example, empty contents with both flags true is still hidden. The list
                // is recomputed each time this row's content recomposes.
                val visibleList =
                    list.filter { it.item.contents.isNotEmpty() && (it.item.isAlwaysExposure || it.item.isExposure) }
                visibleList
                    .forEachIndexed { index, item ->
                        ProfileItemRow(modifier = Modifier.padding(2.dp), data = item)

                        // Each item, including the last one, is followed by 10dp of space.
                        Spacer(Modifier.width(10.dp))
                        // Bars go only between items. With three visible items, indexes 0 and 1
                        // get a bar and index 2 does not, giving two bars.
                        if (index + 1 < visibleList.size) {
                            Box(
                                Modifier
                                    .width(1.dp)
                                    .height(18.dp)
                                    .background(HoneyColors.color33),
                            )
                            Spacer(Modifier.width(10.dp))
                        }
                    }
            }
            // A divider is drawn first, so the language row is visually split from the attribute
            // row above it.
            if (language.item.contents.isNotEmpty()) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color33),
                )
                // The 10dp vertical padding matches the scrolling row's padding, so the stacked
                // rows are spaced evenly.
                Box(Modifier.padding(vertical = 10.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    ProfileItemRow(data = language)
                }
            }
            // Birthplace needs non-empty filtered contents and isExposure. isAlwaysExposure is not
            // consulted here, unlike the check for the scrolling row.
            if (birthPlace.item.contents.isNotEmpty() && birthPlace.item.isExposure) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color33),
                )
                // Full width with TopStart alignment keeps the birthplace row left-aligned, the
                // same as the language row.
                Box(Modifier.padding(vertical = 10.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    ProfileItemRow(data = birthPlace)
                }
            }
        }
    }
}
