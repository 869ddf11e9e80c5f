package app.messagebox.grouping

/**
 * 메시지 발신자 유형을 정의하는 Sealed Class
 *
 * 메시지가 자신의 메시지인지, 타유저의 메시지인지, 또는 숨김 처리되었는지를 구분하는 역할.
 *
 * @property label 메시지 발신자 유형을 나타내는 문자열 값
 * @constructor Sealed Class의 생성자는 직접 호출할 수 없으며, `object` 또는 `subclass`를 통해 정의됨.
 */
sealed class MessageActions private constructor(val label: String) {

    /**
     * 자신의 메시지를 나타내는 객체
     */
    object YourAuthor : MessageActions("your")

    /**
     * 타유저의 메시지를 나타내는 객체
     */
    object TheirAuthor : MessageActions("their")

    /**
     * 숨김 처리된 메시지를 나타내는 객체
     */
    object HiddenAuthor : MessageActions("hidden")

    /**
     * This companion has no members; extensions can be declared on
     * MessageActions.MessageAuthorTypeCompanion.
     */
    companion object MessageAuthorTypeCompanion
}
