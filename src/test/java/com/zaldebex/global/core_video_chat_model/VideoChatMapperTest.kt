/*
 * Checks how video-chat and like-check entities map to models. Parts that are present are copied,
 * optional parts that are absent become null or an empty list, and missing required fields throw.
 * The first test also writes the mapped VideoChatMemberModel to a Parcel and reads it back with
 * its CREATOR, so the mapper's output has to survive a parcel field for field. Failures are
 * detected with the local assertThrows, which accepts only a NullPointerException.
 */
package com.zaldebex.global.core_video_chat_model

import android.os.Parcel
import app.model2.VideoChatMemberModel
import com.zaldebex.global.core.core_like_model.toLikeCheckFreeModel
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity
import com.zaldebex.global.core.entities.like.LikeCheckFreeResultEntity
import com.zaldebex.global.core.entities.video_chat.VideoChatEntity
import com.zaldebex.global.core.entities.video_chat.VideoChatModelDataEntity
import com.zaldebex.global.core.entities.video_chat.VideoChatResponseEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoChatMapperTest {

    /**
     * Partner entity with one photo and one video whose url is null, so the mapping has to keep a
     * null url rather than drop that media.
     */
    private val member = MemberEntity(
        memNo = 7, gender = "f", nickName = "Mina", age = 29,
        residenceLocation = ResidenceLocationEntity("Korea", "KR", "Seoul"),
        media = listOf(MediaEntity(url = "u1", type = "photo"), MediaEntity(url = null, type = "video"))
    )

    @Test
    fun videoChatEntityMapsToAMemberModelThatSurvivesAParcel() {
        val model = VideoChatEntity(1, "ok", VideoChatModelDataEntity(3, member)).toVideoChatMemberModel()
        val partner = model.result!!.member!!
        assertEquals(3, model.result!!.resultCode)
        assertEquals(listOf("u1", null), partner.medias.map { it.url })
        // The third argument of ResidenceLocationEntity becomes residenceLocation.location.
        assertEquals("Seoul", partner.residenceLocation.location)

        // Rewinding before createFromParcel is needed because the write leaves the position at the
        // end. The parcel is recycled only after the assertion.
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(model, VideoChatMemberModel.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun absentPartsMapToNullOrEmptyAndRequiredOnesThrow() {
        // A null media list maps to an empty medias list, not to null.
        val noMedia = VideoChatModelDataEntity(null, member.copy(media = null)).toVideoChatDataModel()
        assertEquals(emptyList<Any>(), noMedia.member!!.medias)
        // A missing result maps to a null result, while a missing code, further down, throws.
        assertNull(VideoChatEntity(1, null, null).toVideoChatMemberModel().result)
        assertNull(VideoChatResponseEntity(1, null, com.zaldebex.global.core.entities.video_chat.VideoChatResponseDataEntity(null))
            .toVideoChatResponseModel().result.member)
        // code is required and the message is not: a null code throws even when a message is
        // present.
        assertThrows { VideoChatEntity(null, "no code", null).toVideoChatMemberModel() }
        // A response with no data object throws, whereas data holding a null member maps to a null
        // member.
        assertThrows { VideoChatResponseEntity(1, null, null).toVideoChatResponseModel() }
        assertThrows { member.copy(nickName = null).toMemberModel() }
    }

    @Test
    fun likeCheckFreeEntityMapsWithItsSubscription() {
        val model = LikeCheckFreeEntity(1, null, LikeCheckFreeResultEntity("y")).toLikeCheckFreeModel()
        assertEquals("y", model.result!!.subscribeYn)
        assertNull(LikeCheckFreeEntity(1, null, null).toLikeCheckFreeModel().result)
        // A result whose subscribeYn is null throws, unlike a missing result, which maps to null.
        assertThrows { LikeCheckFreeEntity(1, null, LikeCheckFreeResultEntity(null)).toLikeCheckFreeModel() }
    }

    /**
     * Passes only on NullPointerException. Any other exception propagates and fails the test, and
     * a normal return fails with AssertionError. The AssertionError is thrown after the try, so it
     * is never caught there.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: NullPointerException) {
            return
        }
        throw AssertionError("expected a NullPointerException")
    }
}
