/*
 * Identifies the language of a text with ML Kit and reports the outcome as a flow of states.
 * identifyLanguage2 wraps the one-shot task in a callbackFlow. It emits Empty, then Success or
 * Idle, and finally Uploading before closing. busy is set while the task runs. detectLanguage
 * drops Uploading and turns Success into a detected code, with Empty and Idle both becoming
 * Default.
 */
package app.core.context

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import com.zaldebex.global.common_util.util.DetectLanguageState

class LanguageIdentificationUtil {

    val tag = "LanguageIdentificationUtil"

    var busy = false
    private val identifier: LanguageIdentifier = LanguageIdentification.getClient()

    fun identifyLanguage2(sourceText: String): Flow<LanguageState> = callbackFlow {
        trySend(LanguageState.Empty)
        busy = true
        identifier.identifyLanguage(sourceText)
            .addOnSuccessListener { languageCode ->
                when {
                    // ML Kit answers "und" when it cannot identify a language, and that case is
                    // reported as "auto".
                    languageCode == "und" -> {
                        trySend(LanguageState.Success("auto"))
                        AppLogger.error(tag, "Can't identify language.")
                    }
                    else -> {
                        //'-'부호부터 잘라버리고 두글자보다 길면 auto로 한다.
                        var actualCode: String? = when (val hyphen = languageCode.indexOf('-')) {
                            -1 -> languageCode
                            else -> languageCode.substring(0, hyphen)
                        }
                        // Only the part before any hyphen is kept. A base longer than two letters
                        // also becomes "auto", so "zh-Latn" gives "zh" and a three-letter base
                        // such as "fil" gives "auto".
                        if (actualCode!!.length > 2) {
                            actualCode = null
                        }
                        val realCode = actualCode ?: "auto"
                        trySend(LanguageState.Success(realCode))
                        AppLogger.info(tag, "Identified language: $languageCode / $realCode")
                    }
                }
            }
            .addOnFailureListener { e ->
                trySend(LanguageState.Idle)
                AppLogger.error(tag, e.message.toString())
            }
            .addOnCompleteListener {
                // This runs after either success or failure, so the flow ends with Uploading and
                // then closes.
                busy = false
                trySend(LanguageState.Uploading)
                close()
            }
        // Also clears busy if the collector cancels before the task completes.
        awaitClose {
            busy = false
        }
    }

    /** identifyLanguage2 as the edit-profile state keeps it: a detected code, else nothing detected. */
    fun detectLanguage(sourceText: String): Flow<DetectLanguageState> = identifyLanguage2(sourceText).filter {
        it !is LanguageState.Uploading
    }.map {
        if (it is LanguageState.Success) DetectLanguageState.Success(it.data) else DetectLanguageState.Default
    }
}
