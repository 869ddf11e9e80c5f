/*
 * The activity-scoped Hilt component type. Hilt's activity component manager builds one for each
 * activity through ActivityRetainedC. Each activity's generated base casts it to the injector
 * interface it needs and calls the matching inject method before the activity's injected fields
 * are used. From here, requests go further down: FragmentComponentManager asks it for the fragment
 * builder, and DefaultViewModelFactories asks it for the activity's default view-model factory.
 */
package app.di;

import com.zaldebex.global.deeplink.DeepLinkActivity;
import com.zaldebex.global.feature_auth.CameraAuthActivityInjector;
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity;
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity;
import com.zaldebex.global.notification.NotificationActivity;
import app.join.injection.JoinActivityInjector;
import com.zaldebex.global.ui.login.BaseLoginActivity;
import com.zaldebex.global.ui.main.MainActivity;
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity;
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity;
import com.zaldebex.global.ui.main.profile.AdminProfileActivity;
import com.zaldebex.global.ui.main.profile.ProfileV2Activity;
import com.zaldebex.global.ui.main.userstop.UserStopActivity;
import com.zaldebex.global.ui.splash.SplashActivityBase;
import com.zaldebex.global.ui.terms.TermsActivity;
import com.zaldebex.global.ui.video_call.VideoCallEndActivity;
import com.zaldebex.global.ui.webview.WebViewActivity;

import java.util.Set;

import app.profile.ProfileActivityComponent;
import app.viewmodel.purchase.SubscribeActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import generated.MessageActivity_GeneratedInjector;
import history.HistoryActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component, as Hilt generates its type: it injects each screen (through the
 * injector each screen's base casts it to), builds the fragment, view and view-model components
 * and gives the activity's default view-model factory.
 */
public abstract class ActivityC implements GeneratedComponent, BaseLoginActivity.Injector, SplashActivityBase.Injector, SubscribeActivityInjector,
        CameraAuthActivityInjector, MessageActivity_GeneratedInjector, ProfileActivityComponent, HistoryActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, JoinActivityInjector {

    /**
     * Together with getViewModelKeys this feeds Hilt's view-model factory, which builds a
     * view-model component and reads its provider map for a requested key.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Builds the view component for views created with this activity's context.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * A raw Set of the keys of the activity's Hilt view models. A view model whose key is absent
     * goes to the default delegate factory instead of Hilt's providers.
     */
    public abstract Set getViewModelKeys();

    /**
     * Each inject method is for one activity class and sets that class's injected members; the
     * activity must call it before it reads any of them.
     */
    public abstract void injectWebViewActivity(WebViewActivity activity);

    public abstract void injectProfileV2Activity(ProfileV2Activity activity);

    public abstract void injectEditProfileActivity(EditProfileActivity activity);

    public abstract void injectAdminProfileActivity(AdminProfileActivity activity);

    public abstract void injectTermsActivity(TermsActivity activity);

    public abstract void injectDeepLinkActivity(DeepLinkActivity activity);

    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectVideoCallActivity(VideoCallActivity activity);

    public abstract void injectVideoCallEndActivity(VideoCallEndActivity activity);

    public abstract void injectVideoCallRequestActivity(VideoCallRequestActivity activity);

    public abstract void injectUserStopActivity(UserStopActivity activity);

    public abstract void injectMessageRoomActivity(MessageRoomActivity activity);

    public abstract void injectNotificationActivity(NotificationActivity activity);
}
