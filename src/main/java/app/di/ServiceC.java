/*
 * The service-scoped Hilt component type. It is built through ServiceComponentBuilder, and each
 * service's generated base calls its own inject method on it.
 */
package app.di;

import com.zaldebex.global.notification.FCMService;
import com.zaldebex.global.feature_videocall.service.VideoCallService;
import dagger.hilt.internal.GeneratedComponent;

/** The service component's type: what it injects into the app's services. */
public abstract class ServiceC implements GeneratedComponent {

    public abstract void injectFCMService(FCMService service);

    public abstract void injectVideoCallService(VideoCallService service);
}
