/*
 * Glide image loaders for ImageView. Each builds a single request: it picks the source (URL, uri,
 * drawable or resource id) and adds options such as the one-minute timeout on URL and uri loads, a
 * size override, a crop or corner transform, and placeholder or error images. into(this) then runs
 * it and replaces any earlier request on the same view. Most loaders start from
 * Glide.with(context), while the manager variants take a RequestManager from the caller, whose
 * lifecycle then governs the load.
 */
package com.zaldebex.global.common_util.extension

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 1. Glide 기본 이미지 로딩
 * @param url 로딩할 이미지 URL
 * @param placeholder 로딩 중 표시할 임시 이미지 리소스 ID
 */
fun ImageView.loadUrl(url: String, placeholder: Int = 0) {
    // Timeout is 60000 ms, one minute; dontAnimate shows the result without Glide's default fade,
    // and the placeholder shows while loading, not on failure.
    Glide.with(context).load(url)
        .timeout(60000)
        .dontAnimate()
        .placeholder(placeholder)
        .into(this)
}

/**
 * 2. Drawable을 사용하는 이미지 로딩
 * @param resource 표시할 Drawable
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID (필수값 아님)
 */
fun ImageView.loadDrawable(resource: Drawable?, placeholder: Int? = null) {
    // A null resource or Int? placeholder is passed as is; with a null placeholder no error image
    // is set and Glide's default failure behavior applies.
    Glide.with(context).load(resource)
        .error(placeholder)
        .into(this)
}

/**
 * AUTOMATIC lets Glide choose what to cache on disk based on the source, unlike the other loaders,
 * which keep the request's default.
 */
fun ImageView.loadUri(uri: Uri, placeholder: Int? = null) {
    // Uri loads get the same one-minute timeout as the URL loaders; a uri that can't be opened
    // ends in the error image when one is given.
    Glide.with(context)
        .load(uri)
        .timeout(60000)
        .error(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * 3. RequestManager로 지정한 크기에 맞춰 센터 크롭 이미지 로딩
 * @param requestManager 이미지 로딩에 사용할 RequestManager
 * @param url 로딩할 이미지 URL
 * @param size 이미지 크기 (픽셀 단위)
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID
 */
fun ImageView.loadUrlWithCrossFade(
    requestManager: RequestManager,
    url: String?,
    size: Int,
    placeholder: Int?
) {
    // Despite the name, no cross-fade is applied; override(size) requests a size by size square,
    // which centerCrop then fills.
    requestManager.load(url)
        .timeout(60000)
        .override(size)
        .centerCrop()
        .error(placeholder)
        .into(this)
}

/**
 * 4. 리소스 ID로 이미지 로딩 및 실패 시 기본 이미지 적용
 * @param resource 이미지 리소스 ID
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID (필수값 아님)
 */
fun ImageView.loadResourceWithPlaceholder(
    resource: Int?,
    placeholder: Int? = null
) {
    // The Int? resource goes to Glide's load as is, so a null id is handled by Glide rather than
    // here.
    Glide.with(context).load(resource)
        .error(placeholder)
        .into(this)
}

/**
 * 5. 리소스를 원본 크기로 로딩
 * @param resource 로딩할 이미지 리소스 ID
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID (필수값 아님)
 */
fun ImageView.loadResourceResized(
    resource: Int?,
    placeholder: Int? = null
) {
    // SIZE_ORIGINAL skips downsampling to the view's size, so large resources decode at full
    // resolution.
    Glide.with(context).load(resource)
        .override(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        )
        .error(placeholder)
        .into(this)
}


/**
 * The error resource shows on failure, while the drawable shows during loading; the two can
 * differ.
 */
fun ImageView.loadUrlWithPlaceholder(
    url: String?,
    placeholder: Int? = null,
    drawable: Drawable? = null
) {
    // url may be null and is passed to Glide as is, so the null case is left to Glide's handling
    // of a null model rather than checked here.
    Glide.with(context).load(url)
        .timeout(60000)
        .error(placeholder)
        .placeholder(drawable)
        .into(this)
}

/**
 * Same as loadUrlWithPlaceholder but uses the given RequestManager, so the request follows that
 * manager's lifecycle instead of this view's context.
 */
fun ImageView.loadUrlWithManagerPlaceholder(
    requestManager: RequestManager,
    url: String?,
    placeholder: Int? = null,
    drawable: Drawable? = null
) {
    // Glide.with(context) looks up a manager on each call. Reusing the caller's manager skips that
    // lookup and lets the caller decide when its requests are paused or cleared.
    requestManager.load(url)
        .timeout(60000)
        .error(placeholder)
        .placeholder(drawable)
        .into(this)
}

/**
 * Manager-based twin of loadUrl: the same one-minute timeout, no animation and loading
 * placeholder.
 */
fun ImageView.loadUrlWithManager(
    requestManager: RequestManager,
    url: String,
    placeholder: Int
) {
    // Both url and placeholder are non-null here, unlike the nullable parameters of the other
    // manager loaders, and no error image is set.
    requestManager.load(url)
        .timeout(60000)
        .dontAnimate()
        .placeholder(placeholder)
        .into(this)
}

/**
 * 6. 모서리별 둥근 이미지 적용 (센터 크롭 후 라운드 처리)
 * @param url 로딩할 이미지 URL
 * @param topLeft 왼쪽 상단 모서리 반경 (픽셀 단위)
 * @param topRight 오른쪽 상단 모서리 반경 (픽셀 단위)
 * @param bottomRight 오른쪽 하단 모서리 반경 (픽셀 단위)
 * @param bottomLeft 왼쪽 하단 모서리 반경 (픽셀 단위)
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID
 */
fun ImageView.loadUrlRounded(
    url: String?,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    placeholder: Int?
) {
    // Order matters: CenterCrop runs first so the corners are rounded on the cropped bitmap that
    // fills the view.
    Glide.with(context).load(url)
        .timeout(60000)
        .transform(
            CenterCrop(),
            GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)
        )
        .error(placeholder)
        .into(this)
}

/**
 * 7. 리스너로 처리된 결과 확인 (이미지 로딩 상태 콜백)
 * @param url 로딩할 이미지 URL
 * @param width 이미지 너비 (픽셀 단위)
 * @param height 이미지 높이 (픽셀 단위)
 * @param placeholder 로딩 실패 시 표시할 기본 이미지 리소스 ID (필수값 아님)
 * @param listener 이미지 로딩 상태 콜백 (리스너, 성공/실패 시 동작)
 */
fun ImageView.loadUrlResized(
    url: String?,
    width: Int,
    height: Int,
    placeholder: Int? = null,
    listener: RequestListener<Drawable>? = null
) {
    // The listener may be null; it then receives no callbacks while the load proceeds normally.
    Glide.with(context).load(url)
        .timeout(60000)
        .override(width, height)
        .centerCrop()
        .error(placeholder)
        .listener(listener)
        .into(this)
}
