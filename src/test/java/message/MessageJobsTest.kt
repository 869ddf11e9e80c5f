/*
 * Exercises the message features end to end against a local backend holding members 1 and 2, each
 * signed in on its own device. Retrofit services are built per member, sending that member's token
 * as a cookie, and use cases, repositories and view models are composed from them directly. Flows
 * are collected to lists and reduced to their single success, while view model state is awaited by
 * pumping the main looper. Each preference data store is backed by its own temporary file.
 */
package message

import app.chat.MessageChatServiceAdapter
import app.chat.api.MessageChatRepositoryImpl
import app.messagebox.repository.MessageBoxRepositoryImpl
import app.messagechat2.GetMessageChatMemberInfoUseCase
import app.remote.service.GifRepositoryImpl
import app.repository.GifPagingRepository
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.core_network.service.GifService
import app.messagechat2.ReadMessageUseCase
import app.network.adapter.FlowCallAdapterFactory
import app.remote.service.MessageRepositoryImpl
import app.repository.MessageRepository
import app.session2.GuidelineStore
import app.translate.TranslationPreferenceStore
import app.core.context.AppConfig
import backend.Backend
import backend.BackendState
import backend.Member
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import socket.SocketClient
import com.zaldebex.global.common_model.message.MessageListData
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgListData
import com.zaldebex.global.common_model.message.SendMsgData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.usecase.message_chat.GetMessageChatPageUseCase
import com.zaldebex.global.core_network.service.MessageBoxService
import com.zaldebex.global.core_network.service.MessageChatService
import com.zaldebex.global.core_network.service.MsgService
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import message.data.MessageBoxRepositoryImpl as MessageBoxRemote
import message.usecase.DeleteMsgBoxUseCase
import message.usecase.MessageListUseCase
import message.usecase.MsgBoxListUseCase
import message.usecase.MsgInsertCheckUseCase
import message.usecase.SendMsgUseCase
import messagebox.ReceivedMessageLoader
import messagebox.SentMessageLoader
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.messagechat2.DeleteSendMessageUseCase
import app.messagechat2.GetErrorMessagesUseCase
import app.messagechat2.UpdateErrorMessageUseCase
import com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel
import androidx.lifecycle.SavedStateHandle
import app.core.context.LanguageIdentificationUtil
import app.messagechat2.MessageChatFlowUseCase
import app.messagechat2.UpdateMessageStateUseCase
import app.repository.ListRequestSource
import app.repository.MessageServerApi
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import com.zaldebex.global.core_data.usecase.message_chat.SendMessageUseCase
import com.zaldebex.global.ui.main.message.room.MessageRoomViewModel
import com.zaldebex.global.ui.main.message.list.MessageBoxViewModelV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.remote.api.AppApiService
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel
import message.usecase.UpListUseCase
import message.usecase.UpListUseCase2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The message box and room through the app's message use cases, repositories and retrofit services, on the
 * backend replacement's message routes: member 1 writes to member 2 and each sees the other's box
 * and room.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * Both members are put in the state before it starts, so the sign-ins below can look them up.
     * Every test instance gets a fresh backend.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()
    /**
     * Each member signs in once per test instance on its own device. The map keys each token by
     * member number, which the service interceptor looks up.
     */
    private val tokens = mapOf(1 to backend.state.signIn(backend.state.members[1]!!, "d1"),
        2 to backend.state.signIn(backend.state.members[2]!!, "d2"))

    @After
    fun stop() = backend.shutdown()

    /** The services as NetworkModule builds them, signed in as [me]. */
    private fun <T> service(me: Int, type: Class<T>): T = Retrofit.Builder()
        .baseUrl(backend.url + "/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=${tokens[me]}").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .build().create(type)

    /**
     * Each call builds a new service and repository, so two use cases built for the same member
     * share only the token.
     */
    private fun msgRepository(me: Int) = MessageRepository(MessageRepositoryImpl(service(me, MsgService::class.java)))

    /**
     * The translation store gets a temporary file named after name. Repositories made with
     * different names therefore keep separate switches, while one repository reused across view
     * models shares a single store.
     */
    private fun chatRepository(me: Int, name: String) = MessageChatRepositoryImpl(
        MessageChatServiceAdapter(service(me, MessageChatService::class.java)),
        TranslationPreferenceStore(PreferenceDataStoreFactory.create { File.createTempFile(name, ".preferences_pb") }),
    )

    /** Runs the main looper until [done] holds (the replies arrive on OkHttp's threads). */
    private fun awaitMain(done: () -> Boolean) {
        // Waits up to ten seconds, idling the main looper so replies posted from OkHttp's threads
        // reach the view models.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A condition that turns true on the last idle still passes, and a timeout fails the test
        // here, unlike the like tests' wait.
        assertTrue(done())
    }

    /**
     * The whole send flow is collected and its one Success kept, so a send yielding no success, or
     * two, fails at single().
     */
    private fun sendText(from: Int, to: Int, text: String): ResultState<SendMsgData> = runBlocking {
        // The body names sender, receiver and text. The TextItem carries the same text for the use
        // case's local copy of the message.
        val body = JSONObject().put("memNo", from).put("ptrMemNo", to).put("msgSlct", "0").put("msgCont", text)
        SendMsgUseCase(msgRepository(from)).sendMsgWithState(body.toJsonRequestBody(), MsgItemData.TextItem(msgCont = text))
            .toList().filterIsInstance<ResultState.Success<SendMsgData>>().single()
    }

    private fun box(me: Int): MessageListData = runBlocking {
        // Page 1 of member me's box is fetched fresh on each call, so repeated calls see the
        // backend's current counts.
        MsgBoxListUseCase(msgRepository(me)).execute(JSONObject().put("memNo", me).put("pageNo", 1).toJsonRequestBody(), 0L)
            .toList().filterIsInstance<ResultState.Success<MessageListData>>().single().data
    }

    @Test
    fun messageBoxListsTheRoomWithItsLastMessageAndUnreadCount() = runBlocking {
        // Two texts to member 2 leave one room whose last message is the second text and whose
        // unread count is 2.
        sendText(1, 2, "Hello Joon")
        val sent = sendText(1, 2, "Are you there?")
        assertEquals("1", sent.let { (it as ResultState.Success).data.ptrStatus.code })

        // Joon's message box, through the list view model as the message tab runs it.
        val api = service(2, AppApiService::class.java)
        // Every use case here is built on member 2's token, so the box the view model loads is
        // member 2's.
        val viewModel = MessageListViewModel(RuntimeEnvironment.getApplication(), MsgBoxListUseCase(msgRepository(2)),
            DeleteMsgBoxUseCase(msgRepository(2)), UpListUseCase(msgRepository(2)), UpListUseCase2(msgRepository(2)),
            GetPtrMemStatusUseCase(api), EnergyCheckUseCase(api), EnergyUseUseCase(api))
        viewModel.loadMsgBox()
        // loadMsgBox answers through liveData once the reply has been posted to the main thread,
        // hence the wait.
        awaitMain { viewModel.liveData.value is ResultState.Success }
        val shown = (viewModel.liveData.value as ResultState.Success).data
        // single() requires exactly one room: both texts belong to the one conversation between
        // members 1 and 2.
        val room = shown.filterIsInstance<MessageListItemData.MsgBoxItem>().single()
        assertEquals(1, room.memNo)
        assertEquals("Mina", room.memNick)
        assertEquals("Are you there?", room.lastMsgCont)
        assertEquals(2, room.noReadTotCnt)

        // The v2 box through the repository's loaders: a room Mina wrote last is her "sent" page
        // and Joon's "received" page.
        val repository = { me: Int, name: String ->
            MessageBoxRepositoryImpl(
                GuidelineStore(PreferenceDataStoreFactory.create { File.createTempFile(name, ".preferences_pb") }),
                MessageBoxRemote(service(me, MessageBoxService::class.java)),
            )
        }
        // The last message of the room, written by member 1, appears in member 2's received list
        // with member 1's nick, one entry for the room.
        val received = ReceivedMessageLoader(repository(2, "box2")).loadMessages(0, Long.MAX_VALUE / 1000, 30)
        assertEquals(listOf("Are you there?"), received.result.list.map { it.msgCont })
        assertEquals("Mina", received.result.list.single().member.nickName)
        // A separate store file keeps the sent loader's repository apart from the received
        // loader's. Member 2 wrote nothing, so the sent list is empty.
        assertTrue(SentMessageLoader(repository(2, "box2s")).loadMessages(0, Long.MAX_VALUE / 1000, 30).result.list.isEmpty())

        // Reading the room clears its unread count; deleting it takes it off the box.
        ReadMessageUseCase(chatRepository(2, "chat2")).readMessage(1)
        // Reading room 1 as member 2 sets its unread count to 0 in the backend, which a fresh box
        // call shows.
        assertEquals(0, box(2).list.filterIsInstance<MessageListItemData.MsgBoxItem>().single().noReadTotCnt)
        viewModel.toggleChecked(1)
        // Deletion goes through the view model: room 1 is checked, then the checked rooms are
        // deleted, with the reply arriving on the main thread.
        viewModel.deleteChecked()
        awaitMain { box(2).list.none { it is MessageListItemData.MsgBoxItem } }
        // Deletion is one-sided: member 2's box empties while member 1 still has the room.
        assertEquals(1, box(1).list.count { it is MessageListItemData.MsgBoxItem })
    }

    @Test
    fun theV2MessageBoxLoadsTheRoomsWrittenToTheMemberFromTheBackend() {
        // The text is sent before the view model exists, so its first load finds the room without
        // any load call.
        sendText(1, 2, "Still there?")
        val repository = MessageBoxRepositoryImpl(
            GuidelineStore(PreferenceDataStoreFactory.create { File.createTempFile("boxv2", ".preferences_pb") }),
            MessageBoxRemote(service(2, MessageBoxService::class.java)),
        )
        // setMemNo("2") makes the socket session, and so the view model, act as member 2.
        val preferences = AppPreferences(RuntimeEnvironment.getApplication()
            .getSharedPreferences("boxv2", Context.MODE_PRIVATE)).apply { setMemNo("2") }
        // Every loader and holder here shares the one repository. The view model loads on its own
        // after construction, and awaitMain polls its state flow until the room arrives.
        val viewModel = MessageBoxViewModelV2(ReceivedMessageLoader(repository), SentMessageLoader(repository),
            messagebox.DefaultMessageLoader(repository), messagebox.MatchStatusHolder(repository), messagebox.MemberFlagUseCase(repository),
            messagebox.UnMatchRequest(repository), messaging.MessageDataSender(), MainSocketSession(preferences),
            app.core.context.FirebaseManager(), Dispatchers.Default, RuntimeEnvironment.getApplication())
        awaitMain { viewModel.container.stateFlow.value.messages.isNotEmpty() }
        val room = viewModel.container.stateFlow.value.messages.single()
        assertEquals("Mina", room.member.nickName)
        assertEquals("Still there?", room.msgCont)
    }

    @Test
    fun aSentTextIsStoredAndShownInBothRooms() = runBlocking {
        val sent = (sendText(1, 2, "Hi there") as ResultState.Success).data.msgItem
        // errorYn "n" and a non-empty msgNo show the backend stored the message.
        assertEquals("n", sent.errorYn)
        assertTrue(sent.msgNo.isNotEmpty())

        // Member 2 reads page 1 of the room with member 1. The one text is not marked as sent by
        // me, since member 1 wrote it.
        val page = MessageListUseCase(msgRepository(2))
            .loadMessageList(JSONObject().put("ptrMemNo", 1).put("pageNo", 1).toJsonRequestBody(), "", 0, 20, emptyList())
            .toList().filterIsInstance<ResultState.Success<Pair<Boolean, MsgListData>>>().single().data.second
        val text = page.msgList.filterIsInstance<MsgItemData.TextItem>().single()
        assertEquals("Hi there", text.msgCont)
        assertTrue(!text.isSendTypeMe)

        // Member 1 reads the same text through the chat repository, then partner 2's nick, each
        // through a repository with its own store name.
        val chat = GetMessageChatPageUseCase(chatRepository(1, "chat1"))
            .fetchMessageChatPage(GetMessageChatPageUseCase.Params(ptrMemNo = 2, pageNo = 1))
        assertEquals(listOf("Hi there"), chat.result.list.map { it.msgCont })
        val partner = GetMessageChatMemberInfoUseCase(chatRepository(1, "chat1i")).getMemberInfo(2)
        assertEquals("Joon", partner.result.target?.nickName)
    }

    @Test
    fun theSendCheckRefusesAMemberTheServerDoesNotHold() = runBlocking {
        // Each check keeps only the flow's Success and Error states, dropping any others, and
        // requires exactly one of them.
        val check = { ptr: Int ->
            runBlocking {
                MsgInsertCheckUseCase(msgRepository(1)).execute(JSONObject().put("ptrMemNo", ptr).toJsonRequestBody())
                    .toList().filter { it is ResultState.Success<*> || it is ResultState.Error }.single()
            }
        }
        assertTrue(check(2) is ResultState.Success<*>)
        // Member 99 was never added to the backend, so its check ends in Error.
        assertTrue(check(99) is ResultState.Error)
    }

    @Test
    fun aMessageFromTheOtherMemberArrivesThroughTheChatSocketAndShowsInTheRoom() {
        val preferences = AppPreferences(RuntimeEnvironment.getApplication()
            .getSharedPreferences("socket-test", Context.MODE_PRIVATE)).apply { setMemNo("2") }
        // Member 2's preferences and the backend's server info, set before the session is made,
        // give the socket session its identity and address.
        AppConfig.setServerInfo(backend.serverInfo())
        val session = MainSocketSession(preferences)
        // The latches and the one-element array hand the connect event and the first glNewMessage
        // push from the listener back to the waiting test thread.
        val connected = CountDownLatch(1)
        val received = CountDownLatch(1)
        val arrived = arrayOfNulls<JSONObject>(1)
        session.addListener(object : SocketClient.SocketListener {
            override fun onConnect() = connected.countDown()
            override fun onReceive(message: JSONObject) {
                // Only glNewMessage commands count; any other socket traffic is ignored.
                if (message.optString("command") == "glNewMessage") {
                    arrived[0] = message
                    received.countDown()
                }
            }
        })
        // Joon's room with Mina, as the message chat screen's view model holds it.
        val chat = chatRepository(2, "chat2s")
        // The room view model shares the same session as the listener. ptrNo 1 in its saved state
        // opens member 2's room with member 1.
        val room = MessageChatViewModel(GetMessageChatPageUseCase(chat), GetMessageChatMemberInfoUseCase(chat), session,
            DeleteSendMessageUseCase(chat), ReadMessageUseCase(chat), GetErrorMessagesUseCase(chat), UpdateErrorMessageUseCase(chat),
            Dispatchers.IO, SavedStateHandle(mapOf("ptrNo" to 1)), RuntimeEnvironment.getApplication())
        // The listener is added before connecting, so onConnect cannot be missed.
        session.connectMainSocket("message")
        try {
            // The send waits for the connection, so the backend has an open socket to push the new
            // message to.
            assertTrue(connected.await(10, TimeUnit.SECONDS))
            sendText(1, 2, "Over the socket")
            assertTrue(received.await(10, TimeUnit.SECONDS))
            val data = arrived[0]!!.getJSONObject("data")
            assertEquals(1, data.getInt("ptrMemNo"))
            assertEquals("Mina", data.getString("ptrMemNick"))
            assertEquals("Over the socket", data.getString("msgCont"))
            // The pushed text reaches the room's state through the main looper, so the looper is
            // pumped until the text appears.
            awaitMain { room.container.stateFlow.value.messages.any { it.msgCont == "Over the socket" } }
            assertEquals("Mina", room.container.stateFlow.value.target?.nickName)
        } finally {
            // Disconnecting in finally closes the socket even when an assertion fails.
            session.disconnectMainSocket()
        }
    }

    /** A repository the room's translation switch never reaches; any call fails the test. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * Builds the room view model with real chat use cases over one repository and proxies
     * everywhere else; a proxy throws on any call. ptrNo is the partner's member number, and title
     * is a fixed nick.
     */
    private fun roomViewModel(chat: MessageChatRepositoryImpl, ptrNo: Int) = MessageRoomViewModel(
        SendMessageUseCase(chat), app.messagechat2.MessageCheckUseCase(chat), app.profile4.BlockMemberUseCase(unused<ProfileRepository>()),
        GetMessageChatMemberInfoUseCase(chat), messagebox.UnMatchRequest(unused()), app.messagechat2.MemberStatusUseCase(unused<ProfileRepository>()),
        ptrusecase.GetPtrInfoMessageUseCase(unused()), app.messagechat2.MessageChatRepositoryHolder(chat),
        app.messagechat2.RecommendMessageUseCase(chat), LanguageIdentificationUtil(), message.usecase.GifListUseCase(unused<ListRequestSource>()),
        message.usecase.GifSearchUseCase(unused()), MessageChatFlowUseCase(chat), UpdateMessageStateUseCase(chat),
        message.usecase.GetPhotoServerDataUseCase(unused<MessageServerApi>()), message.usecase.PostFileToServerUseCase(unused()),
        message.usecase.VideoServerUseCase(unused()), SavedStateHandle(mapOf("ptrNo" to ptrNo, "title" to "Joon")),
    )

    @Test
    fun theRoomsTranslationSwitchIsKeptPerPartner() {
        val chat = chatRepository(1, "room")
        // Each view model's uiState is collected in a Main scope for the rest of the test, so the
        // reads below see a value while a collector is active.
        val watching = CoroutineScope(Dispatchers.Main)
        val seen = { vm: MessageRoomViewModel -> vm.also { watching.launch { it.uiState.collect {} } } }
        val withJoon = seen(roomViewModel(chat, 2))
        // Translation starts on for a partner with nothing stored.
        assertTrue(withJoon.uiState.value)

        // The switch is written to the repository's store, which the next view model built on the
        // same repository reads.
        withJoon.updateTranslateEnabled(false)
        awaitMain { !withJoon.uiState.value }

        // A room opened again with the same partner reads the stored switch; another partner keeps the default.
        val again = seen(roomViewModel(chat, 2))
        // A new room with partner 2 reads false back from the shared store.
        awaitMain { !again.uiState.value }
        val other = seen(roomViewModel(chat, 3))
        // A single idle is enough before reading: partner 3 has nothing stored, so its value stays
        // at the default true.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.uiState.value)
        // Cancelling stops the collectors, so none outlives the test.
        watching.cancel()
    }

    /** A photo whose upload fails is not sent with the device's file path: it goes to the room's failed messages. */
    @Test
    fun aPhotoWhoseUploadFailsIsNotSentButFails() {
        val chat = chatRepository(2, "upload")
        val room = roomViewModel(chat, 1)
        // runBlocking waits for uploadPhotos; the outcome then reaches the room state once the
        // main looper runs.
        runBlocking { room.uploadPhotos(listOf(UploadFileData(loadingId = "9", filePath = "/sdcard/DCIM/p.jpg")), "Photo", "9") }
        awaitMain { room.container.stateFlow.value.sendChatState != null }
        // A failed photo leaves the send state's status at Unspecified.
        assertEquals(app.choice.Choice.Unspecified.INSTANCE, room.container.stateFlow.value.sendChatState!!.status)
        // The backend's page for the room is empty, so no message carrying the file path was sent.
        val stored = runBlocking { GetMessageChatPageUseCase(chat).fetchMessageChatPage(GetMessageChatPageUseCase.Params(ptrMemNo = 1, pageNo = 1)).result.list }
        assertEquals(emptyList<Any>(), stored)
    }

    @Test
    fun theGifPickerPagesTheGifsTheSettingPointsAt() = runBlocking {
        // Seeds the backend's gif table with three gifs, each with a url under the backend's
        // files, width 200 and height 100 plus its number.
        backend.state.table<JSONObject>("gifs").addAll((1..3).map {
            JSONObject().put("id", "cat$it").put("url", "${backend.url}/files/cat$it.gif").put("width", 200).put("height", 100 + it)
        })
        // The gif service takes its base url from AppConfig, so setting it routes the paging
        // repository to the backend.
        AppConfig.tenorBaseUrl = backend.url + "/"
        val gifs = GifPagingRepository(GifRepositoryImpl(Retrofit.Builder().baseUrl(AppConfig.getTenorBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(GifService::class.java)))
        // An empty query gives one page holding all three gifs in insertion order.
        val first = gifs.fetchList("").toList().single()
        assertEquals(listOf("cat1", "cat2", "cat3"), first.gifList.map { it.id })
        // tinyGif carries the stored url, width and height: cat2 gives 200 by 102.
        assertEquals(GifFormatData("${backend.url}/files/cat2.gif", 200, 102), first.gifList[1].tinyGif)
        // Called with "3", fetchListFor returns only cat3.
        assertEquals(listOf("cat3"), gifs.fetchListFor("3", "").toList().single().gifList.map { it.id })
    }
}
