package app.function

import kotlin.jvm.internal.FunctionBase

/**
 * 가변 인자를 받는 함수형 인터페이스
 */
interface VarargFunction : Function<Any?>, FunctionBase<Any?> {
    /**
     * Takes any number of arguments, including none, as one array.
     */
    operator fun invoke(vararg args: Any?): Any?
}
