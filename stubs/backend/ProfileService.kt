// Stand-in for the app's own API server: the paths of core_network.service.ProfileService under
// api/v2/profile, and api/v2/mypage (my page's card is CommonService's getMyPageData). A member's profile is its Member record plus what its own
// edits stored (items, introductions, photos, in the "profiles" table); blocks and reports are
// kept as the requests make them. The block check answers "x" when the caller has not blocked the
// member and "b" when it has (ProfileV2VieModel's CheckBlockCollector blocks on "x", unblocks
// otherwise). No translation service can be had: a translation gives the original text back.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** What a member's own edits add to its Member record. */
class ProfileRecord(val memNo: Int) {
    /** Item name (as MemberEntity's profile names it) to its selected codes and its shown flag. */
    val items = LinkedHashMap<String, Pair<List<String>, String>>()
    /** The custom jobs' names (the job's "100" codes, in their order), as the update's jobDetail sent them. */
    var jobDetail = emptyList<String>()
    val introduces = ArrayList<Map<String, Any?>>()
    val media = ArrayList<Map<String, Any?>>()
    var nextNo = 1
}

data class Block(val memNo: Int, val ptrMemNo: Int, val reason: String)

data class Report(val memNo: Int, val ptrMemNo: Int, val body: String)

/** The items of a profile, in MemberEntity's names. */
private val itemNames = listOf(
    "nickName", "age", "gender", "residence", "job", "education", "child", "childPlan", "birthPlace",
    "ethnicity", "height", "relationship", "bodyType", "personality", "language", "smoke", "drink",
    "religion", "starSign", "sexuality", "health", "healthFrequency", "healthIntensity", "interest", "favorFood",
)

/** The items whose codes are a code group's (PROFILE_CODES, as the join and edit screens choose them) to that group. */
private val itemGroups = mapOf(
    "sexuality" to "SEXUALITY", "relationship" to "RELATIONSHIP", "height" to "HEIGHT",
    "language" to "LANGUAGE", "ethnicity" to "ETHNICITY", "religion" to "RELIGION", "health" to "HEALTH",
    "healthFrequency" to "HEALTH_FREQUENCY", "healthIntensity" to "HEALTH_INTENSITY", "personality" to "STYLE",
    "interest" to "HOBBY", "smoke" to "SMOKE", "drink" to "DRINK", "child" to "CHILD", "childPlan" to "CHILD_PLAN",
    "education" to "EDUCATION", "job" to "JOB", "favorFood" to "FAVOR_FOOD", "bodyType" to "BODY_TYPE", "starSign" to "STAR_SIGN",
)

/** The update body's item keys (EditedProfileData) to the item and the key of its shown flag. */
private val updateKeys = mapOf(
    "sexuality" to ("sexuality" to "sexualityPrtYn"), "mateSlct" to ("relationship" to null),
    "height" to ("height" to null), "languages" to ("language" to null),
    "ethnicity" to ("ethnicity" to "ethnicityPrtYn"), "religion" to ("religion" to "religionPrtYn"),
    "healths" to ("health" to null), "healthFrequency" to ("healthFrequency" to null),
    "style" to ("personality" to null), "hobbies" to ("interest" to null),
    "smoke" to ("smoke" to "smokePrtYn"), "drink" to ("drink" to "drinkPrtYn"),
    "child" to ("child" to "childPrtYn"), "childPlan" to ("childPlan" to "childPlanPrtYn"),
    "education" to ("education" to null), "jobs" to ("job" to "jobPrtYn"),
    "healthIntensity" to ("healthIntensity" to "healthIntensityPrtYn"),
    "favorFoods" to ("favorFood" to "favorFoodPrtYn"), "bodyType" to ("bodyType" to "bodyTypePrtYn"),
    "starSign" to ("starSign" to "starSignPrtYn"),
)

fun BackendState.profileOf(memNo: Int): ProfileRecord =
    table<ProfileRecord>("profiles").firstOrNull { it.memNo == memNo }
        ?: ProfileRecord(memNo).also { table<ProfileRecord>("profiles").add(it) }

/** The members that memNo has blocked; lists leave them out. */
fun BackendState.blockedBy(memNo: Int): Set<Int> =
    table<Block>("blocks").filter { it.memNo == memNo }.map { it.ptrMemNo }.toSet()

/** Member [memNo] blocks [ptrMemNo] from its own app, as `api/v2/profile/block` stores it. */
fun Backend.block(memNo: Int, ptrMemNo: Int) { state.table<Block>("blocks").add(Block(memNo, ptrMemNo, "")) }

fun profileService(backend: Backend) {
    val state = backend.state
    // Made-up stored profiles given with -Dbackend.profiles=stubs/backend/seed-profiles.json: each member's items, photos and
    // introductions in the update body's shapes, as earlier edits would have stored them.
    System.getProperty("backend.profiles")?.let { java.io.File(it) }?.takeIf { it.exists() }?.let { file ->
        com.google.gson.JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }.forEach { p ->
            val record = state.profileOf(p["memNo"].asInt)
            p.getAsJsonObject("items")?.entrySet()?.forEach { (name, codes) -> record.items[name] = codes.asJsonArray.map { it.asString } to "y" }
            p.getAsJsonArray("insPhotos")?.let { addMedia(record, it, "photo") }
            p.getAsJsonArray("insVoices")?.let { addMedia(record, it, "audio") }
            p.getAsJsonArray("insVideos")?.let { addMedia(record, it, "video") }
            p.getAsJsonArray("insIntroList")?.forEach { record.introduces.add(introduce(record.nextNo++, it.asJsonObject)) }
        }
    }

    backend.route("api/v2/profile/other") { call ->
        val member = state.members[call.int("memNo", -1)] ?: return@route fail("-1", "no member")
        ok(state.memberJson(member, call.member))
    }

    backend.route("api/v2/profile/my") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        ok(state.memberJson(member, member))
    }

    backend.route("api/v2/profile/updateV2") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val record = state.profileOf(member.memNo)
        updateKeys.forEach { (key, target) ->
            val value = call.body.get(key) ?: return@forEach
            val selected = if (value.isJsonArray) value.asJsonArray.map { it.asString } else listOf(value.asString)
            val shown = target.second?.let { call.param(it) } ?: record.items[target.first]?.second ?: "y"
            record.items[target.first] = selected to shown
        }
        call.body.getAsJsonArray("jobDetail")?.let { names -> record.jobDetail = names.map { it.asString } }
        // The residence comes as its codes, position and place (EditedProfileData's loc* keys), kept in the order the
        // editor reads them back.
        call.body.get("placeId")?.asString?.takeIf { it.isNotEmpty() }?.let { placeId ->
            val loc = listOf("locMCode", "locLCode", "locDetail1", "locDetail2", "longitude", "latitude").map { call.body.get(it)?.asString.orEmpty() }
            record.items["residence"] = (loc + placeId) to (record.items["residence"]?.second ?: "y")
        }
        call.body.getAsJsonArray("delIntroList")?.map { it.asInt }?.let { del ->
            record.introduces.removeAll { it["introduceNo"] in del }
        }
        call.body.getAsJsonArray("updIntroList")?.forEach { upd ->
            val no = upd.asJsonObject.get("contentNo").asInt
            val index = record.introduces.indexOfFirst { it["introduceNo"] == no }
            if (index >= 0) record.introduces[index] = introduce(no, upd.asJsonObject)
        }
        call.body.getAsJsonArray("insIntroList")?.forEach {
            record.introduces.add(introduce(record.nextNo++, it.asJsonObject))
        }
        call.body.getAsJsonArray("delPhotos")?.map { it.asJsonObject.get("mediaNo")?.asInt }?.let { del ->
            record.media.removeAll { it["id"] in del }
        }
        call.body.getAsJsonArray("insPhotos")?.let { addMedia(record, it, "photo") }
        call.body.getAsJsonArray("insVideos")?.let { addMedia(record, it, "video") }
        // A changed voice introduction replaces the stored one (an empty file name removes it).
        if (call.param("delVoiceYn") == "y") {
            record.media.removeAll { it["type"] == "audio" }
            call.param("voiceFileName")?.takeIf { it.isNotEmpty() }?.let { name ->
                record.media.add(mapOf("id" to record.nextNo++, "url" to name, "thumbnailUrl" to "", "type" to "audio",
                    "representativeYn" to "n", "orderNumber" to record.media.size + 1, "promptCode" to call.int("voicePromptCode", 0),
                    "prompt" to codeLabel("PROFILE_PROMPT", call.param("voicePromptCode").orEmpty()).orEmpty()))
            }
        }
        record.introduces.firstOrNull()?.let { member.intro = it["introduceOriginal"] as String }
        member.isProfile = true
        ok()
    }

    backend.route("api/v2/profile/block") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val ptrMemNo = call.int("ptrMemNo", -1)
        if (ptrMemNo !in state.members) return@route fail("-1", "no member")
        val blocks = state.table<Block>("blocks")
        blocks.removeAll { it.memNo == member.memNo && it.ptrMemNo == ptrMemNo }
        if (call.param("procSlct") != "d") blocks.add(Block(member.memNo, ptrMemNo, call.param("forceReason").orEmpty()))
        ok()
    }

    backend.route("api/v2/profile/check/block") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        ok(if (call.int("ptrMemNo", -1) in state.blockedBy(member.memNo)) "b" else "x")
    }

    backend.route("api/v2/profile/report") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val ptrMemNo = call.int("ptrMemNo", -1)
        if (ptrMemNo !in state.members) return@route fail("-1", "no member")
        state.table<Report>("reports").add(Report(member.memNo, ptrMemNo, call.body.toString()))
        ok()
    }

    backend.route("api/v2/profile/trans/contentV2") { call -> ok(call.param("originalContent").orEmpty()) }

    backend.route("api/v2/profile/share/check") { call ->
        if (call.int("memNo", -1) in state.members) ok() else fail("-1", "no member")
    }

    backend.route("api/v2/mypage/info") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val card = state.memberJson(member, member)
        val media = card["media"] as List<*>
        ok(mapOf("member" to card, "photoCnt" to media.count { (it as Map<*, *>)["type"] == "photo" },
            "videoCnt" to media.count { (it as Map<*, *>)["type"] == "video" },
            "profileRegistrationYn" to if (member.isProfile) "y" else "n",
            "urlInfo" to listOf("amberHistory", "blockManagement", "contactUs", "managementAccount", "notificationSetting")
                .associateWith { "/web/$it" })) // paths under the server setting's web URL, as my page opens them
    }

    // The older profile open (ProfileService.getProfileVisit): the member's card in ProfileInfoData's shape. Nothing
    // is translated here, so transSel says "n".
    backend.route("api/profileVisitV2") { call ->
        val member = state.members[call.int("ptrMemNo", -1)] ?: return@route fail("-1", "no member")
        val photos = (state.memberJson(member, call.member)["media"] as List<*>).map { it as Map<*, *> }.filter { it["type"] == "photo" }
        val viewer = call.member
        // The open is stored as a visit, which the visited member's visit history lists.
        if (viewer != null && viewer.memNo != member.memNo) state.table<Visit>("visits").add(Visit(viewer.memNo, member.memNo))
        ok(mapOf("status" to 1, "isOpen" to true, "transSel" to mapOf("translatedIntroductionYn" to "n"), "data" to mapOf(
            "profileInfo" to mapOf("memNick" to member.nick, "memNo" to member.memNo, "gender" to member.sex,
                "age" to member.age, "countryCode" to member.nation, "country" to member.nation,
                "introductionStr" to member.intro, "photoCnt" to photos.size,
                "photoUrl" to member.profileImg, "photoThumbUrl" to member.profileImg,
                "distance" to viewer?.let { distanceKm(it, member).toInt().toString() }),
            "memInfo" to mapOf("introductionStr" to member.intro), "spouseInfo" to emptyMap<String, Any>(), "videoList" to emptyList<Any>(),
            "photoList" to photos.map { mapOf("photoNo" to it["id"], "photoUrl" to it["url"],
                "photoThumbUrl" to it["thumbnailUrl"], "rprsnYn" to it["representativeYn"]) },
        )))
    }

    backend.route("api/v2/mypage/check/profile") { call ->
        if (call.member == null) fail("-1", "no session") else ok(mapOf("serviceUsableYn" to "y"))
    }
}

private fun introduce(no: Int, body: JsonObject) = mapOf(
    "introduceNo" to no,
    "promptCode" to (body.get("promptCode")?.asInt ?: 0),
    // The question's text for its code (blank for none).
    "prompt" to codeLabel("PROFILE_PROMPT", body.get("promptCode")?.asString.orEmpty()).orEmpty(),
    "introduceOriginal" to (body.get("introduceText")?.asString ?: ""),
    "introduceTranslate" to "",
    "introduceLanguage" to (body.get("language")?.asString ?: ""),
)

private fun addMedia(record: ProfileRecord, list: JsonArray, type: String) = list.forEach {
    val item = it.asJsonObject
    val url = item.get("fileName")?.asString ?: return@forEach
    val thumbnail = item.get("thumbnailName")?.asString ?: url
    // A new medium sent to a place a stored one holds (the user moved it there) takes it: the stored ones from there move down one.
    val order = item.get("orderNumber")?.asString?.toIntOrNull()
    if (order != null && type != "audio" && record.media.any { m -> m["type"] != "audio" && m["orderNumber"] == order }) {
        record.media.replaceAll { m -> if (m["type"] != "audio" && m["orderNumber"] as Int >= order) m + ("orderNumber" to m["orderNumber"] as Int + 1) else m }
    }
    record.media.add(mapOf(
        "id" to record.nextNo++, "url" to url, "thumbnailUrl" to thumbnail, "type" to type,
        "representativeYn" to if (record.media.isEmpty()) "y" else "n",
        "orderNumber" to (item.get("orderNumber")?.asString?.toIntOrNull() ?: (record.media.size + 1)),
        "promptCode" to item.get("promptCode")?.asInt, "prompt" to item.get("promptCode")?.let { codeLabel("PROFILE_PROMPT", it.asString) },
    ))
}

/**
 * The shown values of an item's stored codes: each code's label in its group (a code the table lacks has none), a
 * custom job (code "100") its name, the residence the names of its place (the place search's).
 */
private fun ProfileRecord.labels(name: String): List<String> {
    val selected = items[name]?.first.orEmpty()
    if (name == "residence") return placeNames(selected.getOrNull(6))
    var custom = 0
    return selected.mapNotNull { code ->
        if (name == "job" && code == "100") jobDetail.getOrNull(custom++) else itemGroups[name]?.let { codeLabel(it, code) }
    }
}

/** The member's items in MemberEntity's shape (the home card, the profiles, my profile); sameItems are those the viewer shares. */
fun BackendState.profileItems(member: Member, viewer: Member?): Map<String, Map<String, Any?>> {
    val record = profileOf(member.memNo)
    return itemNames.associateWith { name ->
        val (selected, shown) = record.items[name] ?: (emptyList<String>() to "y")
        val labels = record.labels(name)
        val mine = viewer?.let { profileOf(it.memNo).labels(name) }.orEmpty()
        mapOf("isAlwaysVisibleYn" to "n", "translatedKey" to name, "translatedValue" to labels,
            "sameItems" to labels.filter { it in mine }, "isShowYn" to shown, "selected" to selected)
    }
}

/** Where the member lives, by name: its stored residence's place names (the place search's), else its country alone. */
fun BackendState.residenceLocation(member: Member): Map<String, Any?> {
    val country = java.util.Locale("", member.nation).getDisplayCountry(java.util.Locale.ENGLISH)
    val names = profileOf(member.memNo).labels("residence").takeIf { it.size == 2 } ?: listOf("", country)
    return mapOf("country" to names[1], "countryCode" to member.nation, "location" to names[0],
        "locationCode" to member.nation, "continent" to "", "continentDetail" to "")
}

/** The member in MemberEntity's JSON shape, with its distance from the viewer when both are placed. */
fun BackendState.memberJson(member: Member, viewer: Member?): Map<String, Any?> {
    val record = profileOf(member.memNo)
    val media = record.media.sortedBy { it["orderNumber"] as Int }.ifEmpty {
        if (member.profileImg.isEmpty()) emptyList()
        else listOf(mapOf("id" to 0, "url" to member.profileImg, "thumbnailUrl" to member.profileImg,
            "type" to "photo", "representativeYn" to "y", "orderNumber" to 1))
    }
    return mapOf(
        "memNo" to member.memNo, "gender" to member.sex, "nickName" to member.nick, "age" to member.age,
        "memLang" to "", "residenceLocation" to residenceLocation(member) + weatherAt(member.lat, member.lng),
        "profile" to profileItems(member, viewer) + mapOf(
            "introduceOriginal" to member.intro, "introduceTranslate" to "", "introduceLanguage" to "",
            "distance" to (viewer?.let { distanceKm(it, member) } ?: 0.0),
            "introduces" to record.introduces),
        "media" to media,
    )
}

/** Great-circle distance in kilometres. */
fun distanceKm(a: Member, b: Member): Double = distanceKm(a.lat, a.lng, b.lat, b.lng)
