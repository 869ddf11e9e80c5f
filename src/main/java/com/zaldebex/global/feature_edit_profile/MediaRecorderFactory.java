/*
 * Builds a new MediaRecorder bound to the given Context on every call, using the Context-taking
 * constructor.
 */
package com.zaldebex.global.feature_edit_profile;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class MediaRecorderFactory {

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

}
