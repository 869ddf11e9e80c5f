/*
 * Carries the single subscribeYn string nested inside LikeCheckFreeModel's result.
 */
package likecheck

data class LikeCheckFreeResultModel(
	val subscribeYn: String
)
