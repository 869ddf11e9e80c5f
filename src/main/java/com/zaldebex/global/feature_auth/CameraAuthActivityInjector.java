/*
 * The context-available listener casts the generated component to this interface and calls its
 * single method on the activity.
 */
package com.zaldebex.global.feature_auth;

/**
 * The activity component casts to this to inject CameraAuthActivity (AppComponents declares
 * injectCameraAuthActivity).
 */
public interface CameraAuthActivityInjector {
    void injectCameraAuthActivity(CameraAuthActivity activity);
}
