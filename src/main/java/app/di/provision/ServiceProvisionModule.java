/*
 * Provides the VideoCallEngine built by a VideoCallModule, passed through
 * ClassLookup.requireNonNullReturn before it is returned.
 */
package app.di.provision;

import inject.ClassLookup;
import inject.ViewModelRegistry;

import videocall3.VideoCallEngine;

/**
 * 모듈이 만든 VideoCallEngine을 null 검사 후 제공한다.
 */
public abstract class ServiceProvisionModule implements ViewModelRegistry {

    public static VideoCallEngine provideService(VideoCallModule module){
        return ClassLookup.requireNonNullReturn(module.provideVideoCallEngine());
    }
}
