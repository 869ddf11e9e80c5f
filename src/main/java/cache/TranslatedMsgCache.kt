/*
 * One process-wide map; getCache returns that same HashMap, so an edit by any caller is seen by
 * all.
 */
package cache

/**
 * Translations of messages that a room has not listed yet, by message number (MessageRoomViewModel.applyTranslation).
 */
object TranslatedMsgCache {
    private val cache = HashMap<String, String>()

    fun getCache(): MutableMap<String, String> = cache
}
