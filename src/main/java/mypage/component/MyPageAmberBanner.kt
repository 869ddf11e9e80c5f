/*
 * Draws a rounded card banner that shows the user's amber count with a purchase button and a
 * history button. The count comes from premiumInfoData each time the function recomposes, so the
 * function keeps no state of its own. A gradient Box stacks a title row in the top-left corner
 * over a full-size centered column that holds the formatted count and the two buttons. Each button
 * tap goes through the listener supplied by SingleClickContent before the caller's onClickPurchase
 * or onClickHistory runs.
 */
package mypage.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import app.ui.HoneySecondaryButton
import app.ui.util.SingleClickContent
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import java.text.NumberFormat
import java.util.Locale

/**
 * The two callbacks are never called directly by a button; each runs only inside the listener's
 * onSingleClick block.
 */
@Composable
fun showAmberBanner(
    premiumInfoData: ItemInfoResultModel,
    onClickPurchase: () -> Unit,
    onClickHistory: () -> Unit,
) {
    // Read on every composition, so a new premiumInfoData value shows a new count on the next
    // recomposition.
    val amberCount = premiumInfoData.amberInfo.amberCount

    // The 1dp border and 12dp corner radius frame the gradient; the Box inside supplies the
    // background.
    Card(
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, HoneyColors.color49),
        elevation = 2.dp,
    ) {
        // The Row and Column are both children of this Box and are drawn on top of each other,
        // both anchored by TopStart. The title row therefore overlaps the top part of the column.
        Box(
            modifier = Modifier.background(
                Brush.horizontalGradient(
                    listOf(
                        HoneyColors.color6,
                        HoneyColors.color44
                    )
                )
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding keeps the title 16dp from the card's left and top edges, clear of the
            // rounded corner.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //호박
                HoneyText(
                    text = stringResource(StringIds.amberBannerTitle),
                    color = HoneyColors.color11,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Medium,
                    letterSpacing = (-0.03).sp
                )

                // Puts a small 2dp gap between the title text and its icon.
                Spacer(modifier = Modifier.width(2.dp))

                // A null contentDescription lets accessibility services skip the icon, because the
                // title text beside it already names the banner.
                Image(
                    painter = painterResource(DrawableIds.amberBannerIcon),
                    contentDescription = null
                )
            }

            // The column is centered vertically, so its spacers, 36dp above and 16dp below, move
            // the count and buttons within the area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .height(146.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This top gap keeps the count below the overlaid title row.
                Spacer(modifier = Modifier.height(36.dp))

                //호박수
                val amberCountText = NumberFormat.getNumberInstance(Locale.US).format(amberCount)
                // Formatting with Locale.US always uses comma grouping whatever the device locale,
                // for example 12345 is shown as "12,345".
                HoneyText(
                    text = amberCountText,
                    color = HoneyColors.color55,
                    fontSize = 32.dp,
                    fontWeight = HoneyFontWeight.Bold,
                    letterSpacing = (-0.03).sp
                )
                // Separates the count from the button row.
                Spacer(modifier = Modifier.height(12.dp))

                // Both buttons get the same singleClickEventListener from this one
                // SingleClickContent.
                SingleClickContent { singleClickEventListener ->
                    //호박 구매하기 / 호박 내역 버튼
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //구매하기
                        HoneySecondaryButton(
                            text = stringResource(StringIds.purchaseButtonText),
                            modifier = Modifier
                                .weight(1f)
                                .height(36.dp),
                            elevation = null,
                            shape = RoundedCornerShape(18.dp),
                            textSize = 14.dp,
                            contentPadding = PaddingValues(vertical = 8.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // The purchase callback runs inside the onSingleClick block,
                                    // not directly from the button's onClick.
                                    onClickPurchase()
                                }
                            })

                        // Both buttons use weight(1f), so each takes half of the row width left
                        // after the 12dp side padding and this 8dp gap.
                        Spacer(modifier = Modifier.width(8.dp))

                        //내역
                        HoneyPrimaryButton(
                            modifier = Modifier
                                .weight(1f)
                                .height(36.dp),
                            text = stringResource(StringIds.historyButtonText),
                            elevation = null,
                            shape = RoundedCornerShape(18.dp),
                            textSize = 14.dp,
                            contentPadding = PaddingValues(vertical = 8.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // The history callback is wrapped the same way as purchase,
                                    // through the shared listener.
                                    onClickHistory()
                                }
                            })
                    }
                }

                // Leaves 16dp below the buttons at the bottom of the column.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
