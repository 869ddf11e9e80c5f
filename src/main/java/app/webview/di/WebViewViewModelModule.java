/*
 * Static factory for WebViewViewModel. It forwards the application, a coroutine dispatcher and
 * seven use-case or loader objects straight to the constructor, in the order received, with no
 * checks or defaults. The class is abstract, so it cannot be instantiated, and it only carries
 * this method and the ViewModelRegistry type.
 */
package app.webview.di;

import android.app.Application;

import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase;
import com.zaldebex.global.feature_webview.WebViewViewModel;

import app.profile3.CheckAdUseCase;
import app.profile3.GetMemberInfoUseCase;
import app.profile3.UserInfoLoader;

import message.usecase.GetPhotoServerDataUseCase;
import message.usecase.PostFileToServerUseCase;
import message.usecase.VideoServerUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.ViewModelRegistry;

public abstract class WebViewViewModelModule implements ViewModelRegistry {
    /**
     * Each call builds a new WebViewViewModel; nothing is cached, so every caller gets a separate
     * instance.
     */
    public static WebViewViewModel createWebViewViewModel(Application application, CoroutineDispatcher textDisplayMode, CheckAdUseCase checkAdUseCase, UserInfoLoader userInfoLoader, VideoServerUseCase videoServerUseCase, GetPhotoServerDataUseCase getPhotoServerDataUseCase, PostFileToServerUseCase postFileToServerUseCase, GetMemberInfoUseCase getMemberInfoUseCase, SocialLinkUseCase socialLinkUseCase) {
        return new WebViewViewModel(application, textDisplayMode, checkAdUseCase, userInfoLoader, videoServerUseCase, getPhotoServerDataUseCase, postFileToServerUseCase, getMemberInfoUseCase, socialLinkUseCase);
    }
}
