/*
 * Lays out a full-width row of fixed height, pushed to the end edge, holding the boost control and
 * the amber count. Which boost control shows depends on isBoostUsable and on the fraction of boost
 * time left.
 */
package like.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import boost.dialog.HeaderAmberButton
import boost.dialog.HeaderBoostButton
import boost.dialog.HeaderBoostRemainButton
import com.zaldebex.global.core.model.core_bm_model.AmberInfoModel
import com.zaldebex.global.core.model.core_bm_model.BoostInfoModel

/**
 * The like tab's header: the
 * boost button (or, while a boost runs, its remaining time) and the amber count, which opens the
 * amber purchase.
 */
@Composable
fun LorriTroHeader(
    boostInfo: BoostInfoModel?,
    amberInfo: AmberInfoModel?,
    headerHeight: Float,
    isBoostUsable: Boolean,
    onClickUseBoost: () -> Unit,
    onClickBoostRemainTime: () -> Unit,
    onClickShowAmberPurchaseDialog: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(headerHeight.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fraction left is boostRemainTime over boostTime, so 30 of 120 gives 0.25; a null
        // boostInfo or a boostTime of zero or less gives 0, so the division never yields an
        // infinite or NaN value.
        val remain = boostInfo?.takeIf { it.boostTime > 0f }?.let { it.boostRemainTime / it.boostTime } ?: 0f
        // The use button shows whenever a boost is usable or nothing remains; otherwise the
        // remaining-time button gets the fraction as its progress.
        if (isBoostUsable || remain <= 0f) HeaderBoostButton(onClick = onClickUseBoost)
        else HeaderBoostRemainButton(progress = remain, onClick = onClickBoostRemainTime)
        // A null amberInfo shows a count of 0.
        HeaderAmberButton(count = amberInfo?.amberCount ?: 0, onClick = onClickShowAmberPurchaseDialog)
    }
}
