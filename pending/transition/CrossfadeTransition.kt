package transition

import data.DataSource
import params.TransitionParams
import request.ErrorRequest
import request.Request
import request.SuccessRequest

/**
 * A [Transition] that crossfades into the request's drawable.
 *
 * @param durationMillis The duration of the crossfade animation in milliseconds.
 * @param fadeEnabled Passed on to the [TransitionParams].
 *
 * @see Factory
 */
class CrossfadeTransition(
    private val callbacks: TransitionTarget,
    private val source: Request,
    val durationMillis: Int,
    val fadeEnabled: Boolean,
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException here, so no instance exists
        // without a positive duration.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every request except a SuccessRequest served from the
        // memory cache.
        val params = TransitionParams(
            callbacks.getView(),
            source.getDrawable(),
            source.getRequestOptions().getScale(),
            durationMillis,
            source !is SuccessRequest || !source.isMemoryCacheHit(),
            fadeEnabled,
        )

        // Only SuccessRequest and ErrorRequest reach a callback; any other Request subtype gets
        // neither.
        if (source is SuccessRequest) {
            callbacks.onSuccess(params)
        } else if (source is ErrorRequest) {
            callbacks.onError(params)
        }
    }

    /**
     * Creates instances of [CrossfadeTransition].
     *
     * @param durationMillis The crossfade duration in milliseconds.
     * @param fadeEnabled Passed on to each created [CrossfadeTransition].
     */
    class Factory(
        private val durationMillis: Int = 100,
        private val fadeEnabled: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        // Failures and memory cache hits get no crossfade.
        override fun create(target: TransitionTarget, request: Request): Transition {
            // Anything other than a SuccessRequest is handed to the NONE factory, so errors never
            // crossfade.
            if (request !is SuccessRequest) return Transition.Factory.NONE.create(target, request)
            if (request.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, request)
            }
            return CrossfadeTransition(target, request, durationMillis, fadeEnabled)
        }

        /**
         * Equality by value lets two factories with the same duration and flag compare equal.
         */
        override fun equals(other: Any?) = this === other || other is Factory &&
            durationMillis == other.durationMillis &&
            fadeEnabled == other.fadeEnabled

        /**
         * Matches equals; for the defaults this is 31 * 100 + 1237 = 4337, since false hashes to
         * 1237.
         */
        override fun hashCode() = 31 * durationMillis + fadeEnabled.hashCode()
    }
}
