/*
 * Builds the subscription purchase screen in Jetpack Compose. SubscribeScreen holds the selected
 * item index in a mutable int state. The state starts at initialIndex, is set by the wheel
 * picker's onScrollFinish callback, and is also handed to ItemContent. From that index it derives
 * the current BillingItemData and the BenefitResponseData whose market code matches it. Both go
 * into SubscribeContent, which lists the benefits, shows a price button that passes the item to
 * payTry, and links to terms and policy. SubscribeItemInfo is a separate card showing one item's
 * count, price, and either an end date or a period description.
 */
@file:JvmName("SubscribeScreenComposables")

package app.di

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTypography
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.HoneyPointBoldButton
import app.ui.util.KeywordHighlighter
import app.ui.util.clickableNoRipple
import boost.dialog.SubscribeHeader
import app.di.SubscribeState
import boost.dialog.SubscribeWheelPicker
import app.di.SubscribeScreenKt.ItemContent
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.subscribe.BenefitResponseData
import com.zaldebex.global.common_util.extension.formatTimestampToDate
import com.zaldebex.global.core.model.core_bm_model.SubscribeInfoModel
import kotlinx.coroutines.delay

/**
 * Draws the lower panel with a title, a scrolling benefit list, and a fixed footer. onItemClick
 * receives the same itemData that was used to build the button label. The benefit tickets share
 * one animated accentAlpha, so they all pulse together.
 */
@Composable
fun SubscribeContent(
    itemData: BillingItemData,
    hasNoSubscription: Boolean,
    benefitList: BenefitResponseData,
    onLaunchTerms: () -> Unit,
    onLaunchPolicy: () -> Unit,
    onItemClick: (BillingItemData) -> Unit
) {
    // The languages list of the selected benefit record supplies the ticket rows. When
    // SubscribeScreen falls back to an empty BenefitResponseData, this list is whatever that
    // default holds.
    val benefits = benefitList.languages
    val context = LocalContext.current
    val highlight = remember { mutableStateOf(true) }
    // Animates toward 1f or 0.2f over 500 ms whenever highlight flips. The tween length matches
    // the delays below, so each fade finishes just before the next flip.
    val accentAlpha by animateFloatAsState(
        targetValue = if (highlight.value) 1f else 0.2f,
        animationSpec = tween(500),
        label = "accentAlpha"
    )
    // Blink the accent three times when the content first appears
    LaunchedEffect(Unit) {
        // Runs three cycles of 500 ms dim and 500 ms restore, about three seconds in total. It
        // ends with highlight true, so the accent rests at full alpha. The Unit key means the
        // blink is not restarted on recomposition.
        repeat(3) {
            delay(500)
            highlight.value = false
            delay(500)
            highlight.value = true
        }
    }
    NoRippleTheme{
        Box(
            modifier = Modifier
                .background(
                    color = HoneyColors.color6,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxHeight()
            ) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.subscribeTitleIcon),
                        contentDescription = "",
                    )
                    HoneyText(
                        text = stringResource(StringIds.subscribeTitle),
                        color = HoneyColors.color47,
                        fontSize = 20.dp,
                        fontWeight = HoneyFontWeight.Title
                    )
                }
                // weight(1f) gives this column the height left after the title row and the footer
                // are measured. The footer stays on screen and only the benefit list scrolls.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Box {
                        LazyColumn(
                            modifier = Modifier
                                .padding(start = 4.dp)
                        ) {
                            // Adds one lazy item per benefit, with no keys, so items are matched
                            // by position.
                            benefits.forEachIndexed { index ,it ->
                                item {
                                    // Compares the last index with the current index. With three
                                    // benefits, index 2 matches the first branch and gets isLast =
                                    // true. Index 1 matches index+1 and index 0 falls to else, and
                                    // both render with isLast = false. isFirst is true only for
                                    // index 0. With a single benefit, index 0 hits the isLast
                                    // branch, so isFirst is not passed for it.
                                    when (benefits.size-1) {
                                        index -> {
                                            TicketContent(isLast = true, input = it, context = context, accentAlpha = accentAlpha)
                                        }
                                        index+1 -> {
                                            Box(
                                                modifier = Modifier.padding(bottom = 0.dp)
                                            ) {
                                                if (index != 0) {
                                                    TicketContent(isLast = false, input = it, context = context, accentAlpha = accentAlpha, isFirst = false)
                                                } else {
                                                    TicketContent(isLast = false, input = it, context = context, accentAlpha = accentAlpha, isFirst = true)
                                                }
                                            }
                                        }
                                        else -> {
                                            Box(
                                                modifier = Modifier.padding(bottom = 0.dp)
                                            ) {
                                                if (index != 0) {
                                                    TicketContent(isLast = false, input = it, context = context, accentAlpha = accentAlpha, isFirst = false)
                                                } else {
                                                    TicketContent(isLast = false, input = it, context = context, accentAlpha = accentAlpha, isFirst = true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(12.dp),
                ) {
                    // The purchase button is shown only when hasNoSubscription is false.
                    // SubscribeScreen passes true when subscribeInfo.subscribeYn equals an empty
                    // string, so the button depends on that field.
                    if (!hasNoSubscription) {
                        // The format string receives the formatted price and a term unit. The
                        // price is also passed as pointString so that part of the label can take
                        // highlightColor.
                        HoneyPointBoldButton(
                            text = String.format(
                                stringResource(StringIds.subscribeButtonFormat),
                                itemData.formattedPrice,
                                if (itemData.termSlct == "") {
                                    stringResource(StringIds.termUnitBlank)
                                } else {
                                    stringResource(StringIds.termUnit)
                                }
                            ),
                            pointString = itemData.formattedPrice,
                            textColor = HoneyColors.color13,
                            highlightColor = HoneyColors.color47,
                            onClick = {
                                onItemClick(itemData)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 3.dp, bottom = 10.dp)
                                .shadow(
                                    elevation = 2.dp,
                                    shape = RoundedCornerShape(25.dp),
                                    ambientColor = HoneyColors.color83,
                                ),
                            shape = RoundedCornerShape(25.dp),
                            contentPadding = PaddingValues(horizontal = 20.dp)
                        )
                    }
                    // The notice and the links below it are always shown, whether or not the
                    // button is.
                    HoneyText(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(StringIds.subscribeNotice),
                        color = HoneyColors.color11,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Body,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp)
                            .padding(bottom = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each link only calls its callback through clickableNoRipple. Opening the
                        // terms or the policy is left to the caller.
                        HoneyText(
                            modifier = Modifier.clickableNoRipple(onLaunchTerms),
                            text = stringResource(StringIds.termsLink),
                            color = HoneyColors.color11,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Body,
                            textDecoration = TextDecoration.Underline
                        )
                        HoneyText(
                            text = "",
                            color = HoneyColors.color11,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Body
                        )
                        HoneyText(
                            modifier = Modifier.clickableNoRipple(onLaunchPolicy),
                            text = stringResource(StringIds.policyLink),
                            color = HoneyColors.color11,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Body,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a fixed 100 dp card with the item count and price in the top row, and a status line at
 * the bottom. Arrangement.SpaceBetween pushes the two apart. The modifier parameter goes on the
 * card column, not on the outer row.
 */
@Composable
fun SubscribeItemInfo(
    modifier: Modifier,
    itemData: BillingItemData,
    hasItemData: SubscribeInfoModel,
) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = modifier
                .align(Alignment.CenterVertically)
                .background(
                    color = HoneyColors.color6,
                    shape = RoundedCornerShape(12.dp)
                )
                .height(100.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Fills the count format with itemCnt and a term unit, picked the same way as in
                // SubscribeContent: termUnitBlank when termSlct is empty, otherwise termUnit.
                HoneyText(
                    text = String.format(
                        stringResource(StringIds.itemCountFormat),
                        itemData.itemCnt,
                        stringResource(
                            if (itemData.termSlct == "") {
                                StringIds.termUnitBlank
                            } else {
                                StringIds.termUnit
                            }
                        )
                    ),
                    color = HoneyColors.color13,
                    fontSize = 20.dp,
                    fontWeight = HoneyFontWeight.Title,
                    textAlign = TextAlign.Left,
                )
                HoneyText(
                    text = itemData.formattedPrice,
                    color = HoneyColors.color47,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Title,
                    textAlign = TextAlign.Right,
                )
            }
            // The end date is shown only when subscribeYn equals an empty string and the stored
            // androidMarketCode equals this item's marketItemCode. Every other item gets the
            // generic description.
            if (
                hasItemData.subscribeYn == "" &&
                hasItemData.androidMarketCode == itemData.marketItemCode
            ) {
                // subscribeEndDate is converted to Long and formatted. The resulting string is
                // used both to fill the sentence and as the keyword to highlight.
                val endDate = formatTimestampToDate(hasItemData.subscribeEndDate.toLong())
                val full = String.format(
                    stringResource(StringIds.subscribedUntilFormat),
                    endDate
                )
                // Passes endDate as the keyword with a bold accent-colored SpanStyle, so the date
                // stands out inside the sentence.
                val highlighted = KeywordHighlighter.highlight(
                    text = full,
                    keyword = endDate,
                    style = SpanStyle(
                        color = HoneyColors.color47,
                        fontWeight = FontWeight.Bold,
                        fontFamily = HoneyTypography.getFontFamily(),
                    )
                )
                HoneyText(
                    text = highlighted,
                    modifier = Modifier.fillMaxWidth(),
                    color = HoneyColors.color13,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Right,
                )
            } else {
                // Fills the description with termPeriodBlank when termSlct is empty, otherwise
                // with termPeriod.
                HoneyText(
                    text = String.format(
                        stringResource(StringIds.subscribeDescriptionFormat),
                        stringResource(
                            if (itemData.termSlct == "") {
                                StringIds.termPeriodBlank
                            } else {
                                StringIds.termPeriod
                            }
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = HoneyColors.color12,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Right,
                )
            }
        }
        // Leaves a 50 dp gap after the card inside the wrap-content row.
        Spacer(modifier = Modifier.width(50.dp))
    }
}

/**
 * Wires the picker selection to the details panel. Changing currentImageIndex recomputes itemData
 * and benefitList, which recomposes SubscribeContent and moves the selection border.
 */
@Composable
fun SubscribeScreen(
    state: SubscribeState,
    subscribeInfo: SubscribeInfoModel,
    initialIndex: Int,
    payTry: (BillingItemData) -> Unit,
    onPrev: () -> Unit,
    onLaunchTerms: () -> Unit,
    onLaunchPolicy: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The list starts scrolled to initialIndex. The index state below starts at the same value, so
    // the border and the details match the first visible item before any scroll.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    // The state holder itself is kept, not just its value, because ItemContent receives the
    // holder.
    val currentImageIndexState = remember { mutableIntStateOf(initialIndex) }
    var currentImageIndex by currentImageIndexState
    // Item width is the screen width in dp minus 66. For example, a 360 dp screen gives 294 dp
    // items. The Int is passed to ItemContent, and the dp form goes to the picker.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp - 66
    // Keyed on state and currentImageIndex, so derivedStateOf is rebuilt when either changes. Only
    // the upper bound is checked. With three items, index 2 passes (2 >= 2) and index 3 falls back
    // to an empty BillingItemData().
    val itemData by remember(state, currentImageIndex) { derivedStateOf {
        if (state.subscribeList.isNotEmpty() && state.subscribeList.size-1 >= currentImageIndex){
            state.subscribeList[currentImageIndex]
        } else BillingItemData()
    } }
    // Takes the first benefit whose androidMarketCode equals the selected item's marketItemCode.
    // If there is no match or the index is out of range, it yields an empty BenefitResponseData.
    val benefitList by remember(state, currentImageIndex) { derivedStateOf {
        if (state.subscribeList.isNotEmpty() && state.subscribeList.size-1 >= currentImageIndex){
            state.benefitList.find { it.androidMarketCode == itemData.marketItemCode } ?: BenefitResponseData()
        } else BenefitResponseData()
    } }
    Box {
        // FillBounds stretches the background to the full size, ignoring its aspect ratio. It is
        // emitted before the column, so the column comes after it in the caller's layout.
        Image(
            painter = painterResource(DrawableIds.subscribeBackground),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        Spacer(Modifier.height(30.dp))
        SubscribeHeader(onPrev)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // itemCount follows subscribeList.size, so an empty list gives the picker no items
            // while the details fall back to defaults.
            SubscribeWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                itemCount = state.subscribeList.size,
                itemWidth = screenWidthDp.dp,
                state = listState,
                onScrollFinish = { currentImageIndex = it },
            ) { index ->
                NoRippleTheme {
                    // Only the item whose index equals currentImageIndex gets the 2 dp rounded
                    // border. All others get a plain Modifier.
                    val selectModifier = when (currentImageIndex) {
                        index -> {
                            Modifier.border(
                                width = 2.dp,
                                color = HoneyColors.color13,
                                shape = RoundedCornerShape(12.dp)
                            )
                        }
                        else -> { Modifier }
                    }
                    // ItemContent is called with the item scope, state, index, border modifier,
                    // width, subscription info, coroutine scope, shared index holder and list
                    // state. The value it returns is invoked immediately.
                    ItemContent(
                        this,
                        state,
                        index,
                        selectModifier,
                        screenWidthDp,
                        subscribeInfo,
                        coroutineScope,
                        currentImageIndexState,
                        listState
                    )()
                }
            }
        }
        // Passes the derived item and benefits, the subscribeYn comparison as hasNoSubscription,
        // the two link callbacks, and payTry as the item click handler.
        SubscribeContent(itemData, subscribeInfo.subscribeYn=="", benefitList, onLaunchTerms, onLaunchPolicy, payTry)
    }
}
