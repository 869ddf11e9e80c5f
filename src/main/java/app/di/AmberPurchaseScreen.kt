/*
 * Shows a bottom-anchored purchase panel over a tappable empty area, listing billing items in a
 * horizontal row with a page indicator below it. AmberPurchaseScreen reads the item list from the
 * given state and draws each entry with AmberItem. A tap on a card reaches payTry through the
 * onSingleClick scope of SingleClickContent. A tap above the panel calls dismiss. onStayTimeStart
 * is called once when the screen enters composition.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import app.ui.util.SingleClickContent
import pager.indicator.PagerLongIndicator
import com.zaldebex.global.common_model.billing.BillingItemData

@Composable
fun AmberPurchaseScreen(
    state: AmberBillingState,
    payTry: (BillingItemData) -> Unit,
    onStayTimeStart: () -> Unit,
    dismiss: () -> Unit
) {
    // The Unit key means recompositions never restart this effect. It runs again only if the
    // screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        onStayTimeStart()
    }
    val listState = rememberLazyListState()
    // derivedStateOf makes readers of pageIndex recompose only when the first visible index
    // changes, not on every scroll offset change within an item.
    val pageIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this spacer all height left over above the 296dp panel, so any tap
        // outside the panel reaches dismiss.
        Spacer(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .clickableNoRipple {
                dismiss()
            })
        // Clipping comes before background so the fill follows the rounded top corners. In the
        // reverse order the corners would be painted square.
        Column(
            modifier = Modifier
                .height(296.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(HoneyColors.color79)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(DrawableIds.premiumHeader),
                    contentDescription = "premium header",
                )
                HoneyText(
                    text = stringResource(StringIds.amberPurchaseTitle),
                    color = HoneyColors.color10,
                    fontSize = 20.dp,
                    fontWeight = HoneyFontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            HoneyText(
                text = stringResource(StringIds.amberPurchaseSubtitle),
                fontSize = 16.dp,
                color = HoneyColors.color7,
            )


            Spacer(modifier = Modifier.height(24.dp))

            SingleClickContent {
                LazyRow(state = listState) {
                    // The inner lambda's data is the item that AmberItem hands back on tap, which
                    // is the same item it was given here.
                    items(state.amberList) { data ->
                        AmberItem(data) { data ->
                            it.onSingleClick {
                                payTry(data)
                            }

                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The dot count is two fewer than the items, for example 5 items give 3 dots. The
            // selected dot follows the first visible item index from listState.
            PagerLongIndicator(
                count = state.amberList.size - 2,
                selectedIndex = pageIndex
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws one purchasable card, with the item image, a pill showing the count and the formatted
 * price. Tapping the card passes the same data back to payTry.
 */
@Composable
fun AmberItem(data: BillingItemData, payTry: (BillingItemData) -> Unit) {
    val brushColors =
        listOf(HoneyColors.color63, HoneyColors.color65)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 10dp spacers on both sides put 20dp between neighbouring cards, so each row entry
        // takes 166dp.
        Spacer(modifier = Modifier.width(10.dp))
        // Shadow is applied before clip so it is drawn outside the rounded shape instead of being
        // cut off by it.
        Column(
            modifier = Modifier
                .width(146.dp)
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .background(Brush.verticalGradient(brushColors))
                .clickableNoRipple {
                    payTry(data)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(data.itemImgRes),
                contentDescription = "premium header",
                modifier = Modifier.size(80.dp)
            )
            // A 13dp corner radius on a 24dp-high box is more than half its height, so the badge
            // is fully rounded at both ends.
            Row(
                modifier = Modifier
                    .width(52.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(13.dp))
                    .background(HoneyColors.color79),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HoneyText(
                    text = data.itemCnt.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = HoneyColors.color10,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // formattedPrice is shown as given, with no formatting done here.
            HoneyText(
                text = data.formattedPrice,
                color = HoneyColors.color3,
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Spacer(modifier = Modifier.width(10.dp))
    }
}
