/*
 * Builds a HomeViewModel by handing its twenty-three dependencies to the constructor unchanged and
 * in the exact order received. No argument is checked, wrapped or copied here, so a null reaches
 * the constructor as given. The factory keeps no state; each call makes a new view model.
 */
package app.home.ui;

import android.app.Application;

import com.zaldebex.global.ui.main.home.HomeViewModel;

import app.profile3.CheckAdUseCase;
import app.profile3.CheckMemStatusWithPurchaseUseCase;
import app.profile3.EnergyCheckUseCase;
import app.profile3.EnergyUseUseCase;
import app.profile3.GetPtrMemStatusUseCase;
import app.profile3.GetProfileDataListUseCase;
import app.profile3.NotificationUseCase;
import app.profile3.ReportUseCase;
import app.profile3.UpdateTranslatedIntroductionUseCase;

import app.request.HomeBannerUseCase;
import app.request.HomeRepositoryBox;
import app.request.HomeRepositoryCarrier;
import app.request.HomeRepositoryHolder;
import app.request.HomeRepositoryWrapper;
import app.request.HomeSearchUseCase;
import app.request.HomeTabUseCase;
import app.request.MainListUseCase;
import app.request.RepositoryCarrier;
import app.request.RepositoryHolder;

import app.pay3.PayStatusUseCase;

import app.profile4.LikeUseCase;
import app.profile4.TranslateUseCase;

import inject.ViewModelRegistry;

public abstract class HomeViewModelFactory implements ViewModelRegistry {
    /**
     * Each of the twenty-three parameters has a distinct declared type, so a mismatch in order is
     * caught at compile time. Several names differ from their types: likeUseCase holds a
     * HomeRepositoryCarrier, reportUseCase a HomeRepositoryHolder, translateUseCase an
     * UpdateTranslatedIntroductionUseCase, and energyUseCase an EnergyCheckUseCase. Match
     * arguments by type and position, not by name.
     */
    public static HomeViewModel create(Application app,
                                       MainListUseCase mainListUseCase,
                                       GetPtrMemStatusUseCase getPtrMemStatusUseCase,
                                       HomeSearchUseCase homeSearchUseCase,
                                       HomeRepositoryWrapper ptrMemStatusRepository,
                                       RepositoryCarrier ptrMemStatusRepository2,
                                       RepositoryHolder mainListRepository,
                                       UpdateTranslatedIntroductionUseCase translateUseCase,
                                       NotificationUseCase notificationUseCase,
                                       PayStatusUseCase payStatusUseCase,
                                       TranslateUseCase translateUseCase2,
                                       HomeRepositoryCarrier likeUseCase,
                                       GetProfileDataListUseCase getProfileDataListUseCase,
                                       HomeRepositoryHolder reportUseCase,
                                       ReportUseCase reportUseCase2,
                                       CheckAdUseCase checkAdUseCase,
                                       HomeRepositoryBox homeRepositoryBox,
                                       HomeBannerUseCase homeBannerUseCase,
                                       HomeTabUseCase homeUseCases,
                                       LikeUseCase likeUseCase2,
                                       EnergyCheckUseCase energyUseCase,
                                       EnergyUseUseCase energyUseUseCase,
                                       CheckMemStatusWithPurchaseUseCase cmsPurchaseUseCase) {
        // The argument list mirrors the parameter list one for one. Adding or removing a
        // HomeViewModel constructor dependency needs the same change to this parameter list at the
        // same position, and every caller of create must then pass or drop it.
        return new HomeViewModel(app, mainListUseCase, getPtrMemStatusUseCase, homeSearchUseCase, ptrMemStatusRepository,
                ptrMemStatusRepository2, mainListRepository, translateUseCase, notificationUseCase, payStatusUseCase,
                translateUseCase2, likeUseCase, getProfileDataListUseCase, reportUseCase, reportUseCase2, checkAdUseCase,
                homeRepositoryBox, homeBannerUseCase, homeUseCases, likeUseCase2, energyUseCase,
                energyUseUseCase, cmsPurchaseUseCase);
    }

}
