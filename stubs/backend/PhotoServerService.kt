// Stand-in for the app's own media servers: the paths of core_network.service.PhotoServerService.
// An uploadPost path hands out a file name with the form fields of a browser-style POST upload to
// this server's "upload" path; the upload stores the file under its key, and the file is served
// back from files/<key> (the photo and video URLs of the server setting).
package backend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.UUID

class StoredFile(val key: String, val contentType: String, val bytes: ByteArray)

private val uploadKinds = listOf(
    "profile/jpeg", "msg/jpeg", "profileAudio/m4a", "msgAudio/m4a", "profile/mp4/jpeg", "msg/mp4/jpeg", "faceAuth/jpeg",
)

fun photoServerService(backend: Backend) {
    val state = backend.state

    uploadKinds.forEach { kind ->
        backend.route("uploadPost/$kind") { call ->
            val parts = kind.split('/')
            val folder = parts[0]
            if (parts.size == 3) {
                val (videoName, videoFields) = uploadFields(backend, folder, parts[1])
                val (imageName, imageFields) = uploadFields(backend, folder, parts[2])
                if (folder == "msg") backend.videoMessageAsked(call, videoName to imageName)
                mapOf("uploadVideoUrl" to "${backend.url}/upload", "uploadVideoFields" to videoFields, "encVideoName" to videoName,
                    "uploadImageUrl" to "${backend.url}/upload", "uploadImageFields" to imageFields, "encImageName" to imageName)
            } else {
                val (name, fields) = uploadFields(backend, folder, parts[1])
                mapOf("uploadFileUrl" to "${backend.url}/upload", "uploadFileFields" to fields, "encFileName" to name)
            }
        }
    }

    backend.route("upload") { call ->
        val boundary = call.request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return@route MockResponse().setResponseCode(400)
        val fields = HashMap<String, String>()
        var file: ByteArray? = null
        MultipartReader(call.request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                val bytes = part.body.readByteArray()
                // Every part is read, so form fields that come after the file still count, and any
                // part with a file name becomes the file whatever its field is called; S3 takes
                // the file only from the field named file and ignores any fields after it.
                if ("filename=" in disposition) file = bytes else fields[name] = String(bytes)
            }
        }
        val key = fields["key"] ?: return@route MockResponse().setResponseCode(400)
        val bytes = file ?: return@route MockResponse().setResponseCode(400)
        val stored = StoredFile(key, fields["Content-Type"] ?: "application/octet-stream", bytes)
        state.table<StoredFile>("files").add(stored)
        backend.route("files/$key") {
            MockResponse().setHeader("Content-Type", stored.contentType).setBody(Buffer().write(stored.bytes))
        }
        backend.videoMessageUploaded()
        // With success_action_status 201 this answers 201 with an empty body, unlike S3, which
        // sends an XML document naming the stored object's bucket and key.
        MockResponse().setResponseCode(fields["success_action_status"]?.toIntOrNull() ?: 204)
    }
}

/** A new file name under the folder and the form fields its upload carries. */
private fun uploadFields(backend: Backend, folder: String, extension: String): Pair<String, Map<String, String>> {
    val name = "$folder/${UUID.randomUUID()}.$extension"
    val type = when (extension) { "mp4" -> "video/mp4"; "m4a" -> "audio/mp4"; else -> "image/jpeg" }
    return name to mapOf(
        "key" to name, "Content-Type" to type, "success_action_status" to "201", "bucket" to backend.url,
        "Policy" to "", "X-Amz-Date" to "", "X-Amz-Algorithm" to "", "X-Amz-Credential" to "",
        "X-Amz-Security-Token" to "", "X-Amz-Signature" to "",
    )
}
