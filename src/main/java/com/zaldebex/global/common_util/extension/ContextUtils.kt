package com.zaldebex.global.common_util.extension

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.core.context.AppConfig
import app.core.context.ToastHelper

/**
 * Context / Activity 관련 확장 함수 모음입니다.
 * Resource 접근, 버전 조회, 화면 크기, Android ID, 비트맵, Uri, Drawable,
 * 라운드 배경, 이미지 로딩 등을 제공합니다.
 */

/** Resources.getColor(id, null) 래퍼 */
fun Context.getColorCompat(id: Int): Int = this.resources.getColor(id, null)

/** Resources.getDimension(id) 래퍼 — dp/sp 리소스를 픽셀 float로 변환 */
fun Context.getDimensionCompat(id: Int): Float = this.resources.getDimension(id)

/** Resources.getDrawable(id, null) 래퍼 */
fun Context.getDrawableCompat(id: Int): Drawable? = this.resources.getDrawable(id, null)

/** 현재 Android 버전 문자열 반환 (예: "14", "13"). 오류 시 빈 문자열 */
fun Context.getAndroidVersion(): String {
    return try {
        android.os.Build.VERSION.RELEASE
    } catch (e: Exception) {
        ""
    }
}

/** 현재 앱 버전명 반환. 오류 시 빈 문자열 */
fun Context.getVersionName(): String {
    return try {
        val pInfo = this.packageManager.getPackageInfo(packageName, 0)
        pInfo.versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

/** 화면 높이를 픽셀 단위로 반환 */
fun Context.getScreenHeight(): Int {
    // The window service cast is unchecked, so a Context without a WindowManager throws
    // ClassCastException here.
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    // getSize reports the app-usable area, which can exclude system bars, so the height may be
    // smaller than the physical panel.
    display.getSize(size)
    return size.y
}

/** 화면 너비를 픽셀 단위로 반환 */
fun Context.getScreenWidth(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

/**
 * 기기 Android ID 반환
 */
@Suppress("HardwareIds")
@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Glide를 이용해 URL 또는 리소스 ID로 비트맵을 로드합니다.
 *
 * URL이 비어 있거나 로드에 실패하면 [integer] 리소스를 fallback으로 사용합니다.
 *
 * 블로킹 [FutureTarget.get]을 호출하므로 백그라운드 스레드(IO 권장)에서 호출해야 합니다.
 *
 * @param url 로드할 이미지 URL (빈 문자열이면 [integer] 사용)
 * @param integer 로컬 drawable 리소스 ID (fallback)
 * @return 로드된 [Bitmap]
 */
@WorkerThread
fun Context.loadBitmap(url: String, @DrawableRes integer: Int?): Bitmap {
    return try {
        // An empty url switches the model to the integer resource, so the same request handles
        // both cases; the chained calls set a 60000 timeout and integer as the error image.
        val cover = Glide.with(this).asBitmap()
            .load(url.ifEmpty { integer })
            .timeout(60000)
            .centerCrop()
            .error(integer)
        // get() blocks the calling thread until the bitmap is ready or the request fails, which is
        // why the function is marked WorkerThread.
        return cover.submit().get()
    } catch (e: Exception) {
        // The retry loads only the integer resource; if that also fails, the exception escapes to
        // the caller.
        val cover = Glide.with(this).asBitmap()
            .load(integer)
            .timeout(60000)
            .centerCrop()
            .error(integer)
        return cover.submit().get()
    }
}

/**
 * 리소스를 참조하는 Uri 생성
 * 예: "android.resource://<패키지 이름>/<리소스 ID>"
 *
 * @param id 리소스 ID (예: R.drawable.icon)
 * @return 생성된 Uri 객체
 */
fun Context.getResourceUri(@DrawableRes id: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(this.packageName) // 동적으로 포함한 앱 패키지 이름
        .path(id.toString())
        .build()
}

/**
 * 모서리가 둥근 배경 Drawable 생성 유틸
 *
 * @param color     배경 색
 * @param strokeColor 선 색
 * @param strokeWidth 선 두께 (0 이하이면 생략)
 * @param radius    모서리 반경(px)
 */
fun Context.createRoundedBackground(
    @ColorInt color: Int,
    @ColorInt strokeColor: Int,
    strokeWidth: Int,
    radius: Float
): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(color)
        // A width of zero or less skips setStroke, so strokeColor is ignored and no border is
        // drawn.
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }

/**
 * [requestManager]로 [url] 이미지를 요청합니다.
 * 가로/세로 크기로 모두 화면 너비를 넘깁니다.
 *
 * @param requestManager Glide [RequestManager]
 * @param url            로드할 URL
 */
fun Context.loadImageUrl(requestManager: RequestManager, url: String) {
    // Both bounds use the screen width, so the requested target is square, e.g. 1080 x 1080 on a
    // 1080 px wide screen.
    requestManager.load(url).preload(getScreenWidth(), getScreenWidth())
}

/**
 * 지정된 [packageName]을 실행할 수 있는 [Intent]를 반환합니다.
 * 패키지가 설치되지 않았거나 실행할 수 없는 경우 `null`을 반환합니다.
 */
fun Context.getLaunchIntent(packageName: String): Intent? =
    packageManager.getLaunchIntentForPackage(packageName)

/**
 * 간단한 토스트 메세지를 표시합니다.
 *
 * @param message 보여줄 메세지
 * @param duration 토스트 지속시간(Toast.LENGTH_SHORT / Toast.LENGTH_LONG)
 */
fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    ToastHelper.showToast(this, message, duration)
}

/** The same toast for a string resource. */
fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getString(resId), duration)
}

/** The same toasts for callers that pass the context first. */
fun showToast(context: Context, message: String?) = context.showToast(message)

fun showToast(context: Context, @StringRes resId: Int) = context.showToast(resId)

/** [AppConfig.enableDebugInfo]가 true 일 때만 토스트 메세지를 표시합니다. */
fun Context.showToastIfDebug(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // The check runs on every call, so release builds skip the toast but still evaluate the
    // message argument.
    if (AppConfig.enableDebugInfo) {
        ToastHelper.showToast(this, message, duration)
    }
}

/**
 * Resources.getString(id) 래퍼
 */
fun Context.getStringCompat(id: Int): String = this.resources.getString(id)

/**
 * The helpers above in the static form that callers use (`ContextUtils.getAndroidId(context)`).
 */
object ContextUtils {
    fun getAndroidId(context: Context): String = context.getAndroidId()
    fun getVersionName(context: Context): String = context.getVersionName()
    fun getAndroidVersion(context: Context): String = context.getAndroidVersion()
    fun getScreenHeight(context: Context): Int = context.getScreenHeight()
    fun getLaunchIntent(context: Context, packageName: String): Intent? = context.getLaunchIntent(packageName)
    fun getStringCompat(context: Context, id: Int): String = context.getStringCompat(id)
    fun getStringResource(context: Context, id: Int): String = context.getStringCompat(id)
    fun getResString(context: Context, id: Int): String = context.getStringCompat(id)
    fun getColorCompat(context: Context, id: Int): Int = context.getColorCompat(id)
    fun getResColor(context: Context, id: Int): Int = context.getColorCompat(id)
    fun getColor(context: Context, id: Int): Int = context.getColorCompat(id)
    fun getDrawableCompat(context: Context, id: Int): Drawable? = context.getDrawableCompat(id)
}
