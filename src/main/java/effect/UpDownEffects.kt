package effect

/** Side effect of an up or down the server took; isUp tells which. */
data class UpDownTaken(val isUp: Boolean)

/** Side effect of an up or down the server refused, with its result code. */
data class ErrorCodeEffect(val code: String)
