/*
 * Two chat kinds. Since they travel by ordinal, reordering the constants changes what a stored
 * value means.
 */
package app.model

/**
 * Which chat an image pick serves; ImagePickInfoVo carries it by ordinal.
 */
enum class ChatType {
    CHAT_BOX,
    HONEY_CHAT
}
