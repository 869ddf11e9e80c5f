package mapper

import app.model2.MemberModel
import com.zaldebex.global.common_model.videocall.VideoCallData

/** The member a video-call request reached, as the call data its dialogs show (the first media is the photo). */
fun toVideoCallData(member: MemberModel) = VideoCallData(
    ptrMemNo = member.memNo,
    ptrGender = member.gender,
    ptrNick = member.nickName,
    ptrAge = member.age,
    ptrPhotoUrl = member.medias.firstOrNull()?.url ?: "",
    ptrCountry = member.residenceLocation.country,
    ptrCountryCode = member.residenceLocation.countryCode,
    ptrLocation = member.residenceLocation.location,
)
