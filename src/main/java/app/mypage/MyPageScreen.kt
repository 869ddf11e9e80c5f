/*
 * Draws the my-page tab as a scrolling column under a fixed top bar whose background follows the
 * scroll. One effect copies the data of each Success state into a remembered pageData, and the
 * content column is drawn only once that value exists. A second effect reads the header's root
 * position, which onGloballyPositioned rewrites while scrolling, and flips the top bar between
 * transparent and a solid color. Every click leaves through the callbacks, with web pages opened
 * by URLs taken from pageData's urlInfo.
 */
package app.mypage

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.AccountButton
import app.ui.AppShareButton
import header.HoneyLogoHeader
import app.ui.util.singleClick
import com.zaldebex.global.common_model.mypage.MyPageResultData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import mypage.component.MyPageMoveCard
import mypage.component.MyPageBanner
import mypage.component.MyPageMyInfo

/**
 * The screen holds no loading of its own. navigationType only gates the header color effect, model
 * only decides whether the banner is drawn, and each click parameter is invoked as given.
 */
@Composable
fun MyPageScreen(
    activity: Activity,
    state: MyPageScreenState,
    model: ItemInfoResultModel?,
    installVersion: String,
    navigationType: NavigationType,
    onClickWebView: (String) -> Unit,
    onClickMyProfile: () -> Unit,
    onClickEditProfile: () -> Unit,
    onClickAppShare: () -> Unit,
    onClickUpdate: () -> Unit,
    onClickSubscribe: () -> Unit,
    onClickPurchase: () -> Unit,
    onClickPolicy: () -> Unit
) {
    // Owned by the scrolling Column. The header color is not driven by this state but by the
    // header's root offset.
    val scrollState = rememberScrollState()
    // The value stays null until the first Success. While it is null, only the header image and
    // the top bar are shown.
    val pageData = remember<MutableState<MyPageResultData?>> { mutableStateOf(null) }
    // Written by the header Box's onGloballyPositioned callback with the header's top-left in root
    // coordinates, and used as a key of the color effect below.
    val headerBounds = remember<MutableState<Offset>> { mutableStateOf(Offset.Zero) }
    // Starts at the header's initial y, which is 0 because headerBounds begins at Offset.Zero. The
    // header therefore begins in the transparent branch.
    val previousScroll = remember<MutableFloatState> { mutableFloatStateOf(headerBounds.value.y) }
    // Only the color effect changes this value and only the fixed top bar reads it, so its color
    // stays put on destinations other than MyPage.
    val headerBackground = remember<MutableState<Color>> { mutableStateOf(Color.Transparent) }
    // Only a Success status replaces the shown data. Fail and Loading leave the last successful
    // data on screen, and before any success the content column is not drawn at all.
    LaunchedEffect(state) {
        // A new state value restarts this block. A status other than Fail, Loading or Success also
        // leaves pageData as it was.
        when (state.status) {
            is MyPageStatus.Fail -> {
                // no-op
            }

            is MyPageStatus.Loading -> {
                // no-op
            }

            is MyPageStatus.Success -> {
                pageData.value = state.data
            }

            else -> Unit
        }
    }
    // Restarts whenever the header's root position changes, which happens on every scroll frame
    // because onGloballyPositioned writes a new Offset each time.
    LaunchedEffect(
        navigationType,
        headerBounds.value
    ) {
        // The background is only toggled while the MyPage destination is current. On other
        // destinations the header keeps its last color and the previous y stops updating.
        if (navigationType is NavigationType.MyPage) {
            // Switches only when the header crosses the -100 px line, comparing the previous and
            // current y. For example, moving from -90 to -120 sets the solid color once, and
            // moving further to -300 changes nothing because the previous value is already below
            // -100.
            if ((headerBounds.value.y < -100f) && previousScroll.floatValue >= -100f) {
                headerBackground.value = HoneyColors.color78
            } else if ((headerBounds.value.y >= -100f) && previousScroll.floatValue < -100f) {
                headerBackground.value = Color.Transparent
            }
            // The previous y is updated after the comparison so that the next run sees this
            // frame's position as the earlier one. Updating it first would make both branches
            // unreachable.
            previousScroll.floatValue = headerBounds.value.y
        }
    }
    // The Box draws its children in order, so the scrolling column lies under the top bar drawn
    // last. color21 fills the area behind both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = HoneyColors.color21),
        contentAlignment = Alignment.TopStart
    ) {
        // Only this column scrolls; the top bar outside it keeps its place.
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            // localToRoot gives the header's top-left in root pixels. Its y goes negative as the
            // column scrolls up, and that is the value the effect above checks against -100.
            Box(
                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                    headerBounds.value = layoutCoordinates.localToRoot(Offset.Zero)
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The image has a fixed 334 dp height with FillBounds. It is stretched to the full
                // width and that height, without cropping.
                Image(
                    painter = painterResource(DrawableIds.headerImage),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(334.dp),
                    contentScale = ContentScale.FillBounds
                )
                NoRippleTheme {
                    // The value is read into a local so the click lambdas below capture one
                    // non-null snapshot and can use its urlInfo without null checks.
                    val currentPage = pageData.value
                    if (currentPage != null) {
                        // This Column sits inside the header Box, so it is laid over the header
                        // image from the top. It is pushed below the status bar and then 80 dp
                        // further down.
                        Column(
                            modifier = Modifier
                                .statusBarsPadding()
                                .padding(top = 80.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows the member's info from the currentPage snapshot; a tap goes to
                            // onClickMyProfile.
                            MyPageMyInfo(
                                item = currentPage,
                                onClick = onClickMyProfile
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // The banner is left out entirely when no item info is given. The rest
                            // of the menu does not depend on it.
                            if (model != null) {
                                // Subscribe and purchase pass straight through, while history
                                // opens the amber history URL of the same currentPage snapshot.
                                MyPageBanner(
                                    premiumInfoData = model,
                                    onClickSubscribe = {
                                        onClickSubscribe()
                                    },
                                    onClickPurchase = {
                                        onClickPurchase()
                                    },
                                    onClickHistory = {
                                        onClickWebView(currentPage.urlInfo.amberHistory)
                                    }
                                )
                            }
                            // The item keys are matched as plain strings, so they must equal
                            // exactly what MenuListSection sends. A key that does not match is
                            // silently ignored.
                            MyPageMoveCard(
                                onClick = { selected ->
                                    when (selected) {
                                        "clickBlockManagement" -> {
                                            // Each web key opens its own urlInfo field of the
                                            // currentPage snapshot through onClickWebView.
                                            onClickWebView(currentPage.urlInfo.blockManagement)
                                        }

                                        "clickNotificationSetting" -> {
                                            onClickWebView(currentPage.urlInfo.notificationSetting)
                                        }

                                        "clickEditProfile" -> {
                                            // This is the only key handled without a URL; it calls
                                            // onClickEditProfile directly.
                                            onClickEditProfile()
                                        }

                                        "clickContactUs" -> {
                                            onClickWebView(currentPage.urlInfo.contactUs)
                                        }

                                        else -> Unit
                                    }
                                }
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            // Share reads no page data; it calls onClickAppShare as given.
                            AppShareButton(
                                onClick = {
                                    onClickAppShare()
                                }
                            )
                            Spacer(modifier = Modifier.height(32.dp))
                            // versionFormat takes installVersion as its single format argument.
                            val versionLabel = stringResource(
                                id = StringIds.versionFormat,
                                installVersion
                            )
                            HoneyText(
                                text = versionLabel,
                                modifier = Modifier.fillMaxWidth(),
                                color = HoneyColors.color10,
                                fontSize = 14.dp,
                                fontWeight = HoneyFontWeight.Primary,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // When the installed version equals adminAppVersion, a badge is shown.
                            // Any other value, including an older or newer one, shows the update
                            // button instead.
                            if (installVersion == currentPage.adminAppVersion) {
                                // The badge branch has no click handler, so with a matching
                                // version nothing here leads to onClickUpdate.
                                HoneyText(
                                    text = stringResource(id = StringIds.adminBadge),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = HoneyColors.color12,
                                    fontSize = 13.dp,
                                    fontWeight = HoneyFontWeight.Secondary,
                                    textAlign = TextAlign.Center
                                )
                            } else {
                                // This extra 2 dp only exists in the update-button branch. It sits
                                // before the 30 dp button, so the two branches do not take the
                                // same height.
                                Spacer(modifier = Modifier.height(2.dp))
                                // singleClick sits on the whole 30 dp pill, so the full rounded
                                // area is the update target and not only its text.
                                Box(
                                    modifier = Modifier
                                        .height(30.dp)
                                        .background(
                                            color = HoneyColors.color4,
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                        .singleClick(
                                            onClick = {
                                                onClickUpdate()
                                            }
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The Box has no width of its own, so this 14 dp horizontal
                                    // padding around the text sets the pill's width. The parent's
                                    // CenterHorizontally then centers it.
                                    HoneyText(
                                        text = stringResource(id = StringIds.subtitle),
                                        modifier = Modifier.padding(
                                            horizontal = 14.dp
                                        ),
                                        color = HoneyColors.color11,
                                        fontSize = 14.dp,
                                        fontWeight = HoneyFontWeight.Secondary,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(32.dp))
                            // The policy line is underlined and drops the platform font padding,
                            // so its height is only that of the text; a tap calls onClickPolicy.
                            HoneyText(
                                text = stringResource(StringIds.policyLabel),
                                modifier = Modifier.singleClick(
                                    onClick = {
                                        onClickPolicy()
                                    }
                                ),
                                color = HoneyColors.color10,
                                fontSize = 13.dp,
                                fontWeight = HoneyFontWeight.Secondary,
                                style = TextStyle(
                                    textDecoration = TextDecoration.Underline,
                                    platformStyle = PlatformTextStyle(
                                        includeFontPadding = false
                                    )
                                )
                            )
                            // The closing 80 dp spacer adds that much scrollable space after the
                            // policy line.
                            Spacer(modifier = Modifier.height(80.dp))
                        }
                    }
                }
            }
        }
        // This column is drawn after the scrolling content inside the same Box, so it stays fixed
        // on top of it. Its background comes from the scroll-driven color state.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = headerBackground.value),
            horizontalAlignment = Alignment.Start
        ) {
            // A spacer as tall as the status bar, so the bar's background also covers the area
            // under the status bar while the logo row sits below it.
            Spacer(modifier = Modifier.statusBarsPadding())
            // The start slot is left empty, and the account button goes in the trailing content
            // lambda.
            HoneyLogoHeader(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                start = {}
            ) {
                // Reads pageData at click time rather than using a snapshot. Before the first
                // Success the tap does nothing; after it, the tap opens managementAccount from the
                // latest data.
                AccountButton(
                    onClick = {
                        pageData.value?.let { data ->
                            onClickWebView(data.urlInfo.managementAccount)
                        }
                    }
                )
            }
        }
    }
}
