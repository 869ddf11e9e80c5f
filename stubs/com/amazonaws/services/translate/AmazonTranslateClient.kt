// Stand-in for Amazon Translate's client (com.amazonaws.services.translate): a translation service
// that cannot be reached from here. Text already in the target language comes back as it is; any
// other request fails as the unreachable service would.
package com.amazonaws.services.translate

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult
import java.io.IOException

open class AmazonTranslateClient(private val credentials: AWSCredentials) {
    @Throws(IOException::class)
    fun translateText(request: TranslateTextRequest): TranslateTextResult {
        if (request.sourceLanguageCode != null && request.sourceLanguageCode == request.targetLanguageCode) {
            return TranslateTextResult(request.text, request.sourceLanguageCode, request.targetLanguageCode)
        }
        // This throws IOException where the AWS SDK throws its unchecked AmazonClientException.
        throw IOException("Unable to execute HTTP request: translate service unreachable")
    }
}
