package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.core.context.ClickType
import app.ui.util.SingleClickListener
import com.zaldebex.global.feature_profile_compose.component.BasicListLayout
import com.zaldebex.global.feature_profile_compose.component.FeatureListLayout
import com.zaldebex.global.home.component.ProfileLoadingLottie
import image.RemoteImage
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMember

/** What a profile screen shows while its profile loads. */
@Composable
fun profileLoadingContent() = ProfileLoadingLottie(Modifier.fillMaxSize())

/**
 * The body of a member's profile under its header: each photo (a tap opens it through
 * [onImageClick]), the basic items, each introduce with its translation, [translateText] once one has come back
 * (a tap asks for it through [onClickTranslate]), then the other items. Taps go through [singleClick].
 */
@Composable
fun ProfileSection(
    modifier: Modifier = Modifier,
    member: ProfileContentMember,
    translateText: String,
    singleClick: SingleClickListener,
    onClickTranslate: (ProfileContentIntroduces) -> Unit,
    onImageClick: (show: Boolean, offset: Offset, url: String) -> Unit,
    onZoom: (pan: Offset, zoom: Float) -> Unit,
    onVibrator: (ClickType) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        member.media.filter { it.type == "photo" && it.url.isNotEmpty() }.forEach { media ->
            RemoteImage(
                data = media.url,
                contentDescription = media.prompt,
                modifier = Modifier.fillMaxWidth().clickable {
                    singleClick.onSingleClick {
                        onVibrator(ClickType.SINGLE)
                        onImageClick(true, Offset.Zero, media.url)
                    }
                }
            )
        }
        BasicListLayout(data = member.profile)
        member.profile.introduces.orEmpty().forEach { introduce ->
            Text(text = introduce.prompt.orEmpty())
            Text(
                text = introduce.introduceOriginal.orEmpty(),
                modifier = Modifier.clickable { singleClick.onSingleClick { onClickTranslate(introduce) } }
            )
            introduce.introduceTranslate?.takeIf { it.isNotEmpty() }?.let { Text(text = it) }
        }
        if (translateText.isNotEmpty()) Text(text = translateText)
        FeatureListLayout(data = member.profile)
    }
}
