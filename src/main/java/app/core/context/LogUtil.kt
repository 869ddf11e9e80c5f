/*
 * Wraps the WebView CookieManager for one fixed cookie domain: it sets, reads and removes cookies
 * and flushes after each change so that changes persist.
 */
package app.core.context

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback

object LogUtil {
    //CookieManager 관련
    init {
        // Runs once, when the object is first accessed.
        flushCookies()
    }
    fun setCookie2(cookie: String, isLogin:Boolean = false){
        val cookieManager  = CookieManager.getInstance()
        cookieManager.setCookie(".webapp.example",cookie)
        flushCookies()
        // On login, AppConfig.locale receives the full cookie string just read back for the
        // domain.
        if(isLogin) AppConfig.locale = getCookie2()
    }
    fun flushCookies(){
            val cookieManager  = CookieManager.getInstance()
            cookieManager.flush()
    }

    fun getCookie2():String {
        val cookieManager  = CookieManager.getInstance()
        return cookieManager.getCookie(".webapp.example")?:""
    }

    fun removeAllCookies2(callback: ValueCallback<Boolean>){
        // removeAllCookies runs on the main thread, directly when the caller is already there and
        // otherwise posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            CookieManager.getInstance().removeAllCookies(callback)
            flushCookies()
        } else {
            Handler(Looper.getMainLooper()).post {
                CookieManager.getInstance().removeAllCookies(callback)
                flushCookies()
            }
        }
    }
}
