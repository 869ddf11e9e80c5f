/*
 * Maps a member model into video call data, copying identity, profile and residence fields.
 */
package app.videocall

import app.model2.MemberModel2
import com.zaldebex.global.common_model.videocall.VideoCallData

/**
 * The profile URL comes from the first media entry, empty if its url is null; medias must be
 * non-empty.
 */
fun MemberModel2.toVideoCallData() = VideoCallData(
    fromId = memNo,
    gender = gender,
    nickName = nickName,
    age = age,
    profileUrl = medias[0].url ?: "",
    city = residenceLocation.city,
    state = residenceLocation.state,
    country = residenceLocation.country,
)
