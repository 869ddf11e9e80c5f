/*
 * Wraps the app's analytics, attribution and crash-report calls. initialize sets up Firebase,
 * starts the asynchronous push-token fetch and creates the Firebase Analytics and Facebook
 * loggers, and initAdjust starts Adjust. trackEvent builds a JSON array of type, key and value
 * entries and hands it to trackEvents, which sends each entry by type to the Firebase, Facebook,
 * AdBrix or Adjust helper; each helper turns the value's JSON fields into string parameters. The
 * lateinit loggers must be set by initialize before any tracking or initAdjust's first-run branch,
 * or Kotlin throws UninitializedPropertyAccessException. The remaining setters attach custom keys
 * to Crashlytics reports.
 */
package app.core.context

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import app.preferences.EncryptedPrefsStore
import app.res.StringIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.igaworks.v2.core.AdBrixRm
import org.json.JSONArray
import org.json.JSONObject

class FirebaseManager {

    /**
     * Assigned only in initialize; setUserId2 and the Firebase branch of trackEvents need it set
     * first.
     */
    lateinit var firebaseAnalytics : FirebaseAnalytics
    lateinit var facebookEventsLogger : AppEventsLogger
    /**
     * Assigned only in initAdjust, which keeps the config it passes to Adjust.onCreate.
     */
    lateinit var adjustConfig : AdjustConfig
    /**
     * Builds the high-importance sound channel with lights, vibration and badge. The two factories
     * below differ in id and name: the vibrate channel has its sound removed, and the mute channel
     * also turns vibration off.
     */
    private val soundChannelFactory: (Context) -> NotificationChannel = { context ->
        NotificationChannel(
            "CHANNEL_ID_SOUND",
            context.getString(StringIds.soundChannelName),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lightColor = Color.YELLOW
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
    }
    private val vibrateChannelFactory: (Context) -> NotificationChannel = { context ->
        NotificationChannel(
            "CHANNEL_ID_VIBRATE",
            context.getString(StringIds.vibrateChannelName),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lightColor = Color.YELLOW
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            setSound(null, null)
        }
    }
    private val muteChannelFactory: (Context) -> NotificationChannel = { context ->
        NotificationChannel(
            "CHANNEL_ID_MUTE",
            context.getString(StringIds.muteChannelName),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lightColor = Color.YELLOW
            enableLights(true)
            enableVibration(false)
            setShowBadge(true)
            setSound(null, null)
        }
    }


    /**
     * Firebase Token 저장
     *
     * @param context - Context
     * @param task - Task<String>
     * */
    private fun onPushTokenComplete(
        context: Context,
        activity: FirebaseManager,
        task: Task<String>,
    ) {
        // A failed token task is ignored, so nothing is stored, sent to Adjust or logged.
        if (task.isSuccessful) {
            val prefs: SharedPreferences = EncryptedPrefsStore.getPreferences(context)
            val prefsEdit: SharedPreferences.Editor = prefs.edit()
            // apply writes asynchronously, and the same token is then registered with Adjust.
            prefsEdit.putString("PROPERTY_PUSHKEY_TOKEN", (task.result as String))
            prefsEdit.apply()
            Adjust.setPushToken(task.result as String, context)
            AppLogger.info(
                activity.javaClass.simpleName,
                "푸시 토큰 : " + task.result,
            )
        }
    }

    private fun trackAdBrixEvent(key: String, value: String) {
        val attrmodel = AdBrixRm.AttrModel()
        // The value must be a JSON object string. Malformed text throws JSONException, which
        // trackEvents does not catch, so later entries in the array are skipped. Each top-level
        // field becomes a string through optString, so a nested object arrives as its JSON text.
        val jsonObject = JSONObject(value)
        val keys = JSONObject(value).keys()
        while (keys.hasNext()) {
            val jsonKey = keys.next()
            val paramValue = jsonObject.optString(jsonKey)
            attrmodel.setAttrs(jsonKey, paramValue)
        }
        AdBrixRm.event(key, attrmodel)
    }

    private fun trackAdjustEvent(key: String) {
        Adjust.trackEvent(AdjustEvent(key))
    }

    private fun trackFacebookEvent(key: String, value: String) {
        val params = Bundle()
        // Parsed the same way as in trackAdBrixEvent, with each field put into the Bundle as a
        // string.
        val jsonObject = JSONObject(value)
        val keys = JSONObject(value).keys()
        while (keys.hasNext()) {
            val jsonKey = keys.next()
            val paramValue = jsonObject.optString(jsonKey)
            params.putString(jsonKey, paramValue)
        }
        facebookEventsLogger.logEvent(key, params)
    }

    private fun trackFirebaseEvent(key: String, values: String) {
        // The builder block runs to collect parameters, and a value of {} adds none.
        firebaseAnalytics.logEvent(key) {
            val jsonValue = JSONObject(values)
            val keys = JSONObject(values).keys()
            while (keys.hasNext()) {
                val jsonKey = keys.next()
                param(jsonKey, jsonValue.optString(jsonKey))
            }
        }
    }

    /**
     * value is an empty JSONObject. trackEvents reads it back with optString as the text {}, which
     * the trackers parse into no parameters.
     */
    private fun buildEventJson(type: String, key: String): JSONObject {
        return JSONObject()
            .put("type", type)
            .put("key", key)
            .put("value", JSONObject())
    }

    /**
     * Adjust is not among the three targets, so trackEvent never reaches trackAdjustEvent.
     */
    private fun buildEvents(eventName: String): JSONArray {
        return JSONArray(listOf(
            buildEventJson("firebase", eventName),
            buildEventJson("adbrix", eventName),
            buildEventJson("facebook", eventName)
        ))
    }

    /**
     * Sets the Firebase Analytics user ID and needs initialize to have run.
     */
    fun setUserId2(memNo: String) {
        firebaseAnalytics.setUserId(memNo)
    }

    fun trackEvents(events: JSONArray) {
        // Example: trackEvent("login") passes three entries, so this loop logs login to Firebase,
        // AdBrix and Facebook, each without parameters.
        for (i in 0 until events.length()) {
            val event : JSONObject = events.getJSONObject(i)
            // optString gives an empty string, not null, when type is missing, and such an entry
            // matches no branch and is skipped. An element that is not a JSON object makes
            // getJSONObject throw.
            val type : String? = event.optString("type")
            val key : String = event.optString("key")
            val value : String = event.optString("value")

            when (type) {
                "firebase" -> {
                    trackFirebaseEvent(key, value)
                }
                "facebook" -> {
                    trackFacebookEvent(key, value)
                }
                "adbrix" -> {
                    trackAdBrixEvent(key, value)
                }
                "adjust" -> {
                    // Adjust events carry no parameters; key is used as the Adjust event token.
                    trackAdjustEvent(key)
                }
                // ... 다른 분석 도구 추가 가능
            }
        }
    }

    /**
     * FirebaseApp is initialized before FirebaseMessaging.getInstance is used. The token arrives
     * later on the listener, while both loggers are assigned before this method returns.
     */
    fun initialize(context: Context) {
        // Firebase 앱 초기화
        FirebaseApp.initializeApp(context)

        // Firebase 메시징 토큰 가져오기 (fcm)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                onPushTokenComplete(context, this, task)
            }

        // Firebase event 초기화
        firebaseAnalytics = Firebase.analytics

        // Facebook Events 초기화
        facebookEventsLogger = AppEventsLogger.newLogger(context)
    }

    /**
     * NotificationChannel needs API 26 or later. The method registers the channels made by the
     * factories in the list, which holds the sound factory.
     */
    fun createNotificationChannels2(context: Context) {
        // 사운드 채널 팩토리로 알림 채널 생성
        val factories = listOf(soundChannelFactory)

        val channels = factories.map { factory ->
            factory(context)
        }

        // 모든 채널 등록
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannels(channels)
    }


    fun trackEvent(eventName: String) {
        val initEvents : JSONArray = buildEvents(eventName)
        trackEvents(initEvents)
    }

    /**
     * Call after initialize, because the first-run branch uses facebookEventsLogger. The config
     * targets the production environment with verbose logging, background sending and preinstall
     * tracking.
     */
    fun initAdjust(context: Context, appToken: String, firstOpenToken: String, isFirstRun: Boolean) {
        adjustConfig = AdjustConfig(context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        adjustConfig.setSendInBackground(true)
        adjustConfig.setPreinstallTrackingEnabled(true)
        Adjust.onCreate(adjustConfig)
        if (isFirstRun) {
            // firstOpenToken is used as an Adjust event token. Both first-run events are sent only
            // when the caller passes isFirstRun as true.
            trackAdjustEvent(firstOpenToken)
            facebookEventsLogger.logEvent("fb_mobile_content_view")
        }
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * AppState 페이지 상태
     */
    fun setAppState(state: String) {
        // Crashlytics attaches custom keys to later crash reports, and setting the same key again
        // replaces the earlier value.
        FirebaseCrashlytics.getInstance().setCustomKey("appState", state)
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * 오피스 여부
     */
    fun setIsOffice(isOffice: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey("isOffice", isOffice)
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * 서버 타입
     */
    fun setIsRealServer(isRealServer: Boolean){
        FirebaseCrashlytics.getInstance().setCustomKey("isRealServer", isRealServer)
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * 회원번호
     */
    fun setMemNo(memNo: String = "empty"){
        // Without an argument the key is recorded as the text empty, as for timezone below.
        FirebaseCrashlytics.getInstance().setCustomKey("memNo", memNo)
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * 타임존
     */
    fun setTimezone(timezone: String = "empty"){
        FirebaseCrashlytics.getInstance().setCustomKey("timezone", timezone)
    }

    /**
     * 환경별 Crash 추적기 -> crash log
     * initPtrData 여부
     */
    fun setInitPtrData(initPtrData: Boolean = false){
        // With no argument, false is recorded.
        FirebaseCrashlytics.getInstance().setCustomKey("initPtrData", initPtrData)
    }
}
