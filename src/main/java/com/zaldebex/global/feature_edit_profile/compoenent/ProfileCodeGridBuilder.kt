/*
 * Fills a lazy grid with one chip per profile code. Chip taps go through the shared click handler
 * into onSelect, which edits the selected list and then rebuilds the profile element held by the
 * ObjectRef. The caller therefore reads the updated codes from that reference after a tap. When a
 * chip reports its limit, the shared shake controller runs.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.join.ShakeData
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import app.animation.ShakeController
import kotlin.jvm.internal.Ref
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import widget.ProfileCodeChip

class ProfileCodeGridBuilder(
    private val codes: List<ProfileCodeModel>,
    private val selectedCodes: List<ProfileCodeModel>,
    private val handler: SingleClickListener,
    private val selectedState: MutableState<MutableList<ProfileCodeModel>>,
    private val element: Ref.ObjectRef<MyProfileElementModel>,
    private val shakeController: ShakeController,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        populateLazyGrid(scope)
    }

    fun populateLazyGrid(scope: LazyGridScope) {
        scope.items(
            count = codes.size,
            contentType = { null }
        ) { idx ->
            val code = codes[idx]

            // enabled is true only for codes also found in selectedCodes. onSelect changes the
            // list inside selectedState.value in place without assigning a new one, so the state
            // object itself keeps the same value. The element is then rebuilt with
            // withProfileCodes of that same list.
            ProfileCodeChip(
                text = code.value,
                limitedLine = 5,
                usagePlaces = selectedState.value,
                modifier = Modifier.fillMaxWidth(),
                enabled = selectedCodes.isNotEmpty() && selectedCodes.contains(code),
                enableBgColor = HoneyColors.color16,
                disableBgColor = HoneyColors.color6,
                enableTextColor = HoneyColors.color10,
                textPaddingValue = 12.dp,
                handler = handler,
                onSelect = { selected ->
                    if (selected) selectedState.value.add(code)
                    else selectedState.value.remove(code)
                    element.element = element.element.withProfileCodes(selectedState.value)
                },
                onMaxReached = {
                    shakeController.shake(ShakeData(iterations = 10, rotate = 5f))
                }
            )
        }
    }
}
