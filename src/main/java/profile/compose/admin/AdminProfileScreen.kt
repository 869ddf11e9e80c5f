/*
 * Shows one member's profile on an admin screen once the state reports success, and a loading
 * placeholder while the status is idle. A remembered scroll state drives a scrolled flag. That
 * flag both fades in an overlay header above the scrolling column and switches the window's status
 * bar color. The member model is mapped into the content-layer types by a private extension before
 * ProfileSection draws it. ProfileSection reports image taps and zoom gestures back through
 * callbacks that update image state remembered in this composable, while back presses and
 * translate requests go straight to the caller.
 */
package profile.compose.admin

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import app.profile2.ProfileHeaderFixed
import app.profile2.ProfileHeaderWhileScrolling
import app.profile2.ProfileSection
import app.profile2.profileLoadingContent
import app.theme.HoneyColors
import app.core.context.ClickType
import app.ui.HoneyHeaderBackButton
import app.ui.util.SingleClickContent
import com.zaldebex.global.core.model.core_profile_model.OtherProfileElementModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMediaModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileScreenState
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileLoadStatus
import profile.content.ProfileContentElement
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import profile.content.ProfileContentProfile
import profile.content.ProfileContentResidenceLocation
import profile.content.ProfileWeather

/** 관리자용 프로필 화면 */
@Composable
fun AdminProfileScreen(
    state: AdminProfileScreenState,
    translateText: String,
    onClickTranslate: (ProfileContentIntroduces) -> Unit,
    onClickBackButton: () -> Unit,
    onVibrator: (ClickType) -> Unit,
) {

    // Only Idle and Success draw anything; every other status falls to the else branch and leaves
    // the screen empty.
    when (state.status) {
        AdminProfileLoadStatus.Idle -> profileLoadingContent()
        AdminProfileLoadStatus.Success -> {
            val member = state.data
            // A Success status with null data also draws nothing, since the whole layout sits
            // inside this check.
            if (member != null) {
                // The view's context is cast to Activity so that its window can be reached when
                // the status bar is recolored below.
                val activity = LocalView.current.context as Activity
                val scrollState = rememberScrollState()
                var isScrolled by remember { mutableStateOf(false) }
                // canScrollBackward turns true as soon as the column moves off its top. Keying the
                // effect on it reruns the copy into isScrolled each time that value flips.
                LaunchedEffect(scrollState.canScrollBackward) {
                    isScrolled = scrollState.canScrollBackward
                }
                // Keyed on isScrolled, so the status bar is recolored once per transition: color6
                // while scrolled, and color21 at the top, which matches the screen background.
                LaunchedEffect(isScrolled) {
                    val statusColor = if (isScrolled) {
                        HoneyColors.color6
                    } else {
                        HoneyColors.color21
                    }
                    activity.window.statusBarColor = statusColor.toArgb()
                }
                // Holds the position of the tap that opened the image, so closing can move
                // imageClickOffset back there after any panning.
                var imageOrigin by remember { mutableStateOf(Offset.Zero) }
                var imageUrl by remember { mutableStateOf("") }
                var isShowImageDialog by remember { mutableStateOf(false) }
                // Starts at 1f. It is multiplied by each zoom step and then clamped to the range 1
                // to 3 in onZoom.
                var scale by remember { mutableFloatStateOf(1f) }
                var imageClickOffset by remember { mutableStateOf(Offset.Zero) }
                Box(modifier = Modifier.fillMaxSize().background(HoneyColors.color21)) {
                    // zIndex 2 keeps the overlay header above the column, which is declared later
                    // in the Box and would otherwise be drawn over it. The header fades in over
                    // 800 ms, and tween(0) removes it at once when the user scrolls back to the
                    // top, so it never overlaps the fixed header there.
                    AnimatedVisibility(
                        modifier = Modifier.zIndex(2f),
                        visible = isScrolled,
                        enter = fadeIn(
                            animationSpec = tween(800)
                        ),
                        exit = fadeOut(
                            animationSpec = tween(0)
                        ),
                    ) {
                        // Receives the same member fields as the fixed header below, including
                        // profile.distance as score, so the two headers show the same values.
                        ProfileHeaderWhileScrolling(
                            modifier = Modifier,
                            isCompact = false,
                            nickname = member.nickName,
                            gradeNum = member.age,
                            country = member.residenceLocation.country,
                            countryCode = member.residenceLocation.countryCode,
                            location = member.residenceLocation.location,
                            score = member.profile.distance,
                            item1 = {
                                HoneyHeaderBackButton(modifier = Modifier) {
                                    // Both back buttons, overlay and fixed, call the same
                                    // caller-supplied callback.
                                    onClickBackButton()
                                }
                            }
                        )
                    }
                    // The singleClickEvent this wrapper provides is passed down to ProfileSection
                    // as its singleClick argument.
                    SingleClickContent { singleClickEvent ->
                    Column(
                        modifier = Modifier.verticalScroll(
                            scrollState
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This header scrolls away with the content. Once it moves,
                        // canScrollBackward becomes true and the overlay header above takes its
                        // place.
                        ProfileHeaderFixed(
                            modifier = Modifier,
                            nickname = member.nickName,
                            gradeNum = member.age,
                            country = member.residenceLocation.country,
                            countryCode = member.residenceLocation.countryCode,
                            location = member.residenceLocation.location,
                            score = member.profile.distance,
                            isCompact = false,
                            item1 = {
                                HoneyHeaderBackButton(modifier = Modifier) {
                                    onClickBackButton()
                                }
                            }
                        )
                        // The member is converted again each time this block recomposes, because
                        // toProfileMemberDto builds new objects on every call.
                        ProfileSection(
                            modifier = Modifier.background(HoneyColors.color21),
                            member = member.toProfileMemberDto(),
                            translateText = translateText,
                            singleClick = singleClickEvent,
                            onClickTranslate = onClickTranslate,
                            onImageClick = { show, offset, url ->
                                if (show) {
                                    // Opening an image stores the tap position twice: as the
                                    // current offset, which panning will move, and as the origin
                                    // used to reset it.
                                    isShowImageDialog = true
                                    imageClickOffset = Offset(offset.x, offset.y)
                                    imageOrigin = Offset(offset.x, offset.y)
                                    imageUrl = url
                                } else {
                                    // Closing resets the zoom to 1 and returns the offset to the
                                    // stored origin. The URL is left in place.
                                    scale = 1f
                                    imageClickOffset = imageOrigin
                                }
                            },
                            onZoom = { pan, zoom ->
                                scale *= zoom
                                scale = scale.coerceIn(1f, 3f)
                                imageClickOffset += pan
                            },
                            onVibrator = onVibrator
                        )
                    }
                    }
                }
            }
        }
        else -> Unit
    }
}

/**
 * Copies the model into ProfileContentMember field by field. It uses three local converters for
 * profile elements, introduces and media. Weather fields are read with safe calls, so a null
 * weather still produces a ProfileWeather whose id, icon and temperature are all null.
 */
private fun OtherProfileMemberModel.toProfileMemberDto(): ProfileContentMember {
    // Local to toProfileMemberDto and applied to each of the profile's single-element fields, from
    // ethnicity through favorFood.
    fun OtherProfileElementModel.toProfileElementDto(): ProfileContentElement =
        ProfileContentElement(
            isAlwaysVisibleYn = isAlwaysVisibleYn,
            translatedKey = translatedKey,
            translatedValue = translatedValue,
            sameItems = sameItems,
            isShowYn = isShowYn,
            detail = detail,
            selected = selected,
        )

    // Used only for the profile's introduces list. The original text, translated text and language
    // are carried over unchanged.
    fun OtherProfileIntroduceModel.toProfileIntroduceDto(): ProfileContentIntroduces =
        ProfileContentIntroduces(
            promptCode = promptCode,
            prompt = prompt,
            introduceNo = introduceNo,
            introduceOriginal = introduceOriginal,
            introduceTranslate = introduceTranslate,
            introduceLanguage = introduceLanguage,
        )

    // Maps each media entry. orderNumber and representativeYn are copied as given, and the list
    // keeps the order the model supplies.
    fun OtherProfileMediaModel.toProfileMediaDto(): ProfileContentMedia =
        ProfileContentMedia(
            id = id,
            url = url,
            thumbnailUrl = thumbnailUrl,
            blurUrl = blurUrl,
            type = type,
            representativeYn = representativeYn,
            orderNumber = orderNumber,
            promptCode = promptCode,
            prompt = prompt,
        )

    // Both lists are converted with map, so an empty introduces or media list stays empty and each
    // item keeps its position.
    return ProfileContentMember(
        memNo = memNo,
        gender = gender,
        nickName = nickName,
        age = age,
        phoneNumber = phoneNumber,
        activeStatus = activeStatus,
        residenceLocation = ProfileContentResidenceLocation(
            country = residenceLocation.country,
            countryCode = residenceLocation.countryCode,
            location = residenceLocation.location,
            locationCode = residenceLocation.locationCode,
            continent = residenceLocation.continent,
            continentDetail = residenceLocation.continentDetail,
            timezone = residenceLocation.timezone,
            weather = ProfileWeather(
                id = residenceLocation.weather?.id,
                icon = residenceLocation.weather?.icon,
                temperature = residenceLocation.weather?.temperature
            )
        ),
        profile = ProfileContentProfile(
            introduceOriginal = profile.introduceOriginal,
            introduceTranslate = profile.introduceTranslate,
            introduceLanguage = profile.introduceLanguage,
            ethnicity = profile.ethnicity.toProfileElementDto(),
            height = profile.height.toProfileElementDto(),
            relationship = profile.relationship.toProfileElementDto(),
            bodyType = profile.bodyType.toProfileElementDto(),
            birthPlace = profile.birthPlace.toProfileElementDto(),
            personality = profile.personality.toProfileElementDto(),
            language = profile.language.toProfileElementDto(),
            smoke = profile.smoke.toProfileElementDto(),
            drink = profile.drink.toProfileElementDto(),
            religion = profile.religion.toProfileElementDto(),
            starSign = profile.starSign.toProfileElementDto(),
            job = profile.job.toProfileElementDto(),
            sexuality = profile.sexuality.toProfileElementDto(),
            education = profile.education.toProfileElementDto(),
            child = profile.child.toProfileElementDto(),
            childPlan = profile.childPlan.toProfileElementDto(),
            health = profile.health.toProfileElementDto(),
            healthFrequency = profile.healthFrequency.toProfileElementDto(),
            healthIntensity = profile.healthIntensity.toProfileElementDto(),
            interest = profile.interest.toProfileElementDto(),
            favorFood = profile.favorFood.toProfileElementDto(),
            introduces = profile.introduces.map { it.toProfileIntroduceDto() },
        ),
        media = media.map { it.toProfileMediaDto() },
    )
}
