/*
 * Draws a stateless sign-in screen over a full-size background image, with a logo image near the
 * top-left and a column anchored at the bottom. The column holds two provider login buttons, then
 * consent text with tappable terms and privacy-policy links, then a contact link. Each of the five
 * tap targets forwards its callback to the caller through the listener that SingleClickContent
 * supplies. The screen never calls a callback directly. The outer wrappers set the theme and
 * composition locals before any content is laid out.
 */
@file:JvmName("LoginScreenKt")

package login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.login.component.BaseLoginButton
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.SingleClickContent

/**
 * Both opt-ins are needed: LocalOverscrollConfiguration is marked ExperimentalFoundationApi, and
 * the FlowRow calls below are marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun LoginScreen(
    onAppleLogin: () -> Unit,
    onGoogleLogin: () -> Unit,
    onLaunchTerms: () -> Unit,
    onLaunchPolicy: () -> Unit,
    onLaunchContact: () -> Unit,
) {
    HoneyTheme.NoRippleTheme {
        // In Compose foundation, providing null for LocalOverscrollConfiguration turns off the
        // overscroll effect for scrollable content in this subtree.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
        ) {
            // One listener instance serves all five tap targets, the two buttons and the three
            // text links alike. Each onClick hands the raw callback to onSingleClick rather than
            // invoking it. Any gating the listener applies is therefore shared across every target
            // on the screen.
            SingleClickContent { singleClickEventListener ->
                Box(
                    Modifier
                        .fillMaxSize(),
                ) {
                    // This image is the Box's first child, so it draws beneath everything declared
                    // after it. FillBounds stretches it to the Box's full width and height without
                    // keeping its aspect ratio.
                    Image(
                        painterResource(DrawableIds.honey_background),
                        "honey",
                        Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )

                    // Has no align modifier, so it takes the Box's default TopStart position. It
                    // is then offset 28dp from the start edge and 92dp from the top.
                    Image(
                        painterResource(DrawableIds.honey_login),
                        "honey_login",
                        Modifier
                            .padding(
                                start = 28.dp,
                                top = 92.dp,
                            ),
                    )

                    // Pinned to the bottom centre of the Box with 24dp of space below. Because it
                    // is declared after both images, it draws on top of them wherever they
                    // overlap.
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The 40dp bottom padding on this group is what separates the login
                        // buttons from the consent text beneath them.
                        Column(
                            modifier = Modifier.padding(
                                bottom = 40.dp,
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            BaseLoginButton(
                                icon = painterResource(DrawableIds.ic_apple),
                                text = stringResource(StringIds.join_with_apple),
                                onClick = {
                                    singleClickEventListener.onSingleClick(onAppleLogin)
                                },
                            )

                            // A fixed 10dp gap between the two provider buttons.
                            Spacer(Modifier.height(10.dp))

                            BaseLoginButton(
                                icon = painterResource(DrawableIds.ic_google),
                                text = stringResource(StringIds.join_with_google),
                                onClick = {
                                    singleClickEventListener.onSingleClick(onGoogleLogin)
                                },
                            )
                        }

                        // The 12dp horizontal inset narrows the width each FlowRow below can use
                        // before it wraps.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // FlowRow moves the terms link to a new line when the lead-in sentence
                            // and the link together are wider than the row. Center arrangement
                            // keeps each resulting line horizontally centred.
                            androidx.compose.foundation.layout.FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                HoneyText(
                                    stringResource(StringIds.by_signing_in),
                                    fontSize = 12.dp,
                                    color = HoneyColors.color23,
                                    textAlign = TextAlign.Center,
                                )

                                // The 4dp spacer supplies the gap between the lead-in text and the
                                // link. This means neither string needs a trailing or leading
                                // space.
                                Spacer(modifier = Modifier.width(4.dp))

                                HoneyText(
                                    stringResource(StringIds.terms_of_use),
                                    modifier = Modifier.clickable {
                                        // Only the link text carries clickable, so tapping the
                                        // plain lead-in text beside it does nothing.
                                        singleClickEventListener.onSingleClick(
                                            onLaunchTerms,
                                        )
                                    },
                                    fontSize = 12.dp,
                                    color = HoneyColors.color23,
                                    fontWeight = HoneyFontWeight.Link,
                                    textDecoration = TextDecoration.Underline,
                                )
                            }

                            // 2dp of vertical space between the terms row and the privacy row.
                            Spacer(modifier = Modifier.height(2.dp))

                            androidx.compose.foundation.layout.FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                // This row follows the same pattern as the terms row: plain
                                // lead-in text, a 4dp gap, then an underlined clickable link.
                                HoneyText(
                                    stringResource(StringIds.and_acknowledge),
                                    fontSize = 12.dp,
                                    color = HoneyColors.color23,
                                    textAlign = TextAlign.Center,
                                )

                                Spacer(modifier = Modifier.width(4.dp))

                                HoneyText(
                                    stringResource(StringIds.privacy_policy),
                                    modifier = Modifier.clickable {
                                        singleClickEventListener.onSingleClick(
                                            onLaunchPolicy,
                                        )
                                    },
                                    fontSize = 12.dp,
                                    color = HoneyColors.color23,
                                    fontWeight = HoneyFontWeight.Link,
                                    textDecoration = TextDecoration.Underline,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            // Modifier order matters here. Because clickable is applied before
                            // padding, the 12dp top padding falls inside the clickable area. The
                            // tap target therefore reaches 12dp above the visible text.
                            HoneyText(
                                stringResource(StringIds.contact_us),
                                modifier = Modifier.clickable {
                                    singleClickEventListener.onSingleClick(
                                        onLaunchContact,
                                    )
                                }.padding(
                                    top = 12.dp,
                                ),
                                fontSize = 12.dp,
                                color = HoneyColors.color23,
                                fontWeight = HoneyFontWeight.Link,
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
