package app.di;

import com.zaldebex.global.feature_message.fragment.MessageFragment;
import com.zaldebex.global.feature_message.fragment.RoomFragmentInjector;

import app.home.ui.HomeFragmentV3;
import com.zaldebex.global.feature_message.fragment.ApiEvents;
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dialogfragment.BottomSheetFragmentInjector;
import dialogfragment.DialogFragmentInjector;
import lorritro.AccountButton;
import lorritro.LikeAniLayout;
import lorritro.LorriTroFragment;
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
        RoomFragmentInjector, DialogFragmentInjector, BottomSheetFragmentInjector, app.like.ui.ApiEvents {

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public abstract void injectMessageFragment(MessageFragment fragment);

    public abstract void injectFragment(LorriTroFragment fragment);

    public abstract void injectFragment(AccountButton fragment);

    public abstract void injectFragment(VideoChatHistoryFragment fragment);

    public abstract void injectFragment(LikeAniLayout fragment);

    public abstract void inject(HomeFilterDialog fragment);

    public abstract void inject(HomeFragmentV3 fragment);

    public abstract void inject(ApiEvents fragment);

    public abstract void inject(app.social.SocialLinkFragment fragment);

    public abstract void inject(videocall.VideoCallRequestFragment fragment);

    public abstract void inject(videocall.VideoCallFragment fragment);

    public abstract void inject(app.profile.ProfileFragment fragment);
}
