/*
 * A no-argument callback that picks which boost step to start. It branches first on whether the
 * user session reports a complete profile, then on the item info's boost flag.
 */
package app.like.ui

import user.UserSession
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel

class BoostCheckAction
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val itemInfoState: State<ItemInfoResultModel?>,
        private val selectionState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            if (UserSession.isProfileComplete()) {
                val itemInfo = LorriTroContent.getItemInfo(itemInfoState)

                // The safe-call chain hands isTrue() a null value when item info or boostInfo is
                // missing, so that extension decides the branch rather than a crash.
                if (itemInfo?.boostInfo?.boostYn.isTrue()) {
                    LorriTroFragmentV2.boostViewModelOf(fragment).setBoostState(true)
                } else {
                    LorriTroFragmentV2.boostViewModelOf(fragment).setBoostToggle(true)
                }

            } else {
                // When the profile is incomplete, no boost call is made and the selection flag is
                // raised instead.
                LorriTroContent.setSelectionFlag(selectionState, true)
            }
        }
    }
