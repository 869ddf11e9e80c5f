/*
 * Sends one text per call to the translation service and hands the result to the given callbacks;
 * a single lazily built client serves every call and is shared across threads.
 */
package app.core.context

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.handlers.AsyncHandler
import com.amazonaws.services.translate.AmazonTranslateAsyncClient
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult

/**
 * Translates a text through Amazon Translate (AmazonTranslateAsyncClient) and hands the
 * translated text, or the failure, to the caller's callbacks on the client's thread. The app carries
 * no AWS key, so the client is given empty credentials.
 */
object TranslateUtil {
    /**
     * Built on the first translate; lazy's default synchronized mode builds it once even if two
     * threads call at the same time.
     */
    private val client by lazy {
        AmazonTranslateAsyncClient(object : AWSCredentials {
            override fun getAWSAccessKeyId() = ""
            override fun getAWSSecretKey() = ""
        })
    }

    fun translate(
        source: String,
        target: String,
        text: String,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val request = TranslateTextRequest().apply {
            this.text = text
            sourceLanguageCode = source
            targetLanguageCode = target
        }
        // Both callbacks fire on the client's worker thread, so UI work inside them must be posted
        // to the main thread.
        client.translateTextAsync(request, object : AsyncHandler<TranslateTextRequest, TranslateTextResult> {
            override fun onError(exception: Exception) = onFailure(exception)
            // A null translatedText becomes an empty string.
            override fun onSuccess(request: TranslateTextRequest, result: TranslateTextResult) =
                onSuccess(result.translatedText.orEmpty())
        })
    }
}
