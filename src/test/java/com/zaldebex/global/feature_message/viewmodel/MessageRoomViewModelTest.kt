/*
 * Builds MessageRoomViewModel directly, with message and photo-server repositories running over
 * Retrofit clients signed in as a given member. Every dependency the tested paths shouldn't touch
 * is a reflective proxy that fails on any call. Each test points AppConfig at the backend, acts
 * through member 1's view model and then builds member 2's view model to load the first page.
 * shown() polls msgLiveData until a successful list holding the wanted item type arrives. Uploads
 * are also checked in the backend's files table by bytes and key.
 */
package com.zaldebex.global.feature_message.viewmodel

import android.content.Context
import android.os.Looper
import app.core.context.AppConfig
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import app.profile3.CheckMemStatusWithPurchaseUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.ReportStatusLoader
import app.profile4.LikeUseCase
import app.profile4.SendBlockUseCase
import app.remote.service.MessageRepositoryImpl
import app.remote.service.PhotoServerApiImpl
import app.repository.MessageRepository
import app.repository.ServerDataRepository
import app.videocall.usecase.VideoCallAcceptStatusUseCase
import backend.Backend
import backend.BackendState
import backend.Member
import backend.StoredFile
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.core_network.service.MsgService
import com.zaldebex.global.core_network.service.PhotoServerService
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import message.usecase.DeleteMsgBoxUseCase
import message.usecase.DeleteMsgItemUseCase
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.GifListUseCase
import message.usecase.GifSearchUseCase
import message.usecase.MessageListUseCase
import message.usecase.MessageStreamUseCase
import message.usecase.MsgInsertCheckUseCase
import message.usecase.PostFileToServerUseCase
import message.usecase.RecommendWordUseCase
import message.usecase.SendMsgReadUseCase
import message.usecase.SendMsgUseCase
import message.usecase.SendTransSetUseCase
import message.usecase.VideoServerUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The message room through its view model (MessageActivity's room): a text member 1 sends is
 * stored by the backend replacement, shown in member 1's room and listed in member 2's room.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRoomViewModelTest {
    /**
     * A fresh backend is started for each test instance with Mina (1) and Joon (2).
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()
    /**
     * Both members are signed in once, at construction, and the map goes from memNo to token. A
     * room for any other member would get no token.
     */
    private val tokens = mapOf(1 to backend.state.signIn(backend.state.members[1]!!, "d1"),
        2 to backend.state.signIn(backend.state.members[2]!!, "d2"))

    @After
    fun stop() = backend.shutdown()

    /**
     * Returns a dynamic proxy implementing T whose every method throws "unexpected" plus the
     * method name, so a touched dependency fails the test loudly. Proxy.newProxyInstance accepts
     * only interfaces, so T must be one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The room of [me] with [ptr], on MsgService signed in as [me]; the calls the room doesn't make here are unused. */
    private fun room(me: Int, ptr: Int): MessageRoomViewModel {
        // The client adds the cookie for tokens[me] to every request. Both repositories below
        // share it, so uploads and messages travel as the same member.
        val retrofit = Retrofit.Builder().baseUrl(backend.url + "/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=${tokens[me]}").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build()
        val messages = MessageRepository(MessageRepositoryImpl(retrofit.create(MsgService::class.java)))
        val files = ServerDataRepository(PhotoServerApiImpl(retrofit.create(PhotoServerService::class.java)))
        // The same application object is used for every room.
        val app = RuntimeEnvironment.getApplication()
        // Each member's AppPreferences uses its own file, "room1" or "room2", so the two rooms
        // read separate stored settings. ptrMemNo is set after construction and names the partner.
        return MessageRoomViewModel(app, Dispatchers.IO, MessageStreamUseCase(messages), MessageListUseCase(messages),
            SendMsgUseCase(messages), GetPhotoServerDataUseCase(files), PostFileToServerUseCase(files),
            VideoServerUseCase(unused()), DeleteMsgItemUseCase(messages), SendMsgReadUseCase(messages),
            SendTransSetUseCase(messages), SendBlockUseCase(unused()), DeleteMsgBoxUseCase(messages),
            ReportStatusLoader(unused()), VideoCallAcceptStatusUseCase(unused()), RecommendWordUseCase(messages),
            GifListUseCase(unused()), GifSearchUseCase(unused()), GetPtrMemStatusUseCase(unused()),
            MsgInsertCheckUseCase(messages), LikeUseCase(unused()), EnergyCheckUseCase(unused()),
            AppPreferences(app.getSharedPreferences("room$me", Context.MODE_PRIVATE)), CheckMemStatusWithPurchaseUseCase(unused()),
        ).apply { ptrMemNo = ptr }
    }

    /** The items of [type] the room shows once a list holding one has arrived (the replies come on OkHttp's threads). */
    private fun <T : MsgItemData> shown(room: MessageRoomViewModel, type: Class<T>): List<T> {
        // Waits for up to 10 seconds, because replies arrive on OkHttp threads and post back to
        // the main looper.
        val end = System.currentTimeMillis() + 10_000
        // A null value, a non-Success state or a list without the type all give an empty list.
        fun items() = ((room.msgLiveData.value as? ResultState.Success<Pair<List<MsgItemData>, String>>)?.data?.first.orEmpty())
            .filterIsInstance(type)
        while (items().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // May still be empty after the timeout. Callers then fail at single().
        return items()
    }

    @Test
    fun aSentTextIsStoredAndShownInBothRooms() {
        // Server info must be set before a view model issues its first request.
        AppConfig.setServerInfo(backend.serverInfo())
        val mine = room(1, 2)
        mine.sendMsgItem(MsgItemData.TextItem(msgCont = "Hi there"))
        val sent = shown(mine, MsgItemData.TextItem::class.java).single()
        assertEquals("Hi there", sent.msgCont)
        // A non-empty msgNo shows that the shown item came from the server's reply and not only
        // from the local draft.
        assertTrue(sent.msgNo.isNotEmpty())

        val theirs = room(2, 1)
        // Member 2's room loads its first page. The callback does nothing.
        theirs.getMsgList(isFirstLoad = true) {}
        val received = shown(theirs, MsgItemData.TextItem::class.java).single()
        assertEquals("Hi there", received.msgCont)
        // Seen from member 2, the same text is the partner's, not theirs.
        assertTrue(!received.isSendTypeMe)
    }

    /**
     * A recorded voice message's file is uploaded to the photo server (answered 201) with its bytes,
     * then sent: both rooms show it as a voice item (the adapter's voice bubble) playing that file.
     */
    @Test
    fun aRecordedVoiceIsUploadedAndShownInBothRooms() {
        AppConfig.setServerInfo(backend.serverInfo())
        val voice = File.createTempFile("voice", ".m4a").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val mine = room(1, 2)
        // The voice file is uploaded with loadingId "7" and a play time of "00:03". The second
        // argument is empty.
        mine.uploadVoice(UploadFileData(loadingId = "7", filePath = voice.path, mediaPlayTime = "00:03"), "")
        val files = backend.state.table<StoredFile>("files")
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for the upload itself, before any message is sent.
        while (files.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(files.single().bytes.contentEquals(byteArrayOf(1, 2, 3)))
        // The stored key must sit under the "msgAudio/" prefix, and the bytes must match those
        // written to the temp file.
        assertTrue(files.single().key.startsWith("msgAudio/"))

        val sent = shown(mine, MsgItemData.VoiceItem::class.java).single()
        // The voice item's URL is the backend's URL, then "/files/", then the stored key.
        assertEquals(backend.url + "/files/" + files.single().key, sent.voiceData.mediaUrl)
        val theirs = room(2, 1)
        theirs.getMsgList(isFirstLoad = true) {}
        val received = shown(theirs, MsgItemData.VoiceItem::class.java).single()
        assertTrue(!received.isSendTypeMe)
        assertEquals(sent.voiceData.mediaUrl, received.voiceData.mediaUrl)
        // The partner's voice item keeps the play time given at upload, "00:03".
        assertEquals("00:03", received.voiceData.audioPlayTime)
    }

    /** A picked photo is uploaded, then sent: both rooms show it as a photo item drawn from the uploaded file. */
    @Test
    fun aSentPhotoIsShownInBothRoomsFromItsUploadedFile() {
        AppConfig.setServerInfo(backend.serverInfo())
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(4, 5)) }
        val mine = room(1, 2)
        // One photo is uploaded with loadingId "8". The second argument is empty.
        mine.uploadPhotoList(listOf(UploadFileData(loadingId = "8", filePath = photo.path)), "")
        val sent = shown(mine, MsgItemData.PhotoItem::class.java).single()
        // single() requires that exactly one file was stored for the photo.
        val file = backend.state.table<StoredFile>("files").single()
        assertEquals(backend.url + "/files/" + file.key, sent.photoUrl)
        val theirs = room(2, 1)
        theirs.getMsgList(isFirstLoad = true) {}
        // Member 2's photo item must point at the same uploaded file's URL as member 1's.
        assertEquals(sent.photoUrl, shown(theirs, MsgItemData.PhotoItem::class.java).single().photoUrl)
    }
}
