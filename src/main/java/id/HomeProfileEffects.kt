package id

/** The next home profile is shown: the like layout closes. */
object LikeAniLayout

/** The home profile came back with a code other than success or failure (null once retries end). */
data class ContentKind(val code: String? = null)

/** A home request answered with this result code. */
data class ResultCode(val code: String)
