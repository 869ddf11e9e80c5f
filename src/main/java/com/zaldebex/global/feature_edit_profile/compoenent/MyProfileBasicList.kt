/*
 * Builds a read-only profile summary card from a ProfileContentProfile. Eight categories are
 * mapped into ProfileCategorySelection entries, filtered by their exposure flags, and drawn in one
 * horizontally scrolling row with thin dividers between them. Language and birthplace are built
 * separately; when their checks pass, each gets its own full-width line below the row, preceded by
 * a horizontal divider. Every entry is rendered by MyProfileItemRow, and the nullable exposure
 * flags are normalized through orFalse before any of these checks.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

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
import com.zaldebex.global.common_util.extension.orFalse
import profile.content.ProfileContentProfile
import app.theme.HoneyColors

/**
 * Holds no state of its own apart from the remembered scroll position, so every recomposition
 * rebuilds all entries from data.
 */
@Composable
fun MyProfileBasicList(
    modifier: Modifier = Modifier,
    data: ProfileContentProfile,
) {
    // The order of this list is the left-to-right order in the scrolling row; contents and
    // sameItems are passed through unchanged.
    val listProfileModel = listOf(
        ProfileCategorySelection(
            ProfileField.HEIGHT,
            ProfileItem(
                contents = data.height.contents,
                sameItems = data.height.sameItems,
                isAlwaysExposure = data.height.isAlwaysExposure.orFalse,
                isExposure = data.height.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.PERSONALITY,
            ProfileItem(
                contents = data.personality.contents,
                sameItems = data.personality.sameItems,
                isAlwaysExposure = data.personality.isAlwaysExposure.orFalse,
                isExposure = data.personality.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.ETHNICITY,
            ProfileItem(
                contents = data.ethnicity.contents,
                sameItems = data.ethnicity.sameItems,
                isAlwaysExposure = data.ethnicity.isAlwaysExposure.orFalse,
                isExposure = data.ethnicity.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.RELIGION,
            ProfileItem(
                contents = data.religion.contents,
                sameItems = data.religion.sameItems,
                isAlwaysExposure = data.religion.isAlwaysExposure.orFalse,
                isExposure = data.religion.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.BODY_TYPE,
            ProfileItem(
                contents = data.bodyType.contents,
                sameItems = data.bodyType.sameItems,
                isAlwaysExposure = data.bodyType.isAlwaysExposure.orFalse,
                isExposure = data.bodyType.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.SMOKE,
            ProfileItem(
                contents = data.smoke.contents,
                sameItems = data.smoke.sameItems,
                isAlwaysExposure = data.smoke.isAlwaysExposure.orFalse,
                isExposure = data.smoke.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.DRINK,
            ProfileItem(
                contents = data.drink.contents,
                sameItems = data.drink.sameItems,
                isAlwaysExposure = data.drink.isAlwaysExposure.orFalse,
                isExposure = data.drink.isExposure.orFalse
            )
        ),
        ProfileCategorySelection(
            ProfileField.STAR_SIGN,
            ProfileItem(
                contents = data.starSign.contents,
                sameItems = data.starSign.sameItems,
                isAlwaysExposure = data.starSign.isAlwaysExposure.orFalse,
                isExposure = data.starSign.isExposure.orFalse
            )
        ),
    )
    // Language is kept out of the row and is shown on its own line whenever it has contents.
    val profileLanguage = ProfileCategorySelection(
        ProfileField.LANGUAGE,
        ProfileItem(
            contents = data.language.contents,
            sameItems = data.language.sameItems,
            isAlwaysExposure = data.language.isAlwaysExposure.orFalse,
            isExposure = data.language.isExposure.orFalse
        )
    )
    // Blank birthplace entries are dropped; without any entries only the exposure flags are kept
    val profileBirthPlace = if (data.birthPlace.contents.isNotEmpty()) {
        // The filter removes empty strings, so ["Seoul", ""] becomes ["Seoul"]; a list of only
        // blanks such as ["", ""] passes the outer check but ends up with empty contents, which
        // the display check further down then hides.
        ProfileCategorySelection(
            ProfileField.BIRTHPLACE,
            ProfileItem(
                contents = data.birthPlace.contents.filter { it.isNotEmpty() },
                sameItems = data.birthPlace.sameItems,
                isAlwaysExposure = data.birthPlace.isAlwaysExposure.orFalse,
                isExposure = data.birthPlace.isExposure.orFalse
            )
        )
    } else {
        // Relies on ProfileItem's own defaults for contents and sameItems.
        ProfileCategorySelection(
            ProfileField.BIRTHPLACE,
            ProfileItem(
                isAlwaysExposure = data.birthPlace.isAlwaysExposure.orFalse,
                isExposure = data.birthPlace.isExposure.orFalse
            )
        )
    }
    // Remembered so the horizontal scroll offset survives recomposition.
    val scrollState = rememberScrollState()
    // An always-exposed entry is shown even with empty contents; any other entry needs both
    // contents and isExposure. For example, height with no contents and isAlwaysExposure true is
    // shown, while smoke with contents ["No"], isExposure false and isAlwaysExposure false is
    // hidden.
    val visibleProfileList = listProfileModel.filter {
        it.item.isAlwaysExposure || (it.item.contents.isNotEmpty() && it.item.isExposure)
    }
    // Padding is applied before the background, so the white rounded card is inset 12dp from the
    // container edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, shape = RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Stacks the scrolling row above the optional language and birthplace lines.
        Column(
            modifier = modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // horizontalScroll lets the row grow wider than the card instead of wrapping or
            // clipping its items.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every item is followed by a 10dp gap; the divider and a second gap are added
                // only between items.
                visibleProfileList.forEachIndexed { index, profileItem ->
                    MyProfileItemRow(modifier = Modifier.padding(vertical = 2.dp), data = profileItem)

                    Spacer(modifier = Modifier.width(10.dp))
                    // With three visible items, dividers follow indices 0 and 1 but not 2, so the
                    // row ends with a single 10dp gap.
                    if (index < visibleProfileList.size - 1) {
                        Box(
                            Modifier
                                .width(1.dp)
                                .height(18.dp)
                                .background(HoneyColors.color33)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
            // Only contents is checked here; unlike the row and the birthplace line, the exposure
            // flags are not consulted.
            if (profileLanguage.item.contents.isNotEmpty()) {
                // A full-width divider separates the language line from the section above it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color33)
                )
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyProfileItemRow(data = profileLanguage)
                }
            }
            // Needs non-empty contents, after blank entries were filtered out, and isExposure;
            // isAlwaysExposure is not consulted here, so an always-exposed birthplace without
            // contents stays hidden.
            if (profileBirthPlace.item.contents.isNotEmpty() && profileBirthPlace.item.isExposure) {
                // A full-width divider separates the birthplace line from whatever is drawn above
                // it, the row or the language line.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color33)
                )
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyProfileItemRow(data = profileBirthPlace)
                }
            }
        }
    }
}
