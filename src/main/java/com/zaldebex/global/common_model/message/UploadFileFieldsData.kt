/*
 * Carries the form fields of a signed POST upload, read by Gson under their wire names, and turns
 * them into text parts for a multipart request.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.annotations.SerializedName

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.HashMap

data class UploadFileFieldsData(
    @SerializedName("key")
    val key: String,
    @SerializedName("Content-Type")
    val contentType: String,
    @SerializedName("success_action_status")
    val successActionStatus: String,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("Policy")
    val policy: String,
    @SerializedName("X-Amz-Date")
    val date: String,
    @SerializedName("X-Amz-Algorithm")
    val algorithm: String,
    @SerializedName("X-Amz-Credential")
    val credential: String,
    @SerializedName("X-Amz-Security-Token")
    val securityToken: String,
    @SerializedName("X-Amz-Signature")
    val signature: String
) {

    /**
     * Builds a fresh map on each call, keyed by the same names as the SerializedName annotations,
     * so each field is sent back under the name it arrived with.
     */
    fun convertToRequestBody(): HashMap<String, RequestBody> = HashMap<String, RequestBody>().apply {
        // Every value is sent as a text/plain part, and the ten keys are distinct, so the map
        // always ends up with exactly ten entries and none overwrite another.
        val type: MediaType = "text/plain".toMediaType()
        put("key", key.toRequestBody(type))
        put("Content-Type", contentType.toRequestBody(type))
        put("success_action_status", successActionStatus.toRequestBody(type))
        put("bucket", bucket.toRequestBody(type))
        put("Policy", policy.toRequestBody(type))
        put("X-Amz-Date", date.toRequestBody(type))
        put("X-Amz-Algorithm", algorithm.toRequestBody(type))
        put("X-Amz-Credential", credential.toRequestBody(type))
        put("X-Amz-Security-Token", securityToken.toRequestBody(type))
        put("X-Amz-Signature", signature.toRequestBody(type))
    }
}
