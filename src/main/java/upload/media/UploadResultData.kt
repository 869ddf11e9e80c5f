/*
 * Pairs an index with a string of result data.
 */
package upload.media

data class UploadResultData(
    val index: Int,
    val data: String,
)
