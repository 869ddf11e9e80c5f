// Stand-in for the app's own API server: the paths of core_network.service.JoinService and the
// find-account mail paths of FindAccountService. A join stores the member (found after by login
// and by find account); a verification code is made when it is sent and only that code proves.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import kotlin.random.Random

/** A code sent to a phone number or an e-mail, until it is proved. */
data class SentCode(val target: String, val code: String)

/** A member's e-mail or phone number, as the join and the verifications give them. */
data class Contact(val memNo: Int, val value: String)

/** The answers a join stage stored for a member (profile/registerV2). */
data class ProfileAnswers(val memNo: Int, val stage: Int, val answers: String)

fun joinService(backend: Backend) {
    val state = backend.state
    val codes = state.table<SentCode>("sentCodes")
    val contacts = state.table<Contact>("contacts")

    fun send(target: String?): String? {
        if (target.isNullOrBlank()) return null
        codes.removeAll { it.target == target }
        return String.format("%06d", Random.nextInt(1_000_000)).also { codes += SentCode(target, it) }
    }

    fun prove(target: String?, code: String?): Boolean =
        codes.removeIf { it.target == target && it.code == code && !code.isNullOrEmpty() }

    fun holder(value: String?) = contacts.firstOrNull { !value.isNullOrBlank() && it.value == value }
        ?.let { state.members[it.memNo] }

    backend.route("api/v2/profile/codes") { ok(PROFILE_CODES) }

    backend.route("api/v2/verity/nickName") { call ->
        val nick = call.param("memNick").orEmpty().trim()
        when {
            nick.isEmpty() -> fail("-2", "empty nickname")
            state.members.values.any { it.nick.equals(nick, ignoreCase = true) } -> fail("-1", "nickname taken")
            else -> ok(mapOf("oldMemNo" to 0, "isProfile" to false))
        }
    }

    // A member holding the e-mail or phone number answers "1" with its number, none answers "-7".
    backend.route("api/v2/verity/email") { call ->
        holder(call.param("email"))?.let { mapOf("code" to 1, "description" to "member", "result" to mapOf("oldMemNo" to it.memNo, "isProfile" to it.isProfile)) }
            ?: mapOf("code" to -7, "description" to "no member")
    }
    backend.route("api/v2/verity/phone") { call ->
        holder(call.param("phone"))?.let { ok(mapOf("oldMemNo" to it.memNo, "isProfile" to it.isProfile)) } ?: fail("-7", "no member")
    }

    backend.route("api/v2/certify/send") { call -> send(call.param("phone"))?.let { ok() } ?: fail("-1", "no phone number") }
    // A proved number belongs from then on to the signed-in member, if any.
    backend.route("api/v2/certify/prove") { call ->
        val phone = call.param("phone")
        if (!prove(phone, call.param("authCode"))) return@route fail("-1", "wrong code")
        call.member?.let { m -> contacts.removeAll { it.value == phone }; contacts += Contact(m.memNo, phone!!) }
        ok(mapOf("connectKey" to phone))
    }
    backend.route("api/v2/certify/trace") { ok() }

    // The mail code goes only to a member's e-mail (code -7: no such member).
    backend.route("api/v2/certify/mail/send") { call ->
        val email = call.param("email")
        if (holder(email) == null) mapOf("code" to -7, "description" to "no member") else { send(email); mapOf("code" to 1, "description" to "sent") }
    }
    backend.route("api/v2/certify/mail/prove") { call ->
        val email = call.param("email")
        val member = holder(email)
        when {
            member == null -> mapOf("code" to -7, "description" to "no member")
            !prove(email, call.param("authCode")) -> mapOf("code" to -1, "description" to "wrong code")
            else -> mapOf("code" to 1, "description" to "proved", "result" to mapOf("connectKey" to member.memId, "memInfo" to JsonObject()))
        }
    }

    // Code 1 with the new member's number; -4 when the social account already has a member.
    backend.route("api/v3/join/register") { call ->
        val memSlct = call.param("memSlct").orEmpty()
        val socialKey = call.param("memPw").orEmpty()
        if (state.findBySocialKey(memSlct, socialKey) != null) return@route mapOf("code" to -4, "description" to "already joined")
        val member = state.join(memSlct, socialKey).apply {
            nick = call.param("memNick").orEmpty()
            sex = call.param("memSex").orEmpty()
            age = runCatching { Period.between(LocalDate.parse(call.param("memBirthDate")), LocalDate.now()).years }.getOrDefault(0)
        }
        call.param("memId")?.takeIf { it.isNotBlank() }?.let { contacts += Contact(member.memNo, it) }
        mapOf("code" to 1, "description" to "joined", "result" to mapOf("newMemNo" to member.memNo))
    }

    // A stage's answers are stored on the member; after stage 2 the member has a profile.
    backend.route("api/v2/profile/registerV2") { call ->
        val member = state.members[call.int("memNo", -1)] ?: return@route mapOf("code" to -1, "description" to "no member")
        val stage = call.int("stage", 0)
        state.table<ProfileAnswers>("profileAnswers") += ProfileAnswers(member.memNo, stage, call.body.get("profile")?.toString().orEmpty())
        if (stage >= 2) member.isProfile = true
        mapOf("code" to 1, "description" to "registered")
    }

    backend.route("api/v2/mypage/check/locUpd") { ok(mapOf("locUpdAbleYn" to "Y")) }
}

/**
 * The profile code groups the join steps and the edit screen choose from (code, shown value, order): each group
 * under the name the screens ask for (`getFilteredList`, `getSavedProfileList`); the stored items' labels come from here.
 */
internal val PROFILE_CODES: Map<String, List<Map<String, Any>>> = mapOf(
    "GENDER" to listOf("m" to "Man", "f" to "Woman"),
    "SEXUALITY" to listOf("s01" to "Straight (man)", "s02" to "Straight (woman)", "b" to "Bisexual", "c" to "Other"),
    "RELATIONSHIP" to listOf("r1" to "Single", "r2" to "Divorced"),
    "HEIGHT" to (150..200 step 10).map { "h$it" to "$it cm" },
    "PROFILE_PROMPT" to listOf("1" to "My perfect day", "2" to "I am looking for", "3" to "My favourite song"),
    "LANGUAGE" to listOf("en" to "English", "ko" to "Korean", "es" to "Spanish"),
    "ETHNICITY" to listOf("et1" to "Asian", "et2" to "Black", "et3" to "Hispanic", "et4" to "White"),
    "RELIGION" to listOf("rl1" to "None", "rl2" to "Buddhist", "rl3" to "Christian", "rl4" to "Muslim"),
    "HEALTH" to listOf("hl1" to "Running", "hl2" to "Swimming", "hl3" to "Yoga"),
    "HEALTH_FREQUENCY" to listOf("hf1" to "Never", "hf2" to "Sometimes", "hf3" to "Often"),
    "HEALTH_INTENSITY" to listOf("hi1" to "Light", "hi2" to "Moderate", "hi3" to "Intense"),
    "STYLE" to listOf("st1" to "Calm", "st2" to "Outgoing", "st3" to "Curious"),
    "HOBBY" to listOf("hb1" to "Music", "hb2" to "Travel", "hb3" to "Cooking", "hb4" to "Films"),
    "SMOKE" to listOf("sm1" to "Non-smoker", "sm2" to "Smoker"),
    "DRINK" to listOf("dr1" to "Never drinks", "dr2" to "Drinks socially"),
    "CHILD" to listOf("ch1" to "No children", "ch2" to "Has children"),
    "CHILD_PLAN" to listOf("cp1" to "Wants children", "cp2" to "Doesn't want children", "cp3" to "Not sure"),
    "EDUCATION" to listOf("ed1" to "High school", "ed2" to "Bachelor's degree", "ed3" to "Master's degree"),
    "JOB" to listOf("jb1" to "Engineer", "jb2" to "Teacher", "jb3" to "Nurse"),
    "FAVOR_FOOD" to listOf("ff1" to "Pasta", "ff2" to "Sushi", "ff3" to "Curry"),
    "BODY_TYPE" to listOf("bt1" to "Slim", "bt2" to "Average", "bt3" to "Athletic"),
    "STAR_SIGN" to listOf("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
        "Capricorn", "Aquarius", "Pisces").mapIndexed { i, sign -> "ss${i + 1}" to sign },
).mapValues { (_, codes) -> codes.mapIndexed { i, (code, value) -> mapOf("code" to code, "value" to value, "orderNumber" to i + 1) } }

/** The shown value of [code] in the code group [group], as `api/v2/profile/codes` serves it; null for a code it lacks. */
internal fun codeLabel(group: String, code: String): String? =
    PROFILE_CODES[group]?.firstOrNull { it["code"] == code }?.get("value") as String?
