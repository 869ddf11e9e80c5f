package id

/** The next home profile is shown: the like layout closes. */
object ProfileShown

/** The home profile came back with a code other than success or failure (null once retries end). */
data class UnknownProfileCode(val code: String? = null)

/** A home request answered with this result code. */
data class ResultCode(val code: String)

/** The profile check found the service usable or not: the account button is refreshed. */
object ProfileChecked

/** A passed home profile was brought back (restore answered 1): its card loads. */
object Refreshed

/** The restore of a passed home profile was refused (-2). */
object Rejected

/** The restore of a passed home profile was refused: the member is blocked (-3). */
object Blocked
