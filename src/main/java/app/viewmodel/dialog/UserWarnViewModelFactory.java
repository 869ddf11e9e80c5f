/*
 * Builds a new UserWarnViewModel on each call from the application, UserWarnConfirmUseCase and
 * ProfileCheckUseCase, in that constructor order. No instance is cached between calls.
 */
package app.viewmodel.dialog;

import android.app.Application;

import com.zaldebex.global.common_dialog.viewmodel.UserWarnViewModel;

import app.request.ProfileCheckUseCase;
import app.request.UserWarnConfirmUseCase;

import inject.ViewModelRegistry;

/** Creates {@link UserWarnViewModel} instances. */
public abstract class UserWarnViewModelFactory implements ViewModelRegistry {
  public static UserWarnViewModel create(Application application,
      UserWarnConfirmUseCase userWarnConfirmUseCase,
      ProfileCheckUseCase profileCheckUseCase) {

    return new UserWarnViewModel(application, userWarnConfirmUseCase, profileCheckUseCase);
  }
}
