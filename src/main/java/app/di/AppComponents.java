/*
 * Builds the application's dependency graph as nested Hilt/Dagger components. A singleton
 * component is made once from an ApplicationContextModule, a retained component is made per
 * activity lifetime, and activity, fragment, view, service and view-model components each keep
 * references to their parents. Cached objects come from SwitchingProvider instances keyed by
 * integer ids and wrapped in DoubleCheck or SingleCheck, while repositories, data sources and use
 * cases are rebuilt on each call over those cached services. Builders require their input before
 * build, and inject methods push members into Android objects that already exist. View models are
 * looked up by class-name string in getHiltViewModelMap and built anew on each request.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zaldebex.global.MainApplication;
import com.zaldebex.global.common_dialog.dialog.media.MediaVideoViewModel;
import com.zaldebex.global.common_dialog.viewmodel.HideAccountViewModel;
import com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel;
import com.zaldebex.global.common_dialog.viewmodel.RewardAdViewModel;
import com.zaldebex.global.common_dialog.viewmodel.UserWarnViewModel;
import com.zaldebex.global.common_util.util.ResultObserver;
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase;
import com.zaldebex.global.core_data.usecase.message_chat.GetMessageChatPageUseCase;
import com.zaldebex.global.core_data.usecase.message_chat.SendMessageUseCase;
import com.zaldebex.global.core_network.service.BmService;
import com.zaldebex.global.core_network.service.CommonService;
import com.zaldebex.global.core_network.service.FindAccountService;
import com.zaldebex.global.core_network.service.GifService;
import com.zaldebex.global.core_network.service.HistoryService;
import com.zaldebex.global.core_network.service.HomeService;
import com.zaldebex.global.core_network.service.JoinService;
import com.zaldebex.global.core_network.service.LoginService;
import com.zaldebex.global.core_network.service.MapService;
import com.zaldebex.global.core_network.service.MessageBoxService;
import com.zaldebex.global.core_network.service.MessageChatService;
import com.zaldebex.global.core_network.service.MsgService;
import com.zaldebex.global.core_network.service.PayService;
import com.zaldebex.global.core_network.service.PhotoServerService;
import com.zaldebex.global.core_network.service.ProfileService;
import com.zaldebex.global.core_network.service.SplashService;
import com.zaldebex.global.core_network.service.VideoCallService;
import com.zaldebex.global.deeplink.DeepLinkActivity;
import com.zaldebex.global.deeplink.DeepLinkViewModel;
import com.zaldebex.global.feature.find_account.FindAccountViewModel;
import com.zaldebex.global.feature.find_account.PhoneNumberViewModel;
import com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel;
import com.zaldebex.global.feature_auth.CameraAuthActivity;
import com.zaldebex.global.feature_auth.CameraAuthViewModel;
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel;
import com.zaldebex.global.feature_edit_profile.VoiceViewModel;
import com.zaldebex.global.feature_history.HistoryActivity;
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel;
import com.zaldebex.global.feature_history.viewmodel.NewMemberViewModel;
import com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel;
import com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel;
import com.zaldebex.global.feature_join.JoinViewModel;
import com.zaldebex.global.feature_join.state2.JoinIntroduceViewModel;
import com.zaldebex.global.feature_map.MapViewModel;
import com.zaldebex.global.feature_map.profile.MapMyProfileScreenViewModel;
import com.zaldebex.global.feature_map.profile.MapProfileScreenViewModel;
import com.zaldebex.global.feature_message.MessageActivity;
import com.zaldebex.global.feature_message.dialog.VoiceRecordViewModel;
import com.zaldebex.global.feature_message.fragment.MessageFragment;
import com.zaldebex.global.feature_message.viewmodel.BottomMenuViewModel;
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel;
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel;
import com.zaldebex.global.feature_message_profile_compose.MessageProfileViewModel;
import com.zaldebex.global.feature_profile.ProfileActivity;
import com.zaldebex.global.feature_profile.ProfileActivityViewModel;
import com.zaldebex.global.feature_profile.ProfileViewModel;
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel;
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel;
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity;
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestViewModel;
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity;
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallViewModel;
import com.zaldebex.global.feature_webview.WebViewViewModel;
import com.zaldebex.global.feature_webview.server.ServerChangeFragment;
import com.zaldebex.global.feature_webview.server.ServerChangeViewModel;
import com.zaldebex.global.feature_webview.util.CustomWebView;
import com.zaldebex.global.home.HomeViewModelV3;
import com.zaldebex.global.notification.FCMService;
import com.zaldebex.global.notification.NotificationActivity;
import com.zaldebex.global.social_login.AuthCheckClient;
import com.zaldebex.global.social_login.AutoAuthenticator;
import com.zaldebex.global.social_login.LoginClientFactory;
import com.zaldebex.global.social_login.SocialLoginListener;
import com.zaldebex.global.social_login.client.AppleLoginClient;
import com.zaldebex.global.social_login.client.FacebookLoginClient;
import com.zaldebex.global.social_login.client.GoogleLoginClient;
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel;
import com.zaldebex.global.ui.bm.BoostViewModel;
import com.zaldebex.global.ui.bm.SubscribeActivity;
import com.zaldebex.global.ui.bm.SubscribeViewModel;
import com.zaldebex.global.ui.join.JoinActivity;
import com.zaldebex.global.ui.login.LoginActivity;
import com.zaldebex.global.ui.login.LoginViewModel;
import com.zaldebex.global.ui.main.MainActivity;
import com.zaldebex.global.ui.main.MainViewModel;
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity;
import com.zaldebex.global.ui.main.home.AdminViewModel;
import com.zaldebex.global.ui.main.home.HomeViewModel;
import com.zaldebex.global.ui.main.home.HomeViewModelV2;
import com.zaldebex.global.ui.main.home.dialog.HomeFilterViewModel;
import com.zaldebex.global.ui.main.like.LorriTroViewModelV2;
import com.zaldebex.global.ui.main.message.list.MessageBoxViewModelV2;
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity;
import com.zaldebex.global.ui.main.myPage.MyPageViewModel;
import com.zaldebex.global.ui.main.profile.AdminProfileActivity;
import com.zaldebex.global.ui.main.profile.ProfileV2Activity;
import com.zaldebex.global.ui.main.social.SocialLinkAccountViewModel;
import com.zaldebex.global.ui.main.userstop.UserStopActivity;
import com.zaldebex.global.ui.navigation.NavigationViewModel;
import com.zaldebex.global.ui.splash.SplashActivity;
import com.zaldebex.global.ui.splash.SplashViewModel;
import com.zaldebex.global.ui.terms.TermsActivity;
import com.zaldebex.global.ui.video_call.VideoCallEndActivity;
import com.zaldebex.global.ui.webview.WebViewActivity;

import app.core.context.FirebaseManager;
import app.core.context.ProfileApi;
import app.preferences.AppPreferences;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.FragmentComponentBuilder;
import app.di.ServiceComponentBuilder;
import app.di.ViewComponentBuilder;
import app.di.ViewModelComponentBuilder;
import app.di.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds only static members and nested types. The one public entry point is builder(), and every
 * component implementation below is a private nested class that can only be reached through the
 * builder chain that starts there.
 */
public abstract class AppComponents {

    /**
     * Returns a fresh builder on every call. Two builders share nothing, so building both yields
     * two independent singleton graphs, each with its own cached services, HTTP clients and
     * preferences objects.
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Collects the eight modules the singleton component needs. Only the application-context
     * module has a setter, and it is the only one build insists on. The other seven fields start
     * null and are filled with their no-argument constructors inside build.
     */
    public static final class ApplicationComponentBuilder {

        /**
         * Module read by singleton case 4, which builds the ProfileApi client; it stays null until
         * build assigns a default instance.
         */
        private modules.NetworkModule profileApiModule;

        /**
         * The only required module. It supplies both the Context and the Application objects that
         * many bindings and view model constructors below take.
         */
        private ApplicationContextModule applicationContextModule;

        /**
         * Read by singleton case 14, whose result is cast to app.billing.BillingManager wherever
         * ComponentInjector sets it on a view model.
         */
        private modules.CacheModule viewModelSupportModule;

        /**
         * Read by singleton case 22, which produces the single DataStore behind the login, join,
         * translation and message-box local stores.
         */
        private app.settings.SettingsStore dataStoreModule;

        /**
         * Read by MainDispatcherProvider and IoDispatcherProvider each time a view model or use
         * case asks for a dispatcher.
         */
        private modules.DispatcherModule dispatcherModule;

        /**
         * Read only by singleton case 0 together with AppPreferences to build the server
         * configuration manager.
         */
        private modules.PreferenceCacheModule serverConfigModule;

        /**
         * Read by singleton cases 1 and 2, which build AppPreferences and the SharedPreferences it
         * sits on.
         */
        private modules.SharedPreferencesModule preferencesModule;

        /**
         * Read by singleton cases 33 and 35, the video call manager and the video call engine.
         */
        private app.di.provision.VideoCallModule videoCallModule;

        /**
         * Private, so instances come only from AppComponents.builder().
         */
        private ApplicationComponentBuilder() {
        }

        /**
         * Stores the module after a null check. Passing null throws NullPointerException here
         * rather than later at build; calling it twice keeps the last module. It returns this for
         * chaining.
         */
        public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills in defaults, verifies the context module and hands all eight modules to a new
         * ApplicationComponentImpl. After the first call the defaulted fields are no longer null,
         * so a second build reuses those module objects but still gets a separate component with
         * its own cached singletons.
         */
        public SingletonC build() {
            if (this.profileApiModule == null) {
                this.profileApiModule = new modules.NetworkModule();
            }
            // Throws IllegalStateException if applicationContextModule was never set. Every other
            // module has been defaulted by this point, so this is the only input that can make
            // build fail.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.viewModelSupportModule == null) {
                this.viewModelSupportModule = new modules.CacheModule();
            }
            if (this.dataStoreModule == null) {
                this.dataStoreModule = new app.settings.SettingsStore();
            }
            if (this.dispatcherModule == null) {
                this.dispatcherModule = new modules.DispatcherModule();
            }
            if (this.serverConfigModule == null) {
                this.serverConfigModule = new modules.PreferenceCacheModule();
            }
            if (this.preferencesModule == null) {
                this.preferencesModule = new modules.SharedPreferencesModule();
            }
            if (this.videoCallModule == null) {
                this.videoCallModule = new app.di.provision.VideoCallModule();
            }
            // The returned component already has all provider fields assigned by initialize, but
            // it has not yet created any binding; every cached object is built on its first
            // request.
            return new ApplicationComponentImpl(this.profileApiModule, this.applicationContextModule, this.viewModelSupportModule,
                    this.dataStoreModule, this.dispatcherModule, this.serverConfigModule, this.preferencesModule, this.videoCallModule);
        }
    }

    /**
     * Needs no input of its own. Each build yields a new retained component with its own
     * retained-scope cache, parented on the one singleton component held here.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private ActivityRetainedCBuilder(ApplicationComponentImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedC build() {
            return new ActivityRetainedComponentImpl(singletonC);
        }
    }

    /**
     * Requires the Activity instance. The resulting activity component keeps it for ResultObserver
     * and for the social-login client factories, which bind every client they create to that
     * activity.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private Activity activity;

        private ActivityCBuilder(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null argument throws NullPointerException at once; a non-null value replaces any
            // earlier one.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityC build() {
            // Throws IllegalStateException when activity() was never called. Calling build twice
            // returns two activity components over the same Activity, each with its own
            // SingleCheck-cached login factories.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.singletonC, this.activityRetainedC, this.activity);
        }
    }

    /**
     * Carries the three parent components down to the fragment level and requires the Fragment
     * before build.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private Fragment fragment;

        private FragmentCBuilder(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        @Override
        public FragmentC build() {
            // Throws IllegalStateException if fragment() was not called before build.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.singletonC, this.activityRetainedC, this.activityC, this.fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // Null throws NullPointerException here, before build runs.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds a view component directly under an activity component, with no fragment in between;
     * CustomWebView injection goes through the component it creates.
     */
    private static final class ViewCBuilder implements ViewComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private View view;

        private ViewCBuilder(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        @Override
        public ViewC build() {
            // Throws IllegalStateException if view() was not called first.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewComponentImpl(this.singletonC, this.activityRetainedC, this.activityC, this.view);
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle. Its parents are only the singleton
     * and retained components, so view models can reach singleton and retained-scope objects but
     * nothing held by an activity component.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ViewModelC build() {
            // SavedStateHandle is checked first, so when both inputs are missing the
            // IllegalStateException names SavedStateHandle rather than ViewModelLifecycle.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            // A new ViewModelComponentImpl per build gives each view model request its own
            // SavedStateHandle, which is the handle every constructor taking one receives.
            return new ViewModelComponentImpl(this.singletonC, this.activityRetainedC, this.savedStateHandle, this.viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }

    /**
     * Parented directly on the singleton component, so injected services can reach singleton
     * bindings only, with no retained or activity-scoped objects.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private Service service;

        private ServiceCBuilder(ApplicationComponentImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ServiceC build() {
            // Throws IllegalStateException when service() was not called before build.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceComponentImpl(this.singletonC, this.service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Builds a view component nested under a fragment component and requires the View before
     * build.
     */
    private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private final FragmentComponentImpl fragmentC;

        private View view;

        private ViewWithFragmentCBuilder(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC, FragmentComponentImpl fragmentC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
            this.fragmentC = fragmentC;
        }

        @Override
        public ViewWithFragmentC build() {
            // Throws IllegalStateException when view() was not called first.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewWithFragmentComponentImpl(this.singletonC, this.activityRetainedC, this.activityC, this.fragmentC, this.view);
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * The singleton component. It owns one DoubleCheck-wrapped provider per cached binding plus
     * private factory methods that build repositories and data sources fresh on each call. Child
     * components read its provider fields and call those factory methods directly.
     */
    private static final class ApplicationComponentImpl extends SingletonC {

        private final modules.PreferenceCacheModule serverConfigModule;

        private final modules.SharedPreferencesModule preferencesModule;

        private final ApplicationContextModule applicationContextModule;

        private final modules.NetworkModule profileApiModule;

        private final modules.DispatcherModule dispatcherModule;

        private final modules.CacheModule viewModelSupportModule;

        private final app.settings.SettingsStore dataStoreModule;

        private final app.di.provision.VideoCallModule videoCallModule;

        /**
         * Assigned by a field initializer, which runs before the constructor body, so initialize()
         * can already pass a non-null self to each SwitchingProvider.
         */
        private final ApplicationComponentImpl self = this;

        /**
         * Provider fields are raw and typed only by the casts at each get() call. The id passed in
         * initialize decides what a field really yields, so pairing a field with the wrong id
         * shows up only at runtime as a ClassCastException at the reading site.
         */
        private Provider sharedPreferencesProvider;

        private Provider appPreferencesProvider;

        private Provider serverConfigProvider;

        private Provider firebaseManagerProvider;

        private Provider profileApiProvider;

        /**
         * Yields the app.socket.MainSocketSession from case 5. Activities, fragments, view models
         * and the video call manager all read this one session.
         */
        private Provider sharedStateProvider;

        /**
         * Holds the okhttp3.Interceptor from case 9, built from AppPreferences and then fed into
         * the main HTTP client.
         */
        private Provider interceptorProvider;

        /**
         * OkHttpClient from case 8, built around the case 9 interceptor.
         */
        private Provider httpClientProvider;

        /**
         * Retrofit.Builder from case 7. Every service case except 15 and 31 reads this one, so
         * those services share one client and interceptor.
         */
        private Provider retrofitBuilderProvider;

        private Provider profileServiceProvider;

        private Provider homeServiceProvider;

        private Provider commonServiceProvider;

        private Provider bmServiceProvider;

        private Provider payServiceProvider;

        /**
         * Yields the object from case 14, built from the application context and cast to
         * BillingManager by every ComponentInjector call.
         */
        private Provider viewModelSupportProvider;

        /**
         * OkHttpClient from case 17. That case passes it nothing from this graph, so the case 9
         * interceptor is not part of this client's construction here.
         */
        private Provider photoHttpClientProvider;

        /**
         * Retrofit.Builder from case 16 over the photo client; only case 15 (photo server) and
         * case 31 (gif) read it.
         */
        private Provider photoRetrofitBuilderProvider;

        private Provider photoServerServiceProvider;

        private Provider joinServiceProvider;

        /**
         * Yields the LanguageIdentificationUtil from case 19, shared by EditProfileViewModel and
         * the message room view model in case 31.
         */
        private Provider contextUtilProvider;

        private Provider loginServiceProvider;

        /**
         * Yields the DataStore from case 22. The translation, join, login-status and guideline
         * local stores each wrap this same instance.
         */
        private Provider dataStoreProvider;

        private Provider authCheckClientProvider;

        private Provider findAccountServiceProvider;

        private Provider historyServiceProvider;

        private Provider videoCallServiceProvider;

        /**
         * Yields the messaging.MessageDataSender from case 26, passed to both MainViewModel and
         * MessageBoxViewModelV2.
         */
        private Provider mainSharedStateProvider;

        private Provider mapServiceProvider;

        private Provider messageBoxServiceProvider;

        private Provider messageChatServiceProvider;

        private Provider msgServiceProvider;

        private Provider gifServiceProvider;

        private Provider splashServiceProvider;

        /**
         * Yields the VideoCallSocketManager from case 34, read only when case 33 builds the video
         * call manager.
         */
        private Provider sharedStateStoreProvider;

        /**
         * Yields the video call manager from case 33, set on both VideoCallService and
         * VideoCallViewModel.
         */
        private Provider videoCallManagerProvider;

        /**
         * Yields the video call engine from case 35, set on VideoCallService through setClient.
         */
        private Provider videoCallHelperProvider;

        /**
         * Stores the modules before initialize runs. The providers created there read these module
         * fields only later, on their first get(), so the fields must already be set by then.
         */
        private ApplicationComponentImpl(modules.NetworkModule profileApiModule, ApplicationContextModule applicationContextModule, modules.CacheModule viewModelSupportModule, app.settings.SettingsStore dataStoreModule, modules.DispatcherModule dispatcherModule, modules.PreferenceCacheModule serverConfigModule, modules.SharedPreferencesModule preferencesModule, app.di.provision.VideoCallModule videoCallModule) {
            this.serverConfigModule = serverConfigModule;
            this.preferencesModule = preferencesModule;
            this.applicationContextModule = applicationContextModule;
            this.profileApiModule = profileApiModule;
            this.dispatcherModule = dispatcherModule;
            this.viewModelSupportModule = viewModelSupportModule;
            this.dataStoreModule = dataStoreModule;
            this.videoCallModule = videoCallModule;
            // Creates no binding; every provider stays empty until something requests it.
            initialize(profileApiModule, applicationContextModule, viewModelSupportModule, dataStoreModule, dispatcherModule, serverConfigModule, preferencesModule, videoCallModule);
        }

        /**
         * Wraps each SwitchingProvider in DoubleCheck, which gives thread-safe creation on the
         * first get() and the same instance afterwards for the life of this component. Assignment
         * order is free, because providers read sibling fields only when invoked, after initialize
         * has returned. Ids and field order differ on purpose: for example, interceptorProvider
         * gets id 9 while retrofitBuilderProvider gets id 7.
         */
        private void initialize(modules.NetworkModule profileApiModule, ApplicationContextModule applicationContextModule, modules.CacheModule viewModelSupportModule, app.settings.SettingsStore dataStoreModule, modules.DispatcherModule dispatcherModule, modules.PreferenceCacheModule serverConfigModule, modules.SharedPreferencesModule preferencesModule, app.di.provision.VideoCallModule videoCallModule) {
            // SharedPreferences (id 2) is the root of the preference chain. AppPreferences (id 1)
            // reads it, and server config (0), the socket session (5), the auth interceptor (9)
            // and case 20 all read AppPreferences.
            this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(self, 2));
            this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(self, 1));
            this.serverConfigProvider = DoubleCheck.provider(new SwitchingProvider(self, 0));
            this.firebaseManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 3));
            this.profileApiProvider = DoubleCheck.provider(new SwitchingProvider(self, 4));
            this.sharedStateProvider = DoubleCheck.provider(new SwitchingProvider(self, 5));
            // These are assigned in dependency order but resolved on demand. Asking for
            // ProfileService (6) pulls the Retrofit builder (7), which pulls the client (8), which
            // pulls the interceptor (9), which pulls AppPreferences (1) and SharedPreferences (2).
            // Each is built once and reused by every later service.
            this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider(self, 9));
            this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 8));
            this.retrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider(self, 7));
            this.profileServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 6));
            this.homeServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 10));
            this.commonServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 11));
            this.bmServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 12));
            this.payServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 13));
            this.viewModelSupportProvider = DoubleCheck.provider(new SwitchingProvider(self, 14));
            // Second HTTP chain: the photo service (15) reads the alternate Retrofit builder (16),
            // which reads the default client (17). Gif service case 31 also hangs off id 16.
            this.photoHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 17));
            this.photoRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider(self, 16));
            this.photoServerServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 15));
            this.joinServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 18));
            this.contextUtilProvider = DoubleCheck.provider(new SwitchingProvider(self, 19));
            this.loginServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 21));
            this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(self, 22));
            // Assigned after ids 21 and 22 but built from them lazily. Case 20 calls authCheckUseCase
            // and setLoginStateUseCase, which in turn read loginServiceProvider (21) and
            // dataStoreProvider (22).
            this.authCheckClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 20));
            this.findAccountServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 23));
            this.historyServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 24));
            this.videoCallServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 25));
            this.mainSharedStateProvider = DoubleCheck.provider(new SwitchingProvider(self, 26));
            this.mapServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 27));
            this.messageBoxServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 28));
            this.messageChatServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 29));
            this.msgServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 30));
            this.gifServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 31));
            this.splashServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 32));
            // The socket manager (34) is assigned before the manager (33), but order does not
            // matter; case 33 reads field 5 and field 34 only when it first runs.
            this.sharedStateStoreProvider = DoubleCheck.provider(new SwitchingProvider(self, 34));
            this.videoCallManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 33));
            this.videoCallHelperProvider = DoubleCheck.provider(new SwitchingProvider(self, 35));
        }

        /**
         * Builds a new wrapper on each call around the single cached MessageBoxService.
         */
        private message.data.MessageBoxRepositoryImpl messageBoxRemoteDataSource() {
            return new message.data.MessageBoxRepositoryImpl((MessageBoxService) messageBoxServiceProvider.get());
        }

        /**
         * Each call builds a fresh repository from a new local GuidelineStore over the shared
         * DataStore and a new remote source over the shared service. The local source is the first
         * constructor argument here.
         */
        private app.messagebox.repository.MessageBoxRepository messageBoxRepository() {
            return new app.messagebox.repository.MessageBoxRepositoryImpl(messageBoxLocalDataSource(), messageBoxRemoteDataSource());
        }

        /**
         * Reads and writes through the single DataStore from case 22.
         */
        private app.translate.TranslationPreferenceStore messageChatLocalDataSource() {
            return new app.translate.TranslationPreferenceStore((DataStore) dataStoreProvider.get());
        }

        private app.chat.MessageChatServiceAdapter messageChatRemoteDataSource() {
            return new app.chat.MessageChatServiceAdapter((MessageChatService) messageChatServiceProvider.get());
        }

        /**
         * Here the remote source is the first argument and the local one the second, the reverse
         * of messageBoxRepository; each call makes both anew.
         */
        private app.chat.api.MessageChatRepository messageChatRepository() {
            return new app.chat.api.MessageChatRepositoryImpl(messageChatRemoteDataSource(), messageChatLocalDataSource());
        }

        private app.remote.service.MessageRepositoryImpl msgRemoteDataSource() {
            return new app.remote.service.MessageRepositoryImpl((MsgService) msgServiceProvider.get());
        }

        /**
         * Wraps a new MessageRepositoryImpl over the cached MsgService. The nine message use cases
         * in view model case 30 each call this and get their own instance.
         */
        private app.repository.MessageService msgRepository() {
            return new app.repository.MessageRepository(msgRemoteDataSource());
        }

        private app.pay2.PayRepositoryImpl payRemoteDataSource() {
            return new app.pay2.PayRepositoryImpl((PayService) payServiceProvider.get());
        }

        /**
         * Returns a PayDelegate over a new PayRepositoryImpl. Every pay use case gets its own
         * pair, and all of them share the singleton PayService.
         */
        private app.pay.PayRepository payRepository() {
            return new app.pay.PayDelegate(payRemoteDataSource());
        }

        private profile.ProfileRemoteDataSourceImpl profileRemoteDataSource() {
            return new profile.ProfileRemoteDataSourceImpl((ProfileService) profileServiceProvider.get());
        }

        /**
         * New per call over a new ProfileRemoteDataSourceImpl; the profile4, profile5 and several
         * message-chat use cases each obtain their own.
         */
        private com.zaldebex.global.core_data.repository.profile.ProfileRepository profileRepository() {
            return new repository.ProfileRepositoryImpl(profileRemoteDataSource());
        }

        private app.forceupdate2.SplashRepositoryImpl splashRemoteDataSource() {
            return new app.forceupdate2.SplashRepositoryImpl((SplashService) splashServiceProvider.get());
        }

        /**
         * Builds an update.UpdateRepository over a new splash source; only forceUpdateChecker
         * reads it.
         */
        private update.UpdateRepository splashRepository() {
            return new update.UpdateRepository(splashRemoteDataSource());
        }

        private app.remote.videochat.VideoCallRepositoryImpl videoCallRemoteDataSource() {
            return new app.remote.videochat.VideoCallRepositoryImpl((VideoCallService) videoCallServiceProvider.get());
        }

        /**
         * Each video chat use case gets its own repository chain over the one VideoCallService.
         */
        private app.videochat.data.VideoCallRepository videoCallRepository() {
            return new app.videochat.data.VideoChatRepositoryImpl(videoCallRemoteDataSource());
        }

        /**
         * Builds a new use case and repository chain per call. Both AuthCheckClient inputs (this
         * and setLoginStateUseCase) get separate login repositories over the same service and DataStore.
         */
        private login.usecase.AuthCheckUseCase authCheckUseCase() {
            return new login.usecase.AuthCheckUseCase(loginRepository());
        }

        private app.api2.CommonRemoteDataSource commonRemoteDataSource() {
            return new app.api2.CommonRemoteDataSource((CommonService) commonServiceProvider.get());
        }

        /**
         * Each call yields a new HomeRepositoryImpl over a new CommonRemoteDataSource, both backed
         * by the one CommonService. Callers include most profile3 use cases and retained-scope ids
         * 1 and 3.
         */
        private app.remote.api.AppApiService commonRepository() {
            return new app.remote.api.HomeRepositoryImpl(commonRemoteDataSource());
        }

        /**
         * Only case 22 calls this, and that result is memoized by DoubleCheck, so one
         * PreferencesHolder is created for the component's life.
         */
        private app.settings.PreferencesHolder dataStoreHelper() {
            return new app.settings.PreferencesHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * New ServerDataRepository per call; the photo-data, file-post and video-server use cases
         * each obtain one.
         */
        private app.repository.MessageServerApi photoServerRepository() {
            return new app.repository.ServerDataRepository(photoServerRemoteDataSource());
        }

        private app.remote.service.PhotoServerApiImpl photoServerRemoteDataSource() {
            return new app.remote.service.PhotoServerApiImpl((PhotoServerService) photoServerServiceProvider.get());
        }

        private app.account.FindAccountHandler findAccountRemoteDataSource() {
            return new app.account.FindAccountHandler((FindAccountService) findAccountServiceProvider.get());
        }

        /**
         * Each of the three find-account collaborators in the view model component calls this and
         * gets its own repository.
         */
        private account.FindAccountRepository findAccountRepository() {
            return new account.AccountDataSourceImpl(findAccountRemoteDataSource());
        }

        private app.remote.service.GifRepositoryImpl gifRemoteDataSource() {
            return new app.remote.service.GifRepositoryImpl((GifService) gifServiceProvider.get());
        }

        /**
         * Gif requests go through gifServiceProvider, which case 31 builds on the photo Retrofit
         * builder, not the main one.
         */
        private app.repository.ListRequestSource gifRepository() {
            return new app.repository.GifPagingRepository(gifRemoteDataSource());
        }

        private app.datasource.LikeRemoteDataSource historyRemoteDataSource() {
            return new app.datasource.LikeRemoteDataSource((HistoryService) historyServiceProvider.get());
        }

        /**
         * New per call over the cached HistoryService; the like, visit, new-member and
         * video-chat-history use cases each hold their own.
         */
        private app.api.LikeVisitApi historyRepository() {
            return new app.api.LikeRemoteRepository(historyRemoteDataSource());
        }

        private remote.HomeRemoteDataSource homeRemoteDataSource() {
            return new remote.HomeRemoteDataSource((HomeService) homeServiceProvider.get());
        }

        /**
         * Not cached. Each caller, including the ten home-backed arguments of view model case 14,
         * gets a new HomeRepositoryImpl and HomeRemoteDataSource over the single HomeService.
         */
        private app.home.repository.HomeRepository homeRepository() {
            return new app.home.repository.HomeRepositoryImpl(homeRemoteDataSource());
        }

        /**
         * Sets four singleton members on the application. Requesting server config first already
         * creates AppPreferences and SharedPreferences, so the third call returns the cached
         * AppPreferences instead of building it.
         */
        private MainApplication injectMembers(MainApplication application) {
            MainApplicationInjector.injectServerConfig(application, (app.serverconfig.ServerConfigManager) serverConfigProvider.get());
            MainApplicationInjector.injectFirebaseManager(application, (FirebaseManager) firebaseManagerProvider.get());
            MainApplicationInjector.injectAppPreferences(application, (AppPreferences) appPreferencesProvider.get());
            MainApplicationInjector.injectProfileApi(application, (ProfileApi) profileApiProvider.get());
            return application;
        }

        private app.join3.JoinRepositoryImpl joinRemoteDataSource() {
            return new app.join3.JoinRepositoryImpl((JoinService) joinServiceProvider.get());
        }

        /**
         * Local join store over the shared DataStore; a new one per call.
         */
        private join.JoinPreferenceStore joinLocalDataSource() {
            return new join.JoinPreferenceStore((DataStore) dataStoreProvider.get());
        }

        /**
         * Local-only repository. The join use cases that save or read stage, step, member number
         * and join data use this one, while network-facing join use cases use joinRepository.
         */
        private app.data.repository.JoinRepository joinLocalRepository() {
            return new app.data.repository.JoinRepositoryImpl(joinLocalDataSource());
        }

        /**
         * Remote join repository over the cached JoinService. Email, nickname, phone, location,
         * place and registration checks read it.
         */
        private app.data.repository.AppRepository joinRepository() {
            return new app.data.repository.JoinDataSourceImpl(joinRemoteDataSource());
        }

        /**
         * Builds its own login repository, separate from the one authCheckUseCase builds, though
         * both end on the same LoginService and DataStore.
         */
        private login.usecase.SetLoginStateUseCase setLoginStateUseCase() {
            return new login.usecase.SetLoginStateUseCase(loginRepository());
        }

        private app.session.LoginStatusPreferencesStore loginLocalDataSource() {
            return new app.session.LoginStatusPreferencesStore((DataStore) dataStoreProvider.get());
        }

        private app.auth.AuthServiceAdapter loginRemoteDataSource() {
            return new app.auth.AuthServiceAdapter((LoginService) loginServiceProvider.get());
        }

        /**
         * Builds a new repository on each call. Callers include authCheckUseCase,
         * setLoginStateUseCase, loginStatusFlowHolder and socialLinkUseCase, and none of them
         * share an instance.
         */
        private app.login.LoginRepositoryImpl loginRepository() {
            return new app.login.LoginRepositoryImpl(loginRemoteDataSource(), loginLocalDataSource());
        }

        private app.map.repository.MapRepositoryImpl mapRemoteDataSource() {
            return new app.map.repository.MapRepositoryImpl((MapService) mapServiceProvider.get());
        }

        /**
         * Adds no layer: it returns the remote data source itself, so the map use cases talk
         * straight to a new MapRepositoryImpl over the cached MapService.
         */
        private app.map.repository.MapRepositoryImpl mapRepository() {
            return mapRemoteDataSource();
        }

        /**
         * Guideline store over the shared DataStore, used as the local half of
         * messageBoxRepository.
         */
        private app.session2.GuidelineStore messageBoxLocalDataSource() {
            return new app.session2.GuidelineStore((DataStore) dataStoreProvider.get());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // A new builder per call, parented on this singleton component.
            return new ServiceCBuilder(self);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns an empty immutable set, so no entries are reported for this setting. Guava's
            // ImmutableSet.of() with no arguments returns a shared empty instance.
            return ImmutableSet.of();
        }

        @Override
        public void injectMainApplication(MainApplication application) {
            // Delegates to injectMembers, which sets the four singleton members.
            injectMembers(application);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call yields a builder for a fresh retained component parented on this
            // singleton.
            return new ActivityRetainedCBuilder(self);
        }

        // Creates the singleton binding selected by id.
        private static final class SwitchingProvider implements Provider {

            private final ApplicationComponentImpl singletonC;

            /**
             * Fixed at construction; the valid values for this switch are 0 through 35.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonC, int id) {
                this.singletonC = singletonC;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case reads its dependencies through singletonC's provider fields at call
                // time, so a dependency is created on demand and cached by its own DoubleCheck.
                // Every instance of this class is wrapped in DoubleCheck in initialize, so each
                // case body runs at most once per component.
                switch (id) {
                    case 0:
                        // Server config needs AppPreferences, so the first request for id 0 also
                        // creates ids 1 and 2.
                        return modules.RepositoryProvider.provideRepository(singletonC.serverConfigModule, (AppPreferences) singletonC.appPreferencesProvider.get());
                    case 1:
                        // AppPreferences wraps the SharedPreferences from case 2; the interceptor,
                        // socket session, auth client and most injected classes read this one
                        // instance.
                        return modules.SettingsProvider.provideSettings(singletonC.preferencesModule, (SharedPreferences) singletonC.sharedPreferencesProvider.get());
                    case 2:
                        // Built from the application context, not an activity context, so it lives
                        // as long as this component.
                        return modules.SharedPreferencesProvider.provideSharedPreferences(singletonC.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
                    case 3:
                        // Created with new and no arguments, then shared by the application, the
                        // activities, the view models and AuthCheckClient.
                        return new FirebaseManager();
                    case 4:
                        // The ProfileApi client comes from profileApiModule alone and does not
                        // depend on the HTTP chain.
                        return modules.NetworkProvider.provideClient(singletonC.profileApiModule);
                    case 5:
                        // The socket session reads AppPreferences, so creating it also creates ids
                        // 1 and 2 if they do not exist yet.
                        return new app.socket.MainSocketSession((AppPreferences) singletonC.appPreferencesProvider.get());
                    case 6:
                        // Profile service over the main Retrofit builder, the first of many
                        // services built through app.network.NetworkModule.INSTANCE.
                        return app.network.NetworkModule.INSTANCE.profileService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 7:
                        return app.network.NetworkModule.INSTANCE.createRetrofitBuilder((okhttp3.OkHttpClient) singletonC.httpClientProvider.get());
                    case 8:
                        return app.network.NetworkModule.INSTANCE.createHttpClient((okhttp3.Interceptor) singletonC.interceptorProvider.get());
                    case 9:
                        // The interceptor takes AppPreferences, so every service built on the main
                        // Retrofit builder depends on the preference chain.
                        return app.network.NetworkModule.INSTANCE.authInterceptor((AppPreferences) singletonC.appPreferencesProvider.get());
                    case 10:
                        return app.network.NetworkModule.INSTANCE.homeService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 11:
                        return app.network.NetworkModule.INSTANCE.commonService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 12:
                        return app.network.NetworkModule.INSTANCE.bmService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 13:
                        return app.network.NetworkModule.INSTANCE.payService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 14:
                        // The support object is built from the application context through
                        // viewModelSupportModule.
                        return modules.CacheProvider.provideStorage(singletonC.viewModelSupportModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
                    case 15:
                        return app.network.NetworkModule.INSTANCE.photoServerService((retrofit2.Retrofit.Builder) singletonC.photoRetrofitBuilderProvider.get());
                    case 16:
                        return app.network.NetworkModule.INSTANCE.createAltRetrofitBuilder((okhttp3.OkHttpClient) singletonC.photoHttpClientProvider.get());
                    case 17:
                        // Takes no argument from this component, which sets it apart from case 8.
                        return app.network.NetworkModule.INSTANCE.createDefaultHttpClient();
                    case 18:
                        return app.network.NetworkModule.INSTANCE.joinService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 19:
                        return new app.core.context.LanguageIdentificationUtil();
                    case 20:
                        // The only singleton built from per-call use cases. Both use cases are
                        // made once here and then held for the component's life through the
                        // DoubleCheck wrapper.
                        return new AuthCheckClient(singletonC.authCheckUseCase(), singletonC.setLoginStateUseCase(), (AppPreferences) singletonC.appPreferencesProvider.get(),
                                (FirebaseManager) singletonC.firebaseManagerProvider.get());
                    case 21:
                        return app.network.NetworkModule.INSTANCE.loginService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 22:
                        // Passes a PreferencesHolder built from the application context to the
                        // DataStore module; the DataStore returned is then shared by every local
                        // store.
                        return app.settings.DataStoreModule.provideTransMsg(singletonC.dataStoreModule, singletonC.dataStoreHelper());
                    case 23:
                        return app.network.NetworkModule.INSTANCE.findAccountService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 24:
                        return app.network.NetworkModule.INSTANCE.historyService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 25:
                        return app.network.NetworkModule.INSTANCE.videoCallService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 26:
                        // Created with new and no arguments, then shared by the view models that
                        // read mainSharedStateProvider.
                        return new messaging.MessageDataSender();
                    case 27:
                        return app.network.NetworkModule.INSTANCE.mapService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 28:
                        return app.network.NetworkModule.INSTANCE.messageBoxService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 29:
                        return app.network.NetworkModule.INSTANCE.messageChatService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 30:
                        return app.network.NetworkModule.INSTANCE.msgService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 31:
                        return app.network.NetworkModule.INSTANCE.gifService((retrofit2.Retrofit.Builder) singletonC.photoRetrofitBuilderProvider.get());
                    case 32:
                        return app.network.NetworkModule.INSTANCE.splashService((retrofit2.Retrofit.Builder) singletonC.retrofitBuilderProvider.get());
                    case 33:
                        // Requires the socket session (5) and the video-call socket manager (34),
                        // both singletons, so the manager and every other reader of id 5 share one
                        // session.
                        return app.di.provision.ParamServiceProvisionModule.provideParamService(singletonC.videoCallModule, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get(), (app.socket.VideoCallSocketManager) singletonC.sharedStateStoreProvider.get());
                    case 34:
                        return new app.socket.VideoCallSocketManager();
                    case 35:
                        // Built from videoCallModule only, without reading any other provider.
                        return app.di.provision.ServiceProvisionModule.provideService(singletonC.videoCallModule);
                    default:
                        // Cannot be reached with the ids assigned in initialize. A new binding
                        // needs both a case here and a field assignment there, or get() throws
                        // AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }
        }

    }

    /**
     * Service-level component with no cached bindings of its own; it only passes singleton or
     * newly created members into the two injectable services.
     */
    private static final class ServiceComponentImpl extends ServiceC {

        private final ApplicationComponentImpl singletonC;

        private final ServiceComponentImpl self = this;

        private ServiceComponentImpl(ApplicationComponentImpl singletonC, Service service) {
            this.singletonC = singletonC;
        }

        @Override
        public void injectFCMService(FCMService service) {
            // Resolves to the FCMService overload of injectMembers by the argument's static type.
            injectMembers(service);
        }

        @Override
        public void injectVideoCallService(com.zaldebex.global.feature_videocall.service.VideoCallService service) {
            injectMembers(service);
        }

        /**
         * The second member is a new NotificationHelper for each injection, while the first is the singleton
         * AppPreferences.
         */
        private FCMService injectMembers(FCMService service) {
            service.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            service.setNotificationManager(new app.notification.NotificationHelper());
            return service;
        }

        /**
         * Both members are singletons, so the service and VideoCallViewModel (case 46) hold the
         * same VideoCallManager instance.
         */
        private com.zaldebex.global.feature_videocall.service.VideoCallService injectMembers(com.zaldebex.global.feature_videocall.service.VideoCallService service) {
            service.setManager((manager.VideoCallManager) singletonC.videoCallManagerProvider.get());
            service.setClient((videocall3.VideoCallEngine) singletonC.videoCallHelperProvider.get());
            return service;
        }

    }

    /**
     * Per retained scope, which Hilt keeps across configuration changes of an activity. It caches
     * the retained lifecycle and three use cases, which view model components read through their
     * activityRetainedC field.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedC {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl self = this;

        private Provider retainedLifecycleProvider;

        private Provider commonUseCasePProvider;

        private Provider messageChatUseCaseEProvider;

        private Provider commonUseCaseRProvider;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl singletonC) {
            this.singletonC = singletonC;
            // initialize runs from the constructor, so the providers exist before any child
            // component can ask for them.
            this.initialize();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Every activity component built here shares this retained component, so view models
            // under any of them see the same retained use case instances.
            return new ActivityCBuilder(singletonC, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same lifecycle object for as long as this component lives, because
            // provider 0 is DoubleCheck-wrapped.
            return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
        }

        /**
         * DoubleCheck makes each of these bindings once per retained component. The instances of
         * app.profile3.GetMemberInfoUseCase, app.messagechat2.GetMessageChatMemberInfoUseCase and ptrusecase.GetPtrInfoMessageUseCase are therefore shared by all view models that ask for them in
         * this scope.
         */
        private void initialize() {
            this.retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, self, 0));
            this.commonUseCasePProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, self, 1));
            this.messageChatUseCaseEProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, self, 2));
            this.commonUseCaseRProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, self, 3));
        }

        private static final class SwitchingProvider implements Provider {

            private final ApplicationComponentImpl singletonC;

            private final ActivityRetainedComponentImpl activityRetainedC;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, int id) {
                this.singletonC = singletonC;
                this.activityRetainedC = activityRetainedC;
                this.id = id;
            }

            /**
             * The if-chain is equivalent to a switch on id. 0 gives the retained lifecycle, 1
             * gives app.profile3.GetMemberInfoUseCase, 2 gives app.messagechat2.GetMessageChatMemberInfoUseCase, 3 gives ptrusecase.GetPtrInfoMessageUseCase, and any other id throws AssertionError.
             * Each of the use cases receives its own new repository.
             */
            @Override
            public Object get() {
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            if (providerId != 3) {
                                throw new AssertionError(id);
                            }
                            return new ptrusecase.GetPtrInfoMessageUseCase(singletonC.commonRepository());
                        }
                        return new app.messagechat2.GetMessageChatMemberInfoUseCase(singletonC.messageChatRepository());
                    }
                    return new app.profile3.GetMemberInfoUseCase(singletonC.commonRepository());
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }

    }

    /**
     * One per activity instance. It keeps the Activity for ResultObserver and the social-login
     * clients, and it builds view model factories and the child fragment and view components.
     */
    private static final class ActivityComponentImpl extends ActivityC {

        /**
         * Read by resultObserver() and by the login client factories' create methods.
         */
        private final Activity activity;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ApplicationComponentImpl singletonC;

        private final ActivityComponentImpl self = this;

        /**
         * Wrapped in SingleCheck, so one factory is kept per activity component; the same holds
         * for the two factory fields below.
         */
        private Provider googleLoginClientFactoryProvider;

        private Provider facebookLoginClientFactoryProvider;

        private Provider appleLoginClientFactoryProvider;

        private ActivityComponentImpl(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, Activity activity) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activity = activity;
            this.initialize(activity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Child fragment components receive this activity component, which is where
            // activityUtils() and loginClientFactory() come from for fragments.
            return new FragmentCBuilder(singletonC, activityRetainedC, self);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // New builder per call; it still needs a SavedStateHandle and a ViewModelLifecycle
            // before build.
            return new ViewModelCBuilder(singletonC, activityRetainedC);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // Child view components receive this activity component for the PermissionGroups that
            // CustomWebView gets.
            return new ViewCBuilder(singletonC, activityRetainedC, self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key set with a fresh ViewModelCBuilder. The builder has no inputs yet; a
            // SavedStateHandle and a lifecycle must be supplied before build, or it throws
            // IllegalStateException.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
        }

        private void initialize(Activity activity) {
            // SingleCheck keeps the first result without locking, so if two threads raced on the
            // first get() each could build a factory. After that, every call returns the stored
            // one.
            this.googleLoginClientFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonC, activityRetainedC, self, 0));
            this.facebookLoginClientFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonC, activityRetainedC, self, 1));
            this.appleLoginClientFactoryProvider = SingleCheck.provider(new SwitchingProvider(singletonC, activityRetainedC, self, 2));
        }

        private LoginClientFactory loginClientFactory() {
            // A new LoginClientFactory per call, but the three factories inside are the ones
            // memoized for this activity. WebViewActivity, LoginActivity, JoinActivity and
            // SocialLinkFragment each get a new outer object over shared inner factories.
            return new LoginClientFactory((GoogleLoginClient.Factory) googleLoginClientFactoryProvider.get(),
                    (FacebookLoginClient.Factory) facebookLoginClientFactoryProvider.get(),
                    (AppleLoginClient.Factory) appleLoginClientFactoryProvider.get());
        }

        /**
         * Built from the application context, not from this activity, so it holds no reference to
         * the activity; each call returns a new instance.
         */
        private app.config.PermissionGroups activityUtils() {
            return new app.config.PermissionGroups(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
        }

        private ResultObserver resultObserver() {
            // Wraps the activity stored in this component; each injection gets its own observer.
            return new ResultObserver(activity);
        }

        /**
         * Called by the AppleLoginClient factory on every create, so each Apple client gets its
         * own CountryHelper built from the application context.
         */
        private app.core.context.CountryHelper appleLoginSupport() {
            return new app.core.context.CountryHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
        }

        /**
         * Only SplashActivity receives this loader, through SplashFieldInjector.
         */
        private app.core.context.UserAgentLoader splashSupport() {
            return new app.core.context.UserAgentLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
        }

        /**
         * The three ObservedStateInjector setters recur across many activities: a result observer, the shared
         * state singleton and FirebaseManager. Every one of those activities sees the same shared
         * state and FirebaseManager instances.
         */
        private CameraAuthActivity injectMembers(CameraAuthActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            // Going by the arguments, injectEventBus receives the MainSocketSession from singleton
            // id 5 and injectSharedState receives FirebaseManager from id 3.
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return activity;
        }

        /**
         * Same three-member pattern as CameraAuthActivity, with nothing extra.
         */
        private HistoryActivity injectMembers(HistoryActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return activity;
        }

        /**
         * Besides the common three members, MainActivity receives AppPreferences, activity
         * utilities and a new NoticeDialog for each injection.
         */
        private MainActivity injectMembers(MainActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            activity.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            // A fresh PermissionGroups per injection, built from the application context.
            activity.setPermissionConstants(activityUtils());
            activity.setNoticeDialog(new app.dialog2.NoticeDialog());
            return activity;
        }

        /**
         * Same three members as HistoryActivity.
         */
        private MessageActivity injectMembers(MessageActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return activity;
        }

        /**
         * Uses a different setter set from the ObservedStateInjector group. No result observer or FirebaseManager
         * is injected into this activity.
         */
        private MessageRoomActivity injectMembers(MessageRoomActivity activity) {
            activity.setMainSocketSession((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            activity.setPermissionConstants(activityUtils());
            return activity;
        }

        private NotificationActivity injectMembers(NotificationActivity activity) {
            // The only member is the ProfileApi singleton (id 4), passed through
            // setApplicationLifecycleCallback.
            activity.setApplicationLifecycleCallback((ProfileApi) singletonC.profileApiProvider.get());
            return activity;
        }

        /**
         * The common three plus AppPreferences and the ProfileApi singleton, the same instances
         * MainApplication received in its injectMembers.
         */
        private ProfileActivity injectMembers(ProfileActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            activity.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            activity.setApplicationLifecycleCallback((ProfileApi) singletonC.profileApiProvider.get());
            return activity;
        }

        private ProfileV2Activity injectMembers(ProfileV2Activity activity) {
            // Receives only the socket session, with no result observer, preferences or
            // FirebaseManager.
            activity.setMainSocketSession((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            return activity;
        }

        private EditProfileActivity injectMembers(EditProfileActivity activity) {
            // Permission groups and preferences only; none of the three ObservedStateInjector
            // members.
            activity.setPermissionConstants(activityUtils());
            activity.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            return activity;
        }

        private WebViewActivity injectMembers(WebViewActivity activity) {
            // The common three plus preferences, permission groups and a login client factory: six
            // members, the same count as MainActivity, and only SplashActivity sets more (seven).
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            activity.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            activity.setPermissionConstants(activityUtils());
            activity.setLoginClientFactory(loginClientFactory());
            return activity;
        }

        private LoginActivity injectMembers(LoginActivity activity) {
            // Uses LoginActivityInjector rather than ObservedStateInjector, so it gets a result
            // observer but no socket session or FirebaseManager.
            com.zaldebex.global.ui.login.LoginActivityInjector.injectLoginClientFactory(activity, loginClientFactory());
            com.zaldebex.global.ui.login.LoginActivityInjector.injectResultObserver(activity, resultObserver());
            com.zaldebex.global.ui.login.LoginActivityInjector.injectPreferenceUtil(activity, (AppPreferences) singletonC.appPreferencesProvider.get());
            return activity;
        }

        private JoinActivity injectMembers(JoinActivity activity) {
            // No ObservedStateInjector members; like LoginActivity it gets a login client factory
            // whose inner factories are tied to this activity.
            app.join.injection.JoinActivityFieldSetter.setPermissionConstants(activity, activityUtils());
            app.join.injection.JoinActivityFieldSetter.setPreferenceUtil(activity, (AppPreferences) singletonC.appPreferencesProvider.get());
            app.join.injection.JoinActivityFieldSetter.setLoginClientFactory(activity, loginClientFactory());
            return activity;
        }

        private VideoCallActivity injectMembers(VideoCallActivity activity) {
            // The common three members only.
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return activity;
        }

        private DeepLinkActivity injectMembers(DeepLinkActivity activity) {
            // Same single ProfileApi member as NotificationActivity.
            activity.setApplicationLifecycleCallback((ProfileApi) singletonC.profileApiProvider.get());
            return activity;
        }

        private SplashActivity injectMembers(SplashActivity activity) {
            // Seven members: the common three plus server config, preferences, permission groups
            // and the user-agent loader.
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            // The ServerConfigManager singleton from id 0, the same instance MainApplication and
            // ServerChangeFragment receive.
            splash.ui.SplashFieldInjector.injectAccessUrlUtil(activity, (app.serverconfig.ServerConfigManager) singletonC.serverConfigProvider.get());
            splash.ui.SplashFieldInjector.injectPreferenceUtil(activity, (AppPreferences) singletonC.appPreferencesProvider.get());
            splash.ui.SplashFieldInjector.injectPermissionConstants(activity, activityUtils());
            splash.ui.SplashFieldInjector.injectUserAgentGetter(activity, splashSupport());
            return activity;
        }

        private SubscribeActivity injectMembers(SubscribeActivity activity) {
            // Socket session only, like ProfileV2Activity.
            activity.setMainSocketSession((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            return activity;
        }

        private VideoCallEndActivity injectMembers(VideoCallEndActivity activity) {
            // Socket session only.
            activity.setMainSocketSession((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            return activity;
        }

        private VideoCallRequestActivity injectMembers(VideoCallRequestActivity activity) {
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            // setRequestData receives a fresh PermissionGroups after the common three members.
            app.videocall.VideoCallRequestFields.setRequestData(activity, activityUtils());
            return activity;
        }

        private UserStopActivity injectMembers(UserStopActivity activity) {
            // The common three members only.
            app.base2.ObservedStateInjector.injectResultObserver(activity, resultObserver());
            app.base2.ObservedStateInjector.injectEventBus(activity, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            app.base2.ObservedStateInjector.injectSharedState(activity, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return activity;
        }

        @Override
        public void injectWebViewActivity(WebViewActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectHistoryActivity(HistoryActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectProfileV2Activity(ProfileV2Activity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectEditProfileActivity(EditProfileActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectAdminProfileActivity(AdminProfileActivity activity) {
        }

        @Override
        public void injectTermsActivity(TermsActivity activity) {
        }

        @Override
        public void injectDeepLinkActivity(DeepLinkActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectLoginActivity(LoginActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void inject(JoinActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectVideoCallActivity(VideoCallActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectSubscribeActivity(SubscribeActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectVideoCallEndActivity(VideoCallEndActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectVideoCallRequestActivity(VideoCallRequestActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectUserStopActivity(UserStopActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectMessageRoomActivity(MessageRoomActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectMessageActivity(MessageActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectNotificationActivity(NotificationActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectProfileActivity(ProfileActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectCameraAuthActivity(CameraAuthActivity activity) {
            injectMembers(activity);
        }

        @Override
        public Set getViewModelKeys() {
            // Uses Guava's six-plus-varargs overload: the first six names are separate arguments
            // and the rest travel in the String array.
            return ImmutableSet.of("com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel", app.home.ui.AdminViewModelClass.getViewModelClassName(), app.viewmodel.purchase.AmberPurchaseViewModelClassName.getClassName(), app.viewmodel.purchase.BoostViewModelClassName.getClassName(),
                    com.zaldebex.global.feature_message.viewmodel.BottomMenuViewModelName.getClassName(), "com.zaldebex.global.feature_auth.CameraAuthViewModel",
                    new String[]{"com.zaldebex.global.deeplink.DeepLinkViewModel", com.zaldebex.global.feature_edit_profile.EditProfileViewModelName.getEditProfileViewModelName(), app.findaccount.state.FindAccountViewModelClass.getViewModelClassName(), app.viewmodel.dialog.HideAccountViewModelClassName.getClassName(),
                    app.dialog.HomeFilterViewModelName.getClassName(), app.home.ui.HomeViewModelV2Class.getViewModelClassName(), "com.zaldebex.global.home.HomeViewModelV3", "com.zaldebex.global.home.HomeViewModel", app.home.ui.HomeViewModelClass.getViewModelClassName(), app.viewmodel.dialog.InappBillingViewModelClassName.getClassName(), "com.zaldebex.global.feature_join.state2.JoinIntroduceViewModel", app.join.JoinViewModelClassName.getClassName(),
                    app.like.ui.LorriTroViewModelName.getClassName(), "com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel", "com.zaldebex.global.ui.login.LoginViewModel", "com.zaldebex.global.ui.main.MainViewModel", app.profile.screen.MapMyProfileScreenViewModelNames.getClassName(), app.profile.screen.MapProfileScreenViewModelNames.getClassName(),
                    com.zaldebex.global.feature_map.MapViewModelNames.getViewModelClassName(), "com.zaldebex.global.common_dialog.dialog.media.MediaVideoViewModel", "com.zaldebex.global.ui.main.message.list.MessageBoxViewModelV2", app.messagechat.MessageChatViewModelNames.getClassName(),
                    com.zaldebex.global.feature_message.viewmodel.MessageListViewModelName.getClassName(), app.message.MessageProfileViewModelName.getViewModelClassName(),
                    com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModelName.getClassName(), "com.zaldebex.global.ui.main.message.room.MessageRoomViewModel", "com.zaldebex.global.ui.main.myPage.MyPageViewModel", "com.zaldebex.global.ui.navigation.NavigationViewModel", "com.zaldebex.global.feature_history.viewmodel.NewMemberViewModel",
                    app.findaccount.state.PhoneNumberViewModelClass.getViewModelClassName(), "com.zaldebex.global.feature_profile.ProfileActivityViewModel", "com.zaldebex.global.feature_profile_compose.ProfileV2VieModel", "com.zaldebex.global.feature_profile.ProfileViewModel", app.viewmodel.dialog.RewardAdViewModelClassName.getClassName(), server.ServerChangeViewModelName.getViewModelClassName(), "com.zaldebex.global.ui.main.social.SocialLinkAccountViewModel", splash.ui.SplashViewModelClassName.getClassName(),
                    app.viewmodel.purchase.SubscribeViewModelClassName.getClassName(), app.viewmodel.dialog.UserWarnViewModelClassName.getClassName(), app.videocall.VideoCallRequestViewModelClass.getViewModelClassName(), videocall2.VideoCallViewModelNames.getClassName(), "com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel", "com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel", "com.zaldebex.global.feature_message.dialog.VoiceRecordViewModel",
                    com.zaldebex.global.feature_edit_profile.VoiceViewModelName.getVoiceViewModelName(), app.webview.di.WebViewViewModelName.getClassName()});
        }

        // Creates the social login client factory selected by id.
        private static final class SwitchingProvider implements Provider {

            private final ApplicationComponentImpl singletonC;

            private final ActivityRetainedComponentImpl activityRetainedC;

            private final ActivityComponentImpl activityC;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC, int id) {
                this.singletonC = singletonC;
                this.activityRetainedC = activityRetainedC;
                this.activityC = activityC;
                this.id = id;
            }

            @Override
            public Object get() {
                // Same if-chain style as the retained provider. Id 0 gives the GoogleLoginClient
                // factory, 1 the FacebookLoginClient factory, 2 the AppleLoginClient factory, and
                // any other id throws AssertionError.
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            throw new AssertionError(id);
                        }
                        // Each anonymous factory captures activityC, so every create call reads
                        // activityC.activity at that moment and builds a new client; the factory
                        // itself keeps no client.
                        return new AppleLoginClient.Factory() {
                            @Override
                            public AppleLoginClient create(SocialLoginListener listener) {
                                // The Apple client is the only one that also needs a
                                // CountryHelper, made fresh for every client.
                                return new AppleLoginClient(activityC.activity, activityC.appleLoginSupport(), listener);
                            }
                        };
                    }
                    return new FacebookLoginClient.Factory() {
                        @Override
                        public FacebookLoginClient create(SocialLoginListener listener) {
                            // Gets the activity and the caller's listener only; a new client per
                            // create call.
                            return new FacebookLoginClient(activityC.activity, listener);
                        }
                    };
                }
                return new GoogleLoginClient.Factory() {
                    @Override
                    public GoogleLoginClient create(SocialLoginListener listener) {
                        // Same shape as the Facebook factory: a new client per create, bound to
                        // this component's activity.
                        return new GoogleLoginClient(activityC.activity, listener);
                    }
                };
            }
        }

    }

    /**
     * One per fragment; it stores its parents but not the fragment. Members come from singletons
     * or from the parent activity component's helpers, which build fresh objects per call.
     */
    private static final class FragmentComponentImpl extends FragmentC {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private final FragmentComponentImpl self = this;

        private FragmentComponentImpl(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC, Fragment fragment) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Passes all four components down, so views inside the fragment keep access to the
            // whole chain.
            return new ViewWithFragmentCBuilder(singletonC, activityRetainedC, activityC, self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent activity component, so view model lookups from a fragment
            // use the same key set and a fresh view-model builder bound to the same singleton and
            // retained components.
            return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(lorritro.LorriTroFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(messagebox.MessageBoxFragmentV2 fragment) {
        }

        @Override
        public void injectRoomFragment(com.zaldebex.global.feature_message.fragment.MessageListFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(dialogfragment.ComposeBottomSheetDialog fragment) {
        }

        @Override
        public void inject(dialogfragment.ComposeDialog fragment) {
        }

        @Override
        public void attach(app.like.ui.HiltFragmentBase fragment) {
        }

        @Override
        public void injectServerSelectDialog(server.ServerSelectDialog fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFragment(lorritro.VisitHistoryFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(com.zaldebex.global.feature_message.dialog.VoiceRecordDialog fragment) {
        }

        @Override
        public void injectFragment(lorritro.VideoChatHistoryFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFragment(com.zaldebex.global.feature_message.fragment.MessageRoomFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFragment(lorritro.NewMemberFragment fragment) {
        }

        @Override
        public void injectMessageFragment(MessageFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(app.profile.ProfileFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectServerChangeFragment(ServerChangeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(app.social.SocialLinkFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(app.map2.FilterBottomSheet fragment) {
            // Injected inline, without an injectMembers helper: the AppPreferences singleton, then
            // a fresh PermissionGroups through setHelper.
            fragment.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            fragment.setHelper(activityC.activityUtils());
        }

        @Override
        public void inject(videocall.VideoCallFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(mypage.MyPageFragment fragment) {
        }

        @Override
        public void injectHomeFragment(app.home.ui.HomeFragmentV3 fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(videocall.VideoCallRequestFragment fragment) {
            injectMembers(fragment);
        }

        private MessageFragment injectMembers(MessageFragment fragment) {
            // The socket session, AppPreferences and a fresh PermissionGroups, each passed through
            // MessageFragmentMemberInjector.
            com.zaldebex.global.feature_message.fragment.MessageFragmentMemberInjector.injectMainSocket(fragment, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            com.zaldebex.global.feature_message.fragment.MessageFragmentMemberInjector.injectAppPreferences(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            com.zaldebex.global.feature_message.fragment.MessageFragmentMemberInjector.injectPermissionGroups(fragment, activityC.activityUtils());
            return fragment;
        }

        private com.zaldebex.global.feature_message.fragment.MessageRoomFragment injectMembers(com.zaldebex.global.feature_message.fragment.MessageRoomFragment fragment) {
            // Preferences and a fresh PermissionGroups, set through plain setters.
            fragment.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            fragment.setPermissionConstants(activityC.activityUtils());
            return fragment;
        }

        private com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog injectMembers(com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog fragment) {
            // A fresh PermissionGroups, then the preferences singleton, set through
            // FilterDialogSetters.
            app.dialog.FilterDialogSetters.injectPermissionConstants(fragment, activityC.activityUtils());
            app.dialog.FilterDialogSetters.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private app.home.ui.HomeFragmentV3 injectMembers(app.home.ui.HomeFragmentV3 fragment) {
            // Going by the arguments, setUiState takes the PermissionGroups and setUserState takes
            // the AppPreferences singleton.
            app.home.ui.HomeFragmentFields.setUiState(fragment, activityC.activityUtils());
            app.home.ui.HomeFragmentFields.setUserState(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private lorritro.LorriTroFragment injectMembers(lorritro.LorriTroFragment fragment) {
            // Preferences singleton only.
            lorritro.LorriTroFragment_MembersInjector.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private com.zaldebex.global.feature_message.fragment.MessageListFragment injectMembers(com.zaldebex.global.feature_message.fragment.MessageListFragment fragment) {
            // The socket session and preferences, set through RoomFragmentMemberInjector.
            com.zaldebex.global.feature_message.fragment.RoomFragmentMemberInjector.injectMainSocket(fragment, (app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            com.zaldebex.global.feature_message.fragment.RoomFragmentMemberInjector.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private app.profile.ProfileFragment injectMembers(app.profile.ProfileFragment fragment) {
            // ProfileApi, preferences and a fresh PermissionGroups; ProfileApi is the same
            // singleton ProfileActivity receives.
            fragment.setProfileApi((ProfileApi) singletonC.profileApiProvider.get());
            fragment.setPreferenceUtil((AppPreferences) singletonC.appPreferencesProvider.get());
            fragment.setPermissionConstants(activityC.activityUtils());
            return fragment;
        }

        private server.ServerSelectDialog injectMembers(server.ServerSelectDialog fragment) {
            // Preferences singleton only.
            server.FragmentFieldInjector.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        @Override
        public void inject(app.onboarding.OnboardingFragment fragment) {
            // Assigns the public field directly, with no setter or helper in between.
            fragment.preferenceUtil = (AppPreferences) singletonC.appPreferencesProvider.get();
        }

        private ServerChangeFragment injectMembers(ServerChangeFragment fragment) {
            // The server config singleton (id 0) and preferences; requesting server config first
            // already creates the preference chain.
            server.ServerChangeFragmentHelper.setServerConfigManager(fragment, (app.serverconfig.ServerConfigManager) singletonC.serverConfigProvider.get());
            server.ServerChangeFragmentHelper.setPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private app.social.SocialLinkFragment injectMembers(app.social.SocialLinkFragment fragment) {
            // Gets a new LoginClientFactory from the activity component. Its inner factories are
            // the ones memoized for the hosting activity, so the clients it creates are bound to
            // that activity.
            fragment.setLoginClientFactory(activityC.loginClientFactory());
            return fragment;
        }

        private videocall.VideoCallRequestFragment injectMembers(videocall.VideoCallRequestFragment fragment) {
            // A fresh PermissionGroups and the shared socket session.
            fragment.setPermissionConstants(activityC.activityUtils());
            fragment.setMainSocket((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            return fragment;
        }

        private videocall.VideoCallFragment injectMembers(videocall.VideoCallFragment fragment) {
            // Shared socket session only.
            fragment.setMainSocket((app.socket.MainSocketSession) singletonC.sharedStateProvider.get());
            return fragment;
        }

        private lorritro.VideoChatHistoryFragment injectMembers(lorritro.VideoChatHistoryFragment fragment) {
            // Preferences singleton only.
            lorritro.VideoChatHistoryFragment_MembersInjector.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

        private lorritro.VisitHistoryFragment injectMembers(lorritro.VisitHistoryFragment fragment) {
            // Preferences singleton only.
            lorritro.VisitHistoryFragment_MembersInjector.injectPreferenceUtil(fragment, (AppPreferences) singletonC.appPreferencesProvider.get());
            return fragment;
        }

    }

    /**
     * View component under an activity; only CustomWebView is injected here.
     */
    private static final class ViewComponentImpl extends ViewC {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private final ViewComponentImpl self = this;

        private ViewComponentImpl(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC, View view) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        private CustomWebView injectMembers(CustomWebView view) {
            // Going by the arguments, the event handler slot gets a fresh PermissionGroups and the
            // page handler slot gets AppPreferences.
            app.webbridge.WebViewListeners.setEventHandler(view, activityC.activityUtils());
            app.webbridge.WebViewListeners.setPageHandler(view, (AppPreferences) singletonC.appPreferencesProvider.get());
            return view;
        }

        @Override
        public void injectCustomWebView(CustomWebView view) {
            injectMembers(view);
        }

    }

    /**
     * Holds its four parents and defines no injection methods of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentC {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ActivityComponentImpl activityC;

        private final FragmentComponentImpl fragmentC;

        private final ViewWithFragmentComponentImpl self = this;

        private ViewWithFragmentComponentImpl(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ActivityComponentImpl activityC, FragmentComponentImpl fragmentC, View view) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
            this.fragmentC = fragmentC;
        }

    }

    /**
     * One per view model creation request. It keeps the SavedStateHandle and 52 providers that are
     * not cached, each building a new view model with freshly built use cases on every get().
     */
    private static final class ViewModelComponentImpl extends ViewModelC {

        private final ApplicationComponentImpl singletonC;

        private final ActivityRetainedComponentImpl activityRetainedC;

        private final ViewModelComponentImpl self = this;

        /**
         * Passed to every view model constructor that takes one. Each request gets its own
         * component, so view models built from different components never share a handle.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Unlike the singleton and retained providers, these fields are not wrapped in
         * DoubleCheck, so every get() builds another view model; keeping one instance is up to the
         * caller.
         */
        private Provider adminProfileViewModelProvider;

        private Provider adminViewModelProvider;

        private Provider amberPurchaseViewModelProvider;

        private Provider boostViewModelProvider;

        private Provider bottomMenuViewModelProvider;

        private Provider cameraAuthViewModelProvider;

        private Provider deepLinkViewModelProvider;

        private Provider editProfileViewModelProvider;

        private Provider findAccountViewModelProvider;

        private Provider hideAccountViewModelProvider;

        private Provider homeFilterViewModelProvider;

        private Provider homeViewModelV2Provider;

        private Provider homeViewModelV3Provider;

        private Provider homeViewModelProvider;

        private Provider mainHomeViewModelProvider;

        private Provider inappBillingViewModelProvider;

        private Provider joinIntroduceViewModelProvider;

        private Provider joinViewModelProvider;

        private Provider lorriTroViewModelV2Provider;

        private Provider lorriTroViewModelProvider;

        private Provider loginViewModelProvider;

        private Provider mainViewModelProvider;

        private Provider mapMyProfileScreenViewModelProvider;

        private Provider mapProfileScreenViewModelProvider;

        private Provider mapViewModelProvider;

        private Provider mediaVideoViewModelProvider;

        private Provider messageBoxViewModelV2Provider;

        private Provider messageChatViewModelProvider;

        private Provider messageListViewModelProvider;

        private Provider messageProfileViewModelProvider;

        private Provider messageRoomViewModelProvider;

        private Provider mainMessageRoomViewModelProvider;

        private Provider myPageViewModelProvider;

        private Provider navigationViewModelProvider;

        private Provider newMemberViewModelProvider;

        private Provider phoneNumberViewModelProvider;

        private Provider profileActivityViewModelProvider;

        private Provider profileV2VieModelProvider;

        private Provider profileViewModelProvider;

        private Provider rewardAdViewModelProvider;

        private Provider serverChangeViewModelProvider;

        private Provider socialLinkAccountViewModelProvider;

        private Provider splashViewModelProvider;

        private Provider subscribeViewModelProvider;

        private Provider userWarnViewModelProvider;

        private Provider videoCallRequestViewModelProvider;

        private Provider videoCallViewModelProvider;

        private Provider videoChatHistoryViewModelProvider;

        private Provider visitHistoryViewModelProvider;

        private Provider voiceRecordViewModelProvider;

        private Provider voiceViewModelProvider;

        private Provider webViewViewModelProvider;

        private ViewModelComponentImpl(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.savedStateHandle = savedStateHandle;
            this.initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Ids run 0 to 51 in the same order as the entries in getHiltViewModelMap. A new view
         * model needs a field, an id here, a case in the switch and a map entry, all four in step.
         */
        private void initialize(SavedStateHandle handle, ViewModelLifecycle viewModelLifecycle) {
            this.adminProfileViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 0);
            this.adminViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 1);
            this.amberPurchaseViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 2);
            this.boostViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 3);
            this.bottomMenuViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 4);
            this.cameraAuthViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 5);
            this.deepLinkViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 6);
            this.editProfileViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 7);
            this.findAccountViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 8);
            this.hideAccountViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 9);
            this.homeFilterViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 10);
            this.homeViewModelV2Provider = new SwitchingProvider(singletonC, activityRetainedC, self, 11);
            this.homeViewModelV3Provider = new SwitchingProvider(singletonC, activityRetainedC, self, 12);
            this.homeViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 13);
            this.mainHomeViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 14);
            this.inappBillingViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 15);
            this.joinIntroduceViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 16);
            this.joinViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 17);
            this.lorriTroViewModelV2Provider = new SwitchingProvider(singletonC, activityRetainedC, self, 18);
            this.lorriTroViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 19);
            this.loginViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 20);
            this.mainViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 21);
            this.mapMyProfileScreenViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 22);
            this.mapProfileScreenViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 23);
            this.mapViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 24);
            this.mediaVideoViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 25);
            this.messageBoxViewModelV2Provider = new SwitchingProvider(singletonC, activityRetainedC, self, 26);
            this.messageChatViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 27);
            this.messageListViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 28);
            this.messageProfileViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 29);
            this.messageRoomViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 30);
            this.mainMessageRoomViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 31);
            this.myPageViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 32);
            this.navigationViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 33);
            this.newMemberViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 34);
            this.phoneNumberViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 35);
            this.profileActivityViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 36);
            this.profileV2VieModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 37);
            this.profileViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 38);
            this.rewardAdViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 39);
            this.serverChangeViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 40);
            this.socialLinkAccountViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 41);
            this.splashViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 42);
            this.subscribeViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 43);
            this.userWarnViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 44);
            this.videoCallRequestViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 45);
            this.videoCallViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 46);
            this.videoChatHistoryViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 47);
            this.visitHistoryViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 48);
            this.voiceRecordViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 49);
            this.voiceViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 50);
            this.webViewViewModelProvider = new SwitchingProvider(singletonC, activityRetainedC, self, 51);
        }

        /**
         * Wraps a new homeRepository(); only AdminViewModel (case 1) receives it.
         */
        private app.admin.AdminListUseCase adminListUseCase() {
            return new app.admin.AdminListUseCase(singletonC.homeRepository());
        }

        /**
         * New per call over the singleton BmService; bmRepository wraps it.
         */
        private app.subscription.SubscriptionRepository bmRemoteDataSource() {
            return new app.subscription.SubscriptionRepository((BmService) singletonC.bmServiceProvider.get());
        }

        /**
         * New per call. bmUseCaseA to itemInfoSource each get their own repository and data source,
         * all over the single BmService.
         */
        private app.bm.AmberRepository bmRepository() {
            return new app.bm.AmberRepository(bmRemoteDataSource());
        }

        /**
         * Built the same way as bmUseCaseB. A feeds AmberPurchaseViewModel (case 2) and B feeds
         * MainViewModel (case 21), each with its own repository chain.
         */
        private app.amber.AmberListFetcher bmUseCaseA() {
            return new app.amber.AmberListFetcher(bmRepository());
        }

        private app.amber.AmberListFetcher bmUseCaseB() {
            return new app.amber.AmberListFetcher(bmRepository());
        }

        /**
         * Called by MyPageViewModel, NavigationViewModel and SubscribeViewModel; each receives a
         * separate fetcher.
         */
        private app.amber.ItemInfoFetcher itemInfoFetcher() {
            return new app.amber.ItemInfoFetcher(bmRepository());
        }

        private app.amber.SubscribeBenefitFetcher subscribeBenefitFetcher() {
            return new app.amber.SubscribeBenefitFetcher(bmRepository());
        }

        private app.amber.SubscribeListSource subscribeListSource() {
            return new app.amber.SubscribeListSource(bmRepository());
        }

        private app.amber.SubscribeCheckSource subscribeCheckSource() {
            return new app.amber.SubscribeCheckSource(bmRepository());
        }

        /**
         * Only BoostViewModel (case 3) receives this source.
         */
        private app.amber.ItemInfoSource itemInfoSource() {
            return new app.amber.ItemInfoSource(bmRepository());
        }

        /**
         * This run of methods, through updateTranslatedIntroductionUseCase, each wraps a new
         * commonRepository(). The one exception is getProfileDataListUseCase, which composes
         * profile use cases instead.
         */
        private app.profile3.AdExposureLogUseCase adExposureLogUseCase() {
            return new app.profile3.AdExposureLogUseCase(singletonC.commonRepository());
        }

        private app.profile3.CheckAdUseCase checkAdUseCase() {
            return new app.profile3.CheckAdUseCase(singletonC.commonRepository());
        }

        private app.profile3.CheckDeviceStatusUseCase checkDeviceStatusUseCase() {
            return new app.profile3.CheckDeviceStatusUseCase(singletonC.commonRepository());
        }

        private app.profile3.CheckMemStatusWithPurchaseUseCase checkMemStatusWithPurchaseUseCase() {
            return new app.profile3.CheckMemStatusWithPurchaseUseCase(singletonC.commonRepository());
        }

        private app.profile3.SettingsUseCase settingsUseCase() {
            return new app.profile3.SettingsUseCase(singletonC.commonRepository());
        }

        private app.profile3.ReportUseCase commonReportUseCase() {
            return new app.profile3.ReportUseCase(singletonC.commonRepository());
        }

        private app.profile3.EnergyCheckUseCase energyCheckUseCase() {
            return new app.profile3.EnergyCheckUseCase(singletonC.commonRepository());
        }

        private app.profile3.EnergyInsUseCase energyInsUseCase() {
            return new app.profile3.EnergyInsUseCase(singletonC.commonRepository());
        }

        private app.profile3.EnergyUseUseCase energyUseUseCase() {
            return new app.profile3.EnergyUseUseCase(singletonC.commonRepository());
        }

        private usecase.GetArgsUseCase getArgsUseCase() {
            return new usecase.GetArgsUseCase(singletonC.commonRepository());
        }

        private app.profile3.BadgeCountUseCase badgeCountUseCase() {
            return new app.profile3.BadgeCountUseCase(singletonC.commonRepository());
        }

        private usecase.GetIpAddressUseCase getIpAddressUseCase() {
            return new usecase.GetIpAddressUseCase(singletonC.commonRepository());
        }

        private app.profile3.GetItemInfoUseCase getItemInfoUseCase() {
            return new app.profile3.GetItemInfoUseCase(singletonC.commonRepository());
        }

        /**
         * Among the most widely passed use cases, reaching seven view models; case 38 receives it
         * twice.
         */
        private app.profile3.GetPtrMemStatusUseCase getPtrMemStatusUseCase() {
            return new app.profile3.GetPtrMemStatusUseCase(singletonC.commonRepository());
        }

        private app.profile3.ShopUseCase shopUseCase() {
            return new app.profile3.ShopUseCase(singletonC.commonRepository());
        }

        /**
         * Composes profileVisitCombinedUseCase, which itself composes profileVisitUseCase and profileVisitPostVisitInsUseCase,
         * with a dispatcher from the dispatcher module. Three new use cases are built for each
         * call.
         */
        private app.profile3.GetProfileDataListUseCase getProfileDataListUseCase() {
            return new app.profile3.GetProfileDataListUseCase(profileVisitCombinedUseCase(), modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule));
        }

        private app.profile3.ReportStatusLoader reportStatusLoader() {
            return new app.profile3.ReportStatusLoader(singletonC.commonRepository());
        }

        private app.profile3.GetServerListUseCase getServerListUseCase() {
            return new app.profile3.GetServerListUseCase(singletonC.commonRepository());
        }

        private app.profile3.UserInfoLoader userInfoLoader() {
            return new app.profile3.UserInfoLoader(singletonC.commonRepository());
        }

        private app.profile3.WeatherInfoUseCase weatherInfoUseCase() {
            return new app.profile3.WeatherInfoUseCase(singletonC.commonRepository());
        }

        private app.profile3.PushHitLoader pushHitLoader() {
            return new app.profile3.PushHitLoader(singletonC.commonRepository());
        }

        private app.profile3.AppShareHitLoader appShareHitLoader() {
            return new app.profile3.AppShareHitLoader(singletonC.commonRepository());
        }

        private app.profile3.AppShareInstallLoader appShareInstallLoader() {
            return new app.profile3.AppShareInstallLoader(singletonC.commonRepository());
        }

        private app.profile3.AppShareLoader appShareLoader() {
            return new app.profile3.AppShareLoader(singletonC.commonRepository());
        }

        private app.profile3.SendAppStayTimeUseCase sendAppStayTimeUseCase() {
            return new app.profile3.SendAppStayTimeUseCase(singletonC.commonRepository());
        }

        private app.profile3.SetDeviceTokenUseCase setDeviceTokenUseCase() {
            return new app.profile3.SetDeviceTokenUseCase(singletonC.commonRepository());
        }

        private app.profile3.GetTransCommentUseCase getTransCommentUseCase() {
            return new app.profile3.GetTransCommentUseCase(singletonC.commonRepository());
        }

        private app.profile3.UpdateGpsUseCase updateGpsUseCase() {
            return new app.profile3.UpdateGpsUseCase(singletonC.commonRepository());
        }

        private app.profile3.NotificationUseCase notificationUseCase() {
            return new app.profile3.NotificationUseCase(singletonC.commonRepository());
        }

        private app.profile3.UpdateMemberIsRestUseCase updateMemberIsRestUseCase() {
            return new app.profile3.UpdateMemberIsRestUseCase(singletonC.commonRepository());
        }

        private app.profile3.UpdateTranslatedIntroductionUseCase updateTranslatedIntroductionUseCase() {
            return new app.profile3.UpdateTranslatedIntroductionUseCase(singletonC.commonRepository());
        }

        /**
         * Wraps the singleton AuthCheckClient, so SplashViewModel's authenticator uses the same
         * client instance that LoginViewModel, JoinViewModel, FindAccountViewModel and
         * SocialLinkAccountViewModel receive directly.
         */
        private AutoAuthenticator autoAuthenticator() {
            return new AutoAuthenticator((AuthCheckClient) singletonC.authCheckClientProvider.get());
        }

        /**
         * The three find-account collaborators each get their own FindAccountRepository;
         * FindAccountViewModel (case 8) receives all three plus AuthCheckClient.
         */
        private app.account2.FindAccountInteractor findAccountInteractor() {
            return new app.account2.FindAccountInteractor(singletonC.findAccountRepository());
        }

        private app.account2.FindAccountPresenter findAccountPresenter() {
            return new app.account2.FindAccountPresenter(singletonC.findAccountRepository());
        }

        private app.account2.FindAccountViewModel findAccountViewModel() {
            return new app.account2.FindAccountViewModel(singletonC.findAccountRepository());
        }

        /**
         * From here through newMemberListFilterUseCase, each method wraps a new
         * historyRepository() over the single HistoryService.
         */
        private app.like.LikeRepositoryHolder likeRepositoryHolder() {
            return new app.like.LikeRepositoryHolder(singletonC.historyRepository());
        }

        private app.like.LikeRemoveUseCase likeRemoveUseCase() {
            return new app.like.LikeRemoveUseCase(singletonC.historyRepository());
        }

        private app.like.LikeAddUseCase likeAddUseCase() {
            return new app.like.LikeAddUseCase(singletonC.historyRepository());
        }

        private app.like.LikeListOpenUseCase likeListOpenUseCase() {
            return new app.like.LikeListOpenUseCase(singletonC.historyRepository());
        }

        private app.like.LikeListUseCase historyLikeListUseCase() {
            return new app.like.LikeListUseCase(singletonC.historyRepository());
        }

        private app.like.LikeListV2UseCase likeListV2UseCase() {
            return new app.like.LikeListV2UseCase(singletonC.historyRepository());
        }

        private app.like.LikeSwipeListUseCase likeSwipeListUseCase() {
            return new app.like.LikeSwipeListUseCase(singletonC.historyRepository());
        }

        private app.like.NewMemberListUseCase newMemberListUseCase() {
            return new app.like.NewMemberListUseCase(singletonC.historyRepository());
        }

        private app.like.UpListUseCase historyUpListUseCase() {
            return new app.like.UpListUseCase(singletonC.historyRepository());
        }

        private app.like.VideoChatHistoryUseCase videoChatHistoryUseCase() {
            return new app.like.VideoChatHistoryUseCase(singletonC.historyRepository());
        }

        private app.like.VideoChatLogUseCase videoChatLogUseCase() {
            return new app.like.VideoChatLogUseCase(singletonC.historyRepository());
        }

        private app.like.VisitListOpenUseCase visitListOpenUseCase() {
            return new app.like.VisitListOpenUseCase(singletonC.historyRepository());
        }

        private app.like.VisitListUseCase visitListUseCase() {
            return new app.like.VisitListUseCase(singletonC.historyRepository());
        }

        private app.like.VisitLogUseCase visitLogUseCase() {
            return new app.like.VisitLogUseCase(singletonC.historyRepository());
        }

        private app.like.NewMemberListFilterUseCase newMemberListFilterUseCase() {
            return new app.like.NewMemberListFilterUseCase(singletonC.historyRepository());
        }

        /**
         * From here through homeSearchUseCase, the helpers wrap a new homeRepository(), except
         * myPageDataUseCase, which wraps commonRepository().
         */
        private app.request.CheckProfileUseCase checkProfileUseCase() {
            return new app.request.CheckProfileUseCase(singletonC.homeRepository());
        }

        private app.request.HomeRepositoryHolder homeRepositoryHolder() {
            return new app.request.HomeRepositoryHolder(singletonC.homeRepository());
        }

        private app.request.RepositoryHolder repositoryHolder() {
            return new app.request.RepositoryHolder(singletonC.homeRepository());
        }

        private app.request.RepositoryWrapper repositoryWrapper() {
            return new app.request.RepositoryWrapper(singletonC.homeRepository());
        }

        private app.request.RepositoryCarrier repositoryCarrier() {
            return new app.request.RepositoryCarrier(singletonC.homeRepository());
        }

        private app.request.CountryListUseCase homeCountryListUseCase() {
            return new app.request.CountryListUseCase(singletonC.homeRepository());
        }

        private app.request.LikeNoticeUseCase likeNoticeUseCase() {
            return new app.request.LikeNoticeUseCase(singletonC.homeRepository());
        }

        private app.request.MainInfoUseCase mainInfoUseCase() {
            return new app.request.MainInfoUseCase(singletonC.homeRepository());
        }

        private app.request.MainListNoneProfileUseCase mainListNoneProfileUseCase() {
            return new app.request.MainListNoneProfileUseCase(singletonC.homeRepository());
        }

        private app.request.MainListUseCase mainListUseCase() {
            return new app.request.MainListUseCase(singletonC.homeRepository());
        }

        private app.request.MainListFilteredUseCase mainListFilteredUseCase() {
            return new app.request.MainListFilteredUseCase(singletonC.homeRepository());
        }

        private app.request.NewNoticeUseCase newNoticeUseCase() {
            return new app.request.NewNoticeUseCase(singletonC.homeRepository());
        }

        private app.request.HomeRepositoryWrapper homeRepositoryWrapper() {
            return new app.request.HomeRepositoryWrapper(singletonC.homeRepository());
        }

        private app.request.ProfileCheckUseCase profileCheckUseCase() {
            return new app.request.ProfileCheckUseCase(singletonC.homeRepository());
        }

        private app.request.HomeRepositoryCarrier homeRepositoryCarrier() {
            return new app.request.HomeRepositoryCarrier(singletonC.homeRepository());
        }

        private app.request.HomeRepositoryBox homeRepositoryBox() {
            return new app.request.HomeRepositoryBox(singletonC.homeRepository());
        }

        private app.request.SwipeMemListUseCase swipeMemListUseCase() {
            return new app.request.SwipeMemListUseCase(singletonC.homeRepository());
        }

        /**
         * Placed among the home-backed helpers but built over commonRepository(); MyPageViewModel
         * (case 32) receives it.
         */
        private app.request.MyPageDataUseCase myPageDataUseCase() {
            return new app.request.MyPageDataUseCase(singletonC.commonRepository());
        }

        private app.request.RestoreDownPageUseCase restoreDownPageUseCase() {
            return new app.request.RestoreDownPageUseCase(singletonC.homeRepository());
        }

        private app.request.HomeTabUseCase homeTabUseCase() {
            return new app.request.HomeTabUseCase(singletonC.homeRepository());
        }

        private app.request.HomeBannerUseCase homeBannerUseCase() {
            return new app.request.HomeBannerUseCase(singletonC.homeRepository());
        }

        private app.request.HomeNoticeUseCase homeNoticeUseCase() {
            return new app.request.HomeNoticeUseCase(singletonC.homeRepository());
        }

        private app.request.UpDownRepository upDownRepository() {
            return new app.request.UpDownRepository(singletonC.homeRepository());
        }

        private app.request.UserWarnConfirmUseCase userWarnConfirmUseCase() {
            return new app.request.UserWarnConfirmUseCase(singletonC.homeRepository());
        }

        private app.request.HomeSearchUseCase homeSearchUseCase() {
            return new app.request.HomeSearchUseCase(singletonC.homeRepository());
        }

        /**
         * Local join repository; LoginViewModel and SplashViewModel both receive one.
         */
        private app.join.domain.MemberInfoUseCase memberInfoUseCase() {
            return new app.join.domain.MemberInfoUseCase(singletonC.joinLocalRepository());
        }

        /**
         * Remote join repository; PhoneNumberViewModel (case 35) receives it with three other
         * remote join use cases.
         */
        private app.join.domain.CheckAuthScreenLoggingUseCase checkAuthScreenLoggingUseCase() {
            return new app.join.domain.CheckAuthScreenLoggingUseCase(singletonC.joinRepository());
        }

        private app.join.domain.CheckEmailUseCase checkEmailUseCase() {
            return new app.join.domain.CheckEmailUseCase(singletonC.joinRepository());
        }

        private app.join.domain.CheckNickNameUseCase checkNickNameUseCase() {
            return new app.join.domain.CheckNickNameUseCase(singletonC.joinRepository());
        }

        private app.join.domain.CheckPhoneNumberUseCase checkPhoneNumberUseCase() {
            return new app.join.domain.CheckPhoneNumberUseCase(singletonC.joinRepository());
        }

        private app.join.domain.GetAuthCodeUseCase getAuthCodeUseCase() {
            return new app.join.domain.GetAuthCodeUseCase(singletonC.joinRepository());
        }

        /**
         * Local join repository; LoginViewModel, SplashViewModel and JoinIntroduceViewModel each
         * get their own.
         */
        private app.join.domain.DefaultValueUseCase defaultValueUseCase() {
            return new app.join.domain.DefaultValueUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.GetCurrentStageUseCase getCurrentStageUseCase() {
            return new app.join.domain.GetCurrentStageUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.GetCurrentStepUseCase getCurrentStepUseCase() {
            return new app.join.domain.GetCurrentStepUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.GetJoinDataUseCase getJoinDataUseCase() {
            return new app.join.domain.GetJoinDataUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.GetLocationInfoUseCase getLocationInfoUseCase() {
            return new app.join.domain.GetLocationInfoUseCase(singletonC.joinRepository());
        }

        private app.join.domain.LocationUpdateUseCase locationUpdateUseCase() {
            return new app.join.domain.LocationUpdateUseCase(singletonC.joinRepository());
        }

        private app.join.domain.CountryListUseCase joinCountryListUseCase() {
            return new app.join.domain.CountryListUseCase(singletonC.joinRepository());
        }

        private app.join.domain.GetPlaceAutocompleteUseCase getPlaceAutocompleteUseCase() {
            return new app.join.domain.GetPlaceAutocompleteUseCase(singletonC.joinRepository());
        }

        private app.join.domain.GetPlaceDetailUseCase getPlaceDetailUseCase() {
            return new app.join.domain.GetPlaceDetailUseCase(singletonC.joinRepository());
        }

        private app.join.domain.GetProfileCodesUseCase getProfileCodesUseCase() {
            return new app.join.domain.GetProfileCodesUseCase(singletonC.joinRepository());
        }

        private app.join.domain.JoinRegisterUseCase joinRegisterUseCase() {
            return new app.join.domain.JoinRegisterUseCase(singletonC.joinRepository());
        }

        private app.join.domain.ProfileRegisterUseCase profileRegisterUseCase() {
            return new app.join.domain.ProfileRegisterUseCase(singletonC.joinRepository());
        }

        private app.join.domain.SaveCurrentMemNoUseCase saveCurrentMemNoUseCase() {
            return new app.join.domain.SaveCurrentMemNoUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.SaveCurrentStageUseCase saveCurrentStageUseCase() {
            return new app.join.domain.SaveCurrentStageUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.SaveCurrentStepUseCase saveCurrentStepUseCase() {
            return new app.join.domain.SaveCurrentStepUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.SaveJoinDataUseCase saveJoinDataUseCase() {
            return new app.join.domain.SaveJoinDataUseCase(singletonC.joinLocalRepository());
        }

        private app.join.domain.SaveSuccessJoinUseCase saveSuccessJoinUseCase() {
            return new app.join.domain.SaveSuccessJoinUseCase(singletonC.joinLocalRepository());
        }

        /**
         * Combines two join use cases with FirebaseManager. getJoinDataUseCase reads the local
         * repository and profileRegisterUseCase reads the remote one.
         */
        private joinclient.ProfileRegisterClient profileRegisterClient() {
            return new joinclient.ProfileRegisterClient(getJoinDataUseCase(), profileRegisterUseCase(), (FirebaseManager) singletonC.firebaseManagerProvider.get());
        }

        /**
         * Builds four new local-repository use cases. JoinViewModel (case 17) also receives its
         * own getJoinData, saveJoinData, saveCurrentStage and saveCurrentStep use cases, so the
         * nested object and the outer view model hold separate instances over separate
         * repositories that share one DataStore.
         */
        private app.join.presentation.JoinViewModel2 joinViewModel2() {
            return new app.join.presentation.JoinViewModel2(getJoinDataUseCase(), saveJoinDataUseCase(), saveCurrentStageUseCase(), saveCurrentStepUseCase());
        }

        /**
         * Wraps a new loginRepository(); MainViewModel is the only receiver.
         */
        private login.usecase.LoginStatusFlowHolder loginStatusFlowHolder() {
            return new login.usecase.LoginStatusFlowHolder(singletonC.loginRepository());
        }

        /**
         * Map use cases wrap mapRepository(), which returns the remote source directly.
         */
        private mapprofile.GetMapProfileInfoUseCase getMapProfileInfoUseCase() {
            return new mapprofile.GetMapProfileInfoUseCase(singletonC.mapRepository());
        }

        private usecase.CheckMyProfileUseCase checkMyProfileUseCase() {
            return new usecase.CheckMyProfileUseCase(singletonC.mapRepository());
        }

        private usecase.MapMarkerUseCase mapMarkerUseCase() {
            return new usecase.MapMarkerUseCase(singletonC.mapRepository());
        }

        /**
         * From here through sendMsgUseCase, msgRepository() and photoServerRepository() and
         * gifRepository() are each rebuilt per helper call.
         */
        private message.usecase.DeleteMsgItemUseCase deleteMsgItemUseCase() {
            return new message.usecase.DeleteMsgItemUseCase(singletonC.msgRepository());
        }

        private message.usecase.DeleteMsgBoxUseCase deleteMsgBoxUseCase() {
            return new message.usecase.DeleteMsgBoxUseCase(singletonC.msgRepository());
        }

        /**
         * Backed by gifRepository, so requests go over the photo Retrofit builder.
         */
        private message.usecase.GifListUseCase gifListUseCase() {
            return new message.usecase.GifListUseCase(singletonC.gifRepository());
        }

        private message.usecase.MsgBoxListUseCase msgBoxListUseCase() {
            return new message.usecase.MsgBoxListUseCase(singletonC.msgRepository());
        }

        private message.usecase.MsgInsertCheckUseCase msgInsertCheckUseCase() {
            return new message.usecase.MsgInsertCheckUseCase(singletonC.msgRepository());
        }

        private message.usecase.MessageListUseCase messageListUseCase() {
            return new message.usecase.MessageListUseCase(singletonC.msgRepository());
        }

        /**
         * Over photoServerRepository; six view models receive this together with
         * postFileToServerUseCase.
         */
        private message.usecase.GetPhotoServerDataUseCase getPhotoServerDataUseCase() {
            return new message.usecase.GetPhotoServerDataUseCase(singletonC.photoServerRepository());
        }

        private message.usecase.MessageStreamUseCase messageStreamUseCase() {
            return new message.usecase.MessageStreamUseCase(singletonC.msgRepository());
        }

        private message.usecase.RecommendWordUseCase recommendWordUseCase() {
            return new message.usecase.RecommendWordUseCase(singletonC.msgRepository());
        }

        private message.usecase.GifSearchUseCase gifSearchUseCase() {
            return new message.usecase.GifSearchUseCase(singletonC.gifRepository());
        }

        private message.usecase.UpListUseCase messageUpListUseCase() {
            return new message.usecase.UpListUseCase(singletonC.msgRepository());
        }

        private message.usecase.VideoServerUseCase videoServerUseCase() {
            return new message.usecase.VideoServerUseCase(singletonC.photoServerRepository());
        }

        private message.usecase.PostFileToServerUseCase postFileToServerUseCase() {
            return new message.usecase.PostFileToServerUseCase(singletonC.photoServerRepository());
        }

        private message.usecase.UpListUseCase2 upListUseCase2() {
            return new message.usecase.UpListUseCase2(singletonC.msgRepository());
        }

        private message.usecase.SendTransSetUseCase sendTransSetUseCase() {
            return new message.usecase.SendTransSetUseCase(singletonC.msgRepository());
        }

        private message.usecase.SendMsgReadUseCase sendMsgReadUseCase() {
            return new message.usecase.SendMsgReadUseCase(singletonC.msgRepository());
        }

        private message.usecase.SendMsgUseCase sendMsgUseCase() {
            return new message.usecase.SendMsgUseCase(singletonC.msgRepository());
        }

        /**
         * Each message-box helper wraps a new messageBoxRepository(), which itself pairs a local
         * GuidelineStore with a remote source.
         */
        private messagebox.DefaultMessageLoader defaultMessageLoader() {
            return new messagebox.DefaultMessageLoader(singletonC.messageBoxRepository());
        }

        private messagebox.SentMessageLoader sentMessageLoader() {
            return new messagebox.SentMessageLoader(singletonC.messageBoxRepository());
        }

        private messagebox.ReceivedMessageLoader receivedMessageLoader() {
            return new messagebox.ReceivedMessageLoader(singletonC.messageBoxRepository());
        }

        private messagebox.MatchStatusHolder matchStatusHolder() {
            return new messagebox.MatchStatusHolder(singletonC.messageBoxRepository());
        }

        /**
         * Called by MessageBoxViewModelV2 and the message room view model in case 31, each getting
         * its own.
         */
        private messagebox.UnMatchRequest unMatchRequest() {
            return new messagebox.UnMatchRequest(singletonC.messageBoxRepository());
        }

        private messagebox.MemberFlagUseCase memberFlagUseCase() {
            return new messagebox.MemberFlagUseCase(singletonC.messageBoxRepository());
        }

        /**
         * From here through sendMessageUseCase, each helper wraps a new messageChatRepository()
         * pairing a remote adapter with a TranslationPreferenceStore.
         */
        private app.messagechat2.DeleteSendMessageUseCase deleteSendMessageUseCase() {
            return new app.messagechat2.DeleteSendMessageUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.GetErrorMessagesUseCase getErrorMessagesUseCase() {
            return new app.messagechat2.GetErrorMessagesUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.MessageChatFlowUseCase messageChatFlowUseCase() {
            return new app.messagechat2.MessageChatFlowUseCase(singletonC.messageChatRepository());
        }

        /**
         * Unlike the message-chat helpers around it, it reads profileRepository().
         */
        private app.messagechat2.MemberStatusUseCase messageChatMemberStatusUseCase() {
            return new app.messagechat2.MemberStatusUseCase(singletonC.profileRepository());
        }

        private app.messagechat2.MessageChatRepositoryHolder messageChatRepositoryHolder() {
            return new app.messagechat2.MessageChatRepositoryHolder(singletonC.messageChatRepository());
        }

        private app.messagechat2.RecommendMessageUseCase recommendMessageUseCase() {
            return new app.messagechat2.RecommendMessageUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.ReadMessageUseCase readMessageUseCase() {
            return new app.messagechat2.ReadMessageUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.MessageCheckUseCase messageCheckUseCase() {
            return new app.messagechat2.MessageCheckUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.UpdateErrorMessageUseCase updateErrorMessageUseCase() {
            return new app.messagechat2.UpdateErrorMessageUseCase(singletonC.messageChatRepository());
        }

        private app.messagechat2.UpdateMessageStateUseCase updateMessageStateUseCase() {
            return new app.messagechat2.UpdateMessageStateUseCase(singletonC.messageChatRepository());
        }

        private GetMessageChatPageUseCase getMessageChatPageUseCase() {
            return new GetMessageChatPageUseCase(singletonC.messageChatRepository());
        }

        private SendMessageUseCase sendMessageUseCase() {
            return new SendMessageUseCase(singletonC.messageChatRepository());
        }

        /**
         * Each pay helper wraps a new payRepository(). Every ComponentInjector view model also
         * builds two more pay repositories through payTryUseCase and payEndUseCase.
         */
        private app.pay3.PayCheckUseCase payCheckUseCase() {
            return new app.pay3.PayCheckUseCase(singletonC.payRepository());
        }

        private app.pay3.PayStatusUseCase payStatusUseCase() {
            return new app.pay3.PayStatusUseCase(singletonC.payRepository());
        }

        private app.pay3.PayEndUseCase payEndUseCase() {
            return new app.pay3.PayEndUseCase(singletonC.payRepository());
        }

        private app.pay3.PayTryUseCase payTryUseCase() {
            return new app.pay3.PayTryUseCase(singletonC.payRepository());
        }

        /**
         * From here on the profile4 helpers wrap profileRepository(), except the three like
         * helpers below that read historyRepository().
         */
        private app.profile4.CheckBlockUseCase checkBlockUseCase() {
            return new app.profile4.CheckBlockUseCase(singletonC.profileRepository());
        }

        private app.profile4.MemberStatusUseCase profileMemberStatusUseCase() {
            return new app.profile4.MemberStatusUseCase(singletonC.profileRepository());
        }

        private app.profile4.MapLocationUseCase mapLocationUseCase() {
            return new app.profile4.MapLocationUseCase(singletonC.profileRepository());
        }

        private app.profile4.MapUserUseCase mapUserUseCase() {
            return new app.profile4.MapUserUseCase(singletonC.profileRepository());
        }

        private app.profile4.MsgBadgeUseCase msgBadgeUseCase() {
            return new app.profile4.MsgBadgeUseCase(singletonC.profileRepository());
        }

        private app.profile4.MyProfileUseCase myProfileUseCase() {
            return new app.profile4.MyProfileUseCase(singletonC.profileRepository());
        }

        /**
         * Wraps a new profileOpenUseCase, so a call builds two use cases and one repository.
         */
        private app.profile4.ProfileOpenStateUseCase profileOpenStateUseCase() {
            return new app.profile4.ProfileOpenStateUseCase(profileOpenUseCase());
        }

        private app.profile4.ProfileOpenUseCase profileOpenUseCase() {
            return new app.profile4.ProfileOpenUseCase(singletonC.profileRepository());
        }

        private app.profile4.OtherProfileUseCase otherProfileUseCase() {
            return new app.profile4.OtherProfileUseCase(singletonC.profileRepository());
        }

        private app.profile4.ProfileVisitPostVisitInsUseCase profileVisitPostVisitInsUseCase() {
            return new app.profile4.ProfileVisitPostVisitInsUseCase(singletonC.profileRepository());
        }

        /**
         * Builds profileVisitUseCase and profileVisitPostVisitInsUseCase in argument order, so one
         * call creates three use cases and two profile repositories. getProfileDataListUseCase,
         * ProfileActivityViewModel and ProfileViewModel all call it.
         */
        private app.profile4.ProfileVisitCombinedUseCase profileVisitCombinedUseCase() {
            return new app.profile4.ProfileVisitCombinedUseCase(profileVisitUseCase(), profileVisitPostVisitInsUseCase());
        }

        private app.profile4.ProfileVisitUseCase profileVisitUseCase() {
            return new app.profile4.ProfileVisitUseCase(singletonC.profileRepository());
        }

        private app.profile4.ReceiveLikesConfirmUseCase receiveLikesConfirmUseCase() {
            return new app.profile4.ReceiveLikesConfirmUseCase(singletonC.profileRepository());
        }

        private app.profile4.TranslateContentUseCase translateContentUseCase() {
            return new app.profile4.TranslateContentUseCase(singletonC.profileRepository());
        }

        private app.profile4.TranslateLikeContsUseCase translateLikeContsUseCase() {
            return new app.profile4.TranslateLikeContsUseCase(singletonC.profileRepository());
        }

        private app.profile4.TranslatedMemInfoUseCase translatedMemInfoUseCase() {
            return new app.profile4.TranslatedMemInfoUseCase(singletonC.profileRepository());
        }

        private app.profile4.PostProfileVisitInsUseCase postProfileVisitInsUseCase() {
            return new app.profile4.PostProfileVisitInsUseCase(singletonC.profileRepository());
        }

        private app.profile4.SendBlockUseCase sendBlockUseCase() {
            return new app.profile4.SendBlockUseCase(singletonC.profileRepository());
        }

        private app.profile4.BlockMemberUseCase blockMemberUseCase() {
            return new app.profile4.BlockMemberUseCase(singletonC.profileRepository());
        }

        /**
         * This helper, sendLikeInsUseCase and likeInsUseCase read historyRepository() rather than
         * profileRepository(); likeUseCase below goes back to profileRepository().
         */
        private app.profile4.LikeCheckFreeUseCase likeCheckFreeUseCase() {
            return new app.profile4.LikeCheckFreeUseCase(singletonC.historyRepository());
        }

        private profileusecase.SendLikeInsUseCase sendLikeInsUseCase() {
            return new profileusecase.SendLikeInsUseCase(singletonC.historyRepository());
        }

        private app.profile4.LikeInsUseCase likeInsUseCase() {
            return new app.profile4.LikeInsUseCase(singletonC.historyRepository());
        }

        private app.profile4.LikeUseCase likeUseCase() {
            return new app.profile4.LikeUseCase(singletonC.profileRepository());
        }

        private app.profile4.ProfileCacheHolder profileCacheHolder() {
            return new app.profile4.ProfileCacheHolder(singletonC.profileRepository());
        }

        private app.profile4.ProfileUpdateUseCase profileUpdateUseCase() {
            return new app.profile4.ProfileUpdateUseCase(singletonC.profileRepository());
        }

        /**
         * Built the same way as commonReportUseCase; HomeViewModelV3 receives this one, while
         * cases 11 and 14 receive commonReportUseCase.
         */
        private app.profile3.ReportUseCase profileReportUseCase() {
            return new app.profile3.ReportUseCase(singletonC.commonRepository());
        }

        /**
         * TranslateUseCase takes only the main dispatcher and no repository. A0 and B0 build the
         * same thing: A0 for cases 1, 11, 14 and 38, and B0 for case 29.
         */
        private app.profile4.TranslateUseCase profileUseCaseA0() {
            return new app.profile4.TranslateUseCase(modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule));
        }

        private app.profile4.TranslateUseCase profileUseCaseB0() {
            return new app.profile4.TranslateUseCase(modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule));
        }

        private app.profile4.LikeListUseCase profileLikeListUseCase() {
            return new app.profile4.LikeListUseCase(singletonC.profileRepository());
        }

        /**
         * The profile5 helpers each wrap a new profileRepository(); MapProfileScreenViewModel and
         * ProfileV2VieModel receive them.
         */
        private app.profile5.MemberStatusApi memberStatusApi() {
            return new app.profile5.MemberStatusApi(singletonC.profileRepository());
        }

        private app.profile5.ProfileShareApi profileShareApi() {
            return new app.profile5.ProfileShareApi(singletonC.profileRepository());
        }

        private app.profile5.LikeFreeApi likeFreeApi() {
            return new app.profile5.LikeFreeApi(singletonC.profileRepository());
        }

        private app.profile5.TranslateAboutMeApi translateAboutMeApi() {
            return new app.profile5.TranslateAboutMeApi(singletonC.profileRepository());
        }

        private app.profile5.RestoreDownApi restoreDownApi() {
            return new app.profile5.RestoreDownApi(singletonC.profileRepository());
        }

        private app.profile5.SendUpDownApi sendUpDownApi() {
            return new app.profile5.SendUpDownApi(singletonC.profileRepository());
        }

        /**
         * Wraps a new loginRepository(); MainViewModel, SocialLinkAccountViewModel and
         * WebViewViewModel each get their own.
         */
        private SocialLinkUseCase socialLinkUseCase() {
            return new SocialLinkUseCase(singletonC.loginRepository());
        }

        /**
         * Over splashRepository, read only by SplashViewModel (case 42).
         */
        private app.forceupdate.ForceUpdateChecker forceUpdateChecker() {
            return new app.forceupdate.ForceUpdateChecker(singletonC.splashRepository());
        }

        /**
         * Each video chat helper wraps a new videoCallRepository(); VideoCallRequestViewModel
         * (case 45) receives five of them.
         */
        private app.videochat.AcceptVideoChatUseCase acceptVideoChatUseCase() {
            return new app.videochat.AcceptVideoChatUseCase(singletonC.videoCallRepository());
        }

        private app.videochat.CheckVideoChatUseCase checkVideoChatUseCase() {
            return new app.videochat.CheckVideoChatUseCase(singletonC.videoCallRepository());
        }

        private app.videochat.DenyVideoChatUseCase denyVideoChatUseCase() {
            return new app.videochat.DenyVideoChatUseCase(singletonC.videoCallRepository());
        }

        private app.videochat.CancelVideoChatRequestUseCase cancelVideoChatRequestUseCase() {
            return new app.videochat.CancelVideoChatRequestUseCase(singletonC.videoCallRepository());
        }

        private app.videochat.RequestVideoChatUseCase requestVideoChatUseCase() {
            return new app.videochat.RequestVideoChatUseCase(singletonC.videoCallRepository());
        }

        /**
         * Received by MainViewModel and by MessageRoomViewModel (case 30).
         */
        private app.videocall.usecase.VideoCallAcceptStatusUseCase videoCallAcceptStatusUseCase() {
            return new app.videocall.usecase.VideoCallAcceptStatusUseCase(singletonC.videoCallRepository());
        }

        /**
         * Field injection after construction. The four base members (two pay use cases, the
         * view-model support singleton and FirebaseManager) are set only after the constructor
         * returns, so the view model's constructor cannot use them. Every inject* routine below
         * that uses ComponentInjector follows the same rule.
         */
        private AmberPurchaseViewModel injectAmberPurchaseViewModel(AmberPurchaseViewModel model) {
            // Going by the arguments, injectNavigator takes PayTryUseCase and injectResultCallback
            // takes PayEndUseCase, and each builds its own pay repository pair.
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            // The view-model support object is a singleton built from the application context.
            // Every view model injected through ComponentInjector shares it.
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private HideAccountViewModel injectHideAccountViewModel(HideAccountViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private HomeViewModel injectHomeViewModel(HomeViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private InappBillingViewModel injectInappBillingViewModel(InappBillingViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private SubscribeViewModel injectSubscribeViewModel(SubscribeViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private UserWarnViewModel injectUserWarnViewModel(UserWarnViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        private VideoCallViewModel injectVideoCallViewModel(VideoCallViewModel model) {
            // The manager comes from singleton id 33, the same instance VideoCallService receives
            // through setManager.
            videocall2.VideoCallCallbackSetter.setCallback(model, (manager.VideoCallManager) singletonC.videoCallManagerProvider.get());
            return model;
        }

        private WebViewViewModel injectWebViewViewModel(WebViewViewModel model) {
            app.base2.ComponentInjector.injectNavigator(model, payTryUseCase());
            app.base2.ComponentInjector.injectResultCallback(model, payEndUseCase());
            app.base2.ComponentInjector.injectInterceptor(model, (app.billing.BillingManager) singletonC.viewModelSupportProvider.get());
            app.base2.ComponentInjector.injectSharedState(model, (FirebaseManager) singletonC.firebaseManagerProvider.get());
            return model;
        }

        @Override
        public Map getHiltViewModelMap() {
            // Keys are fully qualified class-name strings. ImmutableMap.Builder.build throws
            // IllegalArgumentException on a duplicate key, so each class may appear only once. The
            // size hint of 52 matches ids 0 to 51 and only presizes the builder; values are the
            // uncached providers, so the map itself creates no view model.
            return ImmutableMap.builderWithExpectedSize(52)
                    .put("com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel", adminProfileViewModelProvider)
                    .put("com.zaldebex.global.ui.main.home.AdminViewModel", adminViewModelProvider)
                    .put("com.zaldebex.global.ui.bm.AmberPurchaseViewModel", amberPurchaseViewModelProvider)
                    .put("com.zaldebex.global.ui.bm.BoostViewModel", boostViewModelProvider)
                    .put("com.zaldebex.global.feature_message.viewmodel.BottomMenuViewModel", bottomMenuViewModelProvider)
                    .put("com.zaldebex.global.feature_auth.CameraAuthViewModel", cameraAuthViewModelProvider)
                    .put("com.zaldebex.global.deeplink.DeepLinkViewModel", deepLinkViewModelProvider)
                    .put("com.zaldebex.global.feature_edit_profile.EditProfileViewModel", editProfileViewModelProvider)
                    .put("com.zaldebex.global.feature.find_account.FindAccountViewModel", findAccountViewModelProvider)
                    .put("com.zaldebex.global.common_dialog.viewmodel.HideAccountViewModel", hideAccountViewModelProvider)
                    .put("com.zaldebex.global.ui.main.home.dialog.HomeFilterViewModel", homeFilterViewModelProvider)
                    .put("com.zaldebex.global.ui.main.home.HomeViewModelV2", homeViewModelV2Provider)
                    .put("com.zaldebex.global.home.HomeViewModelV3", homeViewModelV3Provider)
                    .put("com.zaldebex.global.home.HomeViewModel", homeViewModelProvider)
                    .put("com.zaldebex.global.ui.main.home.HomeViewModel", mainHomeViewModelProvider)
                    .put("com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel", inappBillingViewModelProvider)
                    .put("com.zaldebex.global.feature_join.state2.JoinIntroduceViewModel", joinIntroduceViewModelProvider)
                    .put("com.zaldebex.global.feature_join.JoinViewModel", joinViewModelProvider)
                    .put("com.zaldebex.global.ui.main.like.LorriTroViewModelV2", lorriTroViewModelV2Provider)
                    .put("com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel", lorriTroViewModelProvider)
                    .put("com.zaldebex.global.ui.login.LoginViewModel", loginViewModelProvider)
                    .put("com.zaldebex.global.ui.main.MainViewModel", mainViewModelProvider)
                    .put("com.zaldebex.global.feature_map.profile.MapMyProfileScreenViewModel", mapMyProfileScreenViewModelProvider)
                    .put("com.zaldebex.global.feature_map.profile.MapProfileScreenViewModel", mapProfileScreenViewModelProvider)
                    .put("com.zaldebex.global.feature_map.MapViewModel", mapViewModelProvider)
                    .put("com.zaldebex.global.common_dialog.dialog.media.MediaVideoViewModel", mediaVideoViewModelProvider)
                    .put("com.zaldebex.global.ui.main.message.list.MessageBoxViewModelV2", messageBoxViewModelV2Provider)
                    .put("com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel", messageChatViewModelProvider)
                    .put("com.zaldebex.global.feature_message.viewmodel.MessageListViewModel", messageListViewModelProvider)
                    .put("com.zaldebex.global.feature_message_profile_compose.MessageProfileViewModel", messageProfileViewModelProvider)
                    .put("com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel", messageRoomViewModelProvider)
                    .put("com.zaldebex.global.ui.main.message.room.MessageRoomViewModel", mainMessageRoomViewModelProvider)
                    .put("com.zaldebex.global.ui.main.myPage.MyPageViewModel", myPageViewModelProvider)
                    .put("com.zaldebex.global.ui.navigation.NavigationViewModel", navigationViewModelProvider)
                    .put("com.zaldebex.global.feature_history.viewmodel.NewMemberViewModel", newMemberViewModelProvider)
                    .put("com.zaldebex.global.feature.find_account.PhoneNumberViewModel", phoneNumberViewModelProvider)
                    .put("com.zaldebex.global.feature_profile.ProfileActivityViewModel", profileActivityViewModelProvider)
                    .put("com.zaldebex.global.feature_profile_compose.ProfileV2VieModel", profileV2VieModelProvider)
                    .put("com.zaldebex.global.feature_profile.ProfileViewModel", profileViewModelProvider)
                    .put("com.zaldebex.global.common_dialog.viewmodel.RewardAdViewModel", rewardAdViewModelProvider)
                    .put("com.zaldebex.global.feature_webview.server.ServerChangeViewModel", serverChangeViewModelProvider)
                    .put("com.zaldebex.global.ui.main.social.SocialLinkAccountViewModel", socialLinkAccountViewModelProvider)
                    .put("com.zaldebex.global.ui.splash.SplashViewModel", splashViewModelProvider)
                    .put("com.zaldebex.global.ui.bm.SubscribeViewModel", subscribeViewModelProvider)
                    .put("com.zaldebex.global.common_dialog.viewmodel.UserWarnViewModel", userWarnViewModelProvider)
                    .put("com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestViewModel", videoCallRequestViewModelProvider)
                    .put("com.zaldebex.global.feature_videocall.ui.videocall.VideoCallViewModel", videoCallViewModelProvider)
                    .put("com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel", videoChatHistoryViewModelProvider)
                    .put("com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel", visitHistoryViewModelProvider)
                    .put("com.zaldebex.global.feature_message.dialog.VoiceRecordViewModel", voiceRecordViewModelProvider)
                    .put("com.zaldebex.global.feature_edit_profile.VoiceViewModel", voiceViewModelProvider)
                    .put("com.zaldebex.global.feature_webview.WebViewViewModel", webViewViewModelProvider).build();
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider implements Provider {

            private final ApplicationComponentImpl singletonC;

            private final ActivityRetainedComponentImpl activityRetainedC;

            /**
             * The owning view model component; every case below calls its helpers and reads its
             * savedStateHandle.
             */
            private final ViewModelComponentImpl viewModelC;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonC, ActivityRetainedComponentImpl activityRetainedC, ViewModelComponentImpl viewModelC, int id) {
                this.singletonC = singletonC;
                this.activityRetainedC = activityRetainedC;
                this.viewModelC = viewModelC;
                this.id = id;
            }

            @Override
            public Object get() {
                // Every case builds its arguments by calling viewModelC helpers, so each view
                // model gets its own new use cases and repositories. Only values read from
                // singletonC or activityRetainedC provider fields are shared across view models.
                switch (id) {
                    case 0:
                        // Shares nothing with other view models except the services underneath its
                        // two new profile repositories.
                        return new AdminProfileViewModel(viewModelC.savedStateHandle, viewModelC.otherProfileUseCase(), viewModelC.translateContentUseCase());
                    case 1:
                        // Receives the Application from the context module together with four
                        // freshly built collaborators.
                        return new AdminViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.adminListUseCase(), viewModelC.profileUseCaseA0(), viewModelC.updateTranslatedIntroductionUseCase(), viewModelC.repositoryWrapper());
                    case 2:
                        // Built by its factory, then passed through injectAmberPurchaseViewModel
                        // so the four base members are set before the view model is returned.
                        return viewModelC.injectAmberPurchaseViewModel(app.viewmodel.purchase.AmberPurchaseViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.bmUseCaseA(), viewModelC.payCheckUseCase()));
                    case 3:
                        // Single argument: a new ItemInfoSource over its own Amber repository.
                        return new BoostViewModel(viewModelC.itemInfoSource());
                    case 4:
                        // Takes only the Application.
                        return new BottomMenuViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
                    case 5:
                        return new CameraAuthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase());
                    case 6:
                        // Both loaders are new commonRepository() wrappers; MainViewModel gets
                        // separate loaders of the same kinds.
                        return new DeepLinkViewModel(viewModelC.appShareHitLoader(), viewModelC.appShareInstallLoader());
                    case 7:
                        // commonUseCasePProvider is retained-scope, so this view model shares its
                        // app.profile3.GetMemberInfoUseCase with MainViewModel, SocialLinkAccountViewModel and
                        // WebViewViewModel under the same retained component.
                        return new EditProfileViewModel(viewModelC.savedStateHandle, viewModelC.myProfileUseCase(), viewModelC.getProfileCodesUseCase(),
                                viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase(), viewModelC.videoServerUseCase(), viewModelC.profileUpdateUseCase(),
                                (app.core.context.LanguageIdentificationUtil) singletonC.contextUtilProvider.get(), viewModelC.userInfoLoader(),
                                (app.profile3.GetMemberInfoUseCase) activityRetainedC.commonUseCasePProvider.get(), (FirebaseManager) singletonC.firebaseManagerProvider.get(),
                                viewModelC.weatherInfoUseCase(), viewModelC.locationUpdateUseCase(), viewModelC.getPlaceAutocompleteUseCase(), viewModelC.getPlaceDetailUseCase());
                    case 8:
                        // Receives the find-account trio and the singleton AuthCheckClient, with
                        // the SavedStateHandle last in this constructor.
                        return new FindAccountViewModel((AuthCheckClient) singletonC.authCheckClientProvider.get(), viewModelC.findAccountViewModel(),
                                viewModelC.findAccountPresenter(), viewModelC.findAccountInteractor(), viewModelC.savedStateHandle);
                    case 9:
                        // Factory-built, then given the four ComponentInjector members.
                        return viewModelC.injectHideAccountViewModel(app.viewmodel.dialog.HideAccountViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.updateMemberIsRestUseCase(), viewModelC.profileCheckUseCase()));
                    case 10:
                        // Receives two energy use cases, each over its own common repository.
                        return new HomeFilterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.energyCheckUseCase(), viewModelC.energyUseUseCase());
                    case 11:
                        // Builds six new home repositories and six new common repositories for one
                        // view model, all over the same two cached services.
                        return new HomeViewModelV2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                (AppPreferences) singletonC.appPreferencesProvider.get(), viewModelC.homeCountryListUseCase(), viewModelC.shopUseCase(),
                                viewModelC.settingsUseCase(), viewModelC.homeNoticeUseCase(), viewModelC.swipeMemListUseCase(), viewModelC.profileCacheHolder(),
                                viewModelC.homeTabUseCase(), viewModelC.checkAdUseCase(), viewModelC.homeRepositoryWrapper(), viewModelC.commonReportUseCase(),
                                viewModelC.notificationUseCase(), viewModelC.payStatusUseCase(), viewModelC.profileUseCaseA0(), viewModelC.homeRepositoryCarrier(),
                                viewModelC.updateGpsUseCase());
                    case 12:
                        // Receives the IO dispatcher and twenty constructor arguments in total,
                        // mixing home, profile, history and common use cases.
                        return new HomeViewModelV3(viewModelC.savedStateHandle,
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                modules.IoDispatcherProvider.provideIoDispatcher(singletonC.dispatcherModule), (AppPreferences) singletonC.appPreferencesProvider.get(),
                                viewModelC.checkProfileUseCase(), viewModelC.mainListFilteredUseCase(), viewModelC.mainListNoneProfileUseCase(), viewModelC.profileMemberStatusUseCase(),
                                viewModelC.mainInfoUseCase(), viewModelC.upDownRepository(), viewModelC.restoreDownPageUseCase(), viewModelC.likeCheckFreeUseCase(),
                                viewModelC.likeInsUseCase(), viewModelC.translateContentUseCase(), viewModelC.updateGpsUseCase(), viewModelC.checkBlockUseCase(),
                                viewModelC.blockMemberUseCase(), viewModelC.profileReportUseCase(), viewModelC.homeCountryListUseCase(), viewModelC.getTransCommentUseCase());
                    // Takes only the handle and one swipe-list use case.
                    case 13:
                        // This is the com.zaldebex.global.home variant. The imported HomeViewModel
                        // (case 14) is a different class in ui.main.home.
                        return new com.zaldebex.global.home.HomeViewModel(viewModelC.savedStateHandle, viewModelC.swipeMemListUseCase());
                    // Example count: the factory arguments include ten home-backed helpers, so one
                    // such view model creates ten HomeRepositoryImpl objects over one HomeService,
                    // and injectHomeViewModel then adds two more PayDelegate pairs.
                    case 14:
                        // Builds the ui.main.home view model through HomeViewModelFactory and then injects the
                        // base ComponentInjector members.
                        return viewModelC.injectHomeViewModel(
                                app.home.ui.HomeViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.mainListUseCase(), viewModelC.getPtrMemStatusUseCase(), viewModelC.homeSearchUseCase(), viewModelC.homeRepositoryWrapper(),
                                viewModelC.repositoryCarrier(), viewModelC.repositoryHolder(), viewModelC.updateTranslatedIntroductionUseCase(), viewModelC.notificationUseCase(),
                                viewModelC.payStatusUseCase(), viewModelC.profileUseCaseA0(), viewModelC.homeRepositoryCarrier(), viewModelC.getProfileDataListUseCase(),
                                viewModelC.homeRepositoryHolder(), viewModelC.commonReportUseCase(), viewModelC.checkAdUseCase(), viewModelC.homeRepositoryBox(),
                                viewModelC.homeBannerUseCase(), viewModelC.homeTabUseCase(), viewModelC.likeUseCase(), viewModelC.energyCheckUseCase(),
                                viewModelC.energyUseUseCase(), viewModelC.checkMemStatusWithPurchaseUseCase()));
                    case 15:
                        // Factory-built with one use case, then given the four ComponentInjector
                        // members.
                        return viewModelC.injectInappBillingViewModel(app.viewmodel.dialog.InappBillingViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.getItemInfoUseCase()));
                    case 16:
                        // joinViewModel2() here builds its own four local use cases besides the
                        // getJoinDataUseCase passed directly.
                        return new JoinIntroduceViewModel(viewModelC.getProfileCodesUseCase(), viewModelC.defaultValueUseCase(), viewModelC.getJoinDataUseCase(),
                                viewModelC.joinViewModel2(), viewModelC.savedStateHandle);
                    case 17:
                        // getJoinDataUseCase runs three times for this view model: once directly,
                        // once inside profileRegisterClient and once inside joinViewModel2. Each
                        // run yields a separate instance.
                        return new JoinViewModel(viewModelC.savedStateHandle, (AuthCheckClient) singletonC.authCheckClientProvider.get(),
                                viewModelC.profileRegisterClient(), viewModelC.joinRegisterUseCase(), viewModelC.getProfileCodesUseCase(), viewModelC.checkNickNameUseCase(),
                                viewModelC.checkEmailUseCase(), viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase(), viewModelC.getLocationInfoUseCase(),
                                viewModelC.getPlaceAutocompleteUseCase(), viewModelC.getPlaceDetailUseCase(), (FirebaseManager) singletonC.firebaseManagerProvider.get(),
                                viewModelC.saveSuccessJoinUseCase(), viewModelC.saveCurrentMemNoUseCase(), viewModelC.saveCurrentStageUseCase(), viewModelC.getCurrentStageUseCase(),
                                viewModelC.saveCurrentStepUseCase(), viewModelC.getCurrentStepUseCase(), viewModelC.saveJoinDataUseCase(), viewModelC.getJoinDataUseCase(),
                                viewModelC.joinViewModel2());
                    case 18:
                        // Uses the IO dispatcher and a subscribe check source built over its own
                        // Amber repository.
                        return new LorriTroViewModelV2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.likeListV2UseCase(), viewModelC.historyUpListUseCase(), viewModelC.profileMemberStatusUseCase(), viewModelC.profileLikeListUseCase(),
                                viewModelC.subscribeCheckSource(), modules.IoDispatcherProvider.provideIoDispatcher(singletonC.dispatcherModule));
                    case 19:
                        // getProfileDataListUseCase here builds three profile use cases and pairs
                        // them with the main dispatcher.
                        return new LorriTroViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.likeSwipeListUseCase(), viewModelC.getPtrMemStatusUseCase(), viewModelC.likeRepositoryHolder(), viewModelC.likeListOpenUseCase(),
                                viewModelC.getProfileDataListUseCase(), viewModelC.energyCheckUseCase());
                    case 20:
                        // Shares the singleton AuthCheckClient; the two use cases read a new local
                        // join repository each.
                        return new LoginViewModel((AuthCheckClient) singletonC.authCheckClientProvider.get(), viewModelC.memberInfoUseCase(),
                                viewModelC.defaultValueUseCase());
                    case 21:
                        // Mixes shared objects (the retained GetMemberInfoUseCase and the
                        // singleton MessageDataSender and AppPreferences) with per-call use cases.
                        // appShareHitLoader and appShareInstallLoader are the same kinds
                        // DeepLinkViewModel receives, but separate instances.
                        return new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.socialLinkUseCase(), viewModelC.userInfoLoader(), (app.profile3.GetMemberInfoUseCase) activityRetainedC.commonUseCasePProvider.get(),
                                viewModelC.setDeviceTokenUseCase(), viewModelC.videoCallAcceptStatusUseCase(), viewModelC.checkVideoChatUseCase(),
                                viewModelC.pushHitLoader(), viewModelC.appShareLoader(), viewModelC.appShareHitLoader(), viewModelC.appShareInstallLoader(),
                                viewModelC.getPtrMemStatusUseCase(), viewModelC.energyCheckUseCase(), viewModelC.energyUseUseCase(), viewModelC.profileCheckUseCase(),
                                viewModelC.checkProfileUseCase(), viewModelC.loginStatusFlowHolder(), viewModelC.badgeCountUseCase(), viewModelC.bmUseCaseB(),
                                (messaging.MessageDataSender) singletonC.mainSharedStateProvider.get(), viewModelC.checkDeviceStatusUseCase(),
                                (AppPreferences) singletonC.appPreferencesProvider.get(), viewModelC.savedStateHandle);
                    case 22:
                        // The handle and a new MyProfileUseCase only.
                        return new MapMyProfileScreenViewModel(viewModelC.savedStateHandle, viewModelC.myProfileUseCase());
                    case 23:
                        // Receives the six profile5 and like helpers plus the Application and the
                        // handle last.
                        return new MapProfileScreenViewModel(viewModelC.getMapProfileInfoUseCase(), viewModelC.sendUpDownApi(),
                                viewModelC.restoreDownApi(), viewModelC.translateAboutMeApi(), viewModelC.memberStatusApi(),
                                viewModelC.likeFreeApi(), viewModelC.sendLikeInsUseCase(), viewModelC.likeInsUseCase(),
                                viewModelC.getTransCommentUseCase(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.savedStateHandle);
                    case 24:
                        // The map use cases go straight to a new MapRepositoryImpl each.
                        return new MapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.mapMarkerUseCase(), viewModelC.checkMyProfileUseCase(), (AppPreferences) singletonC.appPreferencesProvider.get(),
                                viewModelC.savedStateHandle);
                    case 25:
                        // Takes only the Application.
                        return new MediaVideoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
                    case 26:
                        // Receives the singleton MessageDataSender, the same instance
                        // MainViewModel gets, and the app-wide socket session.
                        return new MessageBoxViewModelV2(viewModelC.receivedMessageLoader(), viewModelC.sentMessageLoader(),
                                viewModelC.defaultMessageLoader(), viewModelC.matchStatusHolder(), viewModelC.memberFlagUseCase(),
                                viewModelC.unMatchRequest(), (messaging.MessageDataSender) singletonC.mainSharedStateProvider.get(),
                                (app.socket.MainSocketSession) singletonC.sharedStateProvider.get(), (FirebaseManager) singletonC.firebaseManagerProvider.get(),
                                modules.IoDispatcherProvider.provideIoDispatcher(singletonC.dispatcherModule),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
                    case 27:
                        // app.messagechat2.GetMessageChatMemberInfoUseCase comes from the retained scope. Both message chat view models (cases
                        // 27 and 31) share one instance under the same retained component.
                        return new MessageChatViewModel(viewModelC.getMessageChatPageUseCase(), (app.messagechat2.GetMessageChatMemberInfoUseCase) activityRetainedC.messageChatUseCaseEProvider.get(),
                                (app.socket.MainSocketSession) singletonC.sharedStateProvider.get(), viewModelC.deleteSendMessageUseCase(), viewModelC.readMessageUseCase(),
                                viewModelC.getErrorMessagesUseCase(), viewModelC.updateErrorMessageUseCase(), modules.IoDispatcherProvider.provideIoDispatcher(singletonC.dispatcherModule),
                                viewModelC.savedStateHandle,
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
                    case 28:
                        // Four message use cases over separate msgRepository() instances plus
                        // three common-backed ones.
                        return new MessageListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.msgBoxListUseCase(), viewModelC.deleteMsgBoxUseCase(), viewModelC.messageUpListUseCase(), viewModelC.upListUseCase2(),
                                viewModelC.getPtrMemStatusUseCase(), viewModelC.energyCheckUseCase(), viewModelC.energyUseUseCase());
                    case 29:
                        // Gets profileUseCaseB0, the only caller of that helper.
                        return new MessageProfileViewModel(viewModelC.savedStateHandle, viewModelC.otherProfileUseCase(), viewModelC.translateContentUseCase(),
                                viewModelC.profileUseCaseB0());
                    case 30:
                        // Takes 24 arguments; nine of them each build their own msgRepository(),
                        // three build photoServerRepository() and two build gifRepository().
                        return new MessageRoomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule), viewModelC.messageStreamUseCase(), viewModelC.messageListUseCase(),
                                viewModelC.sendMsgUseCase(), viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase(), viewModelC.videoServerUseCase(),
                                viewModelC.deleteMsgItemUseCase(), viewModelC.sendMsgReadUseCase(), viewModelC.sendTransSetUseCase(), viewModelC.sendBlockUseCase(),
                                viewModelC.deleteMsgBoxUseCase(), viewModelC.reportStatusLoader(), viewModelC.videoCallAcceptStatusUseCase(),
                                viewModelC.recommendWordUseCase(), viewModelC.gifListUseCase(), viewModelC.gifSearchUseCase(), viewModelC.getPtrMemStatusUseCase(),
                                viewModelC.msgInsertCheckUseCase(), viewModelC.likeUseCase(), viewModelC.energyCheckUseCase(),
                                (AppPreferences) singletonC.appPreferencesProvider.get(), viewModelC.checkMemStatusWithPurchaseUseCase());
                    case 31:
                        // Uses the retained ptrusecase.GetPtrInfoMessageUseCase and app.messagechat2.GetMessageChatMemberInfoUseCase instances. All other message-chat use
                        // cases are new for this view model.
                        return new com.zaldebex.global.ui.main.message.room.MessageRoomViewModel(viewModelC.sendMessageUseCase(),
                                viewModelC.messageCheckUseCase(), viewModelC.blockMemberUseCase(), (app.messagechat2.GetMessageChatMemberInfoUseCase) activityRetainedC.messageChatUseCaseEProvider.get(),
                                viewModelC.unMatchRequest(), viewModelC.messageChatMemberStatusUseCase(), (ptrusecase.GetPtrInfoMessageUseCase) activityRetainedC.commonUseCaseRProvider.get(),
                                viewModelC.messageChatRepositoryHolder(), viewModelC.recommendMessageUseCase(), (app.core.context.LanguageIdentificationUtil) singletonC.contextUtilProvider.get(),
                                viewModelC.gifListUseCase(), viewModelC.gifSearchUseCase(), viewModelC.messageChatFlowUseCase(), viewModelC.updateMessageStateUseCase(),
                                viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase(), viewModelC.videoServerUseCase(), viewModelC.savedStateHandle);
                    case 32:
                        // Receives a common-backed page use case and a new item fetcher.
                        return new MyPageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.myPageDataUseCase(), viewModelC.itemInfoFetcher());
                    case 33:
                        // Receives the AppPreferences singleton last, after four new use cases.
                        return new NavigationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.newNoticeUseCase(), viewModelC.likeNoticeUseCase(), viewModelC.itemInfoFetcher(), viewModelC.sendAppStayTimeUseCase(),
                                (AppPreferences) singletonC.appPreferencesProvider.get());
                    case 34:
                        // Two history-backed list use cases and one common-backed status use case.
                        return new NewMemberViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.newMemberListUseCase(), viewModelC.newMemberListFilterUseCase(), viewModelC.getPtrMemStatusUseCase());
                    case 35:
                        // All four arguments are remote join use cases, each over its own
                        // joinRepository().
                        return new PhoneNumberViewModel(viewModelC.joinCountryListUseCase(), viewModelC.checkAuthScreenLoggingUseCase(), viewModelC.getAuthCodeUseCase(),
                                viewModelC.checkPhoneNumberUseCase());
                    case 36:
                        // profileVisitCombinedUseCase here builds three objects and two profile
                        // repositories.
                        return new ProfileActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.mainListUseCase(), viewModelC.profileVisitCombinedUseCase(), viewModelC.visitListUseCase(), viewModelC.historyLikeListUseCase());
                    case 37:
                        // Takes the application Context from provideContext rather than the
                        // Application object that the other cases use.
                        return new ProfileV2VieModel(viewModelC.savedStateHandle, viewModelC.profileMemberStatusUseCase(), viewModelC.otherProfileUseCase(),
                                viewModelC.receiveLikesConfirmUseCase(), viewModelC.translateContentUseCase(), viewModelC.blockMemberUseCase(), viewModelC.checkBlockUseCase(),
                                viewModelC.sendLikeInsUseCase(), viewModelC.likeInsUseCase(), viewModelC.translateLikeContsUseCase(), viewModelC.profileLikeListUseCase(),
                                viewModelC.getTransCommentUseCase(), viewModelC.profileShareApi(), viewModelC.sendUpDownApi(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
                    case 38:
                        // getPtrMemStatusUseCase() appears twice in the argument list and yields two
                        // separate instances.
                        return new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.profileVisitCombinedUseCase(), viewModelC.profileOpenStateUseCase(), viewModelC.sendBlockUseCase(), viewModelC.likeUseCase(),
                                viewModelC.getPtrMemStatusUseCase(), viewModelC.checkMemStatusWithPurchaseUseCase(), viewModelC.reportStatusLoader(), viewModelC.profileUseCaseA0(),
                                viewModelC.translatedMemInfoUseCase(), viewModelC.updateTranslatedIntroductionUseCase(), viewModelC.msgBadgeUseCase(), viewModelC.postProfileVisitInsUseCase(),
                                viewModelC.getPtrMemStatusUseCase(), viewModelC.mapUserUseCase(), viewModelC.mapLocationUseCase(), viewModelC.energyCheckUseCase(),
                                viewModelC.energyUseUseCase(), (AppPreferences) singletonC.appPreferencesProvider.get());
                    case 39:
                        // Receives two common-backed use cases for energy and ad logging.
                        return new RewardAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.energyInsUseCase(), viewModelC.adExposureLogUseCase());
                    case 40:
                        // Receives a single server-list use case over a new common repository.
                        return new ServerChangeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.getServerListUseCase());
                    case 41:
                        // Shares the singleton AuthCheckClient and the retained
                        // GetMemberInfoUseCase; only socialLinkUseCase is new.
                        return new SocialLinkAccountViewModel((AuthCheckClient) singletonC.authCheckClientProvider.get(),
                                (app.profile3.GetMemberInfoUseCase) activityRetainedC.commonUseCasePProvider.get(), viewModelC.socialLinkUseCase(),
                                (AppPreferences) singletonC.appPreferencesProvider.get());
                    case 42:
                        // autoAuthenticator() wraps the singleton AuthCheckClient, so the splash
                        // screen checks login through the same client the login view model uses.
                        return new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.forceUpdateChecker(), viewModelC.getIpAddressUseCase(), viewModelC.getArgsUseCase(), viewModelC.memberInfoUseCase(),
                                viewModelC.defaultValueUseCase(), viewModelC.autoAuthenticator(), (AppPreferences) singletonC.appPreferencesProvider.get());
                    case 43:
                        // Factory-built with the main dispatcher and four Amber-backed helpers,
                        // then given the four ComponentInjector members.
                        return viewModelC.injectSubscribeViewModel(
                                app.viewmodel.purchase.SubscribeViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule), viewModelC.subscribeListSource(), viewModelC.subscribeBenefitFetcher(), viewModelC.payCheckUseCase(),
                                viewModelC.itemInfoFetcher(), viewModelC.savedStateHandle));
                    case 44:
                        // Factory-built, then given the four ComponentInjector members.
                        return viewModelC.injectUserWarnViewModel(app.viewmodel.dialog.UserWarnViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.userWarnConfirmUseCase(), viewModelC.profileCheckUseCase()));
                    case 45:
                        // Each of the five video chat use cases gets its own VideoCallRepository
                        // over the one VideoCallService.
                        return new VideoCallRequestViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.requestVideoChatUseCase(), viewModelC.cancelVideoChatRequestUseCase(), viewModelC.checkVideoChatUseCase(),
                                viewModelC.acceptVideoChatUseCase(), viewModelC.denyVideoChatUseCase());
                    case 46:
                        // Builds through VideoCallViewModelProvider with only the application, then sets the video call
                        // manager member afterwards.
                        return viewModelC.injectVideoCallViewModel(videocall2.VideoCallViewModelProvider.createViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)));
                    case 47:
                        // Two history-backed use cases plus status, like-remove and energy checks.
                        return new VideoChatHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.videoChatHistoryUseCase(), viewModelC.videoChatLogUseCase(), viewModelC.getPtrMemStatusUseCase(), viewModelC.likeRemoveUseCase(),
                                viewModelC.energyCheckUseCase());
                    case 48:
                        // getProfileDataListUseCase here adds three profile use cases and the main
                        // dispatcher.
                        return new VisitHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                viewModelC.visitListUseCase(), viewModelC.visitLogUseCase(), viewModelC.getPtrMemStatusUseCase(), viewModelC.likeAddUseCase(),
                                viewModelC.visitListOpenUseCase(), viewModelC.getProfileDataListUseCase());
                    case 49:
                        // Takes only the Application.
                        return new VoiceRecordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
                    case 50:
                        // Two photo-server use cases, each with its own repository.
                        return new VoiceViewModel(viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase());
                    case 51:
                        // Factory-built with the main dispatcher and the retained
                        // GetMemberInfoUseCase, then given the four ComponentInjector members.
                        return viewModelC.injectWebViewViewModel(
                                app.webview.di.WebViewViewModelModule.createWebViewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                                modules.MainDispatcherProvider.provideMainDispatcher(singletonC.dispatcherModule), viewModelC.checkAdUseCase(), viewModelC.userInfoLoader(),
                                viewModelC.videoServerUseCase(), viewModelC.getPhotoServerDataUseCase(), viewModelC.postFileToServerUseCase(),
                                (app.profile3.GetMemberInfoUseCase) activityRetainedC.commonUseCasePProvider.get(), viewModelC.socialLinkUseCase()));
                    default:
                        // Reached only by an id outside 0 to 51; throws AssertionError carrying
                        // that id.
                        throw new AssertionError(id);
                }
            }
        }

    }

}
