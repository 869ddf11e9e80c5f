/*
 * Response wrapper with a numeric code, an optional description and a nullable
 * LikeCheckFreeResultModel.
 */
package likecheck

data class LikeCheckFreeModel(
	val code: Int,
	val description: String?,
	val result: LikeCheckFreeResultModel?
)
