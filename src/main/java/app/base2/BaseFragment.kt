package app.base2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.context.AppLogger
import app.res.StringIds
import app.ui3.showFragmentSnackbarRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zaldebex.global.common_util.extension.LifecycleUiHelper
import com.zaldebex.global.common_util.extension.dpToPx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Fragment 베이스: DataBinding + LifecycleUiHelper + 클릭/플로우 유틸 제공.
 *
 * - [Binding]: 대상 레이아웃의 [ViewDataBinding] 타입
 */
abstract class BaseFragment<Binding : ViewDataBinding> : Fragment(), LifecycleUiHelper {

    private var _binding: ViewDataBinding? = null

    /** The binding typed as the subclass declares it, between onCreateView and onDestroyView. */
    @Suppress("UNCHECKED_CAST")
    protected open val binding: Binding get() = _binding as Binding

    private val glideManager: RequestManager by lazy {
        Glide.with(this)
    }

    private val backCallback: BackPressCallback by lazy {
        // shouldHandleBack() is read once, when the callback is first built in onAttach. Later
        // changes to its return value do not re-enable or disable it.
        BackPressCallback(this, shouldHandleBack())
    }

    /** binding이 해제(또는 아직 미생성)되었는지 여부 */
    val isBindingDetached: Boolean
        get() = _binding == null

    /** 이 Fragment에 묶인 Glide RequestManager 제공 */
    open fun getRequestManager(): RequestManager = glideManager

    // viewLifecycleOwner를 LifecycleUiHelper에 연결
    override fun getLifecycleOwner(): LifecycleOwner =
        viewLifecycleOwner

    class BackPressCallback(private val fragment: BaseFragment<*>, enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // 백스택이 하나뿐이면 액티비티 종료 시도 후 추가 동작 호출
            fragment.tryPopBackStack()
            // Runs whether or not tryPopBackStack finished the activity.
            fragment.onBackPressedExtra()
        }
    }

    /** 하위 클래스에서 추가 동작을 구현하려면 오버라이드 */
    protected open fun onBackPressedExtra() {}

    /** createFragmentBinding (자식 구현) */
    protected abstract fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    /** binding 준비 후 바인딩 관련 추가 init */
    protected open fun initBinding() {}

    /** 자식 레이아웃 초기화 */
    protected open fun onViewReady(savedInstanceState: Bundle?) {}

    protected abstract fun shouldHandleBack(): Boolean

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragment가 attach 된 후 activity dispatcher에 callback 추가 (이 Fragment가 살아있는 동안만)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 자식이 만든 binding을 보관하고 view lifecycle에 연결
        _binding = createFragmentBinding(inflater, container)
        // Binds LiveData observation to the view, not the fragment, so it stops in onDestroyView.
        _binding?.lifecycleOwner = viewLifecycleOwner
        initBinding()
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSettingAppBar()
        onViewReady(savedInstanceState)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** 호스트 액티비티를 BaseActivity로 반환 (아니면 예외) */
    fun Fragment.requireHost(): BaseActivity<*> {
        val activity = requireActivity()
        require(activity is BaseActivity<*>)
        return activity
    }

    fun Number.toPixel(): Int = dpToPx(requireContext())

    protected fun requireBinding(): ViewDataBinding = _binding!!

    fun logError(log:String) {
        AppLogger.error("BaseFragment", log)
        // Logs and also shows the generic error snackbar.
        showFragmentSnackbarRes(StringIds.errorMessage)
    }

    open fun isResumedState(): Boolean {
        return try {
            // Any IllegalStateException from the lifecycle check counts as not resumed.
            lifecycle.currentState == Lifecycle.State.RESUMED
        }catch (e:IllegalStateException) {
            false
        }
    }

    fun addFragment(
        containerIfId: Int,
        fragment: Fragment?,
        fragmentManager: FragmentManager = childFragmentManager,
        addToBackStack: Boolean = false,
        name: String? = null
    ) {
        requireNotNull(fragment).let {
            // requireNotNull throws IllegalArgumentException on a null fragment.
            // commitAllowingStateLoss lets this run after state is saved, but the change may not
            // survive a restore.
            val tr = fragmentManager.beginTransaction().add(containerIfId, fragment)
            if (addToBackStack) tr.addToBackStack(name)
            tr.commitAllowingStateLoss()
        }
    }

    fun removeFragment(
        fragment: Fragment?,
        fragmentManager: FragmentManager,
        isPop: Boolean = false,
    ) {
        requireNotNull(fragment).apply {
            fragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()

            // popBackStack is asynchronous and is queued after the remove commit.
            if (isPop) fragmentManager.popBackStack()
        }
    }

    open fun tryPopBackStack(action: String = "RIGHT_OUT"): Boolean {
        // Only an exact count of 1 finishes the host activity with action and returns true.
        // Otherwise nothing is popped and false is returned.
        return if (parentFragmentManager.backStackEntryCount == 1) {
            requireHost().finishActivity(action)
            true
        } else false
    }

    private var appBarRightBtnId = 0
    private val appBarRightBtnClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The host's title. */
    fun setTitle(topTitle: String) {
        activity?.title = topTitle
    }

    /** Names the app bar's right button; its clicks come through getAppBarRightBtnClick. */
    fun initAppBarRightBtnMode(buttonId: Int) {
        appBarRightBtnId = buttonId
    }

    fun getAppBarRightBtnClick(): Flow<Unit> = appBarRightBtnClicks

    /** Called once the view (and its app bar) exists; the right button is wired before it. */
    open fun onSettingAppBar() {
        if (appBarRightBtnId == 0) return
        view?.findViewById<View>(appBarRightBtnId)?.setOnClickListener { appBarRightBtnClicks.tryEmit(Unit) }
    }
}
