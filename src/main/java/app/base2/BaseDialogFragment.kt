package app.base2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.keyboard.KeyboardVisibilityObserver
import app.res.IndicatorTheme
import com.zaldebex.global.common_util.extension.LifecycleUiHelper
import com.zaldebex.global.common_util.extension.dpToPx

/**
 * DialogFragment 베이스: DataBinding + LifecycleUiHelper + 클릭/플로우 유틸 제공.
 *
 * - [Binding]: 대상 레이아웃의 [ViewDataBinding] 타입
 * - [Result]: 다이얼로그 결과 타입 (예: Boolean, String)
 */
abstract class BaseDialogFragment<Binding : ViewDataBinding, Result> : DialogFragment(), LifecycleUiHelper {

    /** 내부 Binding; onCreateView에서 생성됨 (외부에서 raw 접근 금지) */
    private var _binding: ViewDataBinding? = null

    /** The binding typed as the subclass declares it, between onCreateView and onDestroyView. */
    @Suppress("UNCHECKED_CAST")
    protected val binding: Binding get() = _binding as Binding

    /** 호출 측이 외부로 반환하려는 결과 값 저장용. onDismiss 시 전달. */
    var result: Any? = null

    /** Sets [result], which dismissCallback receives on dismiss. */
    @JvmName("putResult")
    fun setResult(value: Any?) {
        result = value
    }

    /** 다이얼로그 닫힐 때 호출돼 다이얼로그의 결과를 넘길 callback. */
    var dismissCallback: ((result: Any?) -> Unit)? = null

    /** 결과 전달용 callback. */
    var resultCallback: ((result: Any?) -> Unit)? = null

    /** 전체 화면 여부(true면 전체 화면 스타일 적용). */
    var fullScreen = false

    /**
     * Only ever cleared here (in onDestroyView); while false, the keyboard observer is neither
     * started nor stopped and nothing reaches backHandler.
     */
    private var resumed = false

    /** dismissAction은 onDismiss 시 호출됨 */
    var showAction: () -> Unit         = {}
    var dismissAction: () -> Unit      = {}

    /** width/height: WRAP_CONTENT 기본 */
    var width  = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT

    var cancelableFlag: Boolean = true

    /**
     * Lazy because requireActivity() throws before the fragment is attached.
     * setBackPressVisibility returns early while resumed is false, so the observer is only built
     * once that check passes.
     */
    private val backPressCallback: BackPressDialogCallback by lazy {
        BackPressDialogCallback(this, requireActivity())
    }

    /** 키보드 표시 여부가 바뀔 때 호출될 핸들러. */
    protected val backHandler: (Boolean) -> Unit = {}

    /** 키보드 감지 동작 여부 플래그. */
    protected val isViewResumed: Boolean
        get() = resumed

    /** LifecycleUiHelper에 viewLifecycleOwner 제공 */
    override fun getLifecycleOwner(): LifecycleOwner =
        viewLifecycleOwner

    /** 내부 callback 클래스 - KeyboardVisibilityObserver의 키보드 표시 변화를 backHandler로 전달 */
    class BackPressDialogCallback(private val dialog: BaseDialogFragment<*, *>, activity: FragmentActivity) : KeyboardVisibilityObserver(activity) {
        /**
         * Visibility changes that arrive while isViewResumed is false are dropped, not queued.
         */
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            // 플래그가 켜져 있을 때만 전달.
            if (dialog.isViewResumed) {
                dialog.backHandler(isVisible)
            }
        }
    }

    /**
     * visible starts the keyboard observer and false stops it. Both are skipped while resumed is
     * false.
     */
    private fun setBackPressVisibility(visible: Boolean) {
        if (!resumed) return
        if (visible) backPressCallback.startObserving() else backPressCallback.stopObserving()
    }

    /** Dialog 스타일 설정. 필요 시 override하여 스타일 변경 가능. */
    protected open fun applyStyle() {
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, IndicatorTheme.fullScreen)
        } else {
            setStyle(STYLE_NO_TITLE, IndicatorTheme.dialog)
        }
    }

    /** binding 생성 호출자(자식)에게 LayoutInflater, ViewGroup을 전달. */
    protected abstract fun createFragmentBinding(li: LayoutInflater, container: ViewGroup?): Binding

    /**
     * dismissCallback이 없으면 action을 실행한 뒤 dismiss.
     */
    protected fun dismissAfter(action: () -> Unit) {
        // dismissCallback이 지정되어 있지 않을 때만 action 실행
        if (dismissCallback == null) action()
        // dismiss() runs even when action was skipped. In that case the caller gets result through
        // dismissCallback in onDismiss.
        dismiss()
    }

    /**
     * 뒤로 가기 시 호출됨.
     * 여기서는 간단히 dismiss() 호출.
     */
    protected open fun dismissDialog() {
        dismiss()
    }

    /** binding 생성 직후 호출됨(자식은 binding-specific 초기화를 여기에서 수행). */
    protected open fun onBindingReady() {}

    /** 최초 UI 초기화(옵션으로 오버라이드). */
    protected open fun onViewReady(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog reads theme, so fullScreen has to be set before
        // onCreate to take effect.
        applyStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 뒤로 가기는 cancelableFlag가 true일 때만 닫음
        return object : Dialog(requireContext(), theme) {
            /**
             * Replaces the default cancel, so the fragment's cancelable flag plays no part in back
             * presses. When cancelableFlag is false, back does nothing. Otherwise the overridable
             * dismissDialog() decides.
             */
            override fun onBackPressed() {
                if (cancelableFlag) dismissDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createFragmentBinding 호출: subclass에서 bind 전달
        _binding = createFragmentBinding(inflater, container)
        // view lifecycle에 맞춰 DataBinding의 lifecycle을 연결
        _binding!!.lifecycleOwner = viewLifecycleOwner
        onBindingReady()
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so cancelableFlag, width and height changed after show() take
        // effect on the next onStart. The qualified setCancelable keeps DialogFragment's own flag
        // in step with the dialog.
        dialog?.apply {
            this@BaseDialogFragment.setCancelable(cancelableFlag)
            setCanceledOnTouchOutside(cancelableFlag)

            // window가 있을 때만 크기 지정
            window?.setLayout(width, height)
        }
    }

    override fun onResume() {
        super.onResume()
        setBackPressVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        setBackPressVisibility(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // dismissCallback으로 결과 전달
        dismissCallback?.invoke(result)
        dismissAction()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        resumed = false
        // After this, requireBinding() throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    /** 호스트 액티비티를 BaseActivity로 반환 (아니면 예외) */
    fun Fragment.requireHost(): BaseActivity<*> {
        val activity = requireActivity()
        // Throws IllegalArgumentException when the host is not a BaseActivity.
        require(activity is BaseActivity<*>)
        return activity
    }

    /** dp를 px로 변환 */
    fun Number.toPixel(): Int = dpToPx(requireContext())

    /** Binding 접근: onCreateView 이후에만 사용 가능 */
    protected fun requireBinding(): Binding = _binding!! as Binding
}
