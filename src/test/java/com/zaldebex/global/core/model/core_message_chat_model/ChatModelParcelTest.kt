/*
 * Checks that the chat models come back unchanged after a Parcel write and read, and that their
 * derived properties pick the right data. Each test builds a model and passes it through
 * roundTrip, which writes it into a fresh Parcel, rewinds, and rebuilds it with the given CREATOR.
 * The copy is then compared with equals, so a field written in one order and read back in another
 * shows up as a mismatch. Robolectric supplies the Parcel implementation when the tests run off a
 * device.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import android.os.Parcel
import android.os.Parcelable
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.common_model.user.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatModelParcelTest {

    /**
     * Rewinding with setDataPosition(0) is required because writing leaves the position at the
     * end, where createFromParcel would read nothing. The parcel is recycled only after the copy
     * has been built from it.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Shared fixture with one media of each kind, with the video first, so the first-photo and
     * first-video lookups have to skip entries of other kinds.
     */
    private val member = MemberModel(
        photoCnt = 2, videoCnt = null, memNo = 9, gender = "m", nickName = "Kim", age = 31,
        residenceLocation = ResidenceLocationModel("Korea", "KR", "Seoul", "Asia/Seoul", WeatherModel("800", "01d", "21")),
        medias = listOf(MediaModel(Media.Video("v", "t", "b")), MediaModel(Media.Photo("p", "pb")), MediaModel(Media.Audio(3, "q")))
    )

    @Test
    fun memberWithParcelizedMediaRoundTrips() {
        assertEquals(member, roundTrip(member, MemberModel.CREATOR))
        assertEquals(Media.Photo("p", "pb"), member.mediaFirstPhoto)
        assertEquals(Media.Video("v", "t", "b"), member.mediaFirstVideo)
        // mediaSize is 2 although the list holds three media, so one of them is left out of that
        // count.
        assertEquals(2, member.mediaSize)
        // gender 1 + nickName 3 + country and code 7 + three media
        assertEquals(14, member.size)
    }

    @Test
    fun etcModelRoundTripsItsLikeTypeAndPicksMedia() {
        val etc = MessageChatEtcModel(
            null, 3, null, "hi", null, LikeType.Voice, true, false, false, true, "tr", "en", "ko",
            MediaModel(Media.Photo("p")), "00:10", null, "m.mp4", "m.jpg", "10", "1MB", "id", null,
            IntroduceModel(1, "prompt", 2, "orig", null, "en")
        )
        val back = roundTrip(etc, MessageChatEtcModel.CREATOR)
        assertEquals(etc, back)
        assertEquals(LikeType.Voice, back.likeType)

        // With no photo list set, toMediaDataListOrNull yields a single video entry that takes its
        // thumbnail and video URLs from the etc fields. With photoUrlList set, it yields one photo
        // entry per URL, in order. With an empty mediaUrl, it yields null.
        val video = MessageChatEtcModel.toMediaDataListOrNull(etc)!!.single()
        assertEquals(Triple(true, "m.jpg", "m.mp4"), Triple(video.isVideo, video.thumbnailUrl, video.videoUrl))
        val photos = MessageChatEtcModel.toMediaDataListOrNull(etc.copy(photoUrlList = listOf("a", "b")))!!
        assertEquals(listOf("a", "b"), photos.map { it.photoUrl })
        assertNull(MessageChatEtcModel.toMediaDataListOrNull(etc.copy(mediaUrl = "")))
    }

    @Test
    fun authResultCarriesItsJoinTypeByName() {
        // Round trip with an enum field: equality shows the JoinType comes back as the same
        // constant.
        val auth = AuthResultData("g", "key", "12", "a@b.c", JoinType.PROFILE_SAVE)
        assertEquals(auth, roundTrip(auth, AuthResultData.CREATOR))
    }
}
