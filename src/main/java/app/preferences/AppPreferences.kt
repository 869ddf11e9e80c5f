/*
 * Stores the app's device settings, session values, server addresses and per-member display
 * history in the SharedPreferences given to the constructor, using the read and write helpers of
 * PreferenceStore. Most members are typed properties over a single key, and each returns a default
 * when nothing is stored. Session state is written by saveUserAuth or saveAuthContext and wiped by
 * clearSession, which also resets cached values in AppConfig and ErrorCodes. Per-member records
 * are kept as string sets of Gson JSON with one entry per member: filter choices, and how often a
 * tip, guide or dialog was shown. Each save loads the set, rewrites the member's entry or appends
 * a new one, and stores the whole set again.
 */
package app.preferences

import android.content.SharedPreferences
import android.webkit.ValueCallback
import app.config.ErrorCodes
import app.core.context.AppConfig
import app.core.context.LogUtil
import com.google.gson.Gson
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.FilterData
import com.zaldebex.global.common_model.HomeFilterData
import com.zaldebex.global.common_model.RepetitiveShowData
import com.zaldebex.global.common_model.UserAuthData
import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.common_util.extension.DateUtils

/**
 * No field of this class caches a preference value, so every property getter reads the preferences
 * afresh on each access.
 */
class AppPreferences(pref: SharedPreferences) : PreferenceStore(pref) {

    /**
     * Each of these four sets holds one Gson JSON string per member, and the getter re-reads the
     * key every time. A set taken before a save does not reflect that save.
     */
    private val profileSwipeGuideSet: Set<String>
        get() = getStringSetOrDefault(PROPERTY_PROFILE_SWIPE_GUIDE)

    private val profileMapTipSet: Set<String>
        get() = getStringSetOrDefault(PROPERTY_PROFILE_MAP_TIP)

    private val subscribeDialogHistorySet: Set<String>
        get() = getStringSetOrDefault(PROPERTY_SUBSCRIBE_DIALOG_HISTORY)

    private val filterDataSet: Set<String>
        get() = getStringSetOrDefault(PROPERTY_FILTER_DATA)

    /**
     * The member number is kept as a String. saveAuthContext passes it through toString, so it is
     * stored in plain decimal form.
     */
    fun setMemNo(memNo: String) {
        putString(PROPERTY_MEM_NO, memNo)
    }

    /**
     * Both coordinates go under separate keys. getServerChangeLocation reads them back as a Pair,
     * and each falls back to 0f when unset.
     */
    fun setServerChangeLocation(x: Float, y: Float) {
        putFloat(PROPERTY_SERVER_CHANGE_X, x)
        putFloat(PROPERTY_SERVER_CHANGE_Y, y)
    }

    fun setUserReturn(isUserReturn: Boolean) {
        putBoolean(PROPERTY_IS_USER_RETURN, isUserReturn)
    }

    fun setShowReviewPopup(value: Boolean) {
        putBoolean(PROPERTY_IS_SHOW_REVIEW_POPUP, value)
    }

    fun setNewLikeBadge(value: Boolean) {
        putBoolean(PROPERTY_NEW_LIKE_BADGE, value)
    }

    /**
     * Writes under a key chosen by the caller rather than one of the constants below. getValue
     * reads such a key back with an empty-string default.
     */
    fun setRawValue(key: String, resendList: String) {
        putString(key, resendList)
    }

    fun setSubsAppStayTimeValue(value: Int) {
        putInt(PROPERTY_SUBS_APP_STAY_TIME, value)
    }

    fun setStartDateAppStayTimeValue(utcTime: String) {
        putString(PROPERTY_START_DATE_APP_STAY_TIME, utcTime)
    }

    /**
     * The steps run in order: stored ids and tokens, then the cached copies in AppConfig, then the
     * cookie, and last the cookie removal. The callback is never called here. It is only passed to
     * LogUtil.removeAllCookies2, so the caller hears back from there.
     */
    fun clearSession(callback: ValueCallback<Boolean>) {
        setMemNo("")
        memId = ""
        sessionKey = ""
        authToken = ""
        // The stored authToken and AppConfig's token are cleared together, as saveAuthContext sets
        // them together. Clearing only one would leave the two differing.
        AppConfig.updateToken("")
        AppConfig.updateMyInfo(null)

        ErrorCodes.extras = emptyMap()
        AppConfig.locale = ""

        cookie = ""

        LogUtil.removeAllCookies2(callback)
    }


    val memNo: String
        get() = getStringOrDefault(PROPERTY_MEM_NO)

    fun getServerChangeLocation() = Pair(
        getFloat(PROPERTY_SERVER_CHANGE_X, 0f),
        getFloat(PROPERTY_SERVER_CHANGE_Y, 0f)
    )

    /**
     * The built-in server address is returned only while no value has been written. A stored
     * override wins until it is replaced. The other address properties below follow the same
     * pattern.
     */
    var apiUrl: String
        get() = getString(PROPERTY_API_URL, "https://api.app-service.example")
        set(value) = putString(PROPERTY_API_URL, value)

    var imgServerUrl: String
        get() = getString(PROPERTY_IMG_SERVER_URL, "https://image.app-service.example")
        set(value) = putString(PROPERTY_IMG_SERVER_URL, value)

    /**
     * Only readable here; setSubsAppStayTimeValue is the writer. A value of 0 also means nothing
     * was stored.
     */
    val subsAppStayTime: Int
        get() = getInt(PROPERTY_SUBS_APP_STAY_TIME, 0)

    /**
     * Paired with setStartDateAppStayTimeValue. An empty string means no start time has been
     * stored.
     */
    val startDateAppStayTime: String
        get() = getString(PROPERTY_START_DATE_APP_STAY_TIME, "")

    /**
     * The button labels have no setter in this class. Their keys are public constants, so code
     * elsewhere can write them, for example through setRawValue.
     */
    val btnTranslateText: String
        get() = getString(PROPERTY_BTN_TRANSLATE_TEXT, "Translate")

    val btnOriginalText: String
        get() = getString(PROPERTY_BTN_ORIGINAL_TEXT, "View Original")

    /**
     * Uses a separate key from mapType with the same default of 1, so writing one leaves the other
     * unchanged.
     */
    var googleMapType: Int
        get() = getInt(PROPERTY_GOOGLE_MAP_TYPE, 1)
        set(value) = putInt(PROPERTY_GOOGLE_MAP_TYPE, value)

    /**
     * Each stay-time counter below has its own key and reads 0 until first written. The setter
     * stores the value exactly as given, so any adding up is left to the caller.
     */
    var mainAppStayTime: Int
        get() = getInt(PROPERTY_MAIN_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_MAIN_APP_STAY_TIME, value)

    var mListAppStayTime: Int
        get() = getInt(PROPERTY_M_LIST_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_M_LIST_APP_STAY_TIME, value)

    var mBoxAppStayTime: Int
        get() = getInt(PROPERTY_M_BOX_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_M_BOX_APP_STAY_TIME, value)

    var myPageAppStayTime: Int
        get() = getInt(PROPERTY_MY_PAGE_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_MY_PAGE_APP_STAY_TIME, value)

    var mapAppStayTime: Int
        get() = getInt(PROPERTY_MAP_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_MAP_APP_STAY_TIME, value)

    var likeAppStayTime: Int
        get() = getInt(PROPERTY_LIKE_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_LIKE_APP_STAY_TIME, value)

    var amberAppStayTime: Int
        get() = getInt(PROPERTY_AMBER_APP_STAY_TIME, 0)
        set(value) = putInt(PROPERTY_AMBER_APP_STAY_TIME, value)

    /**
     * These coach-mark flags read false until a caller stores true. Nothing in this class resets
     * them.
     */
    var isHasShownRewindCoachMark: Boolean
        get() = getBoolean(PROPERTY_HAS_SHOWN_REWIND_COACH_MARK, false)
        set(value) = putBoolean(PROPERTY_HAS_SHOWN_REWIND_COACH_MARK, value)

    var isHasShownServiceCoachMark: Boolean
        get() = getBoolean(PROPERTY_HAS_SHOWN_SERVICE_COACH_MARK, false)
        set(value) = putBoolean(PROPERTY_HAS_SHOWN_SERVICE_COACH_MARK, value)

    var isHasShownScrollDownCoachMark: Boolean
        get() = getBoolean(PROPERTY_HAS_SHOWN_SCROLL_DOWN_COACH_MARK, false)
        set(value) = putBoolean(PROPERTY_HAS_SHOWN_SCROLL_DOWN_COACH_MARK, value)

    /** The main card's swipe coach flag that HomeViewModelV2 reads; unset, it reads false. */
    val isMainSwipeCoach: Boolean
        get() = getBoolean(PROPERTY_MAIN_SWIPE_COACH, false)

    /** This device's id: the one AppConfig took from the platform at start (AppConfig.init). */
    val deviceId: String
        get() = AppConfig.getAutoLoginKey()

    /**
     * Returns the text UNDETERMINED_STATUS until a value is stored, so comparing with it tells an
     * unset path from a stored one.
     */
    var installedPath: String
        get() = getString(PROPERTY_INSTALLED_PATH, "UNDETERMINED_STATUS")
        set(value) = putString(PROPERTY_INSTALLED_PATH, value)

    var isAgreeGuideline: Boolean
        get() = getBoolean(PROPERTY_AGREE_GUIDELINE, false)
        set(value) = putBoolean(PROPERTY_AGREE_GUIDELINE, value)

    /** The home coach dialog is shown until it has been closed once (MainActivity clears it). */
    var showCoach: Boolean
        get() = getBoolean(PROPERTY_SHOW_COACH, true)
        set(value) = putBoolean(PROPERTY_SHOW_COACH, value)

    /**
     * clearSession leaves pushkeyToken and userAgent untouched, so they outlive a logout. In
     * contrast, memId, authToken, cookie and sessionKey are emptied there.
     */
    var pushkeyToken: String
        get() = getStringOrDefault(PROPERTY_PUSHKEY_TOKEN)
        set(value) = putString(PROPERTY_PUSHKEY_TOKEN, value)

    /**
     * In this class, set by saveUserAuth and by saveAuthContext when the context carries it.
     */
    var memId: String
        get() = getStringOrDefault(PROPERTY_MEM_ID)
        set(value) = putString(PROPERTY_MEM_ID, value)

    /**
     * In this class, written from saveAuthContext's uniqueCode and cleared by clearSession, each
     * time together with AppConfig.updateToken.
     */
    var authToken: String
        get() = getStringOrDefault(PROPERTY_AUTH_TOKEN)
        set(value) = putString(PROPERTY_AUTH_TOKEN, value)

    /**
     * saveUserAuth stores this only when a non-null cookie is passed in.
     */
    var cookie: String
        get() = getStringOrDefault(PROPERTY_COOKIE)
        set(value) = putString(PROPERTY_COOKIE, value)

    var userAgent: String
        get() = getStringOrDefault(PROPERTY_USER_AGENT)
        set(value) = putString(PROPERTY_USER_AGENT, value)

    var sessionKey: String
        get() = getStringOrDefault(PROPERTY_SESSION_KEY)
        set(value) = putString(PROPERTY_SESSION_KEY, value)

    /** The map type the member last chose on the profile map (GoogleMap.MAP_TYPE_*, normal by default). */
    var mapType: Int
        get() = getInt(PROPERTY_MAP_TYPE, 1)
        set(value) = putInt(PROPERTY_MAP_TYPE, value)

    var isFontEnlarge: Boolean
        get() = getBoolean(PROPERTY_IS_FONT_ENLARGE, false)
        set(value) = putBoolean(PROPERTY_IS_FONT_ENLARGE, value)

    /**
     * Reads true until false is stored, as does isShowMainSwipeGuideDevice below.
     */
    var isVibrationEffect: Boolean
        get() = getBoolean(PROPERTY_IS_VIBRATION_EFFECT, true)
        set(value) = putBoolean(PROPERTY_IS_VIBRATION_EFFECT, value)

    var isShowMainSwipeGuideDevice: Boolean
        get() = getBoolean(PROPERTY_IS_SHOW_MAIN_SWIPE_GUIDE, true)
        set(value) = putBoolean(PROPERTY_IS_SHOW_MAIN_SWIPE_GUIDE, value)

    var socketUrl: String
        get() = getString(PROPERTY_SOCKET_URL, "https://ses.app-service.example:7420")
        set(value) = putString(PROPERTY_SOCKET_URL, value)

    var videoCallSocketUrl: String
        get() = getString(PROPERTY_VIDEO_CALL_SOCKET_URL, "https://chat.app-service.example:10100")
        set(value) = putString(PROPERTY_VIDEO_CALL_SOCKET_URL, value)

    var webUrl: String
        get() = getString(PROPERTY_WEB_URL, "https://m.app-service.example")
        set(value) = putString(PROPERTY_WEB_URL, value)

    var basePhotoUploadUrl: String
        get() = getString(PROPERTY_BASE_PHOTO_UPLOAD_URL, "https://api-photo.app-service.example/photo/")
        set(value) = putString(PROPERTY_BASE_PHOTO_UPLOAD_URL, value)

    var basePhotoUrl: String
        get() = getString(PROPERTY_BASE_PHOTO_URL, "https://photo.app-service.example/photo/")
        set(value) = putString(PROPERTY_BASE_PHOTO_URL, value)

    var baseVideoUploadUrl: String
        get() = getString(PROPERTY_BASE_VIDEO_UPLOAD_URL, "https://api-video.app-service.example/video/")
        set(value) = putString(PROPERTY_BASE_VIDEO_UPLOAD_URL, value)

    var baseVideoUrl: String
        get() = getString(PROPERTY_BASE_VIDEO_URL, "https://photo.app-service.example/video/")
        set(value) = putString(PROPERTY_BASE_VIDEO_URL, value)

    var payApiUrl: String
        get() = getString(PROPERTY_PAY_API_URL, "https://pay.app-service.example")
        set(value) = putString(PROPERTY_PAY_API_URL, value)

    var appAdId: String
        get() = getStringOrDefault(APP_AD_ID)
        set(value) = putString(APP_AD_ID, value)

    var isGalleryBundleChecked: Boolean
        get() = getBoolean(PROPERTY_GALLERY_BUNDLE_CHECKED, false)
        set(value) = putBoolean(PROPERTY_GALLERY_BUNDLE_CHECKED, value)

    /**
     * Reads any key with an empty-string default, so an unset key and a stored empty string look
     * the same.
     */
    fun getValue(key: String): String {
        return getString(key, "")
    }

    /**
     * Reading never changes the flag. It stays true until markAppNotNewInstall runs, and nothing
     * here sets it back to true.
     */
    fun isAppNewInstall(): Boolean {
        return getBoolean(IS_APP_NEW_INSTALL, true)
    }

    fun markAppNotNewInstall() {
        putBoolean(IS_APP_NEW_INSTALL, false)
    }

    /**
     * Writes memNo, memId, sessionKey and the return flag every time, but leaves authToken as it
     * was. With a null cookie, the stored cookie and AppConfig.locale keep their previous values.
     */
    fun saveUserAuth(userAuthData: UserAuthData, cookie: String?) {
        this.setMemNo(userAuthData.memNo)
        this.memId = userAuthData.memId
        this.sessionKey = userAuthData.sessKey

        this.setUserReturn(userAuthData.restFlag)

        cookie?.let {
            this.cookie = it
            AppConfig.locale = it
        }
    }

    /**
     * Each field is applied only when it is non-null. A partial context therefore updates just the
     * fields it carries and keeps the rest from earlier writes.
     */
    fun saveAuthContext(authContext: AuthContext) {
        authContext.memNo?.let {
            // Going through toInt makes the stored text and the cached member number hold the same
            // value. The cached copy is updated only when AppConfig already holds my-info with a
            // member.
            val memNo = it.toInt()
            this.setMemNo(memNo.toString())
            AppConfig.getMyInfo()?.member?.memNo = memNo
        }

        authContext.memId?.let {
            this.memId = it
        }

        authContext.sessKey?.let {
            this.sessionKey = it
        }

        // Save uniqueCode as the auth token and keep a cached copy
        authContext.uniqueCode?.let {
            this.authToken = it
            AppConfig.updateToken(it)
        }
    }

    /**
     * Records a show for the member: the first call appends an entry, and every later call stamps
     * the current time and sets isSndShown. shouldShowSubscribeDialog reads the same key.
     */
    fun markSubscribeDialogShown(memNo: Int) {
        saveRepetitiveShow(
            key = PROPERTY_SUBSCRIBE_DIALOG_HISTORY,
            currentSet = subscribeDialogHistorySet,
            loadShows = { loadSubscribeDialogHistory() },
            memNo = memNo
        )
    }

    fun markProfileMapTipShown(memNo: Int) {
        saveRepetitiveShow(
            key = PROPERTY_PROFILE_MAP_TIP,
            currentSet = profileMapTipSet,
            loadShows = { loadProfileMapTipShows() },
            memNo = memNo
        )
    }

    fun markProfileSwipeGuideShown(memNo: Int) {
        saveRepetitiveShow(
            key = PROPERTY_PROFILE_SWIPE_GUIDE,
            currentSet = profileSwipeGuideSet,
            loadShows = { loadProfileSwipeGuideShows() },
            memNo = memNo
        )
    }

    // True when nothing was recorded for the member, or when the interval for the
    // first or the second show has passed since the last time it was shown.
    private fun shouldShowRepetitive(
        memNo: Int,
        shows: List<RepetitiveShowData>,
        intervalFirstShow: Long,
        intervalSndShow: Long
    ): Boolean {
        // A member with no entry always gets true. If several entries share the member number,
        // only the first one found is used.
        val showData = shows.firstOrNull { it.memNo == memNo } ?: return true
        val currentTimeMillis = System.currentTimeMillis()

        // The second-show flag chooses which interval applies. Example: with lastTime 1,000 and an
        // interval of 500, the result is false at time 1,500 and true at 1,501, because the
        // comparison is strict.
        return if (showData.isSndShown) {
            showData.lastTime + intervalSndShow < currentTimeMillis
        } else {
            showData.lastTime + intervalFirstShow < currentTimeMillis
        }
    }


    /**
     * The given homeFilterData replaces the stored one only when it is non-null and
     * isFromHaveFilter is true. Otherwise the member's stored home filter is kept and only
     * commonFilterData changes. Example: isFromHaveFilter false with a non-null homeFilterData
     * ignores that argument.
     */
    fun updateFilterData(
        isFromHaveFilter: Boolean = true,
        memNo: Int,
        commonFilterData: CommonFilterData,
        homeFilterData: HomeFilterData? = null,
    ) {
        if (homeFilterData != null && isFromHaveFilter) {
            saveFilterData(
                memNo = memNo,
                homeFilterData = homeFilterData,
                currentSet = filterDataSet,
                filterDataList = loadFilterDataList(),
                commonFilterData = commonFilterData
            )
        } else {
            // For a member with no entry, this takes homeFilterData from a fresh FilterData(),
            // whatever its default is.
            val currentHomeFilterData = getFilterData(memNo).homeFilterData
            saveFilterData(
                memNo = memNo,
                homeFilterData = currentHomeFilterData,
                currentSet = filterDataSet,
                filterDataList = loadFilterDataList(),
                commonFilterData = commonFilterData
            )
        }
    }

    /**
     * Returns the first entry for the member, or a new FilterData() when there is none. That
     * fallback is not saved.
     */
    fun getFilterData(memNo: Int): FilterData {
        val filterData = loadFilterDataList()
        val index = filterData.indexOfFirst { it.memNo == memNo }
        return if (index != -1) {
            val data = filterData[index]
            data
        } else {
            FilterData()
        }
    }

    /**
     * The tip becomes due 48 hours after the first recorded show and 10 days after any later one.
     * The timing only advances if markProfileMapTipShown is called after each show.
     */
    fun shouldShowProfileMapTip(memNo: Int): Boolean {
        return shouldShowRepetitive(
            memNo = memNo,
            shows = loadProfileMapTipShows(),
            intervalFirstShow = DateUtils.hoursToMillis(48),
            intervalSndShow = DateUtils.daysToMillis(10)
        )
    }

    fun shouldShowProfileSwipeGuide(memNo: Int): Boolean {
        return shouldShowRepetitive(
            memNo = memNo,
            shows = loadProfileSwipeGuideShows(),
            intervalFirstShow = DateUtils.hoursToMillis(48),
            intervalSndShow = DateUtils.daysToMillis(10)
        )
    }

    /**
     * Both intervals are 48 hours, so the second-show flag makes no difference to the wait for
     * this dialog.
     */
    fun shouldShowSubscribeDialog(memNo: Int): Boolean {
        val subscribeDialogShow = loadSubscribeDialogHistory()
        return shouldShowRepetitive(
            memNo = memNo,
            shows = subscribeDialogShow,
            intervalFirstShow = DateUtils.hoursToMillis(48),
            intervalSndShow = DateUtils.hoursToMillis(48)
        )
    }

    /**
     * currentSet and loadShows read the same key. The rebuilt set replaces everything stored under
     * key in a single putStringSet.
     */
    private fun saveRepetitiveShow(
        key: String,
        currentSet: Set<String>,
        loadShows: () -> List<RepetitiveShowData>,
        memNo: Int
    ) {
        val historyList = loadShows()
        // An existing member's entry gets the current time and isSndShown true, and other entries
        // are re-serialized unchanged. A new member gets RepetitiveShowData(memNo = memNo), with
        // its other fields at their defaults, appended to the existing strings.
        val updatedSet = if (historyList.any { it.memNo == memNo }) {
            val updatedList = historyList.map { showData ->
                if (showData.memNo == memNo) {
                    Gson().toJson(
                        showData.copy(
                            lastTime = System.currentTimeMillis(),
                            isSndShown = true
                        )
                    )
                } else {
                    Gson().toJson(showData)
                }
            }
            // Converting to a set drops entries whose JSON text is identical.
            updatedList.toSet()
        } else {
            currentSet + listOf(Gson().toJson(RepetitiveShowData(memNo = memNo)))
        }
        putStringSet(key, updatedSet)
    }

    /**
     * Decodes each stored JSON string into RepetitiveShowData. The two other show loaders below do
     * the same for their own keys.
     */
    private fun loadSubscribeDialogHistory(): List<RepetitiveShowData> {
        return subscribeDialogHistorySet.map { json ->
            Gson().fromJson(json, RepetitiveShowData::class.java)
        }
    }

    /**
     * Follows the same load, replace-or-append and write-back steps as saveRepetitiveShow, always
     * under PROPERTY_FILTER_DATA. An existing entry keeps its other fields through copy.
     */
    private fun saveFilterData(
        memNo: Int,
        homeFilterData: HomeFilterData?,
        currentSet: Set<String>,
        filterDataList: List<FilterData>,
        commonFilterData: CommonFilterData
    ) {
        val updatedSet =
            if (filterDataList.any { it.memNo == memNo }) {
                val updatedList = filterDataList.map { data ->
                    if (data.memNo == memNo) {
                        Gson().toJson(
                            data.copy(
                                memNo = memNo,
                                commonFilterData = commonFilterData,
                                homeFilterData = homeFilterData
                            )
                        )
                    } else {
                        Gson().toJson(data)
                    }
                }
                updatedList.toSet()
            } else {
                currentSet + listOf(
                    Gson().toJson(
                        FilterData(
                            memNo = memNo,
                            homeFilterData = homeFilterData,
                            commonFilterData = commonFilterData,
                        )
                    )
                )
            }
        putStringSet(PROPERTY_FILTER_DATA, updatedSet)
    }

    private fun loadProfileSwipeGuideShows(): List<RepetitiveShowData> {
        return profileSwipeGuideSet.map { json ->
            Gson().fromJson(json, RepetitiveShowData::class.java)
        }
    }

    private fun loadProfileMapTipShows(): List<RepetitiveShowData> {
        return profileMapTipSet.map { json ->
            Gson().fromJson(json, RepetitiveShowData::class.java)
        }
    }

    /**
     * Gson parses every stored string on each call, and nothing is cached. Each getFilterData or
     * filter save therefore re-reads and decodes the whole set.
     */
    private fun loadFilterDataList(): List<FilterData> {
        return filterDataSet.map { json ->
            Gson().fromJson(json, FilterData::class.java)
        }
    }

    /**
     * The stored keys are the string values, not the constant names. Changing a value makes data
     * saved under the old key unreachable, and several values already differ from their names. The
     * first six are public so other code can address the same entries.
     */
    companion object {
        const val PROPERTY_API_URL = "PROPERTY_API_URL"
        const val PROPERTY_IMG_SERVER_URL = "PROPERTY_IMG_SERVER_URL"
        const val PROPERTY_SUBS_APP_STAY_TIME = "PROPERTY_SUBS_APP_STAY_TIME"
        const val PROPERTY_START_DATE_APP_STAY_TIME = "PROPERTY_START_DATE_APP_STAY_TIME"
        const val PROPERTY_BTN_TRANSLATE_TEXT = "PROPERTY_BTN_TRANSLATE_TEXT"
        const val PROPERTY_BTN_ORIGINAL_TEXT = "PROPERTY_BTN_ORIGINAL_TEXT"
        private const val PROPERTY_GOOGLE_MAP_TYPE = "PROPERTY_GOOGLE_MAP_TYPE"
        private const val PROPERTY_NEW_LIKE_BADGE = "PROPERTY_NEW_LIKE_BADGE"
        private const val PROPERTY_MAIN_APP_STAY_TIME = "PROPERTY_MAIN_APP_STAY_TIME"
        private const val PROPERTY_M_LIST_APP_STAY_TIME = "PROPERTY_M_LIST_APP_STAY_TIME"
        private const val PROPERTY_M_BOX_APP_STAY_TIME = "PROPERTY_M_BOX_APP_STAY_TIME"
        private const val PROPERTY_MY_PAGE_APP_STAY_TIME = "PROPERTY_MY_PAGE_APP_STAY_TIME"
        private const val PROPERTY_MAP_APP_STAY_TIME = "PROPERTY_MAP_APP_STAY_TIME"
        private const val PROPERTY_LIKE_APP_STAY_TIME = "PROPERTY_LIKE_APP_STAY_TIME"
        private const val PROPERTY_AMBER_APP_STAY_TIME = "PROPERTY_AMBER_APP_STAY_TIME"
        private const val PROPERTY_HAS_SHOWN_REWIND_COACH_MARK = "PROPERTY_HAS_SHOWN_REWIND_COACH_MARK"
        private const val PROPERTY_HAS_SHOWN_SERVICE_COACH_MARK = "PROPERTY_HAS_SHOWN_SERVICE_COACH_MARK"
        private const val PROPERTY_HAS_SHOWN_SCROLL_DOWN_COACH_MARK = "PROPERTY_HAS_SHOWN_SCROLL_DOWN_COACH_MARK"
        private const val PROPERTY_MAIN_SWIPE_COACH = "PROPERTY_MAIN_SWIPE_COACH"
        private const val PROPERTY_INSTALLED_PATH = "PROPERTY_INSTALLED_PATH"
        private const val PROPERTY_AGREE_GUIDELINE = "PROPERTY_AGREE_GUIDELINE"
        private const val PROPERTY_SHOW_COACH = "PROPERTY_SHOW_COACH"
        private const val PROPERTY_PUSHKEY_TOKEN = "PROPERTY_PUSHKEY_TOKEN"
        private const val PROPERTY_MEM_NO = "PROPERTY_MEM_NO"
        private const val PROPERTY_MEM_ID = "PROPERTY_MEM_ID"
        private const val PROPERTY_AUTH_TOKEN = "PROPERTY_AUTH_TOKEN"
        private const val PROPERTY_COOKIE = "PROPERTY_COOKIE"
        private const val PROPERTY_USER_AGENT = "PROPERTY_USER_AGENT"
        private const val PROPERTY_SESSION_KEY = "PROPERTY_SESSION_KEY"
        private const val PROPERTY_MAP_TYPE = "PROPERTY_MAP_TYPE"
        private const val PROPERTY_IS_FONT_ENLARGE = "PROPERTY_IS_FONT_ENLARGE"
        private const val PROPERTY_IS_VIBRATION_EFFECT = "PROPERTY_IS_VIBRATION_EFFECT"
        private const val PROPERTY_IS_USER_RETURN = "PROPERTY_IS_USER_RETURN"
        private const val PROPERTY_IS_SHOW_MAIN_SWIPE_GUIDE = "PROPERTY_SHOW_MAIN_SWIPE_GUIDE_DEVICE"
        private const val PROPERTY_IS_SHOW_REVIEW_POPUP = "PROPERTY_IS_SHOW_REVIEW_POPUP"
        private const val PROPERTY_PROFILE_SWIPE_GUIDE = "PROPERTY_SHOW_PROFILE_SWIPE_GUIDE"
        private const val PROPERTY_SUBSCRIBE_DIALOG_HISTORY = "PROPERTY_SHOW_SUBSCRIBE_DIALOG_HISTORY"
        private const val PROPERTY_PROFILE_MAP_TIP = "PROPERTY_SHOW_PROFILE_MAP_TOOL_TIP"
        private const val PROPERTY_FILTER_DATA = "PROPERTY_FILTER_DATA"
        private const val PROPERTY_GALLERY_BUNDLE_CHECKED = "PROPERTY_GALLERY_BUNDLE_CHECKED_KEY"

        /**
         * The two coordinates use separate keys, so setServerChangeLocation writes both on every
         * call.
         */
        private const val PROPERTY_SERVER_CHANGE_X = "PROPERTY_SERVER_CHANGE_LOCATION_X"
        private const val PROPERTY_SERVER_CHANGE_Y = "PROPERTY_SERVER_CHANGE_LOCATION_Y"
        private const val PROPERTY_SOCKET_URL = "PROPERTY_SOCKET_URL"
        private const val PROPERTY_VIDEO_CALL_SOCKET_URL = "PROPERTY_VIDEO_CALL_SOCKET_URL"
        private const val PROPERTY_WEB_URL = "PROPERTY_WEB_URL"
        private const val PROPERTY_BASE_PHOTO_UPLOAD_URL = "PROPERTY_BASE_PHOTO_UPLOAD_URL"
        private const val PROPERTY_BASE_PHOTO_URL = "PROPERTY_BASE_PHOTO_URL"
        private const val PROPERTY_BASE_VIDEO_UPLOAD_URL = "PROPERTY_BASE_VIDEO_UPLOAD_URL"
        private const val PROPERTY_BASE_VIDEO_URL = "PROPERTY_BASE_VIDEO__URL"
        private const val PROPERTY_PAY_API_URL = "PROPERTY_PAY_API_URL"
        /**
         * These two keys are lowercase, unlike the rest. Stored data is found by this exact text,
         * so it must stay as it is.
         */
        private const val APP_AD_ID = "app_ad_id"
        private const val IS_APP_NEW_INSTALL = "is_app_new_install"
    }
}
