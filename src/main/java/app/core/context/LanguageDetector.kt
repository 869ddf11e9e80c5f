/*
 * Identifies the language of a text with the ML Kit language identifier and returns the result as
 * a Flow, either wrapped in ResultState or as a bare nullable code. Both detection methods share
 * one identifier client and the busy flag. The flag is set when collection starts, and cleared
 * when the task completes or the collector cancels. Regional suffixes are stripped, and codes
 * longer than two letters become "auto". A separate check reports whether text contains characters
 * from the Arabic Unicode blocks.
 */
package app.core.context

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object LanguageDetector {

    private val identifier: LanguageIdentifier = LanguageIdentification.getClient()

    val tag: String = "LanguageIdentificationUtil"

    /**
     * Shared by both detection flows: set when either starts collecting, and reset on completion
     * or cancellation.
     */
    var busy: Boolean = false

    fun detectLanguageState(sourceText: String): Flow<ResultState<String>> {
        return callbackFlow {
            busy = true
            identifier.identifyLanguage(sourceText)
                .addOnSuccessListener { languageCode ->

                    if ("und" == languageCode) {
                        // "und" is the identifier's undetermined result; it is mapped to "auto"
                        // but still logged as an error.
                        trySend(ResultState.Success("auto"))
                        AppLogger.instance.error(tag, "Can't identify language.")
                    } else {
                        // '-' 앞의 기본 언어 코드만 사용, 두 글자를 넘으면 auto로 처리
                        val languageCode01 =
                            if (languageCode.contains('-')) {
                                // For example, "zh-Latn" becomes "zh", while a three-letter code
                                // such as "fil" fails the length check below and becomes "auto".
                                languageCode.substringBefore('-')
                            } else {
                                languageCode
                            }
                            .let {
                                if (it.length > 2) null else it
                            } ?: "auto"
                        trySend(ResultState.Success(languageCode01))
                        AppLogger.instance.info(tag, "Identified language: $languageCode / $languageCode01")

                    }

                }
                .addOnFailureListener { e ->
                    trySend(ResultState.Error(e))
                    AppLogger.instance.error(tag, e.message.toString())
                }.addOnCompleteListener {
                    busy = false
                    // Finish follows the Success or Error item, giving collectors a terminal
                    // marker before the channel closes.
                    trySend(ResultState.Finish)
                    close()
                }

            // Suspends the producer until close() in the completion listener or collector
            // cancellation; cancellation skips the completion listener, so busy is reset here as
            // well.
            awaitClose { busy = false }
        }
    }

    fun detectLanguage(sourceText: String): Flow<String?> {
        return callbackFlow {
            busy = true
            identifier.identifyLanguage(sourceText)
                .addOnSuccessListener { languageCode ->
                    if ("und" == languageCode) {
                        trySend("auto")
                        AppLogger.instance.error(tag, "Can't identify language.")
                    } else {
                        // '-' 앞의 기본 언어 코드만 사용, 두 글자를 넘으면 auto로 처리
                        val languageCode01 =
                            if (languageCode.contains('-')) {
                                languageCode.substringBefore('-')
                            } else {
                                languageCode
                            }
                                .let {
                                    if (it.length > 2) null else it
                                } ?: "auto"
                        trySend(languageCode01)
                        AppLogger.instance.info(tag, "Identified language: $languageCode / $languageCode01")
                    }
                }
                .addOnFailureListener { e ->
                    trySend(null)
                    AppLogger.instance.error(tag, e.message.toString())
                }.addOnCompleteListener {
                    busy = false
                    close()
                }

            awaitClose { busy = false }
        }
    }


    fun containsArabic(text: String): Boolean {
        // Covers the Arabic, Arabic Supplement, Arabic Extended-A and both Arabic Presentation
        // Forms blocks; one matching character is enough to return true.
        return Regex("[\u0600-\u06FF\u0750-\u077F\u08A0-\u08FF\uFB50-\uFDFF\uFE70-\uFEFF]")
            .containsMatchIn(text)
    }
}
