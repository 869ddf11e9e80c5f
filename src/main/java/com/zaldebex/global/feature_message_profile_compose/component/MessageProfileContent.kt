/*
 * Lays out another member's profile as one column in a fixed order: header, representative photo,
 * optional weather, three optional introductions spread between the basic and feature lists, voice
 * clip, ad banner, a secondary photo, a pager of leftover media, and a share button. On every
 * composition the member's media list is split into a representative item, a secondary visual
 * item, an audio item and the pager list. Zoom and gesture callbacks reach only the two photo
 * layouts. The pager gets no-op handlers. isTranslation only changes the final bottom gap.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ad.popup.AdBanner
import app.core.context.InterstitialAdManager
import app.theme.HoneyColors
import app.ui.ProfileShareButton
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.VoiceIntroductionLayout
import com.zaldebex.global.feature_profile_compose.component.MediaPager
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import ui.weather.WeatherBox

/**
 * title is passed as the translated text to each of the three introductions. sharedApp runs when
 * the share button is tapped.
 */
@Composable
fun MessageProfileContent(
    otherProfileMemberModel: OtherProfileMemberModel,
    title: String?,
    isTranslation: Boolean,
    sharedApp: () -> Unit,
    onClickTranslation: (OtherProfileIntroduceModel) -> Unit,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    val context = LocalContext.current

    // Takes the first media flagged representative. If none is flagged, the main photo layout
    // receives null.
    val representativeMedia = otherProfileMemberModel.media.find { it.representativeYn.isYes() }
    // Picks the first video with a non-empty URL. If there is none, it falls back to the first
    // non-representative photo with a URL. This item is drawn further down as a second photo.
    val videoMedia =
        otherProfileMemberModel.media.find { it.type == "video" && it.url.isNotEmpty() }
            ?: otherProfileMemberModel.media.find {
                it.type == "photo" && !it.representativeYn.isYes() && it.url.isNotEmpty()
            } //서브용

    // Only the first audio item with a URL is used for the voice section.
    val audioMedia =
        otherProfileMemberModel.media.find { it.type == "audio" && it.url.isNotEmpty() }

    // Builds the pager list by removing items by id, then empty URLs and all audio. Example: A
    // (representative photo), B (photo), C (video, empty URL), D (audio), E (video). The
    // representative is A and the secondary is E, so the pager keeps only B.
    val mediaList = otherProfileMemberModel.media.toMutableList().apply {
        removeAll { representativeMedia?.let { rep -> it.id == rep.id } == true }
        removeAll { videoMedia?.let { video -> it.id == video.id } == true }
        removeAll { it.url.isEmpty() }
        removeAll { it.type == "audio" }
    }

    var isVideoVisible by remember { mutableStateOf(false) }
    val onVideoChange = remember(isVideoVisible) { { isVisible: Boolean -> isVideoVisible = isVisible } }

    // The introductions are requested at positions 0, 1 and 2. A null result skips that section
    // and its spacer.
    val pageFirst: OtherProfileIntroduceModel? = otherProfileMemberModel.profile.getEachProfileIntroduce(0)
    val pageSecond: OtherProfileIntroduceModel? = otherProfileMemberModel.profile.getEachProfileIntroduce(1)
    val pageThird: OtherProfileIntroduceModel? = otherProfileMemberModel.profile.getEachProfileIntroduce(2)

    var isMainVisible by remember { mutableStateOf(false) }
    val onVisibleChange = remember(isMainVisible) { { isVisible: Boolean -> isMainVisible = isVisible } }

    var isVoiceVisible by remember { mutableStateOf(false) }
    val onVoiceChange = remember(isVoiceVisible) { { isVisible: Boolean -> isVoiceVisible = isVisible } }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(14.dp))

        MessageProfileHeader(otherProfileMemberModel)

        Spacer(modifier = Modifier.height(13.dp))

        //main photo
        MessageProfileMainPhotoLayout(
            model = representativeMedia,
            gender = otherProfileMemberModel.gender,
            onZooming = onZooming,
            onGesture = onGesture
        )

        val weatherTimeZone = otherProfileMemberModel.residenceLocation.timezone
        val weatherData = otherProfileMemberModel.residenceLocation.weather

        // Weather is hidden only when the timezone string is invalid and the weather is missing or
        // invalid. A valid value on either side shows the box with 12dp above and below it.
        if (!weatherTimeZone.isValidString() && (weatherData == null || !weatherData.isValid())) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Spacer(modifier = Modifier.height(12.dp))

            WeatherBox(weatherTimeZone.orEmpty(), weatherData?.toCommonWeather())

            Spacer(modifier = Modifier.height(12.dp))
        }

        //title
        pageFirst?.let {
            // The same title string is sent as translatedText to all three Introduce calls.
            Introduce(introduce = it,
                translatedText = title.orEmpty(),
                onClickTranslate = onClickTranslation
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        BasicList(data = otherProfileMemberModel.profile)
        Spacer(modifier = Modifier.height(20.dp))

        //Voice
        if (audioMedia != null) {
            // Copies the audio item field by field into a ProfileMediaModel for the voice layout.
            VoiceIntroductionLayout(audioMedia.run { ProfileMediaModel(id, url, thumbnailUrl, type, representativeYn, orderNumber, promptCode, prompt) }, true) {}

            Spacer(modifier = Modifier.height(20.dp))
        }

        // The ad has a fixed slot between the voice section and the secondary photo, with a 250
        // height and 24 corner radius.
        AdBanner(
            modifier = Modifier,
            values = PaddingValues(start = 12.dp, end = 0.dp, bottom = 20.dp, top = 0.dp),
            unitId = InterstitialAdManager.getUnitIdFifth(),
            height = 250,
            horizontalMargin = 24f,
            clipToOutline = true,
            cornerRadius = 24f
        )

        videoMedia?.let {
            // For a video, the thumbnail is shown in place of the video, or the video URL if there
            // is no thumbnail. A fallback photo is shown unchanged.
            MessageProfileMainPhotoLayout(
                model = if (it.type == "video") it.copy(url = it.thumbnailUrl ?: it.url) else it,
                gender = otherProfileMemberModel.gender,
                onZooming = onZooming,
                onGesture = onGesture
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        pageSecond?.let {
            Introduce(introduce = it,
                translatedText = title.orEmpty(),
                onClickTranslate = onClickTranslation
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        FeatureList(data = otherProfileMemberModel.profile)

        if (mediaList.isNotEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))

            // These states are remembered inside the branch. If the pager list becomes empty and
            // later fills again, the rotation starts over from 0.
            val rotationAngle = remember { Animatable(0f) }
            var pageChange by remember { mutableFloatStateOf(0f) }

            // The effect restarts whenever pageChange changes and animates rotationAngle to that
            // value in 100 ms.
            LaunchedEffect(pageChange) {
                rotationAngle.animateTo(pageChange, animationSpec = tween(100))
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .background(HoneyColors.color21, RoundedCornerShape(12.dp))
                    .graphicsLayer {
                        // The rotation is applied to the whole pager box around the Y axis.
                        rotationY = rotationAngle.value
                        // Scaling camera distance by density keeps the perspective of the Y-axis
                        // rotation the same on screens of different density.
                        cameraDistance = 14 * density
                    }, contentAlignment = Alignment.TopStart) {
                // The pager gets plain URL strings, with videos mapped to their thumbnail when one
                // exists.
                MediaPager(
                    list = mediaList.map { if (it.type == "video") it.thumbnailUrl ?: it.url else it.url },
                    isPlaying = false,
                    onClickLike = { _, _, _, _ -> },
                    isMuted = false,
                    isScrollEnabled = true,
                    onFlipAnimation = { _, _ -> },
                    onZooming = { _, _, _ -> },
                    onGesture = { _, _ -> },
                    onMute = { }
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        pageThird?.let {
            Introduce(introduce = it,
                translatedText = title.orEmpty(),
                onClickTranslate = onClickTranslation
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            ProfileShareButton(modifier = Modifier.padding(horizontal = 12.dp), onClick = {
                sharedApp()
            })
        }

        // The bottom gap is 73dp when translation is active and 46dp otherwise.
        if (isTranslation) {
            Spacer(modifier = Modifier.height(73.dp))
        } else {
            Spacer(modifier = Modifier.height(46.dp))
        }
    }
}
