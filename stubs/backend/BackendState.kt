// Stand-in for the app's own API server: its in-memory state. Members come from seed.json and from
// join requests; sessions are the tokens handed out at login. Each service file keeps what else it
// stores (likes, visits, messages, ...) in `table(name)`.
package backend

import com.google.gson.Gson
import java.io.File
import java.util.UUID

data class Member(
    val memNo: Int = 0,
    var memId: String = "",
    var memSlct: String = "",
    var socialKey: String = "",
    var nick: String = "",
    var sex: String = "",
    var age: Int = 0,
    var nation: String = "",
    var intro: String = "",
    var profileImg: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var isProfile: Boolean = false,
    var dormant: Boolean = false,
    /** The device of the member's current session (the auth check's smtpId); empty when signed out. */
    var deviceId: String = "",
    /** When the member joined (seconds), for the new-member list. */
    var joinedAt: Long = System.currentTimeMillis() / 1000,
    /** "admin" for an admin member (-Dbackend.admins=103 names them), else empty. */
    var userType: String = "",
)

class BackendState {
    val members = LinkedHashMap<Int, Member>()
    /** Session token (the app's uniqueCode, sent back in its HONEY_ENC_DATA cookie) to member number. */
    val sessions = HashMap<String, Int>()
    private val tables = HashMap<String, MutableList<Any>>()
    private var nextMemNo = 1000

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(name: String): MutableList<T> = tables.getOrPut(name) { ArrayList() } as MutableList<T>

    /** Stores a new member for a social account (join); its profile is filled by the join steps. */
    fun join(memSlct: String, socialKey: String): Member {
        val member = Member(memNo = ++nextMemNo, memId = "m$nextMemNo", memSlct = memSlct, socialKey = socialKey)
        members[member.memNo] = member
        return member
    }

    fun findBySocialKey(memSlct: String?, socialKey: String?): Member? =
        members.values.firstOrNull { it.memSlct == memSlct && it.socialKey == socialKey }

    fun findByDevice(deviceId: String): Member? =
        members.values.firstOrNull { deviceId.isNotEmpty() && it.deviceId == deviceId }

    /** Opens a session for the member on this device and returns its token. */
    fun signIn(member: Member, deviceId: String): String {
        member.deviceId = deviceId
        sessions.values.removeAll { it == member.memNo }
        return UUID.randomUUID().toString().also { sessions[it] = member.memNo }
    }

    companion object {
        /** The state with the made-up members of seed.json (path overridable with -Dbackend.seed). */
        fun seeded(): BackendState = BackendState().apply {
            val file = File(System.getProperty("backend.seed", "stubs/backend/seed.json"))
            if (file.exists()) {
                Gson().fromJson(file.readText(), Array<Member>::class.java).forEach {
                    members[it.memNo] = it
                    nextMemNo = maxOf(nextMemNo, it.memNo)
                }
            }
            // The recommended messages of api/v2/msg/recsV2 (autoSlct, autoText), from seed-recommends.json.
            File(System.getProperty("backend.recommends", "stubs/backend/seed-recommends.json")).takeIf { it.exists() }?.let { f ->
                org.json.JSONArray(f.readText()).let { all -> (0 until all.length()).forEach { table<org.json.JSONObject>("recommends") += all.getJSONObject(it) } }
            }
            // The members' residence time zone and weather (memNo, timezone, weather), from seed-residences.json.
            File(System.getProperty("backend.residences", "stubs/backend/seed-residences.json")).takeIf { it.exists() }?.let { f ->
                org.json.JSONArray(f.readText()).let { all -> (0 until all.length()).forEach { table<org.json.JSONObject>("residences") += all.getJSONObject(it) } }
            }
            // The GIFs Tenor's routes list (id, url, width, height), from seed-gifs.json.
            File(System.getProperty("backend.gifs", "stubs/backend/seed-gifs.json")).takeIf { it.exists() }?.let { f ->
                org.json.JSONArray(f.readText()).let { all -> (0 until all.length()).forEach { table<org.json.JSONObject>("gifs") += all.getJSONObject(it) } }
            }
        }
    }
}
