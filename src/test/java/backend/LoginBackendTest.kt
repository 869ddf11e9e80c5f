/*
 * Calls LoginService.authCheck through plain Retrofit and Gson against a started Backend. The JSON
 * body is built by hand, and each answer is mapped with toAuthCheckModel. The first test walks one
 * member from unknown, through join and login, to auto-login by device and login from a second
 * device. The second test logs in a member the backend seeds. A new backend per test instance
 * keeps joins and sessions from leaking between tests.
 */
package backend

import com.zaldebex.global.core.model.core_login_model.AuthCheckModel
import com.zaldebex.global.core.model.core_login_model.AuthCheckState
import com.zaldebex.global.core.model.core_login_model.toAuthCheckModel
import com.zaldebex.global.core_network.service.LoginService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginBackendTest {
    private val backend = Backend().start()
    /**
     * Retrofit requires a base URL ending in "/", hence the appended slash.
     */
    private val service = Retrofit.Builder().baseUrl(backend.url + "/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(LoginService::class.java)

    @After
    fun stop() = backend.shutdown()

    /**
     * A null memSlct or key leaves that field out, while smtpId is always sent. For example,
     * authCheck(null, null, "device-1") sends {"smtpId":"device-1"}.
     */
    private fun authCheck(memSlct: String?, key: String?, device: String): AuthCheckModel = runBlocking {
        val json = listOfNotNull(memSlct?.let { "\"memSlct\":\"$it\"" }, key?.let { "\"memPw\":\"$it\"" }, "\"smtpId\":\"$device\"")
        service.authCheck(json.joinToString(",", "{", "}").toRequestBody("application/json".toMediaType())).toAuthCheckModel()
    }

    @Test
    fun aJoinedMemberIsFoundByLoginThenByAutoLoginAndAnotherDeviceSeesTheSession() {
        // Before the join, these credentials report the member as unknown and return no auth
        // context.
        val unknown = authCheck("g", "new-key", "device-1")
        assertEquals(AuthCheckState.Fail.UserIdNotFound, unknown.responseType)
        assertNull(unknown.result.authContext)

        val joined = backend.state.join("g", "new-key")
        val login = authCheck("g", "new-key", "device-1")
        assertEquals(AuthCheckState.Success, login.responseType)
        assertEquals(joined.memNo, login.result.authContext?.memNo)
        // A freshly joined member has isProfile false.
        assertEquals(false, login.result.authContext?.isProfile)

        // With no credentials, device-1 is recognised from the login above, while device-2 has no
        // session.
        assertEquals(AuthCheckState.Success, authCheck(null, null, "device-1").responseType)
        assertEquals(AuthCheckState.Fail.UserIdNotFound, authCheck(null, null, "device-2").responseType)

        val other = authCheck("g", "new-key", "device-2")
        // The same credentials from device-2 still succeed, but report the other device and put
        // the existing session's member id in overlap.
        assertEquals(AuthCheckState.SuccessButOtherDeviceId, other.responseType)
        assertEquals(joined.memId, other.result.overlap?.memId)
    }

    @Test
    fun aSeededMemberWithAProfileLogsIn() {
        // The key "seed-mina" belongs to a member the backend seeds with a profile, so isProfile
        // is true and a unique code is set.
        val login = authCheck("g", "seed-mina", "device-1")
        assertEquals(AuthCheckState.Success, login.responseType)
        assertEquals(true, login.result.authContext?.isProfile)
        assertNotNull(login.result.authContext?.uniqueCode)
    }
}
