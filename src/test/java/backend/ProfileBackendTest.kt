/*
 * Exercises the profile use cases and AdminProfileViewModel against a started Backend, over
 * services built by NetworkModule and signed in as seeded member 103 on device-1. Every test
 * reaches the backend through the same repository. The tests load another member's profile, store
 * and undo a block, save an edit and read it back, and upload a photo and fetch it. Some checks,
 * such as blockedBy, read the backend's own state directly beside what the API returns. Each test
 * instance gets a new backend and token, and stop shuts the backend down.
 */
package backend

import android.content.Context
import android.os.Looper
import app.core.context.AppConfig
import app.network.NetworkModule
import app.preferences.AppPreferences
import androidx.lifecycle.SavedStateHandle
import app.profile4.BlockMemberUseCase
import app.profile4.CheckBlockUseCase
import app.profile4.MyProfileUseCase
import app.profile4.OtherProfileUseCase
import app.profile4.ProfileUpdateUseCase
import app.profile4.TranslateContentUseCase
import com.google.gson.Gson
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.profile_v2.InsIntroduceData
import com.zaldebex.global.common_model.profile_v2.InsPhotoData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileLoadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ProfileBackendTest {
    private val backend = Backend().start()
    /**
     * getValue throws during setup if member 103 is not seeded.
     */
    private val me = backend.state.members.getValue(103)
    /**
     * This is the device-1 session token. It is written into prefs below, before the client is
     * built from those prefs.
     */
    private val token = backend.state.signIn(me, "device-1")
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE))
        .also { backend.install(it); it.authToken = token }

    /** The services as NetworkModule builds them, signed in as [me]. */
    private val client = NetworkModule.createHttpClient(NetworkModule.authInterceptor(prefs))
    /**
     * Kept as a field so the photo test can create a second service on the same client.
     */
    private val builder = NetworkModule.createRetrofitBuilder(client)
    private val repository = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(NetworkModule.profileService(builder)))

    @After
    fun stop() = backend.shutdown()

    @Test
    fun anotherMembersProfileIsShownFromTheBackend() {
        // The profile to show comes from the ptrNo saved-state key, here member 101.
        val viewModel = AdminProfileViewModel(
            SavedStateHandle(mapOf("ptrNo" to "101")), OtherProfileUseCase(repository), TranslateContentUseCase(repository)
        )
        // The view model loads asynchronously, so the test polls for up to 5 s, idling the main
        // looper between 20 ms sleeps, until data arrives. If time runs out, the status check
        // below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.container.stateFlow.value.data == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = viewModel.container.stateFlow.value
        assertEquals(AdminProfileLoadStatus.Success, state.status)
        assertEquals("Mina", state.data?.nickName)
        assertEquals("Coffee and long walks.", state.data?.profile?.introduceOriginal)
        assertEquals(1, state.data?.media?.size)
        // Seoul to Tokyo, where the viewer (103) is.
        assertEquals(1160.0, state.data!!.profile.distance, 20.0)
    }

    @Test
    fun aBlockIsStoredAndUndone() = runBlocking {
        val block = BlockMemberUseCase(repository)
        val check = CheckBlockUseCase(repository)
        // Before any block, the check answers "x".
        assertEquals("x", check(102).first().result)

        // The call with "i" stores the block and is answered with code "1"; the call with "d"
        // below removes it again.
        assertEquals("1", block.blockMember(102, "m", "i", "spam").first().code)
        assertEquals("b", check(102).first().result)
        // The backend's own record agrees: 103 blocks exactly 102.
        assertEquals(setOf(102), backend.state.blockedBy(103))

        block.blockMember(102, "m", "d", "").first()
        assertEquals("x", check(102).first().result)
        // Blocking the unknown member 999 is answered with code "-1".
        assertEquals("-1", block.blockMember(999, "m", "i", "").first().code)
    }

    @Test
    fun anEditIsSavedAndReadBack() = runBlocking {
        // The edit is sent as one JSON body: a smoke choice with its display flag, hobby ids, one
        // introduction, and two photos.
        val edit = JSONObject()
            .put("smoke", "2").put("smokePrtYn", "n")
            .put("hobbies", JSONArray(listOf("3", "7")))
            .put("insIntroList", JSONArray(Gson().toJson(listOf(InsIntroduceData(1, "Tea, not coffee.", "en")))))
            .put("insPhotos", JSONArray(Gson().toJson(listOf(InsPhotoData("profile/a.jpeg", "2"), InsPhotoData("profile/b.jpeg", "1")))))
        assertEquals("1", ProfileUpdateUseCase(repository).updateProfile(edit.toJsonRequestBody()).first().code)

        // Invoking with no arguments loads the signed-in member's own profile.
        val mine = MyProfileUseCase(repository)().first().result
        assertEquals(listOf("2"), mine.profile.smoke.selected)
        assertEquals("n", mine.profile.smoke.isShowYn)
        // The hobbies sent come back as the interest selections.
        assertEquals(listOf("3", "7"), mine.profile.interest.selected)
        assertEquals("Tea, not coffee.", mine.profile.introduces.single().introduceOriginal)
        assertEquals(listOf("profile/b.jpeg", "profile/a.jpeg"), mine.media.map { it.url })
    }

    @Test
    fun anUploadedPhotoIsServedBackFromItsUrl() = runBlocking {
        val service = NetworkModule.photoServerService(builder)
        // The upload URL, its form fields and the encoded file name all come from this first
        // request.
        val server: PhotoServerData = service.getPhotoServerData(AppConfig.profilePhotoUploadUrl, JSONObject().toJsonRequestBody())
        val bytes = byteArrayOf(-1, -40, -1, 0, 1, 2, 3)
        val part = MultipartBody.Part.createFormData("file", "photo.jpeg", bytes.toRequestBody("image/jpeg".toMediaType()))
        // The bytes go to the returned URL together with the returned fields turned into request
        // parts, and 201 is the expected answer.
        val answer = service.postPhotoToServer(server.uploadFileUrl, server.uploadFileFields.convertToRequestBody(), part)
        assertEquals(201, answer.code())

        // Read as an image loader would: the API client's logging re-encodes bodies as text.
        val served = OkHttpClient().newCall(Request.Builder().url("${backend.serverInfo().photoUrl}/${server.encFileName}").build()).execute()
        // The served body must equal the posted bytes exactly.
        assertArrayEquals(bytes, served.body!!.bytes())
    }
}
