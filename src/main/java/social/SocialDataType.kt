package social

/** What a web page asks of a social login: the account's token (EMAIL) or the member's name data (NAME). */
enum class SocialDataType { EMAIL, NAME }
