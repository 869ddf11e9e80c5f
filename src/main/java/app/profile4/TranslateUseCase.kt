/*
 * Translates text into InitialConstants.myLanguage as a single suspend call built over callback
 * APIs. invoke suspends until TranslateUtil's success or failure callback resumes the
 * continuation. When the detector is not busy, the source language comes from LanguageDetector.
 * Detection runs in a new scope on the injected dispatcher.
 */
package app.profile4

import app.core.context.LanguageDetector
import app.core.context.TranslateUtil
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TranslateUseCase @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher
) {
    // Translates from "auto" while the detector is busy or when detection fails.
    suspend operator fun invoke(text: String): ResultState<String> = suspendCoroutine { continuation ->
        if (LanguageDetector.busy) {
            requestTranslate(
                source = "auto",
                text = text,
                continuation = continuation
            )
        } else {
            // launchIn returns at once. The continuation is resumed later from the translate
            // callback, with the detected language as the source.
            LanguageDetector.detectLanguageState(text).handleStatesWithDefaults(
                onSuccess = { translate ->
                    requestTranslate(
                        source = translate,
                        text = text,
                        continuation = continuation
                    )
                },
                onError = {
                    requestTranslate(
                        source = "auto",
                        text = text,
                        continuation = continuation
                    )
                }
            ).launchIn(CoroutineScope(ioDispatcher))
        }
    }

    private fun requestTranslate(
        source: String,
        text: String,
        continuation: Continuation<ResultState<String>>
    ) {
        // Each request resumes the continuation once; a second resume makes suspendCoroutine throw
        // IllegalStateException, and with no callback the caller stays suspended.
        TranslateUtil.translate(
            source = source,
            target = InitialConstants.myLanguage,
            text = text,
            onSuccess = { translatedText -> continuation.resume(ResultState.Success(translatedText)) },
            onFailure = { errorMessage -> continuation.resume(ResultState.Error(errorMessage)) }
        )
    }
}
