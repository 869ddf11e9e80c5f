/*
 * Keeps observable state on top of PaymentViewModel: result-state flows, Boolean flags, filter
 * criteria, lists, counts, range pairs, page counters and a swipe state. Nearly every value lives
 * in a private mutable holder (MutableStateFlow or MutableLiveData) paired with a read-only view
 * made by asStateFlow or asLiveData, so only this class can change it while observers just watch.
 * Filter defaults come from HomeFilterViewModel and the page size from AppConfig, each read once
 * when the object is built. Three private flags feed anyFlagTrueLive, which needs them to stay
 * non-null.
 */
package com.zaldebex.global.ui.main.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.PaymentViewModel
import app.core.context.AppConfig
import app.core.context.TripleLiveData
import app.pay3.PayStatusUseCase
import app.profile3.CheckAdUseCase
import app.profile3.CheckMemStatusWithPurchaseUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.GetProfileDataListUseCase
import app.profile3.NotificationUseCase
import app.profile3.ReportUseCase
import app.profile3.UpdateTranslatedIntroductionUseCase
import app.profile4.LikeUseCase
import app.profile4.TranslateUseCase
import app.request.HomeBannerUseCase
import app.request.HomeRepositoryBox
import app.request.HomeRepositoryCarrier
import app.request.HomeRepositoryHolder
import app.request.HomeRepositoryWrapper
import app.request.HomeSearchUseCase
import app.request.HomeTabUseCase
import app.request.MainListUseCase
import app.request.RepositoryCarrier
import app.request.RepositoryHolder
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.ui.main.home.dialog.HomeFilterViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The constructor only stores the injected use cases and repositories as private fields and passes
 * the Application on to PaymentViewModel.
 */
class HomeViewModel(
    app: Application,
    private val getMainListUseCase: MainListUseCase,
    private val getMemStatusUseCase: GetPtrMemStatusUseCase,
    private val useBoostUseCase: HomeSearchUseCase,
    private val getProfileCheckUseCase: HomeRepositoryWrapper,
    private val getCountryListUseCase: RepositoryCarrier, private val deleteIntroductionUseCase: RepositoryHolder,
    private val updateTranslatedIntroductionUseCase: UpdateTranslatedIntroductionUseCase,
    private val updateMemRestStateUseCase: NotificationUseCase,
    private val getItemListUseCase: PayStatusUseCase,
    private val translateIntroductionUseCase: TranslateUseCase,
    private val getRecommendAppVersionUseCase: HomeRepositoryCarrier,
    private val getProfileDataListUseCase: GetProfileDataListUseCase,
    private val checkUserAdminUseCase: HomeRepositoryHolder,
    private val checkSubscribeUseCase: ReportUseCase,
    private val checkAdUseCase: CheckAdUseCase,
    private val getSwipeListUseCase: HomeRepositoryBox,
    private val sendCardUpDownUseCase: HomeBannerUseCase,
    private val sendCardEmptyUseCase: HomeTabUseCase,
    private val sendLikeUseCase: LikeUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val energyUseUseCase: EnergyUseUseCase,
    private val checkMemStatusWithPurchaseUseCase: CheckMemStatusWithPurchaseUseCase,

): PaymentViewModel(app) {

    /**
     * Idle is the only subtype declared here and is the value swipeState starts with.
     */
    sealed class SwipeState {
        object Idle : SwipeState()
    }

    /**
     * Result flows come in pairs: the private mutableResultState holder is written inside the
     * class and the public value is its read-only StateFlow view; the same pairing repeats up to
     * resultStateFifteen.
     */
    private val _resultStateOne = mutableResultState<Any>()
    val resultStateOne = _resultStateOne.asStateFlow()

    private val _resultStateTwo = mutableResultState<Any>()
    val resultStateTwo = _resultStateTwo.asStateFlow()

    private val _resultStateThree = mutableResultState<Any>()
    val resultStateThree = _resultStateThree.asStateFlow()

    private val _resultStateFour = mutableResultState<Any>()
    val resultStateFour = _resultStateFour.asStateFlow()

    private val _resultStateFive = mutableResultState<Any>()
    val resultStateFive = _resultStateFive.asStateFlow()

    private val _resultStateSix = mutableResultState<Any>()
    val resultStateSix = _resultStateSix.asStateFlow()

    private val _resultStateSeven = mutableResultState<Any>()
    val resultStateSeven = _resultStateSeven.asStateFlow()

    private val _resultStateEight = mutableResultState<Any>()
    val resultStateEight = _resultStateEight.asStateFlow()

    private val _resultStateNine = mutableResultState<Any>()
    val resultStateNine = _resultStateNine.asStateFlow()

    private val _resultStateTen = mutableResultState<Any>()
    val resultStateTen = _resultStateTen.asStateFlow()

    private val _resultStateEleven = mutableResultState<Any>()
    val resultStateEleven = _resultStateEleven.asStateFlow()

    /**
     * Both flags start false, and as StateFlows they hand that current value to a collector as
     * soon as it starts collecting.
     */
    private val _flagOne = MutableStateFlow(false)
    val flagOne = _flagOne.asStateFlow()

    private val _flagTwo = MutableStateFlow(false)
    val flagTwo = _flagTwo.asStateFlow()

    private val _swipeState = MutableStateFlow<SwipeState>(SwipeState.Idle)
    val swipeState: StateFlow<SwipeState> = _swipeState.asStateFlow()


    /**
     * Created without a value, so observers are not called until something is set, and the type
     * lets null be set.
     */
    private val _liveDataOne = MutableLiveData <Any?>()
    val liveDataOne = _liveDataOne.asLiveData()

    /**
     * Filter criteria are seeded from HomeFilterViewModel's defaults only at construction; they
     * change afterwards only if these holders are set again.
     */
    private val _codeSet = MutableLiveData(HomeFilterViewModel.getDefaultCodeSet())
    val codeSet = _codeSet.asLiveData()

    private val _wishSexCodes = MutableLiveData(HomeFilterViewModel.getWishSexCodes())
    val wishSexCodes = _wishSexCodes.asLiveData()
    private val _ageRange = MutableLiveData(HomeFilterViewModel.getDefaultAgeRange())
    val ageRange = _ageRange.asLiveData()
    private val _priceRange = MutableLiveData(HomeFilterViewModel.getFullPriceRange())
    val priceRange = _priceRange.asLiveData()

    /**
     * Starts with an empty list instead of no value, so an observer's first callback gets a
     * non-null list; countLive likewise starts at 0.
     */
    private val _listLive = MutableLiveData<List<Any>>(ArrayList())
    val listLive = _listLive.asLiveData()
    private val _countLive = MutableLiveData(0)
    val countLive = _countLive.asLiveData()
    /**
     * A Float pair from 0f to 110f, unlike the Double pairs further down that start at (0.0, 0.0).
     */
    private val _valueRange = MutableLiveData(Pair(0.0f, 110.0f))
    val valueRange = _valueRange.asLiveData()

    /**
     * Plain private strings, not observable: changing them notifies nobody.
     */
    private var searchKeywordOne = ""
    private var searchKeywordTwo = ""
    private var searchKeywordThree = ""
    private var searchKeywordFour = ""

    /**
     * Each flag and its read-only view are private; the first three must never be set to null,
     * because anyFlagTrueLive unwraps each with !! and would throw.
     */
    private val _flagThree = MutableLiveData(false)
    private val flagThree = _flagThree.asLiveData()
    private val _flagFour = MutableLiveData(false)
    private val flagFour = _flagFour.asLiveData()
    private val _flagFive = MutableLiveData(false)
    private val flagFive = _flagFive.asLiveData()

    private val _flagSix = MutableLiveData(false)
    private val flagSix = _flagSix.asLiveData()

    private val _flagSeven = MutableLiveData(false)
    private val flagSeven = _flagSeven.asLiveData()
    private val _resultStateTwelve = mutableResultState<Any>()
    val resultStateTwelve = _resultStateTwelve.asStateFlow()

    private val _resultStateThirteen = mutableResultState<Any>()
    val resultStateThirteen = _resultStateThirteen.asStateFlow()

    private val _flagEight = MutableLiveData(false)
    private val flagEight = _flagEight.asLiveData()

    private val _flagNine = MutableLiveData(false)
    private val flagNine = _flagNine.asLiveData()

    /**
     * A private counter starting at 0, separate from the public countLive above; setting one
     * leaves the other untouched.
     */
    private val _count = MutableLiveData(0)
    private val count = _count.asLiveData()

    private val _resultStateFourteen = mutableResultState<Any>()
    val resultStateFourteen = _resultStateFourteen.asStateFlow()

    // 세 플래그 중 하나라도 true면 true
    private val anyFlagTrueLive: LiveData<Boolean> =
        TripleLiveData(_flagThree, _flagFour, _flagFive)
            .map { it.first!! || it.second!! || it.third!! }

    /**
     * Starts empty and is a holder of its own, apart from listLive, so filling one does not fill
     * the other.
     */
    private val _filterListLive = MutableLiveData(emptyList<Any>())
    val filterListLive: LiveData<List<Any>> = _filterListLive.asLiveData()

    private val _resultStateFifteen = mutableResultState<Any>()
    val resultStateFifteen = _resultStateFifteen.asStateFlow()

    /**
     * The page size is read once from AppConfig.arguments.mainList.pagePerCnt at construction,
     * while the three page counters start at 1.
     */
    private val pagePerCount = AppConfig.arguments.mainList.pagePerCnt
    private var pageOne = 1
    private var pageTwo = 1

    private val _liveEmpty = MutableLiveData<Any?>()
    val liveEmpty = _liveEmpty.asLiveData()
    /**
     * sizeRange is a plain field and _sizeRangeLive a separate holder, both starting at (0.0,
     * 0.0); assigning sizeRange does not update sizeRangeLiveTwo by itself.
     */
    private var sizeRange = Pair(0.0, 0.0)
    private val _sizeRangeLive = MutableLiveData(Pair(0.0, 0.0))
    val sizeRangeLiveTwo = _sizeRangeLive.asLiveData()
    private val _pairRange = MutableLiveData(Pair(0.0, 0.0))
    val pairRangeLive: LiveData<Pair<Double, Double>> = _pairRange.asLiveData()
    private var pageThree = 1

    /**
     * cardList and cardListCopy are two distinct mutable lists, and _cardListLive starts with its
     * own empty ArrayList, so a change to either list reaches observers only when it is set on the
     * holder.
     */
    private var cardList = mutableListOf<Any>()
    private var cardListCopy = mutableListOf<Any>()
    private val _cardListLive = MutableLiveData<List<Any>>(ArrayList())
    val cardListLive: LiveData<List<Any>> = _cardListLive.asLiveData()
    /**
     * The index starts at 0 and has only a private read-only view, so nothing outside this class
     * can observe it.
     */
    private val _indexLive = MutableLiveData(0)
    private val indexLive = _indexLive.asLiveData()
    private var textOne = ""

    private var textTwo = ""

    /**
     * Like the other private flags, it starts false and is readable only inside the class.
     */
    private val _flagTen = MutableLiveData(false)
    private val flagTen = _flagTen.asLiveData()

    companion object
}
