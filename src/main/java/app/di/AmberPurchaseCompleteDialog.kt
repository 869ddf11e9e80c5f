/*
 * Shows a confirmation dialog once a billing item is bought: the item's image, a localized message
 * with the item count picked out, and one confirm button. The message is split around the count's
 * first occurrence, so the three pieces render in one row with different colour and weight. The
 * button and the dialog's own dismiss path both call the same dismiss callback.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import component.dialog.CustomConfirmDialog
import com.zaldebex.global.common_model.billing.BillingItemData

/**
 * 보석 구매 완료 모달
 */
@Composable
fun AmberPurchaseCompleteDialog(item: BillingItemData?, dismiss: () -> Unit) {
	// A null item draws nothing, so no dialog appears and dismiss is never called.
	if (item == null) return

	CustomConfirmDialog(
		bodyContent = {
			Image(
				painterResource(id = item.itemImgRes),
				contentDescription = "amber image"
			)
			Spacer(modifier = Modifier.height(12.dp))
			Row(verticalAlignment = Alignment.Top,
				horizontalArrangement = Arrangement.Start
			) {
				// If the formatted text lacks the count, both substring calls return empty and
				// only the highlighted count shows.
				val localeStr = stringResource(StringIds.amberPurchaseComplete, item.itemCnt)

				// The count is drawn separately so it can be highlighted between the surrounding text
				HoneyText(
					localeStr.substringBefore(item.itemCnt.toString(), ""),
					textAlign = TextAlign.Center,
					color = HoneyColors.color8,
					fontSize = 15.dp,
					fontWeight = HoneyFontWeight.Normal
				)

				// Example: count 100 in "100 ambers bought" gives an empty first piece, then
				// "100", then " ambers bought".
				HoneyText(
					text = item.itemCnt.toString(),
					textAlign = TextAlign.Center,
					color = HoneyColors.color47,
					fontSize = 15.dp,
					fontWeight = HoneyFontWeight.Emphasis
				)

				HoneyText(
					localeStr.substringAfter(item.itemCnt.toString(), ""),
					textAlign = TextAlign.Center,
					color = HoneyColors.color8,
					fontSize = 15.dp,
					fontWeight = HoneyFontWeight.Normal
				)
			}
		},
		confirmContent = {
			HoneyPrimaryButton(
				modifier = Modifier.fillMaxWidth(),
				text = stringResource(StringIds.confirm),
				shape = RoundedCornerShape(25.dp),
				onClick = dismiss
			)
		},
		dismiss = dismiss
	)
}
