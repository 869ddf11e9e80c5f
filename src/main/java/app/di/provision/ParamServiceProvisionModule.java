/*
 * Provides the VideoCallManager that a VideoCallModule builds from the main socket session and the
 * video call socket manager, passing the result through ClassLookup.requireNonNullReturn before
 * returning it.
 */
package app.di.provision;

import app.socket.MainSocketSession;
import app.socket.VideoCallSocketManager;

import inject.ClassLookup;
import inject.ViewModelRegistry;

import manager.VideoCallManager;

/**
 * 모듈이 소켓으로 만든 VideoCallManager를 null 검사 후 제공한다.
 */
public abstract class ParamServiceProvisionModule implements ViewModelRegistry {

    /**
     * Static, so callers need no instance of this abstract class.
     */
    public static VideoCallManager provideParamService(VideoCallModule factory,
                                                       MainSocketSession mainSocketSession,
                                                       VideoCallSocketManager videoCallSocketManager
                                                       ) {
        return ClassLookup.requireNonNullReturn(
                factory.provideVideoCallManager(mainSocketSession, videoCallSocketManager));
    }
}
