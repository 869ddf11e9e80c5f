/*
 * Lays out a member's own profile as one column. It splits the member's media into a featured
 * photo, one video-or-photo slot, one voice clip and a pager of the rest, then places these
 * between up to three introduction blocks, the weather box, the basic list and the feature list.
 * The parent's zoom and gesture callbacks pass unchanged to the main photo, sub-media and pager
 * children. Local state links the children: the voice player's seek signal is forwarded as a flag
 * to the sub-media layout, and pager page moves drive a short Y-axis rotation of the pager card.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.vibration.VibrationPatterns
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import ui.weather.WeatherBox
import com.zaldebex.global.common_model.main.CommonWeather
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.isValidString

@Composable
fun MyProfileContent(
    modifier: Modifier = Modifier,
    profileMemberData: ProfileContentMember,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    val arrMedia = profileMemberData.media
    // The first media flagged representative becomes the main photo. If none is flagged this is
    // null, and MyProfileMainPhotoLayout receives it as-is along with gender.
    val featuredPhoto: ProfileContentMedia? =
        arrMedia.firstOrNull { itMedia -> itMedia.representativeYn.isYes() }

    val context = LocalContext.current
    // Prefers the first video with a URL, and only when none exists falls back to the first
    // non-representative photo with a URL. Example: media [photo A representative, photo B, audio
    // C, photo D] gives featured A, picked B and voice C.
    val pickedVideo: ProfileContentMedia? =
        arrMedia.firstOrNull { itMedia -> itMedia.type == "video" && itMedia.url.isNotEmpty() }
            ?: arrMedia.firstOrNull { itMedia ->
                itMedia.type == "photo" && !itMedia.representativeYn.isYes() && itMedia.url.isNotEmpty()
            }
    val pickedVoice: ProfileContentMedia? =
        arrMedia.firstOrNull { itMedia -> itMedia.type == "audio" && itMedia.url.isNotEmpty() }

    // Media shown in the pager: everything not already shown elsewhere
    val subMediaList = ArrayList<ProfileContentMedia>()
    // Continuing that example, the four removals leave only D: A and B go by URL and C as audio.
    // Matching is by URL, so every entry sharing a removed URL goes too, while a null
    // featuredPhoto or pickedVideo compares against null and removes nothing.
    subMediaList.addAll(arrMedia.toList())
    subMediaList.removeIf { itMedia -> itMedia.url == featuredPhoto?.url }
    subMediaList.removeIf { itMedia -> itMedia.url == pickedVideo?.url }
    subMediaList.removeIf { itMedia -> itMedia.url.isEmpty() }
    subMediaList.removeIf { itMedia -> itMedia.type == "audio" }

    var isSubMediaIsClick1SecTlls by remember {
        mutableStateOf<Boolean>(false)
    }
    var isSubMediaIsClick1SecInits by remember {
        mutableStateOf<Boolean>(false)
    }
    // Set by the voice player's onSeek and passed as flag to the sub-media layout, so a change
    // here recomposes that layout.
    var isMyVoiceProfileIsClick1SecInit by remember {
        mutableStateOf<Boolean>(false)
    }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        MyProfileMainPhotoLayout(
            media = featuredPhoto, gender = profileMemberData.gender,
            onZooming = onZooming,
            onGesture = onGesture
        )

        val localArr = profileMemberData.residenceLocation
        // The weather box appears when either the place's time zone or its weather exists. Otherwise a
        // single 20dp gap replaces its two 12dp gaps.
        if (localArr.timezone.isValidString() || localArr.weather?.icon.isValidString()) {
            Spacer(modifier = Modifier.height(12.dp))

            // A null timezone becomes an empty string, and the weather is copied into a
            // CommonWeather only when present, otherwise null is passed.
            WeatherBox(
                localArr.timezone.orEmpty(),
                localArr.weather?.let { CommonWeather(it.id, it.icon, it.temperature) }
            )

            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Introductions are read by index 0, 1 and 2 and placed at three separate points of the
        // column. A missing one renders nothing, and a null text or prompt becomes an empty
        // string.
        val objAboutMe1: ProfileContentIntroduces? =
            profileMemberData.profile.getIntroduce(0)
        objAboutMe1?.let { data ->
            MyProfileAboutMe(
                introduce = data.introduceOriginal ?: "",
                prompt = data.prompt ?: ""
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        MyProfileBasicList(data = profileMemberData.profile)

        Spacer(modifier = Modifier.height(20.dp))

        // The voice block and its trailing gap appear only when an audio item with a URL exists.
        if(pickedVoice!=null) {
            MyProfileVoiceIntroduction(
                modifier = Modifier,
                voice = pickedVoice, onSeek = {
                    isMyVoiceProfileIsClick1SecInit = it
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        val objAboutMe2: ProfileContentIntroduces? =
            profileMemberData.profile.getIntroduce(1)
        objAboutMe2?.let { data ->
            MyProfileAboutMe(
                introduce = data.introduceOriginal ?: "",
                prompt = data.prompt ?: ""
            )
        }

        // The picked video, or its fallback photo, is rendered here, below the main photo layout.
        if(pickedVideo!=null) {
            Spacer(modifier = Modifier.height(20.dp))

            MyProfileSubMediaLayout(
                data = pickedVideo,
                onZoom = {
                    isSubMediaIsClick1SecTlls = it
                },
                onZooming = onZooming,
                onGesture = onGesture,
                flag = isMyVoiceProfileIsClick1SecInit
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        MyProfileFeatureList(
            data = profileMemberData.profile
        )

        if (subMediaList.isNotEmpty()) {

            Spacer(modifier = Modifier.height(20.dp))

            // The rotation is remembered only inside this branch, so it restarts from 0 if the
            // pager list becomes empty and later returns.
            val rotation = remember { Animatable(0f) }

            var pagerPageIsMoved by remember { mutableFloatStateOf(0f) }

            // Keyed on the latest page-move value, each new value cancels any running animation
            // and starts a 100 ms tween toward it. The graphicsLayer below reads the result as
            // rotationY in degrees.
            LaunchedEffect(pagerPageIsMoved) {
                rotation.animateTo(
                    targetValue = pagerPageIsMoved,
                    animationSpec = tween(
                        durationMillis = 100
                    )
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .background(HoneyColors.color35, RoundedCornerShape(12.dp))

                    .graphicsLayer {
                        this.rotationY = rotation.value
                        // Scaling by density keeps the perspective of the Y rotation similar
                        // across screen densities.
                        this.cameraDistance = 14f * density
                    },
                contentAlignment = Alignment.TopStart
            ) {

                // onPageMoving stores the reported value as the rotation target and vibrates on
                // every call, even when the value repeats and the animation is not restarted.
                MyProfileMediaPager(
                    items = subMediaList,
                    onRotationChanged = {
                        isSubMediaIsClick1SecInits = it
                    },
                    isClickable = true,
                    onPageMoving = {
                        pagerPageIsMoved = it
                        VibrationPatterns.vibrate(context, 20L, 100)
                    },
                    onZooming = onZooming,
                    onGesture = onGesture
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        val objAboutMe3: ProfileContentIntroduces? =
            profileMemberData.profile.getIntroduce(2)
        objAboutMe3?.let { data ->
            MyProfileAboutMe(
                introduce = data.introduceOriginal ?: "",
                prompt = data.prompt ?: ""
            )
        }
        // This closing gap is added whether or not the third introduction exists.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
