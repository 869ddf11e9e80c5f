/*
 * Upload outcome: server JSON on success, optional cause on failure.
 */
package upload

import com.google.gson.JsonObject

sealed class UploadResult {
    data class Success(val resultData: JsonObject) : UploadResult()
    data class Failed(val error: Throwable? = null) : UploadResult()
}
