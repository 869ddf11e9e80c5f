package effect

/** Side effect of an up or down the server took (UpDownCollector posts it with false). */
data class BooleanEffect(val data: Boolean)

/** Side effect of an up or down the server refused, with its result code. */
data class ErrorCodeEffect(val code: String)
