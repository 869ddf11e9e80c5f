/*
 * Application subclass that sets up the app process. On creation it aborts when running on an
 * emulator, then initialises the app configuration, lifecycle tracking and several SDKs in a fixed
 * order. A companion object keeps a static instance for global context access and foreground flags
 * that the lifecycle callbacks update. When the system locale's language no longer matches the
 * default language, it relaunches the app and kills the process. Deferred deep links delivered by
 * the AdBrix SDK are only logged.
 */
package com.zaldebex.global

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.igaworks.v2.core.AdBrixRm
import com.igaworks.v2.core.application.AbxActivityHelper
import com.igaworks.v2.core.result.OnDeferredDeeplinkResult
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.util.LifecycleObserver
import app.webview.di.StringIds
import app.core.context.ActivityLifecycleTracker
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.FirebaseManager
import app.core.context.ProfileApi
import base.BaseApplication
import lifecycle.LifecycleCallbacks
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import security.SecurityChecker
import javax.inject.Inject

class MainApplication : BaseApplication(), AdBrixRm.onDeferredDeeplinkListener {

    companion object {
        /**
         * Assigned in the init block, so it is set as soon as the object is constructed, before
         * onCreate. getAppContext throws a NullPointerException if called while this is still
         * null.
         */
        var instance: MainApplication? = null
            private set

        /**
         * Written only by the process lifecycle callbacks registered in initLifecycle: true on
         * foreground, false on background.
         */
        var isForeground = false

        /**
         * Read on every foreground transition; while true, each return to the foreground calls
         * AppConfig.requestCheck().
         */
        var isPendingForeground = false

        fun getAppContext(): Context {
            return instance!!.applicationContext
        }
    }

    @Inject lateinit var firebaseManager: FirebaseManager
    @Inject lateinit var applicationLifecycleCallback: ProfileApi
    @Inject lateinit var accessUrlUtil: ServerConfigManager
    @Inject lateinit var preferenceUtil: AppPreferences

    /**
     * One observer instance holds the listener added in initLifecycle and is the object registered
     * with the process lifecycle.
     */
    private val lifecycleObserver = LifecycleObserver()

    init {
        instance = this
    }

    private fun startAccessUrlUtil() {
        accessUrlUtil.pushStoredServerInfo()
    }

    private fun initMobileAds() {
        MobileAds.initialize(applicationContext)
    }

    private fun initAdBrix() {
        AbxActivityHelper.initializeSdk(
            this,
            ContextUtils.getStringResource(this, StringIds.adbrixAppKey),
            ContextUtils.getStringResource(this, StringIds.adbrixSecretKey)
        )
        AdBrixRm.setOnDeferredDeeplinkListener(this)
    }

    private fun initFirebase() {
        // The new-install flag is read here before it is cleared just below, so Adjust sees true
        // only on the first launch after install; swapping these steps would always pass false.
        firebaseManager.initAdjust(
            applicationContext,
            ContextUtils.getStringResource(this, StringIds.adjustAppToken),
            ContextUtils.getStringResource(this, StringIds.adjustAppSecret),
            preferenceUtil.isAppNewInstall()
        )

        if (preferenceUtil.isAppNewInstall()) {
            preferenceUtil.markAppNotNewInstall()
        }

        // This tracker is registered in addition to the callback registered in initLifecycle, so
        // both receive activity events.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    private fun initAnalyticsSettings() {
        AppConfig.locale = preferenceUtil.cookie
    }

    private fun initNothing() {
        // Intentionally left empty.
    }

    private fun initFirebaseManager() {
        firebaseManager.initialize(applicationContext)
        firebaseManager.createNotificationChannels2(applicationContext)
        firebaseManager.setMemNo()
        firebaseManager.setTimezone()
        firebaseManager.setInitPtrData()
    }

    private fun initLifecycle() {
        // 라이프사이클 관찰
        val callbacks = object : LifecycleCallbacks {
            override fun onForeground() {
                firebaseManager.setAppState("foreground")
                isForeground = true

                if (isPendingForeground) {
                    AppConfig.requestCheck()
                }
            }

            override fun onBackground() {
                firebaseManager.setAppState("background")
                isForeground = false
            }
        }

        // The listener is attached before the observer is registered, so the first lifecycle event
        // already reaches these callbacks.
        lifecycleObserver.addListener(callbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        registerActivityLifecycleCallbacks(applicationLifecycleCallback)
    }

    private fun initTwitter() {
        val config = TwitterConfig.Builder(this)
            .logger(DefaultLogger(3))
            .twitterAuthConfig(TwitterAuthConfig(getString(StringIds.twitterConsumerKey), getString(StringIds.twitterConsumerSecret)))
            .debug(true)
            .build()
        Twitter.initialize(config)
    }

    /**
     * Only the first locale's language is compared. A language found in changeLocaleMap is
     * replaced by its mapped value first: if the map held "a"→"b" and the default were "b",
     * language "a" would count as unchanged.
     */
    private fun isLocaleChanged(configuration: Configuration): Boolean {
        val defaultLanguage = InitialConstants.defaultLanguage
        var convertedLanguage = configuration.locales[0].language
        if (InitialConstants.changeLocaleMap.containsKey(convertedLanguage)) {
            convertedLanguage = InitialConstants.changeLocaleMap[convertedLanguage]
        }
        return defaultLanguage != convertedLanguage
    }

    private fun restartApp() {
        val restartIntent: Intent? = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
        // With no launch intent, nothing happens and the process keeps running with the new
        // configuration.
        if (restartIntent != null) {
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            applicationContext.startActivity(restartIntent)
            // Ends the current process so the relaunched task starts in a fresh process and runs
            // onCreate again with the new locale.
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isLocaleChanged(newConfig)) {
            restartApp()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Checked before any initialisation; the exception stops application startup entirely.
        if (with(this) { SecurityChecker.isEmulator() }) {
            throw IllegalStateException("에뮬레이터 실행")
        }

        // AppConfig is initialised before the steps that use it: initAnalyticsSettings sets its
        // locale, and the foreground callback may call requestCheck.
        AppConfig.init(
            applicationContext,
            preferenceUtil.userAgent
        )

        initLifecycle()
        initAnalyticsSettings()
        startAccessUrlUtil()
        initNothing()
        initFirebaseManager()
        initTwitter()
        initAdBrix()
        initFirebase()
        initMobileAds()
    }

    override fun onReceive(result: OnDeferredDeeplinkResult?) {
        // The result is nullable; with a null result the log shows "null" for the deep link.
        AppLogger.debug("MainApplication", "Deferred Deeplink : ${result?.deeplink}")
    }
}
