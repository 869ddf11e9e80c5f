package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.zoomable.image.ZoomableImageState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.defaultPhotoLayout
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel

@Composable
fun MapMyProfileLayout(
    data: MyProfileMemberModel,
    scrollState: ScrollState,
    zoomableImageState: ZoomableImageState,
) {
    // The context comes from the hosting view and is used only to read display metrics for the
    // width conversion.
    val context = LocalView.current.context
    val dm = context.resources.displayMetrics
    val widthPx = dm.widthPixels
    val widthDpInt = pxToDp(widthPx, context)
    // The page size is the screen width in dp minus a 24dp margin on each side. For example, a
    // 360dp wide screen gives 312dp. Intro sections and the main photo share this width.
    val pageSize = widthDpInt.dp - (24.dp * 2)
    // When no entry is representative, this is null and the gender-based default layout is drawn
    // in its place.
    val profileMedia = data.media.firstOrNull { it.representativeYn.isTrue() }
    // Falls back to a non-representative photo when there is no video
    val videoMI = data.media.firstOrNull { it.type == "video" && it.url.isNotEmpty() }
        ?: data.media.firstOrNull { it.type == "photo" && !it.representativeYn.isTrue() && it.url.isNotEmpty()}
    // The pager only gets the media that is not shown in its own slot
    val mediaList = ArrayList<MyProfileMediaModel>()
    // Removal order does not change the result. The pager ends up without the representative item,
    // the video-slot item, entries with an empty url, and all audio.
    mediaList.addAll(data.media)
    mediaList.removeIf { profileMedia != null && it.id == profileMedia.id }
    // When the slot fell back to a photo, that photo is removed here too, so it is never shown
    // twice.
    mediaList.removeIf { videoMI != null && it.id == videoMI.id }
    mediaList.removeIf { it.url.isEmpty() }
    mediaList.removeIf { it.type == "audio" }
    // Only the first audio entry with a url is played. Other audio entries appear nowhere, because
    // the pager drops all audio.
    val voiceMI = data.media.firstOrNull { it.type == "audio" && it.url.isNotEmpty() }

    // Intro indexes 0, 1 and 2 go to separate places in the scroll order. A null one skips both
    // its section and its trailing spacer.
    val chemi = data.profile.getEachProfileIntroduce(0)
    val hobby = data.profile.getEachProfileIntroduce(1)
    val travel = data.profile.getEachProfileIntroduce(2)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .clipToBounds(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // This background layer fills the whole card. The header sits at its top and the rest is
        // the card colour.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = HoneyColors.getColor21(),
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            ProfileHeader(data = data)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(HoneyColors.getColor17()),
                            )
                        }
                    }
                }
            }
        }
        // This scrolling column is drawn over the header box. The 76dp top padding starts its
        // content below the top edge, so scrolled content clips there instead of covering the area
        // above.
        Column(
            modifier = Modifier
                .padding(top = 76.dp)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            if (profileMedia != null) {
                Box(
                    modifier = Modifier
                        .size(pageSize)
                        .clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    ProfilePhotoItem(
                        media = profileMedia,
                        zoomableImageState = zoomableImageState
                    )
                }
            } else {
                // The default layout takes the place of the representative photo slot.
                defaultPhotoLayout(data.gender)
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The spacer sits inside the branch, so a missing intro leaves no extra gap.
            if (chemi != null) {
                ProfileIntroduceSection(
                    intro = chemi,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            ProfileBasicInfoSection(
                profile = data.profile
            )
            Spacer(modifier = Modifier.height(20.dp))
            if (voiceMI != null) {
                ProfileVoiceItem(
                    modifier = Modifier,
                    model = voiceMI
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (hobby != null) {
                ProfileIntroduceSection(
                    intro = hobby,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The slot can hold a video or the fallback photo, so the type picks the renderer.
            // When it is null, nothing is drawn but the spacer below still follows.
            when (videoMI?.type) {
                "video" -> {
                    ProfileVideoItem(
                        media = videoMI,
                        zoomableImageState = zoomableImageState
                    )
                }
                "photo" -> {
                    ProfilePhotoItem(
                        media = videoMI,
                        zoomableImageState = zoomableImageState
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            ProfileDetailInfoSection(
                profile = data.profile
            )
            Spacer(modifier = Modifier.height(20.dp))
            ProfileMediaPager(
                list = mediaList,
                zoomableImageState = zoomableImageState,
                onPage = {

                }
            )
            Spacer(modifier = Modifier.height(20.dp))
            if (travel != null) {
                ProfileIntroduceSection(
                    intro = travel,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // This spacer adds 20dp of bottom room on top of any spacer left by the travel
            // section.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
