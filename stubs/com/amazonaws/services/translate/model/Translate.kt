// Stand-in for Amazon Translate's request and result (com.amazonaws.services.translate.model).
package com.amazonaws.services.translate.model

class TranslateTextRequest {
    var text: String? = null
    var sourceLanguageCode: String? = null
    var targetLanguageCode: String? = null
}

class TranslateTextResult(val translatedText: String?, val sourceLanguageCode: String?, val targetLanguageCode: String?)
