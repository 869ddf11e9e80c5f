package server

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.zaldebex.global.common_model.ServerInfoData
import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import databinding.DialogServerSelectBinding

/**
 * server 선택 대화상자.
 *
 * 사용자가 server를 선택하면 해당 서버 정보를 담아 결과를 반환합니다.
 * result key: "serverInfoData"
 *
 * ❗취소 시 아무 값도 반환되지 않음 (단순 dismiss)
 */
class ServerSelectDialog : Hilt_ServerSelectDialog<DialogServerSelectBinding, Bundle?>() {

    lateinit var preferenceUtil: AppPreferences
    /**
     * Stays false until the first selection callback, which the spinner fires by itself after
     * setSelection; that callback must not close the dialog.
     */
    private var userSelected = false

    /**
     * 서버 목록 Spinner 구성 및 선택 이벤트 연결
     */
    private fun populateServerSpinner(spinner: Spinner, serverList: List<ServerInfoData>) {
        // 현재 웹 URL과 일치하는 server를 초기 선택값으로 설정
        val currentServer = serverList.firstOrNull { AppConfig.serverInfo.webUrl == it.webUrl }
        // When no server's webUrl matches, a blank first entry is shown selected so every server can be chosen.
        val offset = if (currentServer == null) 1 else 0
        val names = serverList.map { it.serverName }
        val adapter = ArrayAdapter(spinner.context, R.layout.support_simple_spinner_dropdown_item, if (offset == 1) listOf("") + names else names)
        spinner.adapter = adapter
        spinner.setSelection(serverList.indexOf(currentServer) + offset)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (userSelected) {
                    // 사용자가 선택한 경우에만 결과 반환
                    result = bundleOf("serverInfoData" to serverList[position - offset])
                    dismiss() // 대화상자 닫기
                } else {
                    // 초기화 직후 이벤트는 무시하고 spinner 텍스트만 복원
                    (view as? TextView)?.text = currentServer?.serverName
                    userSelected = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onSetup(savedInstanceState: Bundle?) {
        // 인자로 전달받은 server 목록 존재 시 초기화
        arguments?.let { bundle ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelableArrayList("serverList", ServerInfoData::class.java)
            else
                bundle.getParcelableArrayList<ServerInfoData>("serverList")
                    )?.let { serverList ->
                populateServerSpinner(binding.spinnerServerList, serverList)

                // The logout button is wired only when a server list argument is present; without
                // it the dialog has no selection and logout does nothing.
                binding.btnLogout.setFirstClickEvent {
                    // 로그아웃 버튼 클릭 시 모든 로그인 데이터 삭제 및 대화상자 닫기
                    preferenceUtil.authToken = ""
                    preferenceUtil.setMemNo("")
                    preferenceUtil.memId = ""
                    AppConfig.serverInfo = AppConfig.serverInfo.copy(webUrl = "")
                    // Reload is posted after the stored values are cleared, so any screen rebuilt
                    // in response reads the empty values.
                    EventBus.post(ScreenAction.Reload)
                    dismiss()
                }
            }
        }
    }

    /**
     * 아무 동작 없이 대화상자만 닫음
     */
    override fun onBackPressedDismiss() {
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogServerSelectBinding =
        DialogServerSelectBinding.inflate(layoutInflater, container, false)
}
