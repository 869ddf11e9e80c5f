package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.base2.BaseDialogFragment
import ui.binding.SettingsPanelBinding

/**
 * 확인 버튼과 프로필 변경 텍스트로 구성된 전체 화면 다이얼로그 Fragment.
 *
 * 프로필 변경을 누르면 다이얼로그를 닫고 결과 콜백을 호출합니다.
 */
class ProfileEditDialog : BaseDialogFragment<SettingsPanelBinding, Bundle>() {

    /**
     * UI 요소를 초기화하고 리스너를 설정합니다.
     */
    override fun onBindingReady() {
        setupButtons()
    }

    /**
     * ViewBinding을 생성합니다.
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @return SettingsPanelBinding
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsPanelBinding {
        return SettingsPanelBinding.inflate(inflater)
    }

    /**
     * Both dimensions are set in init, before any view is created, so the dialog always fills the
     * screen.
     */
    init{
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * 확인 버튼과 프로필 변경 텍스트의 클릭 리스너를 설정합니다.
     */
    private fun setupButtons() {
        requireBinding().btnConfirm.setFirstClickEvent {
            // Confirm dismisses without invoking resultCallback.
            dismiss()
        }

        requireBinding().txtChangeProfile.setFirstClickEvent {
            dismissAfter {
                // When resultCallback is null, the dialog still closes but nothing is reported.
                resultCallback?.invoke(result)
            }
        }
    }
}
