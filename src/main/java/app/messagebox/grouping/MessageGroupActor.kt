package app.messagebox.grouping

/**
 * 메시지 그룹 액터를 정의하는 데이터 클래스.
 *
 * 메시지 그룹 및 사용자 정보를 관리하며,
 * UI 상태를 업데이트하기 위한 데이터 구조를 제공.
 *
 * @property messages 메시지 그룹 리스트 ([GroupingMessages])
 * @property groupTitle 그룹 타이틀
 * @property canLoadData 추가 데이터 로드 가능 여부
 * @property nextPageAction 다음 페이지 요청 시 실행되는 콜백 함수
 */
data class MessageGroupActor(
    val messages: List<GroupingMessages>,
    val groupTitle: String,
    val canLoadData: Boolean,
    val nextPageAction: () -> Unit
)
