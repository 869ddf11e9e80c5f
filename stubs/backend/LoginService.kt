// Stand-in for the app's own API server: the paths of core_network.service.LoginService. The auth
// check finds a member by its social account (or, for auto-login, by the device of its session)
// and answers with the codes of AuthCheckState, the app's reading of them.
package backend

import backend.Backend.Companion.fail
import com.zaldebex.global.core.model.core_login_model.AuthCheckState

fun loginService(backend: Backend) {
    val state = backend.state

    backend.route("api/v3/login/isLogin") { call ->
        val memSlct = call.param("memSlct")
        val socialKey = call.param("memPw")
        val deviceId = call.param("smtpId").orEmpty()
        val member = if (memSlct == null && socialKey == null) {
            state.findByDevice(deviceId)?.takeIf { m -> state.sessions.containsValue(m.memNo) }
        } else {
            state.findBySocialKey(memSlct, socialKey)
        }
        when {
            member == null -> answer(AuthCheckState.Fail.UserIdNotFound)
            member.deviceId.isNotEmpty() && member.deviceId != deviceId && state.sessions.containsValue(member.memNo) ->
                answer(AuthCheckState.SuccessButOtherDeviceId, "overlap" to mapOf(
                    "memId" to member.memId, "memNick" to member.nick, "memSlct" to member.memSlct,
                    "memSex" to member.sex, "memAge" to member.age, "profileImg" to member.profileImg,
                ))
            else -> {
                val token = state.signIn(member, deviceId)
                answer(
                    if (member.dormant) AuthCheckState.Fail.DormantAccount else AuthCheckState.Success,
                    "userInfo" to mapOf(
                        "memNo" to member.memNo, "memId" to member.memId, "memSlct" to member.memSlct,
                        "isProfile" to member.isProfile, "uniqueCode" to token, "sessKey" to token, "apiKey" to token,
                    )
                )
            }
        }
    }

    // Links another social account to the signed-in member (memId's account).
    backend.route("api/v3/social/link") { call ->
        val member = call.member ?: state.members.values.firstOrNull { it.memId == call.param("memId") }
            ?: return@route fail("-1", "no member")
        member.memSlct = call.param("newMemSlct") ?: member.memSlct
        member.socialKey = call.param("newMemPw") ?: member.socialKey
        Backend.ok()
    }
}

private fun answer(type: AuthCheckState, vararg result: Pair<String, Any?>) =
    mapOf("code" to type.code, "description" to type.javaClass.simpleName, "result" to mapOf(*result))
