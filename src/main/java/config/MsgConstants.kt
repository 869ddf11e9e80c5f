/*
 * One shared in-memory map that lives as long as the process.
 */
package config

/**
 * The text of a message as the sender wrote it, kept under the sent message's number while its
 * translation is what was sent.
 */
object MsgConstants {
    val translateList = HashMap<String, String>()
}
