/*
 * Builds Gson-converting Retrofit instances and makes multipart file parts named by field and file
 * name.
 */
package network

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The upload server's client. */
object ApiClient {
    /**
     * Retrofit rejects a base URL whose path doesn't end in a slash.
     */
    fun createService(baseUrl: String): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * A mimeType that can't be parsed gives a null media type instead of an error.
     */
    fun createPart(name: String, file: File, mimeType: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
}
