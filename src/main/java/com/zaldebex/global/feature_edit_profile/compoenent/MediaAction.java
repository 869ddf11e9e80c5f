package com.zaldebex.global.feature_edit_profile.compoenent;

// 미디어 액션 타입 정의
public enum MediaAction {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    CAMERA, PHOTO, VIDEO, DELETE
}
