/*
 * The fragment-scoped Hilt component type, built for each fragment under ActivityC. It implements
 * every fragment injector interface, so a fragment's generated base can cast it and call its own
 * inject method. It also gives DefaultViewModelFactories the fragment's default factory and builds
 * the view components for views inflated with a fragment.
 */
package app.di;

import com.zaldebex.global.feature_message.fragment.MessageFragment;
import com.zaldebex.global.feature_message.fragment.RoomFragmentInjector;

import com.zaldebex.global.feature_message.fragment.MessageRoomFragment;
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dialogfragment.BottomSheetFragmentInjector;
import dialogfragment.DialogFragmentInjector;
import lorritro.NewMemberFragment;
import lorritro.LorriTroFragment_GeneratedInjector;
import lorritro.VisitHistoryFragment;
import lorritro.VideoChatHistoryFragment;
import server.ServerChangeInjector;
import server.ServerSelectDialogInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component, as Hilt generates its type: it injects each fragment (through the
 * injector each fragment's base casts it to), builds the view-with-fragment component and gives the
 * fragment's default view-model factory.
 */
public abstract class FragmentC implements GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, ServerChangeInjector, ServerSelectDialogInjector,
        RoomFragmentInjector, DialogFragmentInjector, BottomSheetFragmentInjector, LorriTroFragment_GeneratedInjector, lorritro.NewMemberFragment_GeneratedInjector, lorritro.VideoChatHistoryFragment_GeneratedInjector, lorritro.VisitHistoryFragment_GeneratedInjector,
        videocall.VideoCallFragmentInjector, app.like.ui.HiltFragmentBaseInjector, app.home.ui.HomeEntryPoint, app.dialog.FilterDialogInjector, app.map2.FilterBottomSheetInjector,
        com.zaldebex.global.feature_message.fragment.MessageFragmentInjector {

    /**
     * Builds the view component for views created inside a fragment.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public abstract void injectMessageFragment(MessageFragment fragment);

    /**
     * The three injectFragment overloads differ only by parameter type, so the argument's
     * compile-time type picks which fragment's members are set.
     */
    public abstract void injectFragment(NewMemberFragment fragment);

    public abstract void injectFragment(VideoChatHistoryFragment fragment);

    public abstract void injectFragment(VisitHistoryFragment fragment);

    /**
     * The inject overloads follow the same rule: the static type passed decides the overload, so a
     * fragment passed as a wider type does not reach its own method.
     */
    public abstract void inject(HomeFilterDialog fragment);

    public abstract void injectFragment(MessageRoomFragment fragment);

    public abstract void inject(app.social.SocialLinkFragment fragment);

    public abstract void inject(app.profile.ProfileFragment fragment);

    public abstract void inject(mypage.MyPageFragment fragment);

    public abstract void inject(messagebox.MessageBoxFragmentV2 fragment);

    public abstract void inject(com.zaldebex.global.feature_message.dialog.VoiceRecordDialog fragment);

    public abstract void inject(app.onboarding.OnboardingFragment fragment);
}
