package app.profile2

import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import com.zaldebex.global.feature_profile_compose.component.MediaPager
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import com.zaldebex.global.common_model.main.CommonWeather
import ui.weather.WeatherBox
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.core.context.ClickType
import app.ui.util.SingleClickListener
import com.zaldebex.global.feature_profile_compose.component.BasicListLayout
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.feature_profile_compose.component.FeatureListLayout
import com.zaldebex.global.feature_profile_compose.component.MainPhotoLayout
import com.zaldebex.global.feature_profile_compose.component.ProfileAboutMeLayout
import image.RemoteImage
import app.sentinel.HoneyText
import androidx.compose.foundation.layout.padding
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonHeightLayout
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember

/** What a profile screen shows while its profile loads. */
@Composable
fun profileLoadingContent() = ProfileLoadingContent(Modifier.fillMaxSize())

/**
 * The body of a member's profile under its header: the main photo (with a [model], its like button
 * calls [onClickLikePhoto]), the residence's time and weather, the other photos and videos in the media pager (a double tap likes one) (a tap opens it through [onImageClick]), the basic items, the voice introduction (its like calls [onClickLikeVoice]), each introduce card with its translation, [translateText] once one has come back
 * (its translate tap asks for it through [onClickTranslate]; with a [model] its like button calls
 * [onClickLikeAboutMe]), then the other items. Taps go through [singleClick].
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
    model: ProfileV2VieModel? = null,
    onClickLikeAboutMe: (ProfileContentIntroduces) -> Unit = {},
    onClickLikePhoto: (ProfileContentMedia) -> Unit = {},
    onClickLikeVoice: (ProfileContentMedia) -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        val mainPhoto = member.media.firstOrNull { it.representativeYn.isYes() }
        MainPhotoLayout(
            hideLikeButton = false,
            isLikeable = true,
            data = mainPhoto,
            model = model,
            gender = member.gender,
            singleClickEvent = singleClick,
            onClickLike = { media, _, _ -> onClickLikePhoto(media) },
            onZooming = onImageClick,
            onGesture = onZoom,
            onVibrator = onVibrator,
        )
        // The residence's time and weather, shown when either is known.
        val residence = member.residenceLocation
        if (!residence.timezone.isNullOrEmpty() || residence.weather?.temperature != null) {
            Spacer(modifier = Modifier.height(12.dp))
            WeatherBox(residence.timezone.orEmpty(), residence.weather?.let { CommonWeather(it.id, it.icon, it.temperature) })
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The other photos and videos in the media pager: a tap opens the page, a double tap likes it.
        val others = member.media.filter { (it.type == "photo" || it.type == "video") && it.url.isNotEmpty() && it.id != mainPhoto?.id }
        if (others.isNotEmpty()) {
            var page by remember { mutableIntStateOf(0) }
            MediaPager(
                list = others,
                onPageClick = { index ->
                    page = index as Int
                    singleClick.onSingleClick {
                        onVibrator(ClickType.SINGLE)
                        onImageClick(true, Offset.Zero, others[index].url)
                    }
                },
                isPlaying = others.any { it.type == "video" },
                onPageDoubleTap = { index -> page = index as Int },
                onClickLike = { _, _, _, _ -> onClickLikePhoto(others[page]) },
                isMuted = false,
                isScrollEnabled = true,
                onFlipAnimation = { _, _ -> },
                onZooming = { _, _, _ -> },
                onGesture = { _, _ -> },
                onMute = { index -> page = index as Int },
            )
        }
        BasicListLayout(data = member.profile)
        // The voice introduction: its prompt, whose like button opens the voice clip's comment overlay.
        member.media.firstOrNull { it.type == "audio" && it.url.isNotEmpty() }?.let { voice ->
            HoneyText(text = voice.prompt.orEmpty(), modifier = Modifier.padding(horizontal = 24.dp))
            LikeButtonHeightLayout(width = 80.dp, singleClickEvent = singleClick, onVibrator = onVibrator) { onClickLikeVoice(voice) }
        }
        member.profile.introduces.orEmpty().forEach { introduce ->
            ProfileAboutMeLayout(
                isExpanded = false,
                isLikeable = true,
                introduce = introduce,
                model = model,
                translation = translateText,
                singleClickEvent = singleClick,
                onIntroduceClick = onClickTranslate,
                onPressPosition = { onClickLikeAboutMe(introduce) },
                onVibrator = onVibrator,
            )
        }
        FeatureListLayout(data = member.profile)
    }
}
