/*
 * Chat item variants: most message kinds come in _ME and _PTR pairs, followed by PROFILE, DATE,
 * DISABLE, NO_MESSAGE and THEME.
 */
package chat.ui;

public enum MessageType2 {
    TEXT_ME,
    TEXT_PTR,
    VIDEO_ME,
    VIDEO_PTR,
    PHOTO_ME,
    PHOTO_PTR,
    PHOTO_GROUP_ME,
    PHOTO_GROUP_PTR,
    GIF_ME,
    GIF_PTR,
    VIDEO_CALL_ME,
    VIDEO_CALL_PTR,
    VOICE_ME,
    VOICE_PTR,
    DELETED_ME,
    DELETED_PTR,
    PROFILE,
    DATE,
    DISABLE,
    NO_MESSAGE,
    THEME
}
