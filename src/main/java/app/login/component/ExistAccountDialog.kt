/*
 * Shows a dialog telling the user an account already exists, with its thumbnail, name, points, an
 * optional login-platform badge and a login button. All content is placed inside BaseDialog, which
 * receives show, cancelable and onDismiss unchanged. The thumbnail loads asynchronously through
 * the given ImageLoader, with ImageLoadingAnimation shown while loading and a gender-based default
 * drawable on error. The login button calls onLoginClick directly and does nothing else here.
 */
package app.login.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.imageloader.rememberImageLoader
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import app.ui.util.shimmerLoadingAnimation
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import dialogfragment.BaseDialog

/**
 * Callers normally pass only the account data and onLoginClick. The defaults make the dialog
 * visible, non-cancelable and a no-op on dismiss, using the loader from rememberImageLoader.
 */
@Composable
public fun ExistAccountDialog2(
    imageUrl: String?,
    name: String,
    points: Int,
    gender: String,
    loginPlatform: String,
    image: ImageLoader = rememberImageLoader(),
    cancelable: Boolean = false,
    show: Boolean = true,
    onLoginClick: () -> Unit = {
    },
    onDismiss: () -> Unit = {},
) {
    BaseDialog(
        cancelable = cancelable,
        show = show,
        onDismiss = onDismiss,
    ) {
        // Only "m" in any letter case selects the male default; every other gender value falls
        // through to the female drawable.
        val defaultImage = if (gender.equals("m", ignoreCase = true)) {
            DrawableIds.defaultThumbnailMale
        } else {
            DrawableIds.defaultThumbnailFemale
        }
        // This check ignores case, while the badge lookup below matches exact lower-case strings
        // only.
        val isPlatformB = loginPlatform.equals("b", ignoreCase = true)
        // The painter is resolved once in composable scope and reused by the image's error slot.
        val defaultProviderPainter = painterResource(defaultImage)

        // The centered info column and the bottom-aligned button column share this Box. The button
        // is therefore pinned to the bottom edge, 24dp above it, whatever the info column's
        // height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 12.dp)
                .padding(bottom = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HoneyText(
                    text = stringResource(StringIds.existAccountTitle),
                    color = HoneyColors.color13,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Primary,
                )
                Spacer(Modifier.height(40.dp))
                // When imageUrl is null or the request fails, Coil renders the error slot, so the
                // gender default appears. The clip and border give both the loaded image and the
                // fallback the same 104dp circle.
                SubcomposeAsyncImage(
                    model = imageUrl,
                    contentDescription = "thumbnail",
                    imageLoader = image,
                    modifier = Modifier
                        .size(104.dp)
                        .clip(CircleShape)
                        .border(1.dp, HoneyColors.color19, CircleShape),
                    loading = {
                        ImageLoadingAnimation()
                    },
                    contentScale = ContentScale.Crop,
                    error = {
                        Image(
                            painter = defaultProviderPainter,
                            contentDescription = "default_image",
                            contentScale = ContentScale.Crop,
                        )
                    },
                )
                Spacer(Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    HoneyText(
                        name,
                        color = HoneyColors.color13,
                        fontSize = 18.dp,
                        fontWeight = HoneyFontWeight.Primary,
                    )
                    Spacer(Modifier.width(8.dp))
                    // Points are shown with a plain toString and no grouping or suffix, so 1500
                    // displays as "1500".
                    HoneyText(
                        points.toString(),
                        color = HoneyColors.color11,
                        fontSize = 18.dp,
                        fontWeight = HoneyFontWeight.Secondary,
                    )
                }
                Spacer(Modifier.width(10.dp))
                // Platform "b", in any case, never shows a badge row.
                if (!isPlatformB) {
                    // Only exact "a", "f" or "g" produce an icon. For example, "A" passes the
                    // check above but maps to null, so nothing is drawn.
                    val resId = when (loginPlatform) {
                        "a" -> DrawableIds.loginPlatformA
                        "f" -> DrawableIds.loginPlatformF
                        "g" -> DrawableIds.loginPlatformG
                        else -> null
                    }
                    // The label and icon appear together only when a drawable was found; otherwise
                    // the column ends after the name row.
                    resId?.let {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            HoneyText(
                                text = stringResource(StringIds.loginPlatformLabel),
                                color = HoneyColors.color13,
                                fontSize = 18.dp,
                                fontWeight = HoneyFontWeight.Primary,
                            )
                            Spacer(Modifier.width(4.dp))
                            Image(painterResource(it), "login_platform")
                        }
                    }
                }
            }
            // This second column is a sibling of the centered one. Its BottomCenter alignment
            // overlays it at the bottom of the Box instead of stacking it after the info.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HoneyTheme.NoRippleTheme {
                    // fillMaxWidth spans the Box's width minus its 12dp horizontal padding on each
                    // side.
                    HoneyPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(StringIds.loginButton),
                        shape = RoundedCornerShape(25.dp),
                        onClick = onLoginClick,
                    )
                }
            }
        }
    }
}

/**
 * Placeholder for the thumbnail's loading slot. It paints a color17 background and applies the
 * shared shimmer modifier over it.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(HoneyColors.color17)
            .shimmerLoadingAnimation(),
    )
}
