// Stand-in for the app's own video upload server (the trim screen's VideoUploader posts a video and its preview to
// the video upload URL): each file part is stored under a new key and served back from files/<key>, and the answer
// gives their URLs.
package backend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.UUID

fun videoUploadService(backend: Backend) {
    backend.route("") { call ->
        val type = call.request.getHeader("Content-Type")?.toMediaTypeOrNull()
        val boundary = type?.parameter("boundary") ?: return@route MockResponse().setResponseCode(400)
        val answer = HashMap<String, String>()
        MultipartReader(call.request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                val bytes = part.body.readByteArray()
                if ("filename=" !in disposition) { answer[name] = String(bytes); continue }
                val stored = StoredFile("$name/${UUID.randomUUID()}", part.headers["Content-Type"] ?: "application/octet-stream", bytes)
                backend.state.table<StoredFile>("files").add(stored)
                backend.route("files/${stored.key}") {
                    MockResponse().setHeader("Content-Type", stored.contentType).setBody(Buffer().write(stored.bytes))
                }
                answer[if (name == "videofile") "videoUrl" else "imageUrl"] = "${backend.url}/files/${stored.key}"
            }
        }
        answer
    }
}
