/*
 * Bitmap helpers: decode a ByteBuffer's remaining bytes, and mirror or rotate a bitmap into a new
 * one through a Matrix.
 */
package app.core.context

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.nio.ByteBuffer

/**
 * ByteBuffer를 Bitmap으로 변환
 * @param buffer ByteBuffer
 */
fun toBitmap(buffer: ByteBuffer): Bitmap? {
    val bytes = ByteArray(buffer.remaining())
    // Reading drains the buffer to its limit. decodeByteArray returns null when the bytes are not
    // a decodable image.
    buffer.get(bytes)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * 비트맵을 좌우 반전
 * @receiver Bitmap
 */
fun Bitmap.flipHorizontal(): Bitmap {
    val width = this.width
    val height = this.height
    val matrix = Matrix()
    matrix.setScale(-1f, 1f)
    return this.run {
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
    }
}

/**
 * 비트맵 회전
 * @receiver Bitmap
 */
fun Bitmap.rotate(angle: Float): Bitmap {
    val width = this.width
    val height = this.height
    val matrix = Matrix()
    // createBitmap shifts the rotated result into place, so a 90 degree rotation of 200x100 gives
    // 100x200.
    matrix.postRotate(angle)
    return this.run {
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
