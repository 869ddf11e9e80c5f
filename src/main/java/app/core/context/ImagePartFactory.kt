/*
 * Builds OkHttp multipart form-data parts for uploads, either from a bitmap compressed to JPEG or
 * from a file, plus small helpers that turn strings into media types and request bodies. Each part
 * is made by building a one-part form body and taking part 0.
 */
package app.core.context

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder

object ImagePartFactory{
    fun uploadBitmap(
        bitmap: Bitmap,
        name: String = "file",
        fileName: String = "image.jpeg"
    ): MultipartBody.Part {

        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 100 gives the least JPEG loss, and the whole encoded image is held in memory as
        // one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()

        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(name, fileName,  byteArray.toRequestBody("image/jpeg".toMediaType()))
            .build()
            .part(0)
    }

    fun uploadFile(name:String, file: File, mediaType:String) :MultipartBody.Part{
        // The file name is URL-encoded as UTF-8, so "a b.png" is sent as "a+b.png"; the file's
        // bytes are read when the body is written, not here.
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(name, URLEncoder.encode(file.name, "utf-8") , file.asRequestBody(mediaType.toMediaType()))
            .build()
            .part(0)
    }

    /**
     * A malformed type string makes toMediaType throw IllegalArgumentException.
     */
    fun toMediaType(mediaType:String):MediaType = mediaType.toMediaType()

    fun toRequestBody(mediaType:MediaType?, content:String): RequestBody = content.toRequestBody(mediaType)

}
